/*
 * Lays out a route's pictures as square thumbnails in rows for a month or year share. This happens
 * twice: once at a fixed 375 dp scale in a container added to root, and once in the holder's own
 * layout. bindData trims the pictures to full rows, and each load gets a RoutePicLoadListener
 * built from this model and the variant flag. checkReady and checkLoadComplete form a
 * wait-and-notify pair. The stored callback fires once loadedCount is at or above totalCount, or
 * when a 10 s timeout forces completion.
 */
package com.pelrotia.pott.framework.utils.share.monthoryear;

import com.galravan.mdlog.MDLog;

import app.common.UiThreadPoster;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;

import app.filter.ui.ImageLoader;
import com.pelrotia.pott.framework.utils.share.ShareModel;
import base.app.common.util.share.model.listener.RoutePicLoadListener;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 限制加载180张图片用作分享
 */
public class RouteSharePicsModel extends ShareModel {
    /**
     * Holds the source list. bindData replaces it with a prefix view that keeps only whole rows.
     */
    public List<String> pictures = new ArrayList<>();
    public boolean ready;
    public Utils.Callback<Void> callback;
    public int loadedCount;
    /**
     * Holds the size of the trimmed list, set in bindData. It is the target that loadedCount must
     * reach.
     */
    public int totalCount;

    /**
     * A callback is stored only while the model is not ready, and a null one never replaces a
     * stored one. An already ready model returns true without calling it.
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
        return R.layout.layout_route_share_pics;
    }

    @Override
    public ItemHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull ItemHolder h) {
        ViewHolder holder = (ViewHolder) h;
        super.bindData(holder);
        // The count restarts on each bind, and each bind arms its own timeout. That timeout sets
        // loadedCount to MAX_VALUE so checkLoadComplete passes.
        loadedCount = 0;
        UiThreadPoster.postDelayed(() -> {
            MDLog.i("TAG_SHARE","分享是图片加载超时(10s) 强制加载完成，允许分享");
            loadedCount = Integer.MAX_VALUE;
            checkLoadComplete();
        }, 10_000);
        int columnCount;
        // The column count grows with the number of pictures. For example, 8 pictures give 2
        // columns, 23 give 3, 24 give 4 and 126 give 6.
        if (pictures.size() <= 8) {
            columnCount = 2;
        } else if (pictures.size() <= 23) {
            columnCount = 3;
        } else if (pictures.size() <= 54) {
            columnCount = 4;
        } else if (pictures.size() <= 125) {
            columnCount = 5;
        } else {
            columnCount = 6;
        }
        // The holder cell fills the screen width minus op_130, less one op_2 gap per column after
        // the first. The root copy instead uses a fixed 375 dp less 15 dp on each side.
        int singleWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.getDimenPixelSize(R.dimen.op_130) - (columnCount - 1) * ScreenUtils.getDimenPixelSize(R.dimen.op_2)) / columnCount;
        int singleScaleWidth = (ScreenUtils.dpToPx(375f) - ScreenUtils.dpToPx(15f * 2f) - (columnCount - 1) * ScreenUtils.getDimenPixelSize(R.dimen.op_2)) / columnCount;
        // drop the pictures of an incomplete last row
        int drop = 0;
        // With nine or more pictures the leftovers are dropped. For example, 30 pictures in 4
        // columns lose 30 % 4 = 2, leaving 28 in 7 rows. Eight or fewer are all kept.
        if (pictures.size() > 8) {
            drop = pictures.size() % columnCount;
        }
        pictures = pictures.subList(0, pictures.size() - drop);
        totalCount = pictures.size();

        LinearLayout llScale = new LinearLayout(AppGlobals.context);
        llScale.setOrientation(LinearLayout.VERTICAL);
        llScale.setPadding(ScreenUtils.dpToPx(14f), ScreenUtils.dpToPx(15f), ScreenUtils.dpToPx(15f), ScreenUtils.dpToPx(28f));
        root.addView(llScale, rootParams);

        // The fixed-scale root copy is built first, then the holder copy. Both register their
        // loads against this model.
        addPictureRows(columnCount, singleScaleWidth, llScale, false);
        addPictureRows(columnCount, singleWidth, holder.llParent, true);
    }

    /**
     * Clears parent, then starts a new horizontal row every columnCount pictures, so the first
     * picture always opens a row before llRow is used. At most 180 pictures are placed. Each cell
     * is a singleWidth square with op_2 gaps to the left and below.
     */
    public final void addPictureRows(int columnCount, int singleWidth, LinearLayout parent, boolean isSaveBitmap) {
        parent.removeAllViews();
        LinearLayout llRow = null;
        for (int i = 0; i < pictures.size(); i++) {
            if (i >= 180) {
                break;
            }
            if (i % columnCount == 0) {
                llRow = new LinearLayout(AppGlobals.context);
                llRow.setOrientation(LinearLayout.HORIZONTAL);
                parent.addView(llRow, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(singleWidth, singleWidth);

            ImageView imageView = new ImageView(AppGlobals.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layoutParams.leftMargin = ScreenUtils.getDimenPixelSize(R.dimen.op_2);
            layoutParams.bottomMargin = ScreenUtils.getDimenPixelSize(R.dimen.op_2);
            // isSaveBitmap tells the listener which copy this image belongs to.
            ImageLoader.load(AppGlobals.context, pictures.get(i), imageView, new RoutePicLoadListener(this, isSaveBitmap));
            llRow.addView(imageView, layoutParams);
        }
    }

    /**
     * Sets ready once loadedCount reaches totalCount, then calls and clears the stored callback so
     * it fires at most once.
     */
    public final void checkLoadComplete() {
        if (loadedCount >= totalCount) {
            ready = true;
            if (callback != null) {
                callback.onResult(null);
                callback = null;
            }
        }
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.parent)
        public LinearLayout llParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
