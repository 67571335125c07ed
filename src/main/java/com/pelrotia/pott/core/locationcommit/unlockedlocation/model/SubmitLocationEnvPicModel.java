/*
 * Shows the pictures for a location submission as a horizontal row of thumbnails followed by an
 * add tile. loadPics joins the callback's own pictures with its recommended ones and hands that
 * copy to renderPics, which rebuilds the row from scratch on every call. Deleting a thumbnail
 * tells the callback, drops the path from the same list and renders again. Tapping a thumbnail
 * opens a full-screen preview, and the add tile opens an album picker sized to the free slots.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.photo_preview.PreviewPhotoActivity;
import com.pelrotia.pott.core.report.view.SimpleAlbumSelectActivity;

import app.photo.preview.PreviewPhotoBean;
import app.location.submit.SubmitLocationParam;
import app.location.unlocked.tag.UnlockedLocationBaseHolder;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SubmitLocationEnvPicModel extends UnlockedLocationBaseHolder {

    /**
     * Host for the preview and album screens. It is read only inside the tap handlers, so it must
     * be assigned before the user taps anything.
     */
    public Activity activity;

    public SubmitLocationEnvPicModel(ViewGroup parent, SubmitLocationParam param) {
        super(parent, param);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_submit_location_env_pic;
    }

    @Override
    public ItemHolder createHolder(ViewGroup parent) {
        return new ViewHolder(parent);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.ll_pics)
        public LinearLayout llPics;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void loadPics() {
        // Copying into a new list keeps later removals in renderPics away from the callback's own
        // list. Own pictures come first and recommended ones follow.
        List<String> picList = new ArrayList<>(callback.getPicsData().getList());
        picList.addAll(callback.getRecommendPics());
        renderPics(picList);
    }

    public final void renderPics(List<String> picList) {
        ((ViewHolder)holder).llPics.removeAllViews();

        // At most ten thumbnails are drawn, even when the list is longer.
        for (int i = 0; i < picList.size() && i < 10; i++) {
            String imagePath = picList.get(i);

            final View contentView = ScreenUtils.getLayoutView(R.layout.item_location_content_pic);
            View ivDelete = contentView.findViewById(R.id.iv_delete);
            // With exactly one picture its delete button is hidden, so deleting cannot empty the
            // row. With two or more pictures every thumbnail shows the button.
            int visibility = (i == 0 && picList.size() == 1) ? View.GONE : View.VISIBLE;
            ivDelete.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(ivDelete, visibility);
            contentView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                callback.removePic(imagePath);
                // remove(Object) drops the first matching path. Rendering again rebuilds the row
                // from the shortened list, which also recomputes the delete visibility above.
                picList.remove(imagePath);
                renderPics(picList);
            });

            ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_pic);
            ImageLoader.load(imageView, imagePath);
            imageView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                Rect mBounds = new Rect();
                imageView.getGlobalVisibleRect(mBounds);
                List<Rect> rectList = new ArrayList<>();
                // The preview gets one bounds entry per picture, and every entry is the tapped
                // thumbnail's on-screen rectangle.
                for (int j = 0; j < picList.size(); j++) {
                    rectList.add(mBounds);
                }
                PreviewPhotoBean data = new PreviewPhotoBean();
                data.style = 2;
                data.imageList = picList;
                // indexOf returns the first match, so with duplicate paths the preview opens on
                // the earliest copy.
                data.index = picList.indexOf(imagePath);
                data.rectList = rectList;
                data.canDownLoad = false;

                PreviewPhotoActivity.start(activity,data);
            });

            ((ViewHolder)holder).llPics.addView(contentView);
        }

        // The add tile appears only while fewer than ten pictures are listed, so a full row has no
        // add tile.
        if (picList.size() < 10) {
            ImageView imageView = new ImageView(AppGlobals.context);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The add tile is an 80dp square and is aligned to the bottom of the row below.
            int size = ScreenUtils.dpToPx(80);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);

            final String addPic = null;
            if (TextUtils.isEmpty(addPic)) {
                imageView.setBackgroundResource(R.drawable.icon_location_add_pic);
                imageView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // The picker limit counts only the callback's own pictures, not the
                    // recommended ones. With 3 own pictures it allows 7 more.
                    SimpleAlbumSelectActivity.startWithMaxCount(activity,(10 - (callback.getPicsData()).getList().size()), callback.getRecommendPics());
                });
            } else {
                layoutParams.rightMargin = ScreenUtils.dpToPx(7);
                ImageLoader.load(AppGlobals.context, addPic, imageView);
            }
            layoutParams.gravity = Gravity.BOTTOM;
            imageView.setLayoutParams(layoutParams);
            ((ViewHolder)holder).llPics.addView(imageView);
        }
    }
}
