/*
 * Builds one day card of a spring-style route share and binds it twice: once into the list item at
 * screen width less 50dp, and once into a detached 375dp copy that is added to container. The
 * constructor picks a style resource and label flags from the day's index. bindViews sizes the
 * card, the image grid and the cells from that style and the image count. Only the copy's
 * image-load result sets ready. saveVideo either reports ready or stores a callback that the
 * copy's load later fires.
 */
package app.share.route.items;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.RouteShareImageDayBean;
import com.pelrotia.pott.core.share.route.entity.SpringRouteShareRes;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ShareCustomTextView;

import app.recycler.ItemHolder;
import app.share.card.BaseDialogCard;
import app.share.route.RouteShareStyleController;
import app.util.CommonUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SpringDayImageModel extends BaseDialogCard {
    public RouteShareImageDayBean dayBean;
    public String date;
    public boolean evenIndex;
    public boolean firstIndex;
    public double rotation;
    public SpringRouteShareRes shareRes;

    public SpringDayImageModel(String date, RouteShareImageDayBean dayBean, int index, double rotation) {
        this.dayBean = dayBean;
        this.date = date;
        this.rotation = rotation;
        // The first day takes the first-label image over the even or odd one, so evenIndex only
        // matters after index 0.
        this.evenIndex = index % 2 == 0;
        this.firstIndex = index == 0;
        // Styles cycle every three days: index 0 gives 1 (TYPE_MOMENT), index 1 gives 2 (TYPE_OK),
        // index 2 gives 0 (TYPE_WOW), then index 3 starts over.
        int sourceIndex = (index + 1) % 3;
        this.shareRes = sourceIndex == 0 ? SpringRouteShareRes.TYPE_WOW : sourceIndex == 1 ? SpringRouteShareRes.TYPE_MOMENT : SpringRouteShareRes.TYPE_OK;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new RouteShareDayHolder(view);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_spring_share_day_image;
    }

    /**
     * Subtracts a fixed 20.32dp and the style's left plus right grid margins, scaled by 0.67733335
     * before dp conversion, from the card width. For example, margins of 10 and 10 remove about
     * 13.5dp.
     */
    public final int calcGridWidth(int width) {
        SpringRouteShareRes.GridLayoutParams gridLayoutParams = shareRes.getGridLayoutParams();
        return width - ScreenUtils.dpToPx(20.32f) - ScreenUtils.dpToPx((gridLayoutParams.getMarginLeft() + gridLayoutParams.getMarginRight()) * 0.67733335f);
    }


    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        RouteShareDayHolder holder = (RouteShareDayHolder) itemHolder;
        // The on-screen item leaves 50dp of screen width for surrounding space.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(10 * 5);
        View view = ScreenUtils.getLayoutView(getLayoutRes());
        // saveView is assigned before either bind so that a load callback, even one that runs
        // during bindViews, can tell the copy from the list item.
        saveView = view;
        bindViews(holder.itemView, width);
        // The copy uses a fixed 375dp width, so the saved card's size does not depend on the
        // device screen.
        bindViews(view, ScreenUtils.dpToPx(375));
        container.addView(view, containerParams);
    }

    public final void bindViews(View view, int width) {
        FrameLayout frameLayout = view.findViewById(R.id.view_ro);
        ImageView backgroundImg = view.findViewById(R.id.iv_background);
        ImageView labelImg = view.findViewById(R.id.iv_label);
        GridLayout gridImageLayout = view.findViewById(R.id.grid_layout);

        ShareCustomTextView labelTv = view.findViewById(R.id.tv_label);
        ShareCustomTextView desTv = view.findViewById(R.id.tv_des);

        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        int height = calcHeight(width);
        frameLayoutParams.width = width;
        frameLayoutParams.height = height;
        // The first day gets a fixed 35dp top gap; later days use the style's top margin.
        frameLayoutParams.topMargin = firstIndex ? ScreenUtils.dpToPx(35) : ScreenUtils.dpToPx(shareRes.getItemWholeParams().getMarginTop());
        frameLayout.setLayoutParams(frameLayoutParams);
        frameLayout.setRotation((float) rotation);

        ViewGroup.LayoutParams lp1 = backgroundImg.getLayoutParams();
        lp1.width = width;
        lp1.height = calcHeight(width);
        backgroundImg.setLayoutParams(lp1);
        backgroundImg.setBackgroundResource(shareRes.getResId());

        List<RouteShareImageDayBean.ImagesBean> images = dayBean.getImages();
        int rowCount = rowCount();
        int gridWidth = calcGridWidth(width);
        // A single row takes its height from calcImageHeight. Otherwise each row is a square of
        // half the grid width, so gridWidth 600 with 3 rows gives 900.
        int gridHeight = rowCount == 1 ? calcImageHeight(gridWidth, width) : (gridWidth / 2 * rowCount);
        SpringRouteShareRes.GridLayoutParams gridLayoutParams = shareRes.getGridLayoutParams();
        FrameLayout.LayoutParams gridLayoutLp = (FrameLayout.LayoutParams) gridImageLayout.getLayoutParams();
        gridLayoutLp.width = gridWidth;
        gridLayoutLp.height = gridHeight;
        // 15 is added to the style's left margin before the same 0.67733335 scaling used in
        // calcGridWidth.
        gridLayoutLp.leftMargin = ScreenUtils.dpToPx((gridLayoutParams.getMarginLeft() + 15) * 0.67733335f);
        gridLayoutLp.topMargin = ScreenUtils.dpToPx(gridLayoutParams.getMarginTop());
        gridImageLayout.setLayoutParams(gridLayoutLp);

        // With more than one image the grid has two columns of square cells of half the grid
        // width. A lone image fills the whole grid.
        int columnCount = images.size() > 1 ? 2 : 1;
        int imageGridHeight = images.size() > 1 ? (gridWidth / 2) : gridHeight;
        int imageGridWidth = images.size() > 1 ? (gridWidth / 2) : gridWidth;

        List<String> imageUrls = new ArrayList<>();
        for (RouteShareImageDayBean.ImagesBean bean : images) {
            imageUrls.add(bean.getGuid());
        }
        // For the 375dp copy, marks the card ready and wakes any callback that saveVideo stored
        // while the images were still loading.
        new RouteShareStyleController().bindImageGrid(gridImageLayout, columnCount, rowCount, imageGridWidth, imageGridHeight, imageUrls, isLoaded -> {
            // Only the detached copy reports readiness. The list item's load result is ignored.
            if (view == saveView) {
                ready = isLoaded;
                if (callback != null) {
                    callback.call(null);
                }
            }
        });

        String addressDesc = dayBean.getAddressDesc();
        int labelVisibility = TextUtils.isEmpty(addressDesc) ? View.GONE : View.VISIBLE;
        labelTv.setVisibility(labelVisibility);
        VdsAgent.onSetViewVisibility(labelTv, labelVisibility);
        labelTv.setText(CommonUtils.nullToEmptyString(addressDesc));

        FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) labelTv.getLayoutParams();
        labelParams.topMargin = ScreenUtils.dpToPx(shareRes.getLabelLocationParams().getMarginTop());
        labelTv.setLayoutParams(labelParams);

        // Splits the first eight characters 4-2-2 and adds 年/月/日 after each part. A shorter or
        // null date throws, is caught, and the raw value is kept.
        String formatDate = date;
        try {
            formatDate = formatDate.substring(0, 4) + " 年" + formatDate.substring(4, 6) + " 月" + formatDate.substring(6, 8) + " 日";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty day description replaces the formatted date.
        desTv.setText(!TextUtils.isEmpty(dayBean.getDesc()) ? dayBean.getDesc() : formatDate);

        SpringRouteShareRes.DescParams descParams = shareRes.getDescParams();
        FrameLayout.LayoutParams desParams = (FrameLayout.LayoutParams) desTv.getLayoutParams();
        desParams.gravity = descParams.getGravity();
        desParams.leftMargin = ScreenUtils.dpToPx(descParams.getMarginLeft());
        desParams.rightMargin = ScreenUtils.dpToPx(descParams.getMarginRight());
        desParams.bottomMargin = ScreenUtils.dpToPx(descParams.getMarginBottom());
        desTv.setLayoutParams(desParams);

        labelImg.setImageResource(firstIndex ? R.mipmap.bg_spring_label_first : evenIndex ? R.mipmap.bg_spring_label_even : R.mipmap.bg_spring_label_odd);
    }

    public final int rowCount() {
        List<RouteShareImageDayBean.ImagesBean> images = dayBean.getImages();
        // One image gives one row; otherwise the count is ceil(n/2), so 5 images give 2+1=3 rows
        // and 0 images give 0.
        return images.size() == 1 ? 1 : images.size() / 2 + images.size() % 2;
    }

    /**
     * Scales the style's height from a 375 base to width, so width 750 with height 256 gives 512.
     * It then removes calcGridWidth/1.544073 and adds the real grid height, using the same rule as
     * bindViews.
     */
    public final int calcHeight(int width) {
        int rowCount = rowCount();
        int totalHeight256 = (int) (width / (375f / (shareRes.getItemWholeParams().getHeight())));
        int gridWidth = (int) (calcGridWidth(width) / 1.544073f);
        return totalHeight256 - gridWidth + (rowCount == 1 ? calcImageHeight(calcGridWidth(width), width) : (calcGridWidth(width) / 2 * rowCount));
    }

    /**
     * With several images a cell is half the container width. A lone image gets the height implied
     * by its wt/ht ratio, but never less than the scaled style height. A container of 600 and an
     * 800x400 image give 300, which is then raised to the base height if that is larger.
     */
    public final int calcImageHeight(int containerWidth, int cardWidth) {
        int totalHeight256 = (int) (cardWidth / (375f / (shareRes.getItemWholeParams().getHeight())));
        RouteShareImageDayBean.ImagesBean bean = dayBean.getImages().get(0);
        float imageWidthRadio = bean.getWt() * 1f / bean.getHt();
        return dayBean.getImages().size() > 1 ? containerWidth / 2 : Math.max((int) (containerWidth / imageWidthRadio), totalHeight256);
    }

    public static class RouteShareDayHolder extends ItemHolder {
        public RouteShareDayHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Set only from the 375dp copy's image-load callback.
     */
    public boolean ready;
    public Utils.Callback<Void> callback;
    private View saveView;

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        if (ready) return true;
        if (callback != null) {
            this.callback = callback;
        }
        return false;
    }
}
