/*
 * Fills the album picker from the first album folder. loadAllPhotoData makes one model per photo,
 * each sharing the caller's selectedList, and wires its taps. A photo tap opens the preview over
 * the whole folder with the current selection and limit. A checkbox tap edits selectedList in
 * place and passes the path and state to clickCheckboxCallback. Models are appended to the
 * adapter, which is not cleared first.
 */
package com.pelrotia.pott.core.photoselect.presenter;

import com.pelrotia.pott.common.photo_preview.PreviewPhotoActivity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.SimpleAlbumSelectFragment;
import com.pelrotia.pott.core.photoselect.model.ItemAlbumSelectModel;
import com.pelrotia.pott.core.photoselect.repository.PhotoSelectImpl;
import com.pelrotia.pott.framework.Utils;

import app.photo.preview.PreviewPhotoBean;
import app.jalnovan.main.feature.AppGlobals;
import app.album.data.AlbumFolderInfo;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SimpleAlbumSelectPresenter extends SimpleAlbumSelectContract$Presenter<PhotoSelectImpl> {
    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();
    public Utils.ItemClickCallback<String, Boolean> clickCheckboxCallback;
    /**
     * Selection limit passed to the preview page; 0 means no limit was set.
     */
    public int maxCount;

    /**
     * Builds the preview request from every photo's path, treating a null list as empty. It opens
     * the preview at the tapped photo's index, which is -1 if that path is absent, and passes the
     * same selectedList object. mView must be a SimpleAlbumSelectFragment, because its activity
     * starts the transition.
     */
    public final void launchPreviewPage(PhotoInfoBean photoInfoBean, List<PhotoInfoBean> list, List<String> selectedList) {
        PreviewPhotoBean previewPhotoBean = new PreviewPhotoBean();
        List<String> pathList = new ArrayList<>();
        for (Iterator iterator = CommonUtils.nullToEmptyList(list).iterator(); iterator.hasNext();) {
            PhotoInfoBean item = (PhotoInfoBean) iterator.next();
            pathList.add(item.filePath);
        }
        previewPhotoBean.style = 2;
        previewPhotoBean.imageList = pathList;
        previewPhotoBean.index = pathList.indexOf(photoInfoBean.filePath);
        previewPhotoBean.alreadySelectPhotoList = selectedList;
        int count = this.maxCount;
        // fall back to six photos when no limit has been set
        previewPhotoBean.maxCount = count == 0 ? 6 : count;
        PreviewPhotoActivity.startWithTransition(((SimpleAlbumSelectFragment) this.mView).getActivity(), previewPhotoBean);
    }

    public LoadMoreAdapter<?> getAdapter() {
        return this.adapter;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    /**
     * Does nothing when no album folders are loaded; a null first folder makes requireNonNull
     * throw.
     */
    @Override
    public void loadAllPhotoData(List<String> selectedList) {
        List folderList = AppGlobals.mediaTaskHelper.albumFolders;
        if (CommonUtils.isEmptyList(folderList)) {
            return;
        }
        final List photoList = ((AlbumFolderInfo) Objects.requireNonNull(folderList.get(0))).getPhotoList();
        for (PhotoInfoBean photoInfoBean : (List<PhotoInfoBean>) photoList) {
            // Every model, its click handlers and the preview share one selectedList, so a tick
            // made in any of them is seen by all.
            ItemAlbumSelectModel model = new ItemAlbumSelectModel(photoInfoBean, selectedList);
            model.presenterHandle = new ItemAlbumSelectModel.PresenterHandle() {
                @Override
                public void onPhotoClick(PhotoInfoBean bean) {
                    launchPreviewPage(bean, (List<PhotoInfoBean>) photoList, selectedList);
                }

                /** Keeps selectedList in step with the tick, then tells the checkbox callback. */
                @Override
                public void onCheckBoxClick(PhotoInfoBean bean, boolean isSelected) {
                    if (!isSelected) {
                        selectedList.remove(bean.filePath);
                    } else if (!selectedList.contains(bean.filePath)) {
                        selectedList.add(bean.filePath);
                    }
                    if (clickCheckboxCallback != null) {
                        clickCheckboxCallback.call(bean.filePath, isSelected);
                    }
                }
            };
            model.presenter = this;
            this.adapter.addModel(model);
        }
    }

    public void setClickCheckboxCallback(Utils.ItemClickCallback<String, Boolean> itemClickCallback) {
        this.clickCheckboxCallback = itemClickCallback;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
