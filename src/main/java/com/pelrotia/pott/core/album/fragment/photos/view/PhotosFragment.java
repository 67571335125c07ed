/*
 * Hosts the album photo grid. It hands rv1 to the presenter, restores a previous selection passed
 * as JSON in the activity intent, and keeps a selected-count label and a loading bar in step with
 * the presenter. Most input arrives as EventBus events handled on the main thread, and each
 * @Subscribe handler returns early while presenter is null. initData registers the fragment and
 * onDestroy unregisters it. The count sums presenter.getSelectPhotoList() and
 * getSelectSizeNotLocal(). Tapping the label, or several of the events, moves on through
 * presenter.nextToUploadActivity.
 */
package com.pelrotia.pott.core.album.fragment.photos.view;

import app.extra.view.click.util.ClickUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.album.base.BaseAlbumFragment;
import com.pelrotia.pott.core.album.fragment.photos.presenter.PhotosPresenterImpl;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.report.entity.event.AlbumSelectPhotoEvent;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.fastscroll.FastScrollRecyclerView;

import app.jalnovan.main.feature.AppGlobals;
import app.album.data.AlbumFolderInfo;
import app.album.pager.data.PhotoCallbackHolder;
import app.album.pager.data.PhotoListEvent;
import app.album.pager.data.PhotoListWrapper;
import app.album.pager.data.PhotoDataHelper;
import app.album.pager.data.PhotoSelectFlag;
import app.album.pager.drag.DragPosition;
import app.album.folder.PhotoFolderView;
import app.common.UiThreadPoster;
import app.common.album.StringUtils;
import app.util.CommonUtils;
import app.flow.presenter.BasePresenter;
import app.util.ScreenUtils;
import app.perf.json.JsonUtils;


