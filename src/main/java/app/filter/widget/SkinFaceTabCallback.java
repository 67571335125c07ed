/*
 * Holds the skin and face panel as a TabCallback for the tab layout, declaring no methods of its
 * own.
 */
package app.filter.widget;

import com.mm.recorduisdk.widget.MomentFilterPanelTabLayout;
import com.mm.recorduisdk.widget.MomentSkinAndFacePanelLayout;

public class SkinFaceTabCallback implements MomentFilterPanelTabLayout.TabCallback {

  public final MomentSkinAndFacePanelLayout panel;

  public SkinFaceTabCallback(MomentSkinAndFacePanelLayout panel) {
    this.panel = panel;
  }
}
