/*
 * Shows one liked feed item as a square grid cell. The cell side is computed once per model from
 * the screen width. bindData applies that size, loads the image by guid, sets the video marker and
 * duration, and reports the feed id to listener when the photo is tapped.
 */
package com.pelrotia.pott.core.setting.fragment.main.model;

import app.layout.grid.size.GridSizeCalculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.framework.Utils;

import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.DateUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

public class ItemMyLikePhotoModel extends PresenterAdapter {

    public Utils.Callback<String> listener;

    public CommonDataEntity.ListBean feed;

    public int photoSize;

    public ItemMyLikePhotoModel(CommonDataEntity.ListBean feed) {
        this.feed = feed;
        // GridSizeCalculator is given 2.0f, the screen width and 3, and the returned size is used
        // as both the width and the height of the photo.
        photoSize = GridSizeCalculator.calculate(2.0f, ScreenUtils.getScreenWidth(), 3);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder h = (ViewHolder) holder;

        ViewGroup.LayoutParams layoutParams = h.imagePhoto.getLayoutParams();
        // Width and height get the same value so the cell is square, and setLayoutParams is needed
        // for the change to take effect.
        layoutParams.height = layoutParams.width = photoSize;
        h.imagePhoto.setLayoutParams(layoutParams);

        ImageLoader.load(false, h.imagePhoto, feed.getGuid());

        h.imagePhoto.setOnClickListener(k -> {
            VdsAgent.lambdaOnClick(k);
            if (listener != null) listener.call(feed.getFeedid());
        });

        // The marker shows only when isVideo() is true and getIsVideo() is false, while the
        // duration shows only when getIsVideo() is true, so the two are never visible together.
        h.mImageVideo.setVisibility(feed.isVideo() && !feed.getIsVideo() ? View.VISIBLE : View.GONE);
        int durationVisibility = feed.getIsVideo() ? View.VISIBLE : View.GONE;
        h.textVideoDuration.setVisibility(durationVisibility);
        // Reports the new visibility to the VdsAgent hook after it has been applied.
        VdsAgent.onSetViewVisibility(h.textVideoDuration, durationVisibility);
        // The duration text is set even while its view is hidden.
        h.textVideoDuration.setText(DateUtils.formatMinuteSecond(feed.getVideoDuration()));
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_photo)
        public ImageView imagePhoto;
        @BindView(R.id.iv_video)
        public ImageView mImageVideo;

        @BindView(R.id.text_video_duration)
        public TextView textVideoDuration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.listitem_my_like_photo;
    }
}
