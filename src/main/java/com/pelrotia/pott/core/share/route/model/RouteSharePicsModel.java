/*
 * Builds a route-share card that shows the route's pictures as a square grid, plus a copy of the
 * grid for the inherited container. bindData picks a column count from the number of pictures,
 * trims an incomplete last row, and works out cell sizes for the screen and for a fixed 375dp
 * width. addPicViews then fills both layouts. checkLoadComplete marks the card ready when
 * loadedCount reaches totalCount, or after a ten-second timeout. saveVideo answers from that flag
 * or stores a callback.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.framework.Utils;

import app.share.card.BaseDialogCard;
import app.share.route.items.PicsImageListener;
import app.common.UiThreadPoster;
import app.log.upload.LogReporter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线分享 图片合集
 */
public class RouteSharePicsModel extends BaseDialogCard {
    /**
     * bindData replaces this list with a trimmed subList view of itself.
     */
    public List<String> picUrls = new ArrayList<>();
    /**
     * Reset to zero on each bind. The timeout sets it to Integer.MAX_VALUE so the readiness check
     * passes.
     */
    public int loadedCount;
    public int totalCount;
    public boolean loadFinished;
    public Utils.Callback<Void> readyCallback;

    public RouteSharePicsModel() {
    }

    @Override
    public ItemHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Once loadedCount is at least totalCount, marks loading as finished and runs any waiting
     * callback once, then clears it. With zero pictures the check passes on the first call.
     */
    public final void checkLoadComplete() {
        if (loadedCount >= totalCount) {
            loadFinished = true;
            if (readyCallback != null) {
                readyCallback.call(null);
                readyCallback = null;
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_route_share_pics;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.bindData(viewHolder);
        loadedCount = 0;
        // After 10 seconds the card is forced ready even if some images never loaded, and an error
        // is logged.
        UiThreadPoster.postDelayed(() -> {
            LogReporter.error("TAG_SHARE", "分享是图片加载超时(10s) 强制加载完成，允许分享");
            loadedCount = Integer.MAX_VALUE;
            checkLoadComplete();
        }, 10000L);
        // Columns grow with the picture count: up to 8 pictures gives 2 columns, up to 23 gives 3,
        // up to 54 gives 4, up to 125 gives 5, and more gives 6. For example, 30 pictures give 4
        // columns.
        int column;
        if (picUrls.size() <= 8) {
            column = 2;
        } else if (picUrls.size() <= 23) {
            column = 3;
        } else if (picUrls.size() <= 54) {
            column = 4;
        } else if (picUrls.size() <= 125) {
            column = 5;
        } else {
            column = 6;
        }
        // On-screen cell width: the screen width, minus a fixed dimension and one gap for each
        // space between columns, split evenly across the columns.
        int totalWidth = ScreenUtils.getScreenWidth() - ScreenUtils.getDimenPixelSize(R.dimen.route_share_pics_width_2) - ScreenUtils.getDimenPixelSize(R.dimen.route_share_pics_width) * (column - 1);
        int itemWidth = totalWidth / column;
        // Cell width for the container copy, worked out the same way from a fixed 375dp width
        // minus 30dp.
        int screenWidth = ScreenUtils.dpToPx(375.0F) - ScreenUtils.dpToPx(30.0F) - ScreenUtils.getDimenPixelSize(R.dimen.route_share_pics_width) * (column - 1);
        int itemWidthStyle = screenWidth / column;
        // with more than 8 pictures, the incomplete last row is dropped
        int lastLineCount = 0;
        // Example: 30 pictures in 4 columns leave 30 % 4 = 2 over, so 28 are kept. With 8 or fewer
        // pictures nothing is trimmed, and the last row may be short.
        if (picUrls.size() > 8) {
            lastLineCount = picUrls.size() % column;
        }
        picUrls = picUrls.subList(0, picUrls.size() - lastLineCount);
        // checkLoadComplete compares loadedCount against this count of kept pictures.
        totalCount = picUrls.size();

        LinearLayout linearLayout = new LinearLayout(AppGlobals.context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(ScreenUtils.dpToPx(14.0F), ScreenUtils.dpToPx(15.0F), ScreenUtils.dpToPx(15.0F), ScreenUtils.dpToPx(28.0F));
        container.addView(linearLayout, containerParams);
        // The container copy uses the 375dp-based width with sharePic false. The card's own grid
        // uses the screen-based width with sharePic true.
        addPicViews(column, itemWidthStyle, linearLayout, false);
        addPicViews(column, itemWidth, viewHolder.llParent, true);
    }

    public final void addPicViews(int column, int itemWidth, LinearLayout linearLayout, boolean sharePic) {
        int margin = ScreenUtils.getDimenPixelSize(R.dimen.route_share_pics_width);
        LinearLayout rowLayout = null;
        // Clearing first stops a rebind from adding a second grid.
        linearLayout.removeAllViews();
        // No more than 180 images are added, whatever the size of the list.
        for (int i = 0; i < picUrls.size() && i < 180; i++) {
            // 每行到达最大值，换一行
            if (i % column == 0) {
                rowLayout = new LinearLayout(AppGlobals.context);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.addView(rowLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            ImageView imageView = new ImageView(AppGlobals.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each cell gets a left gap and a bottom gap of the same dimension used in the width
            // sums above.
            layoutParams.leftMargin = margin;
            layoutParams.bottomMargin = margin;
            ImageLoader.load(AppGlobals.context, picUrls.get(i), imageView, new PicsImageListener(this, sharePic));
            rowLayout.addView(imageView, layoutParams);
        }
    }

    /**
     * Returns true once loading has finished. Otherwise a non-null callback is stored for
     * checkLoadComplete and the method returns false.
     */
    @Override
    public boolean saveVideo(Utils.Callback callback) {
        if (loadFinished) {
            return true;
        }
        if (callback != null) {
            this.readyCallback = callback;
        }
        return false;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.parent)
        public LinearLayout llParent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
