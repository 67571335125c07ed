/*
 * Shows one photo as a grid cell with a selection toggle and a full-screen preview on tap.
 * bindData loads the image, dims the cell when its file path is found among the uploaded pictures
 * held by Api.uploadPicManager, and draws the check icon from the photo's hasSelect flag. Tapping
 * the check flips hasSelect when the checker allows another selection or the photo is already
 * selected, then reports the change to the PhotoSelectListener. Tapping the cell opens
 * GPreviewActivity for this single image. Selection state lives on the PhotoInfoBean, not on the
 * view.
 */
package com.pelrotia.pott.core.photoselect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.presenter.PresenterAdapter;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import com.previewlibrary.GPreviewBuilder.IndicatorType;
import c.p.a.d.Api;
import c.p.a.d.n.e.PhotoSelectListener;
import c.p.a.e.d.Logger;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.view.BasePhotoFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.UploadedPicEntity;
import com.pelrotia.pott.core.details.pic.model.UserViewInfo;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoModel extends PresenterAdapter {

    /**
     * Decides whether one more photo may be selected. While it is null, the only action that works
     * is deselecting an already selected photo.
     */
    public SelectChecker checker;
    /**
     * Must be set before the cell is tapped, because the preview click uses it to start the
     * activity.
     */
    public Activity activity;
    public final PhotoInfoBean photo;
    public PhotoSelectListener listener;

    public interface SelectChecker {
        boolean canSelect();
    }

    public PhotoModel(PhotoInfoBean bean, PhotoSelectListener listener) {
        photo = bean;
        // Each new model starts its bean unselected, overriding whatever hasSelect value it
        // carried.
        photo.hasSelect = false;
        this.listener = listener;
    }



    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.load(AppContext.context, photo.filePath,
            viewHolder.mImageViewBg);
        // Uploaded photos are shown at 40% opacity. Both branches set alpha explicitly, so the
        // view never keeps the alpha from an earlier binding.
        boolean hasUpload = isHasUpload(photo.filePath);
        if (hasUpload) {
            //已经上传过了
            viewHolder.mImageViewBg.setAlpha(0.4f);
            viewHolder.mImageViewCheck.setAlpha(0.4f);
        } else {
            viewHolder.mImageViewCheck.setAlpha(1f);
            viewHolder.mImageViewBg.setAlpha(1f);
        }
        if (photo.hasSelect) {
            // The tag mirrors hasSelect as a Boolean on the check view.
            viewHolder.mImageViewCheck.setTag(true);
            viewHolder.mImageViewCheck.setImageResource(R.imageb.ic_photo);
        } else {
            viewHolder.mImageViewCheck.setTag(false);
            viewHolder.mImageViewCheck.setImageResource(R.imageb.ic_label);
        }
        viewHolder.mImageViewCheck.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // && binds tighter than ||, so this reads as (checker allows it) or (already
            // selected). At the limit, a selected photo can still be deselected but an unselected
            // one cannot be selected.
            if (null != checker && checker.canSelect() || photo.hasSelect) {
                // 说明还没达到上限，可以继续添加图片  或者上限了，但是之前选中过的图片，还可以操作deselect
                photo.hasSelect = !photo.hasSelect;
                viewHolder.mImageViewCheck.setTag(photo.hasSelect);
                if (photo.hasSelect) {
                    viewHolder.mImageViewCheck
                        .setImageResource(R.imageb.ic_photo);
                } else {
                    viewHolder.mImageViewCheck
                        .setImageResource(
                            R.imageb.ic_label);
                }
                // The listener is told after the icon changes and must be non-null, or the tap
                // throws.
                if (photo.hasSelect) {
                    listener.onSelectPhoto(photo);
                } else {
                    listener.onUnSelect(photo);
                }

            }
        });
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The preview list holds only this photo, with the cell's visible on-screen rectangle
            // as its bounds. If building the entry throws, an empty list is sent.
            List<UserViewInfo> list = new ArrayList<>();
            try {
                UserViewInfo info = new UserViewInfo(photo.filePath);
                Rect rect = new Rect();
                viewHolder.itemView.getGlobalVisibleRect(rect);
                info.setBounds(rect);
                list.add(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Activity activity = this.activity;
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("imagePaths", new ArrayList<>(list));
            // Position 0 points at the only image in the list.
            intent.putExtra("position", 0);
            intent.putExtra("isSingleFling", true);
            intent.putExtra("type", IndicatorType.Number);
            intent.setClass(activity, GPreviewActivity.class);
            // Resets the static BasePhotoFragment listener before launching, since that field is
            // shared by every preview.
            BasePhotoFragment.listener = null;
            activity.startActivity(intent);
            // Zero enter and exit animations make the switch to the preview immediate.
            activity.overridePendingTransition(0, 0);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo;
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    /**
     * 是否上传过
     */
    private boolean isHasUpload(String path) {
        // Scans every list of uploaded entries and returns true on the first whose asset id equals
        // this file path. A match under any map key is enough to dim the cell.
        UploadedPicEntity uploadedPicEntity = Api.uploadPicManager.uploadedPic;
        if (null != uploadedPicEntity) {
            Map<String, List<UploadedPicEntity.BidBean>> stringListMap = uploadedPicEntity
                .getBidList();
            for (Map.Entry<String, List<UploadedPicEntity.BidBean>> entry : stringListMap
                .entrySet()) {
                List<UploadedPicEntity.BidBean> bidBeans = entry.getValue();

                for (UploadedPicEntity.BidBean bean : bidBeans) {
                    if (bean.getAsset_id().equals(path)) {
                        return true;
                    }
                }
            }
        } else {
            // Until the upload info has arrived, every photo counts as not uploaded, and each such
            // check is logged.
            Logger.log("TAG_photoTag", "查看相册时，还没有拿到是否哦已经上传信息");
        }
        return false;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.iv_bg)
        public ImageView mImageViewBg;
        @BindView(R.id.iv_check)
        public ImageView mImageViewCheck;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // With recycling off, each bound holder stays with its own model, so the click
            // listeners above, which capture this model's photo, stay with the right cell.
            setIsRecyclable(false);
        }
    }
}
