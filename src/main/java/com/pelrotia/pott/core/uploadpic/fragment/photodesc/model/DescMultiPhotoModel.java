/*
 * Provides a list item for one photo in a multi-photo description. It shows the thumbnail, a
 * marker on the first position, and a delete button when there is more than one photo. Tapping the
 * item opens PhotoEditPageActivity for the photo, downloading the file first when filePath does
 * not name an existing local file. Tapping delete shows a confirm dialog, and confirming passes
 * the current adapter position and the photo to selectListener.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.model;

import app.ui.widget.DialogHelper;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.view.PhotoEditPageActivity;
import com.pelrotia.pott.framework.Utils;

import app.upload.photodesc.item.PhotoDescItem;
import app.log.upload.LogReporter;
import app.common.album.StringUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;

import java.io.File;

public class DescMultiPhotoModel extends PhotoDescItem {

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_desc)
        public ImageView imageDesc;
        @BindView(R.id.image_edit)
        public ImageView imageEdit;
        @BindView(R.id.image_fm)
        public ImageView imageFm;
        @BindView(R.id.image_clear)
        public ImageView imageClear;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Called only from the dialog's delete button, with the holder's adapter position at click
     * time.
     */
    public Utils.ItemCallback<Integer, PhotoInfoBean> selectListener;
    /**
     * Set at construction. The delete button shows only when this is above 1, so with a single
     * photo the delete dialog cannot be opened.
     */
    public int photoCount;
    public Activity activity;
    /**
     * Holds the last dialog shown by AlertDelCallback. The button callback cancels whichever
     * dialog this field holds when the button is clicked.
     */
    public Dialog dialog;
    public DescMultiPhotoModel(int photoCount,
                               PhotoInfoBean photoInfo, Activity activity,
                               Utils.ItemCallback<Integer, PhotoInfoBean> listener) {
        this.photoInfo = photoInfo;
        this.selectListener = listener;
        this.activity = activity;
        this.photoCount = photoCount;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // An empty path is only logged and loading still goes ahead. The click handler below then
        // shows a toast instead of opening the editor.
        if (StringUtils.isEmpty(photoInfo.filePath)) {
            LogReporter.error("TAG_UPLOAD_PIC", " filePath null error");
        }

        ImageLoader.load(AppGlobals.appContext,photoInfo.getFilePath(), viewHolder.imageDesc);
        // The marker shows only at adapter position 0, read at bind time.
        viewHolder.imageFm.setVisibility(viewHolder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        viewHolder.imageClear.setVisibility(photoCount > 1 ? View.VISIBLE : View.GONE);

        viewHolder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if(TextUtils.isEmpty(photoInfo.filePath)){
                ToastUtils.showToastResource(R.string.album_filter_data_empty);
                return;
            }

            File imgFile = new  File(photoInfo.filePath);

            // When no local file exists at the path, downloadFile is called, and its callback
            // value replaces filePath before the editor opens.
            if(imgFile.exists()){
                PhotoEditPageActivity.startFromDesc(activity, photoInfo);
            }else {
                ImageLoader.downloadFile(photoInfo.filePath, url -> {
                    photoInfo.setFilePath(url);
                    PhotoEditPageActivity.startFromDesc(activity, photoInfo);
                });
            }
        });
        viewHolder.imageClear.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            AlertDelCallback(activity, photoInfo, viewHolder);
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_desc_multi_photos_list_layout;
    }

    /**
     * 删除弹框
     */
    private void AlertDelCallback(Activity activity,
                                  PhotoInfoBean photoInfo,
                                  ViewHolder viewHolder) {
        // These are the two button ids in dialog_logout_view_layout. Cancel only closes the
        // dialog; delete reports the item first.
        int text1 = R.id.tv_cancel;
        int text2 = R.id.tv_delete;
        View.OnClickListener callback = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                int id = view.getId();
                if (id == text1) {//取消
                } else if (id == text2) {
                    // The position is read at click time, not bind time. It is
                    // RecyclerView.NO_POSITION (-1) if the item is no longer in the adapter.
                    selectListener.onItemClick(viewHolder.getAdapterPosition(), photoInfo);
                }
                // A click on either button always closes the dialog afterwards.
                dialog.cancel();
            }
        };
        View view = View.inflate(activity,
                R.layout.dialog_logout_view_layout,
                null);
        int[] ids = new int[]{text1, text2};
        if (ids.length > 0 && callback != null) {
            for (int id : ids) {
                View nv = view.findViewById(id);
                nv.setOnClickListener(callback);
            }
        }

        // Stored in the field so the click callback above can cancel it.
        dialog = DialogHelper.showDialog(activity,
                view,
                R.style.ActionSheetDialogStyle,
                Gravity.CENTER);
    }
}
