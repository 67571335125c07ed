/*
 * Builds one day's block of a route share image: a grid of up to nine photos with a title, an
 * icon, an optional description and a connecting line on the left or right. bindData fills the
 * recycled holder, then fills a second inflated copy with different cell sizes and adds it to
 * root. Both copies count photo loads into the same loadedCount. checkReady lets a caller wait.
 * checkLoadComplete then sets ready and fires the stored callback once every requested photo has
 * loaded or a timeout forces completion.
 */
package com.pelrotia.pott.framework.utils.share.dayModel;

import app.common.album.StringUtils;

import com.galravan.mdlog.MDLog;

import app.common.UiThreadPoster;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.RouteShareImageDayBean;
import com.pelrotia.pott.framework.Utils;

import app.filter.ui.ImageLoader;
import app.common.album.ImageLoadListener;
import com.pelrotia.pott.framework.utils.share.ShareModel;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;

import java.util.List;
import java.util.Random;

/**
 * 按日生成路线分享单个路线按日分享图片规划
 * <p>
 */
public class DayRouteSharePicsModel extends ShareModel {

    /**
     * Set once loading counts as complete. From then on checkReady returns true and no longer stores
     * a callback.
     */
    public boolean ready;
    /**
     * This is the waiting caller stored by checkReady. It is called with null and cleared the
     * first time checkLoadComplete finds loading complete.
     */
    public Utils.Callback<Void> callback;

    /**
     * Counts the photos that have loaded with a non-null drawable. Failed loads never add to it.
     */
    public int loadedCount;
    /**
     * Number of images requested across both grid copies, each copy capped at nine.
     */
    public int imageCount;

    public RouteShareImageDayBean dayBean;

    /**
     * Chooses the line drawable, the grid and title bias, the title margin side and the sign of
     * the icon tilt.
     */
    public boolean isLeft;

    /**
     * columns also picks the cell size in populateLayout, with separate sizes for 1 and 2 columns;
     * any other value gets the three-column sizes.
     */
    public int columns;
    public int rows;
    public DayRouteSharePicsModel(RouteShareImageDayBean dayBean, boolean isLeft, int columns, int rows) {
        this.dayBean = dayBean;
        this.columns = columns;
        this.rows = rows;
        this.isLeft = isLeft;
    }

