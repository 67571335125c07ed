/*
 * Shows a bottom dialog for picking photos from device albums to send in a chat. show inflates and
 * binds the views, fills a four-column grid with the first folder's photos, and loads the folder
 * list into an IMAlbumPhotoSelectView; choosing a folder refills the grid. Every photo item shares
 * the selectPaths list and reports changes through selectCountCallback, which updates the send
 * button text. Sending dismisses the dialog and then hands selectPaths to the caller's callback,
 * and tapping the folder title switches between the folder list and the send bar.
 */
package com.pelrotia.pott.core.im.view;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.model.ItemChatAlbumModel;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;

import app.album.data.AlbumFolderInfo;
import app.startup.helper.AppContext;
import app.ui.widget.StatusBarTintDialog;
import app.ui.widget.GridSpacingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.filter.ui.ViewUtil;
import app.user.loader.UserInfoLoader;
import app.jalnovan.main.feature.AppGlobals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IMChatAlbumSelectDialog {


    @BindView(R.id.text_album_bucket_choose)
    public TextView textAlbumBucketChoose;
    @BindView(R.id.image_close_button)
    public ImageView imageCloseButton;
    @BindView(R.id.recycler_view_photo_album)
    public RecyclerView recyclerViewPhotoAlbum;
    @BindView(R.id.text_send_pic_button)
    public TextView textSendPicButton;
    @BindView(R.id.layout_bottom_send_view)
    public RelativeLayout layoutBottomSendView;
    @BindView(R.id.album_photo_select_view)
    public IMAlbumPhotoSelectView albumPhotoSelectView;
    @BindView(R.id.image_folder_arrow)
    public ImageView imageFolderArrow;

    /**
     * Shared by reference with every ItemChatAlbumModel, which add and remove paths here; show
     * clears it so each opening starts with nothing selected.
     */
    public List<String> selectPaths = new ArrayList<>();
    /**
     * Replaced with a new adapter on every show, so items from an earlier opening are not kept.
     */
    public LoadMoreAdapter<?> adapter;

    public StatusBarTintDialog dialog;

    /**
     * The view must be bound before the dialog is created, because the click handlers below use
     * the bound fields.
     */
    public void show(Activity activity, Utils.Callback<List<String>> finishCallBack) {
        View view = ScreenUtils.getLayoutView(R.layout.dialog_im_chat_album_select_layout);
        ButterKnife.bind(this, view);
        dialog = StatusBarTintDialog.createDialog(activity, view, R.style.Theme_BaseBottomDialog);
        // The dialog window is made full screen.
        Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imageCloseButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });
        // When the folders arrive, each folder row gets a listener that empties the grid, shows
        // the folder name, hides the folder list and shows the send bar, then adds that folder's
        // photos.
        ViewUtil.fetchAlbumFolders(UserInfoLoader.INSTANCE, albumFolders -> {
            albumPhotoSelectView.loadAlbums(albumFolders, folderInfo -> {
                adapter.clearItems();
                textAlbumBucketChoose.setText(folderInfo.getFolderName());
                albumPhotoSelectView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(albumPhotoSelectView, View.GONE);
                layoutBottomSendView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutBottomSendView, View.VISIBLE);
                // The index i is the position in the folder's full list and is kept even when
                // missing files are skipped, so each model's index matches the photoList it is
                // given.
                for (int i = 0; i < CommonUtils.nullToEmptyList(folderInfo.getPhotoList()).size(); i++) {
                    PhotoInfoBean photoInfoBean = CommonUtils.nullToEmptyList(folderInfo.getPhotoList()).get(i);
                    if (isFileMissing(photoInfoBean.filePath)) {
                        continue;
                    }
                    ItemChatAlbumModel albumModel = new ItemChatAlbumModel(i, photoInfoBean, selectPaths);
                    albumModel.setCallback(selectCountCallback);
                    albumModel.activity = activity;
                    albumModel.photoList = folderInfo.getPhotoList();
                    adapter.addItem(albumModel);
                }
            });
        });
        // The selection is reset before the first folder is loaded into the grid.
        selectPaths.clear();
        adapter = new LoadMoreAdapter<>();
        // With no item animator, selection changes redraw items without animation.
        recyclerViewPhotoAlbum.setItemAnimator(null);
        recyclerViewPhotoAlbum.addItemDecoration(new GridSpacingDecoration(0, ScreenUtils.dpToPx(1.0f)));
        recyclerViewPhotoAlbum.setLayoutManager(new GridLayoutManager(AppGlobals.context, 4));
        recyclerViewPhotoAlbum.setAdapter(adapter);
        // The grid starts with the first cached folder; if that folder lists no photos, all photos
        // from the database are used instead. Nothing is added when no folders are cached.
        List<AlbumFolderInfo> albumFolderInfoList = CommonUtils.nullToEmptyList(AppContext.mediaTaskHelper.albumFolders);
        AlbumFolderInfo firstOrNull = CommonUtils.getFirstOrNull(albumFolderInfoList);
        if (!CommonUtils.isEmptyList(albumFolderInfoList) && firstOrNull != null) {
            List<PhotoInfoBean> photoList = firstOrNull.getPhotoList();
            if (CommonUtils.isEmptyList(photoList)) {
                photoList = AppContext.daoManager.getAllPhotos();
            }
            // A copy is made, so the models share their own list rather than the folder's list or
            // the database result.
            photoList = new ArrayList<>(photoList);
            for (int i = 0; i < photoList.size(); i++) {
                PhotoInfoBean photoInfoBean = photoList.get(i);
                if (isFileMissing(photoInfoBean.filePath)) {
                    continue;
                }
                // Each shown photo is marked unselected to match the cleared selectPaths.
                photoInfoBean.hasSelect = false;
                ItemChatAlbumModel albumModel = new ItemChatAlbumModel(i, photoInfoBean, selectPaths);
                albumModel.setCallback(selectCountCallback);
                albumModel.setActivity(activity);
                albumModel.setPhotoList(photoList);
                adapter.addItem(albumModel);
            }
        }

        // Sending with nothing selected does nothing; otherwise the dialog closes first and the
        // callback receives the live selectPaths list.
        ClickUtils.setOnClick(textSendPicButton, (Utils.Callback<Void>) v -> {
            if (CommonUtils.isEmptyList(selectPaths)) {
                return;
            }
            dismiss();
            finishCallBack.onResult(selectPaths);
        });
        // Opening the folder list rotates the arrow from 0 to 180 degrees and hides the send bar;
        // closing it rotates the arrow from 180 to 360 and shows the bar, so the two views always
        // have opposite visibility.
        ClickUtils.setOnClick(textAlbumBucketChoose, (Utils.Callback<Void>) v -> {
            int visibility = albumPhotoSelectView.getVisibility();
            if (visibility != View.VISIBLE) {
                imageFolderArrow.startAnimation(AppContext.createRotateAnimation(0.0f, 180.0f));
            } else {
                imageFolderArrow.startAnimation(AppContext.createRotateAnimation(180.0f, 360.0f));
            }
            int selectViewVisibility = visibility != View.VISIBLE ? View.VISIBLE : View.GONE;
            albumPhotoSelectView.setVisibility(selectViewVisibility);
            VdsAgent.onSetViewVisibility(albumPhotoSelectView, selectViewVisibility);
            int bottomViewVisibility = visibility == View.VISIBLE ? View.GONE : View.VISIBLE;
            layoutBottomSendView.setVisibility(bottomViewVisibility);
            VdsAgent.onSetViewVisibility(layoutBottomSendView, bottomViewVisibility);
        });
    }

    /**
     * Returns the same list the items edit, not a copy.
     */
    public List<String> getSelectedPaths() {
        return selectPaths;
    }

    /**
     * A second call does nothing, since the dialog reference is cleared after dismissing.
     */
    public void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
        dialog = null;
    }

    /**
     * Items call this with the current selection. With zero selected the button shows the plain
     * send label; otherwise the label is formatted with the count and 9, for example {3, 9} for
     * three photos.
     */
    public Utils.Callback<List<String>> selectCountCallback = new Utils.Callback() {
        @Override
        public void onResult(Object item) {
            List<String> list = (List<String>) item;
            int size = list.size();
            if (size == 0) {
                textSendPicButton.setText(R.string.im_chat_album_send);
            } else {
                textSendPicButton.setText(CommonUtils.getFormattedString(R.string.im_chat_album_button,
                        new Object[]{size, 9}));
            }
        }
    };

    /**
     * 路径为空或文件不存在时返回true
     */
    public final boolean isFileMissing(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        return !ViewUtil.isFileExists(new File(filePath));
    }
}
