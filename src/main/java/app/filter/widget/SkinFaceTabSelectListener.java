/*
 * Maps tab indexes to the panel's content views and, in mode 1, also updates the panel's tab.
 */
package app.filter.widget;

import com.mm.recorduisdk.widget.MomentFilterPanelTabLayout;
import com.mm.recorduisdk.widget.MomentSkinAndFacePanelLayout;

/** Routes tab selection to the skin and face panel. */
public class SkinFaceTabSelectListener implements MomentFilterPanelTabLayout.OnTabSelectedListener {

  public final MomentSkinAndFacePanelLayout panel;

  public SkinFaceTabSelectListener(MomentSkinAndFacePanelLayout panel) {
    this.panel = panel;
  }

  public void onTabSelected(int tab, int mode) {
    switch (tab) {
      // Tab 0 changes no content; tabs 1 to 4 show the second to fifth content, and any other
      // index shows nothing.
      case 0:
        // Do nothing
        break;
      case 1:
        panel.showTabContent(panel.secondTabContent);
        break;
      case 2:
        panel.showTabContent(panel.thirdTabContent);
        break;
      case 3:
        panel.showTabContent(panel.fourthTabContent);
        break;
      case 4:
        panel.showTabContent(panel.fifthTabContent);
        break;
      default:
        break;
    }
    // Only mode 1 calls updateTab, and it does so even for tab 0 or an unknown index.
    if (mode == 1) {
      panel.updateTab(tab);
    }
  }
}
