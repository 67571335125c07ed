/*
 * Holds the face panel layout as a Marker2; it only stores the panel.
 */
package app.moment.facepanel;

import com.mm.recorduisdk.moment.MomentFacePanelLayout;

import app.camera.orientation.Marker2;

public class PanelBinder implements Marker2 {

    public final MomentFacePanelLayout panel;

    public PanelBinder(MomentFacePanelLayout panel) {
        this.panel = panel;
    }
}
