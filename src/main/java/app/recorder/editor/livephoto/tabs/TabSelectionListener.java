package app.recorder.editor.livephoto.tabs;

import com.google.android.material.tabs.TabLayout;

/**
 * @description: fragment切换时，设置animation visible, 有且只有一个可见
 */
public class TabSelectionListener implements TabLayout.d_2 {
    public final LivePhotoTabsController controller;

    public TabSelectionListener(LivePhotoTabsController controller) {
        this.controller = controller;
    }

    /**
     * Nothing happens for this event.
     */
    @Override
    public void a(TabLayout.f_2 tab) {

    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // tab.d is both the index into controller.fragments and the stored currentTab, so it must
        // lie within the fragments array.
        controller.fragments[tab.d].onUserVisibilityChanged(true);
        controller.currentTab = tab.d;
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        controller.fragments[tab.d].onUserVisibilityChanged(false);
    }
}
