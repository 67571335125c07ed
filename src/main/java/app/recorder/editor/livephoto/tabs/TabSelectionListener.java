package app.recorder.editor.livephoto.tabs;

import com.google.android.material.tabs.TabLayout;

/**
 * @description: fragment切换时，设置animation visible, 有且只有一个可见
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final LivePhotoTabsController controller;

    public TabSelectionListener(LivePhotoTabsController controller) {
        this.controller = controller;
    }

    /**
     * Nothing happens for this event.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // tab.getPosition() is both the index into controller.fragments and the stored currentTab, so it must
        // lie within the fragments array.
        controller.fragments[tab.getPosition()].onUserVisibilityChanged(true);
        controller.currentTab = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        controller.fragments[tab.getPosition()].onUserVisibilityChanged(false);
    }
}
