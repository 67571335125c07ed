/*
 * Shows and hides a folder panel over the album and reports each change through folderCallback as
 * a PhotosFragment.FolderPanelState. initData registers the fragment with EventBus and hands rv to
 * the presenter. Each PhotoCallbackHolder event then stores the event's callback and toggles the
 * panel, reporting visible true or false with no folder name. Picking a folder in the presenter's
 * list hides the panel and reports false with that folder's name. The fragment stays registered
 * until onDestroy.
 */
package com.pelrotia.pott.core.album.fragment.photos.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.album.base.BaseAlbumFragment;
import com.pelrotia.pott.core.album.fragment.photos.presenter.FolderPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

import app.jalnovan.main.feature.AppGlobals;
import app.album.pager.data.PhotoCallbackHolder;
import app.album.pager.data.PhotoSelectFlag;
import app.album.folder.FolderListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FolderFragment extends BaseAlbumFragment<FolderPresenterImpl> implements FolderListView {

    /**
     * Set only by notifyFolderShow, so a folder picked before any PhotoCallbackHolder arrives
     * hides the panel without reporting anything.
     */
    public Utils.Callback<PhotosFragment.FolderPanelState> folderCallback;

    @Override
    public int getLayoutId() {
        return R.layout.view_album_folder;
    }

    @BindView(R.id.rv)
    public CustomRecyclerView rv;

    @BindView(R.id.layout_folder_panel)
    public LinearLayout layoutFolderPanel;

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        presenter.initFolder(rv);
        // The selection handler always hides the panel, even if it is already hidden, and plays
        // the same 0 to -1 animation used when toggling it closed.
        presenter.setSelectItemFolderCallback(folderInfoBean -> {

            layoutFolderPanel.startAnimation(AppGlobals.createTranslateAnimation(0, -1));
            layoutFolderPanel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutFolderPanel, View.GONE);
            if (folderCallback != null) {
                folderCallback.call(new PhotosFragment.FolderPanelState(false, folderInfoBean.getFolderName()));
            }
        });
    }


    @Subscribe
    public void notifyFolderShow(PhotoCallbackHolder data) {
        // The callback is replaced on every event, so only the most recently posted callback
        // receives later panel states.
        folderCallback = data.callback;
        // The current visibility decides the direction. A VISIBLE panel is hidden. Any other
        // state, GONE or INVISIBLE, is shown with the reverse -1 to 0 animation.
        if (layoutFolderPanel.getVisibility() == View.VISIBLE) {
            layoutFolderPanel.startAnimation(AppGlobals.createTranslateAnimation(0, -1));
            layoutFolderPanel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutFolderPanel, View.GONE);
            folderCallback.call(new PhotosFragment.FolderPanelState(false, null));
        } else {
            layoutFolderPanel.startAnimation(AppGlobals.createTranslateAnimation(-1, 0));
            layoutFolderPanel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutFolderPanel, View.VISIBLE);
            folderCallback.call(new PhotosFragment.FolderPanelState(true, null));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void handleDragEvent(PhotoSelectFlag event) {
        // Passes the drag flag straight to the list's parent-scroll setting.
        rv.setShouldParentScroll(event.selected);
    }
}