import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotosFragment extends BaseAlbumFragment<PhotosPresenterImpl> implements PhotoFolderView {


    @BindView(R.id.rv1)
    public FastScrollRecyclerView rv1;
    @BindView(R.id.text_choose_count)
    public TextView textChooseCount;

    @Override
    public int getLayoutId() {
        return R.layout.view_album_photos;
    }

    @BindView(R.id.progress_loading)
    public ProgressBar progressBarLoading;


    /**
     * Any PhotoDataHelper event goes straight to the upload step with the inherited label and
     * enabled values; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPhotoList(PhotoDataHelper event) {
        if (presenter == null) {
            return;
        }
        presenter.nextToUploadActivity(getActivity(), label, enabled);
    }


    /**
     * A folder pick replaces the presenter's data with that folder's photos and rebinds the
     * adapter from position 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void folderItemSelect(PhotoListEvent event) {
        if (presenter == null) {
            return;
        }
        presenter.resetData(event.photos);
        presenter.bindThirdTabDataAdapter(event.photos, 0);
    }

    @Override
    public void refreshSelectedCount() {
        // Photos picked from the loaded album plus intent paths not found there. For example, 2
        // picked and 1 not local gives 3, so the label shows the chosen string followed by (3).
        int size = presenter.getSelectPhotoList().size() + presenter.getSelectSizeNotLocal().size();
        // The slide plays only when visibility actually flips: from VISIBLE with a count of 0, or
        // from GONE with a positive count. An INVISIBLE label never animates.
        if (textChooseCount.getVisibility() == View.VISIBLE && size <= 0) {
            textChooseCount.startAnimation(AppGlobals.createTranslateAnimation(0, 1));
        } else if (textChooseCount.getVisibility() == View.GONE && size > 0) {
            textChooseCount.startAnimation(AppGlobals.createTranslateAnimation(1, 0));
        }
        int visibility = size > 0 ? View.VISIBLE : View.GONE;
        textChooseCount.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(textChooseCount, visibility);
        textChooseCount.setText(MessageFormat.format(ScreenUtils.getString(R.string.public_state_chosen) + "({0})", size));
        // Every refresh posts the current total as a DragPosition, even when it has not changed.
        EventBus.getDefault().post(new DragPosition(size));
    }


    public static BasePresenter getPresenter(PhotosFragment photosFragment) {
        return photosFragment.presenter;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResultEvent(PhotoListWrapper event) {
        if (presenter == null) {
            return;
        }
        presenter.updateWhenActivityResult(event.photos);
        refreshSelectedCount();
    }

    @Override
    public void showProgress() {
        if (progressBarLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        progressBarLoading.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(progressBarLoading, View.VISIBLE);
    }

    public void loadPhotos() {
        presenter.loadAlbumPhotos();
    }

    public void toUploadActivity(LabelBean label) {
        FragmentActivity activity = getActivity();
        if (presenter != null && activity != null) {
            presenter.nextToUploadActivity(activity, label, enabled);
        }
    }

    @Override
    public void notifyDataChanged() {
        // Uses INVISIBLE, not GONE, so the bar keeps its layout space. showProgress checks only
        // for VISIBLE, so it can show the bar again.
        progressBarLoading.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(progressBarLoading, View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPhotoList(AlbumSelectPhotoEvent event) {
        if (presenter == null) {
            return;
        }
        // Only while the user-visible hint is set does the fragment apply preview selections,
        // recount and move on to upload.
        if (getUserVisibleHint()) {
            presenter.updatePhotoSelectStatusFromPreview(event.getSelectPhotoList());
            refreshSelectedCount();
            toUploadActivity(label);
        }
    }

    /**
     * Value passed to folder callbacks. folderName holds the picked folder, or null when the panel
     * was only toggled.
     */
    public static class FolderPanelState {
        public boolean visible;
        public String folderName;

        public FolderPanelState(boolean visible, String folderName) {
            this.visible = visible;
            this.folderName = folderName;
        }
    }

    public void setStepListener(Utils.Callback<FolderPanelState> folderCallback) {
        // EventBus delivers this to FolderFragment.notifyFolderShow, which stores the callback and
        // also toggles the folder panel, so each call opens or closes it.
        EventBus.getDefault().post(new PhotoCallbackHolder(folderCallback));
    }

    @Override
    public void handleDragEvent(PhotoSelectFlag event) {
        rv1.setShouldParentScroll(event.selected);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        presenter.initView(rv1);

        presenter.getSelectSizeNotLocal().clear();
        // Throws NullPointerException if the fragment is not attached. The extra is read as a JSON
        // array of file path strings.
        String alreadyJson = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("key_already_select_photo_list");
        if (!StringUtils.isEmpty(alreadyJson)) {
            List<String> alreadyList = new ArrayList<>((Collection<String>) JsonUtils.fromJson(alreadyJson, new TypeToken<List<String>>() {
            }.getType()));
            if (alreadyList.size() != 0) {
                for (int i = 0; i < alreadyList.size(); i++) {
                    String path = alreadyList.get(i);
                    // Empty entries are skipped but still advance i, so stored indices match
                    // positions in the original JSON list.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    // A bean holding only the path is built so contains() can test it against the
                    // first folder's photo list.
                    PhotoInfoBean infoBean = new PhotoInfoBean();
                    infoBean.setFilePath(path);
                    List<AlbumFolderInfo> folderList = AppGlobals.albumDataStore.folderInfoList;
                    // Skip local paths that the loaded album already contains (or when no album is loaded yet)
                    if (CommonUtils.isValidInput(path) && (CommonUtils.isEmptyList(folderList) || CommonUtils.nullToEmptyList(folderList.get(0).getPhotoList()).contains(infoBean))) {
                        continue;
                    }
                    // A path reaching here is kept as selected outside the loaded album, along
                    // with its JSON index. For ["a", "", "b"] where only b is kept, posList maps b
                    // to 2.
                    presenter.getSelectSizeNotLocal().add(path);
                    presenter.getPosList().put(path, i);
                }
            }
            // The full parsed list, including album photos skipped above, goes to the presenter
            // about 100 ms later on the UI thread, after refreshSelectedCount below has already
            // run.
            UiThreadPoster.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.updatePhotoSelectStatusFromPreview(alreadyList);
                }
            }, 100);
            refreshSelectedCount();

        }

        // Tapping the count label makes the same upload call as the PhotoDataHelper event.
        ClickUtils.setOnClick(textChooseCount, o -> presenter.nextToUploadActivity(getActivity(), label, enabled));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onPageChanged(int position) {
        if (presenter != null) {
            // Forwards the pager position to the presenter's delete-photo update; ignored when
            // there is no presenter.
            presenter.updateUIWhenDeleteAlbumPhoto(position);
        }
    }

}
