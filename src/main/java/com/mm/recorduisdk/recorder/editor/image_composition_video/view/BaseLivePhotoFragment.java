/*
 * Base for the live-photo editor tabs: it holds the editor callback each tab uses and requires a
 * loadData refresh.
 */
package com.mm.recorduisdk.recorder.editor.image_composition_video.view;

import com.mm.base_business.base.BaseFragment;

import app.recorder.editor.livephoto.tabs.TabCallbacks;

public abstract class BaseLivePhotoFragment extends BaseFragment {

    public TabCallbacks editor;

    public abstract void loadData();

    public void onUserVisibilityChanged(boolean value) {

    }

}
