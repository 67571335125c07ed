/*
 * Selects a given face in the controller's panel; posted after data is handed to a newly inflated
 * panel.
 */
package app.moment.facepanel;

import com.mm.recorduisdk.bean.MomentFace;

public class SelectFaceRunnable
        implements Runnable {
    public final FacePanelController controller;
    public final MomentFace face;

    public SelectFaceRunnable(FacePanelController faceMaskViewHolder, MomentFace face) {
        this.controller = faceMaskViewHolder;
        this.face = face;
    }

    @Override
    public void run() {
        this.controller.panel.inflate().setSelectedItem(this.face);
    }
}
