/*
 * Builds a route share card for one day with a single picture beside a timeline line. The picture
 * is sized from its own aspect ratio, with its height capped. bindData binds the holder's views at
 * full screen width, then inflates a second copy of the same layout at a fixed 375 dp width and
 * adds it to the container. Readiness is a single flag, loadDone, set when the second copy's
 * picture arrives or when either 10 s timeout fires. saveVideo either reports true or stores a
 * callback that is fired at that point. If a load fails, readiness waits for a timeout.
 */
package com.pelrotia.pott.core.share.route.model;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.RouteShareImageDayBean;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.util.ScreenUtils;
import app.recycler.ItemHolder;
import app.common.UiThreadPoster;
import app.log.upload.LogReporter;
import app.share.card.BaseDialogCard;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 单天只有1张图片显示效果
 *
 */
public class DayRouteShareNormalModel extends BaseDialogCard {

    public RouteShareImageDayBean dayBean;
    //是否在左侧排布
    public boolean alignLeft;
    //当前天的图片是否是一天第一个
    public boolean isFirstItem;

    /**
     * Set when the shared copy's image is ready or a timeout runs; nothing in this class sets it
     * back to false.
     */
    public boolean loadDone;
    public Utils.Callback<Void> loadCallback;

    public DayRouteShareNormalModel(RouteShareImageDayBean dayBean, boolean toLeft, boolean isFirstItem) {
        this.dayBean = dayBean;
        this.alignLeft = toLeft;
        this.isFirstItem = isFirstItem;
    }

    @Override
    public ItemHolder createViewHolder(View container) {
        return new ViewHolder(container);
    }

    /**
     * Marks the card ready and fires any stored callback, then clears it so a later timeout does
     * not call it again.
     */
    public final void onImageLoaded() {
        loadDone = true;
        if (loadCallback != null) {
            loadCallback.call(null);
            loadCallback = null;
        }
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        bindItemViews(holder.layoutRootParent, holder.imageLinePic, holder.imageMainPic, holder.textPicDesc, holder.textTitle, true);

        // A fresh inflation on every bindData call, so each call adds one more copy to container.
        View created = ScreenUtils.getLayoutView(R.layout.item_route_share_day_normal);
        bindItemViews(
                (LinearLayout) created.findViewById(R.id.layout_root_parent),
                created.findViewById(R.id.image_line_pic),
                created.findViewById(R.id.image_main_pic),
                created.findViewById(R.id.text_pic_desc),
                created.findViewById(R.id.text_title),
                false);
        container.addView(created, containerParams);
    }

    public final void bindItemViews(LinearLayout root, ImageView ivLine, ImageView ivMainPic, LargerSizeTextView picDesc, LargerSizeTextView title, boolean fullView) {
        // After 10 s, sharing is allowed even if the image has not loaded. loadDone is shared by
        // both bind calls; only the shared copy's image load, or a timeout, marks the item done.
        UiThreadPoster.postDelayed(() -> {
            LogReporter.error("TAG_SHARE", "分享是图片加载超时(10s) 强制加载完成，允许分享");
            // Each bind call posts its own timeout, so two run per bindData. Once the first has
            // cleared the callback, the second only sets loadDone again.
            loadDone = true;
            if (loadCallback != null) {
                loadCallback.call(null);
                loadCallback = null;
            }
        }, 10 * 1000);

        //遮掩一部分line
        ivLine.setPadding(0, 0, ScreenUtils.dpToPx(isFirstItem ? 52 : 0), 0);
        // The first item of a day gets the top line drawable; later items get a left or right
        // node, chosen by alignLeft.
        if(isFirstItem){
            ivLine.setImageResource(R.drawable.pic_journey_top_line);
        }else{
            ivLine.setImageResource(alignLeft ? R.drawable.pic_journey_node_left : R.drawable.pic_journey_node_right);
        }

        RouteShareImageDayBean.ImagesBean mainImage;
        //只有一张图片
        mainImage = dayBean.getImages().get(0);
        // Width over height as a float: a 4000x3000 picture gives 1.333.
        float wh = mainImage.getWt() * 1f / mainImage.getHt();
        LinearLayout.LayoutParams glp = (LinearLayout.LayoutParams) ivMainPic.getLayoutParams();
        int ivMainPicWidth = (fullView ? ScreenUtils.getScreenWidth() : ScreenUtils.dpToPx(375)) - ScreenUtils.dpToPx(fullView ? 170 : 120);
        glp.width = ivMainPicWidth;
        // At a 570 px width, a 4000x3000 picture is 427 px tall, while a 1000x3000 one would be
        // 1710 px and is capped at dpToPx(260). If ht is 0, wh is infinite or NaN and the height
        // becomes 0. If wt is 0, wh is 0 and the cap applies.
        glp.height = Math.min((int) (glp.width / wh), ScreenUtils.dpToPx(260));
        ivMainPic.setLayoutParams(glp);
        // The first override, taking a nullable GlideException, only returns false. The second, given a
        // Bitmap, calls onImageLoaded for the shared copy only. Otherwise completion comes only from the timeout.
        ImageLoader.load(ivMainPic, ImageLoader.buildImageUrl(false, mainImage.getGuid()), new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false lets Glide pass the failure on to the target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (!fullView) {
                    onImageLoaded();
                }
                // Returning false lets Glide still set the bitmap into ivMainPic.
                return false;
            }
        });
        RelativeLayout.LayoutParams rootLp = (RelativeLayout.LayoutParams) root.getLayoutParams();
        rootLp.addRule(alignLeft ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
        // The root takes the same width as the picture computed above.
        rootLp.width = ivMainPicWidth;
        if (alignLeft) {
            rootLp.leftMargin = ScreenUtils.dpToPx(20);
        } else {
            rootLp.rightMargin = ScreenUtils.dpToPx(20);
        }
        root.setLayoutParams(rootLp);
        // A null or empty description hides its view; the title text is set whatever the
        // description is.
        int descVisibility = TextUtils.isEmpty(dayBean.getDesc()) ? View.GONE : View.VISIBLE;
        picDesc.setVisibility(descVisibility);
        VdsAgent.onSetViewVisibility(picDesc, descVisibility);
        picDesc.setText(CommonUtils.nullToEmptyString(dayBean.getDesc()));
        title.setText(CommonUtils.nullToEmptyString(dayBean.getAddressDesc()));
    }

    /**
     * Returns true when the card is ready. Otherwise it stores a non-null callback, replacing any
     * earlier one, and returns false.
     */
    @Override
    public boolean saveVideo(Utils.Callback callback) {
        if (loadDone) {
            return true;
        } else {
            if (callback != null) {
                loadCallback = callback;
            }
            return false;
        }
    }



    @Override
    public int getLayoutRes() {
        // This is the same layout that bindData inflates for its second copy.
        return R.layout.item_route_share_day_normal;
    }

    /**
     * 填充
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_line_pic)
        public ImageView imageLinePic;

        @BindView(R.id.image_main_pic)
        public ImageView imageMainPic;

        @BindView(R.id.text_title)
        public LargerSizeTextView textTitle;

        @BindView(R.id.text_pic_desc)
        public LargerSizeTextView textPicDesc;

        @BindView(R.id.layout_root_parent)
        public LinearLayout layoutRootParent;

        public ViewHolder(View rootView) {
            super(rootView);
            // Fills the five @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, rootView);
        }
    }
}