    /**
     * A null callback never replaces a stored one, so an earlier waiter is kept. If loading
     * already finished, this returns true and the callback is neither stored nor called.
     */
    @Override
    public boolean checkReady(Utils.Callback callback) {
        if (ready) {
            return true;
        } else {
            if (callback != null) {
                this.callback = callback;
            }
            return false;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_route_day_share_pics;
    }

    @Override
    public ItemHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Fills the holder's views as the saved-bitmap variant. It then inflates a second copy of the
     * same layout with the other cell sizes and adds it to root.
     */
    @Override
    public void bindData(@NonNull ItemHolder h) {
        DayRouteSharePicsModel.ViewHolder holder = (DayRouteSharePicsModel.ViewHolder) h;
        super.bindData(holder);
        populateLayout(holder.llParent, holder.ivLine, holder.tvTitle, holder.ivIcon, holder.tvDesc, holder.llTitle, true);
        View v = View.inflate(AppGlobals.context, R.layout.layout_route_day_share_pics, null);
        populateLayout(v.findViewById(R.id.parent),
                v.findViewById(R.id.iv_line),
                v.findViewById(R.id.tv_title),
                v.findViewById(R.id.iv_icon),
                v.findViewById(R.id.tv_desc),
                v.findViewById(R.id.ll_title), false);
        root.addView(v, rootParams);
    }

    /**
     * The saved-bitmap call resets the counters, and each call arms a 10 s timeout that sets loadedCount to Integer.MAX_VALUE, so
     * checkLoadComplete marks the model ready whether or not the images arrive. Both layout copies
     * share these counters.
     */
    public final void populateLayout(GridLayout llParent, ImageView ivLine, TextView tvTitle, ImageView ivIcon, TextView tvDesc, LinearLayout llTitle, boolean isSaveBitmap) {
        if (isSaveBitmap) {
            loadedCount = 0;
            // Both copies are counted up front, because the later call with false does not touch
            // the counters. For example, 12 photos give min(12, 9) * 2 = 18.
            imageCount = Math.min(dayBean.getImages().size(), 9) * 2;
        }
        UiThreadPoster.postDelayed(() -> {
            MDLog.i("TAG_SHARE","分享是图片加载超时(10s) 强制加载完成，允许分享");
            // MAX_VALUE is at least as large as any imageCount, so the check that follows always
            // passes.
            loadedCount = Integer.MAX_VALUE;
            checkLoadComplete();
        }, 10_000);
        llParent.setColumnCount(columns);
        llParent.setRowCount(rows);

        ivLine.setImageResource(isLeft ? R.drawable.ic_day_route_share_pics_line_left : R.drawable.ic_day_route_share_pics_line_right);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llParent.getLayoutParams();
        // The bias places the grid 20% or 80% across its parent. The title is pinned to the same
        // side with a 12 dp margin.
        layoutParams.horizontalBias = isLeft ? 0.2f : 0.8f;
        llParent.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) llTitle.getLayoutParams();
        layoutParams1.horizontalBias = isLeft ? 0 : 1;
        if (isLeft) {
            layoutParams1.leftMargin = ScreenUtils.dpToPx(12);
        } else {
            layoutParams1.rightMargin = ScreenUtils.dpToPx(12);
        }
        llTitle.setLayoutParams(layoutParams1);


        //内层最大宽高
        int maxWH;
        // The cell edge depends on the variant and the column count. For example, two columns give
        // 119 dp in the saved bitmap and 129 dp in the copy added to root.
        if (isSaveBitmap) {
            if (columns == 1) {
                maxWH = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(170);
            } else if (columns == 2) {
                maxWH = ScreenUtils.dpToPx(119);
            } else {
                maxWH = ScreenUtils.dpToPx(81);
            }
        } else {
            if (columns == 1) {
                maxWH = ScreenUtils.dpToPx(374) - ScreenUtils.dpToPx(120);
            } else if (columns == 2) {
                maxWH = ScreenUtils.dpToPx(129);
            } else {
                maxWH = ScreenUtils.dpToPx(91);
            }
        }

        // The title may span the grid width minus 55 dp. With two saved columns that is 119 * 2 -
        // 55 = 183 dp.
        tvTitle.setMaxWidth(maxWH * columns - ScreenUtils.dpToPx(55));
        tvTitle.setText(dayBean.getAddressDesc());
        // VdsAgent is told of the visibility change right after it is set.
        int descVisibility = StringUtils.isEmpty(dayBean.getDesc()) ? View.GONE : View.VISIBLE;
        tvDesc.setVisibility(descVisibility);
        VdsAgent.onSetViewVisibility(tvDesc, descVisibility);
        tvDesc.setText(ImageLoader.buildSpannable(dayBean.getDesc()));
        ImageLoader.load(AppGlobals.context, false, dayBean.getIcon(), ivIcon);
        // The tilt is a random fraction of 5 degrees without a description or 30 degrees with one,
        // mirrored on the right. A draw of 0.5 with a description gives 15 degrees on the left and
        // -15 on the right.
        float rotation = new Random().nextFloat();
        int maxRotation = StringUtils.isEmpty(dayBean.getDesc()) ? 5 : 30;
        if (isLeft) {
            ivIcon.setRotation(rotation * maxRotation);
        } else {
            ivIcon.setRotation(-rotation * maxRotation);
        }

        List<RouteShareImageDayBean.ImagesBean> images = dayBean.getImages();
        int count = Math.min(images.size(), 9);
        // Each photo gets a square CENTER_CROP cell of size maxWH. Only the first nine are shown,
        // which matches the nine-per-copy cap in imageCount.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(AppGlobals.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams();
            layoutParams2.width = maxWH;
            layoutParams2.height = maxWH;
            imageView.setLayoutParams(layoutParams2);
            ImageLoader.load(AppGlobals.context, false, images.get(i).getGuid(), imageView, new ImageLoadListener() {
                @Override
                public void onLoadFailed(Drawable drawable) {

                }

                @Override
                public void onLoadSuccess(Drawable drawable) {
                    // Only a non-null drawable counts toward imageCount. Failures leave the count
                    // short, so readiness then rests on the timeout.
                    if (drawable != null) {
                        loadedCount++;
                        checkLoadComplete();
                    }
                }
            });
            llParent.addView(imageView, layoutParams2);
        }
    }

    /**
     * Marks the model ready once loadedCount reaches imageCount, then hands completion to the
     * stored callback at most once.
     */
    public final void checkLoadComplete() {
        if (loadedCount >= imageCount) {
            ready = true;
            if (callback != null) {
                callback.onResult(null);
                callback = null;
            }
        }
    }

    /**
     * ButterKnife binds this holder's fields by id in its constructor, so they are set before
     * bindData runs.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.parent)
        public GridLayout llParent;

        @BindView(R.id.iv_line)
        public ImageView ivLine;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.iv_icon)
        public ImageView ivIcon;

        @BindView(R.id.tv_desc)
        public TextView tvDesc;

        @BindView(R.id.ll_title)
        public LinearLayout llTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
