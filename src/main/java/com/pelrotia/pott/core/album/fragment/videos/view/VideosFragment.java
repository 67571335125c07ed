/*
 * Album tab that shows the device's videos in the rv1 grid through VideoPresenterImpl, plus a
 * label with the selected count. initData registers the fragment for EventBus and has the
 * presenter set up and fill the list, and onDestroyView unregisters it. The subscribed handlers
 * run on the main thread and reload the videos, reset selection or refresh the label, each
 * returning first when the presenter is null.
 */
package com.pelrotia.pott.core.album.fragment.videos.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.album.base.BaseAlbumFragment;
import com.pelrotia.pott.core.album.fragment.videos.presenter.VideoPresenterImpl;
import com.pelrotia.pott.core.report.entity.event.AlbumSelectPhotoEvent;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

import app.jalnovan.main.feature.AppGlobals;
import app.album.pager.data.PhotoListEvent;
import app.album.pager.data.PhotoListWrapper;
import app.album.pager.data.PhotoSelectFlag;
import app.album.pager.drag.DragPosition;
import app.album.folder.PhotoFolderView;
import app.photo.upload.AlbumDataStore;
import app.util.ScreenUtils;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideosFragment extends BaseAlbumFragment<VideoPresenterImpl> implements PhotoFolderView {


    @BindView(R.id.rv_1)
    public CustomRecyclerView rv1;
    @BindView(R.id.textChooseCount)
    public TextView textChooseCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_videos;
    }


    @Override
    public void initData() {
        // Paired with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        presenter.initView(rv1);
    }


    public void loadPhotos() {
        presenter.loadAlbumPhotos();
    }

    @Override
    public void handleDragEvent(PhotoSelectFlag dragEvent) {
        // While a drag marks items as selected, scrolling is handed to the parent.
        rv1.setShouldParentScroll(dragEvent.selected);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPhotoList(AlbumSelectPhotoEvent event) {
        if (presenter == null) return;
        presenter.updatePhotoSelectStatusFromPreview(event.getSelectPhotoList());
        refreshSelectedCount();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void folderItemSelect(PhotoListEvent event) {
        if (presenter == null) return;
        presenter.resetData(event.photos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadFinishEvent(AlbumDataStore.LoadFinishEvent event) {
        if (presenter == null) return;
        // Reloads from the shared list and rebinds the grid from its first page.
        presenter.loadAlbumPhotos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResultEvent(PhotoListWrapper event) {
        if (presenter == null) return;
        refreshSelectedCount();
    }


    @Override
    public void refreshSelectedCount() {
        int selectCount = presenter.getSelectPhotoList().size();
        if (textChooseCount.getVisibility() == View.VISIBLE && selectCount <= 0) {
            textChooseCount.startAnimation(AppGlobals.createTranslateAnimation(0, 1f));
        } else if (textChooseCount.getVisibility() == View.GONE && selectCount > 0) {
            textChooseCount.startAnimation(AppGlobals.createTranslateAnimation(1f, 0));
        }
        textChooseCount.setVisibility(selectCount > 0 ? View.VISIBLE : View.GONE);
        // Reports the same visibility as the line above to the analytics agent.
        VdsAgent.onSetViewVisibility(textChooseCount, selectCount > 0 ? View.VISIBLE : View.GONE);
        textChooseCount.setText(MessageFormat.format(ScreenUtils.getString(R.string.selected_num) + "({0})", selectCount));
        EventBus.getDefault().post(new DragPosition(selectCount > 0 ? selectCount : 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void notifyDataChanged() {

    }


}
