/*
 * Builds a route share card for one day, showing several pictures in a grid beside a timeline
 * line, and reports when its pictures are ready so sharing can go on. bindData fills the holder's
 * views at full screen width. It then inflates a second copy of the same layout at a fixed 375 dp
 * width and adds that copy to the card's container. Both copies start image loads that each
 * receive this model, and loadedCount is checked against imageCount. saveVideo returns true once
 * loadDone is set; otherwise it stores a callback that checkLoadComplete fires when the count is
 * reached or a 10 s timeout forces it.
 */
package com.pelrotia.pott.core.share.route.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.RouteShareImageDayBean;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;
import app.common.UiThreadPoster;
import app.log.upload.LogReporter;
import app.share.card.BaseDialogCard;
import app.share.route.items.MoreImageListener;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import java.util.List;

/**
 *
 * 单天大于1张图片(直接用gridlayout展示)显示效果, 这个是全屏的
 */
public class DayRouteShareMoreModel extends BaseDialogCard {

    public RouteShareImageDayBean dayBean;
    //是否在左侧排布
    public boolean alignLeft;
    //当前天的图片是否是一天第一个
    public boolean isFirstItem;

    /**
     * Counts finished loads across both copies; a timeout overwrites it with Integer.MAX_VALUE.
     */
    public int loadedCount;
    public int imageCount;
    public boolean loadDone;
    /**
     * This is the pending callback stored by saveVideo. Each stored callback is called at most
     * once and then cleared, so a later timeout finds it null.
     */
    public Utils.Callback<Void> loadCallback;

    public DayRouteShareMoreModel(RouteShareImageDayBean dayBean, boolean toLeft, boolean isFirstItem) {
        this.dayBean = dayBean;
        this.alignLeft = toLeft;
        this.isFirstItem = isFirstItem;
    }

    @Override
    public ItemHolder createViewHolder(View container) {
        return new ViewHolder(container);
    }

    /**
     * May run many times. After the first success the callback is gone, so later passes only set
     * loadDone again. With an empty image list imageCount is 0, but nothing in this class calls
     * the method before a timeout runs.
     */
    public final void checkLoadComplete() {
        if (loadedCount >= imageCount) {
            loadDone = true;
            if (loadCallback != null) {
                loadCallback.call(null);
                loadCallback = null;
            }
        }
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        // Both bind calls start one load per image, so completion waits for all of them.
        loadedCount = 0;
        // For 3 images, imageCount is 6: three loads per copy.
        imageCount = dayBean.getImages().size() * 2;
        bindItemViews(holder.layoutRootParent, holder.imageLinePic, holder.pictureGridLayout, holder.textAddressDesc, true);

        // A fresh inflation on every bindData call, bound with fullView false. The ViewHolder does
        // not hold it, and each call adds one more view to container.
        View created = ScreenUtils.getLayoutView(R.layout.item_route_share_day_more);
        bindItemViews(
                (LinearLayout) created.findViewById(R.id.layout_root_parent),
                created.findViewById(R.id.image_line_pic),
                created.findViewById(R.id.picture_grid_layout),
                created.findViewById(R.id.text_address_desc),
                false);
        container.addView(created, containerParams);
    }

    public final void bindItemViews(LinearLayout root, ImageView ivLine, GridLayout gridPicture, LargerSizeTextView textDesc, boolean fullView) {
        // loadedCount and imageCount are shared by both bind calls and are set once in bindData.
        // After 10 s, loadedCount is set to Integer.MAX_VALUE so the >= test passes whatever
        // imageCount is. Each bind call posts its own timeout.
        UiThreadPoster.postDelayed(() -> {
            LogReporter.error("TAG_SHARE", "分享是图片加载超时(10s) 强制加载完成，允许分享");
            loadedCount = Integer.MAX_VALUE;
            checkLoadComplete();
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
        RelativeLayout.LayoutParams lineLp = (RelativeLayout.LayoutParams) ivLine.getLayoutParams();
        //如果是一天的第一张图片，则bottomMargin 为10 否则为13
        lineLp.bottomMargin = ScreenUtils.dpToPx(isFirstItem ? 10 : 13);
        ivLine.setLayoutParams(lineLp);


        // The full view uses screen width minus 170 dp, and the second copy uses 375 dp minus 120
        // dp. If dpToPx(170) is 510, a 1080 px screen gives 570 px, and with two or more images
        // each cell is 285 px square.
        int rootWidth = (fullView ? ScreenUtils.getScreenWidth() : ScreenUtils.dpToPx(375)) - ScreenUtils.dpToPx(fullView ? 170 : 120);
        RelativeLayout.LayoutParams rootLp = (RelativeLayout.LayoutParams) root.getLayoutParams();
        // alignLeft picks the alignment side and also the side that gets the 20 dp margin.
        rootLp.addRule(alignLeft ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
        rootLp.width = rootWidth;
        if (alignLeft) {
            rootLp.leftMargin = ScreenUtils.dpToPx(20);
        } else {
            rootLp.rightMargin = ScreenUtils.dpToPx(20);
        }
        root.setLayoutParams(rootLp);
        // TextUtils.isEmpty treats null and empty alike, so either one hides the description;
        // VdsAgent is given the same visibility value.
        int descVisibility = TextUtils.isEmpty(dayBean.getDesc()) ? View.GONE : View.VISIBLE;
        textDesc.setVisibility(descVisibility);
        VdsAgent.onSetViewVisibility(textDesc, descVisibility);
        textDesc.setText(CommonUtils.nullToEmptyString(dayBean.getDesc()));
        //图片
        List<RouteShareImageDayBean.ImagesBean> images = dayBean.getImages();
        // images must not be null. Its size, over both bind calls, is the count checkLoadComplete waits for.
        int count = images.size();
        //一列或者两列
        gridPicture.setColumnCount(count > 1 ? 2 : 1);
        // One image uses a 1x1 grid; two or more use two columns and two rows.
        gridPicture.setRowCount(count > 1 ? 2 : 1);
        for (RouteShareImageDayBean.ImagesBean image : images) {
            ImageView grid = new ImageView(AppGlobals.context);
            grid.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams glp = new GridLayout.LayoutParams();
            // Cells are square: half of rootWidth per side with two or more images, the full
            // rootWidth with one.
            glp.width = count > 1 ? rootWidth / 2 : rootWidth;
            glp.height = count > 1 ? rootWidth / 2 : rootWidth;
            grid.setLayoutParams(glp);
            // Each call gets a new MoreImageListener holding this model, so there is one listener
            // per image per copy.
            ImageLoader.load(grid, ImageLoader.buildImageUrl(false, image.getGuid()),
                    new MoreImageListener(this));
            gridPicture.addView(grid, glp);
        }
    }

    /**
     * Returns true at once when the card is ready. Otherwise it keeps a non-null callback,
     * replacing any earlier one, and returns false so the caller waits. A null argument leaves an
     * earlier stored callback in place.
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

    /**
     * This is the same layout that bindData inflates for its second copy.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_route_share_day_more;
    }

    /**
     * 填充
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_line_pic)
        public ImageView imageLinePic;

        @BindView(R.id.picture_grid_layout)
        public GridLayout pictureGridLayout;

        @BindView(R.id.text_address_desc)
        public LargerSizeTextView textAddressDesc;

        @BindView(R.id.layout_root_parent)
        public LinearLayout layoutRootParent;

        public ViewHolder(View rootView) {
            super(rootView);
            // Fills the four @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, rootView);
        }
    }
}
