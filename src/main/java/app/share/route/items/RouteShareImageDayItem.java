/*
 * Share-dialog card for one day of a route. It shows a one- or two-column image grid with address
 * and description text, aligned left or right by index, plus up to five decorative icons from a
 * style that is also picked by index. bindData lays the item out twice: once for the screen and
 * once at 375dp in a copy added to container. Every size scales from a 375dp design through
 * scaleFor. Only the copy's grid callback sets ready and fires a callback that saveVideo stored
 * earlier.
 */
package app.share.route.items;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.RouteShareImageDayBean;
import com.pelrotia.pott.common.entity.RouteShareImageDayBean.ImagesBean;
import com.pelrotia.pott.core.share.route.entity.HolidayRouteShareRes;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ShareCustomTextView;

import app.share.card.BaseDialogCard;
import app.share.route.RouteShareStyleController;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按天
 */
public class RouteShareImageDayItem extends BaseDialogCard {

    /**
     * Set by saveVideo while the copy is not ready, and called when the copy's grid callback
     * fires.
     */
    public Utils.Callback<Void> onReady;

    public static class DayItemHolder extends ItemHolder {
        public DayItemHolder(View itemView) {
            super(itemView);
        }
    }

    public HolidayRouteShareRes style;
    /**
     * A value in [0, 1) drawn once per item, so the second icon's visibility does not change when
     * this item is rebound.
     */
    public double randomSeed;
    public boolean ready;
    private View saveView;

    @Override
    public boolean saveVideo(Utils.Callback onReady) {
        if (ready) {
            return true;
        }
        // When the item is not ready, keep the callback so layoutItem can notify the caller later;
        // a null callback leaves any earlier one in place.
        if (onReady != null) {
            this.onReady = onReady;
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_share_day_item;
    }


    public RouteShareImageDayBean bean;
    public boolean evenIndex;
    public boolean first;

    public RouteShareImageDayItem(RouteShareImageDayBean bean, int index) {
        this.bean = bean;
        // Index 0 is both first and even.
        this.evenIndex = index % 2 == 0;
        first = index == 0;
        // Styles cycle by index: 0 gives STYLE_1, 1 gives STYLE_2, 2 gives STYLE_3, and 3 gives
        // STYLE_1 again.
        int i = (index + 1) % 3;
        style = i == 0 ? HolidayRouteShareRes.STYLE_3 : i == 1 ? HolidayRouteShareRes.STYLE_1 : HolidayRouteShareRes.STYLE_2;
        randomSeed = Math.random();
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new DayItemHolder(view);
    }

    public final float scaleFor(int width) {
        int BASE = 375;
        // Ratio of the target width to 375dp: 1.0 for the saved copy, while on a 360dp screen the
        // visible view gets 310 / 375 ≈ 0.83.
        return width * 1.0f / ScreenUtils.dpToPx(BASE);
    }

    /**
     * Binds the on-screen view at screen width minus 50dp, then a separate 375dp copy added to
     * container. Only the copy's grid sets ready and wakes the callback.
     */
    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        layoutItem(itemHolder.itemView, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50));
        View real = ScreenUtils.getLayoutView(R.layout.layout_share_day_item);
        // saveView is assigned before layoutItem runs, so a grid callback during that call already
        // matches the copy.
        saveView = real;
        layoutItem(real, ScreenUtils.dpToPx(375));
        container.addView(real, containerParams);
    }


    public final int rowCount() {
        List<ImagesBean> images = bean.getImages();
        // A single image fills one row; otherwise images go two per row, rounded up, so 5 images
        // give 2 + 1 = 3 rows.
        if (images.size() == 1) {
            return 1;
        }
        return images.size() / 2 + images.size() % 2;
    }

    public final void layoutItem(View itemView, int w) {
        ImageView ivLabel = itemView.findViewById(R.id.iv_label);
        ImageView ivNewLabel = itemView.findViewById(R.id.iv_new_label);
        ImageView ivBottomIcon = itemView.findViewById(R.id.iv_bottom_icon);
        LinearLayout llTopLayout = itemView.findViewById(R.id.ll_top_layout);
        LinearLayout llContent = itemView.findViewById(R.id.ll_content);
        GridLayout gridLayout = itemView.findViewById(R.id.grid_layout);
        ShareCustomTextView tvAddress = itemView.findViewById(R.id.tv_address_desc);
        ShareCustomTextView tvDesc = itemView.findViewById(R.id.tv_desc);

        ivNewLabel.setVisibility(first ? View.VISIBLE : View.GONE);
        // Index 0 gets the right arrow, other even indices the short right arrow, and odd indices
        // the left arrow.
        ivLabel.setImageResource(first ? R.mipmap.icon_share_right_arrow : evenIndex ? R.mipmap.icon_share_right_short_arrow : R.mipmap.icon_share_left_arrow);

        List<ImagesBean> imagesBeans = bean.getImages();
        int imageWidth = computeWidth(w);
        int imageHeight = computeImageHeight(imagesBeans, imageWidth);
        // The grid's parent-edge rule is switched to match: the opposite rule is removed before
        // the new one is added, so the grid never keeps both.
        llTopLayout.setGravity(getGravity());
        ((RelativeLayout.LayoutParams) gridLayout.getLayoutParams()).removeRule(getGravity() == Gravity.START ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_START);
        ((RelativeLayout.LayoutParams) gridLayout.getLayoutParams()).addRule(getGravity() == Gravity.START ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
        gridLayout.getLayoutParams().width = imageWidth;
        gridLayout.getLayoutParams().height = imageHeight;
        gridLayout.setLayoutParams(gridLayout.getLayoutParams());

        // Several images use square cells half the grid width; a single image fills the grid at
        // its own aspect ratio.
        int column = imagesBeans.size() > 1 ? 2 : 1;
        int itemHeight = imagesBeans.size() > 1 ? imageWidth / 2 : imageHeight;
        int iconItemWidth = imagesBeans.size() > 1 ? imageWidth / 2 : imageWidth;
        List<String> imageList = new ArrayList<>();
        for (ImagesBean imagesBean : imagesBeans) {
            imageList.add(imagesBean.getGuid());
        }
        RouteShareStyleController styleController = new RouteShareStyleController();
        int row = rowCount();

        styleController.bindImageGrid(gridLayout, column, row, iconItemWidth, itemHeight, imageList, ready -> {
            // Only the container copy's callback sets ready and notifies; the on-screen view's
            // result is ignored.
            if (itemView == saveView) {
                RouteShareImageDayItem.this.ready = ready;
                if (onReady != null) {
                    onReady.call(null);
                }
            }
        });
        llContent.setGravity(getGravity());
        tvDesc.setGravity(getGravity());
        ivBottomIcon.setImageResource(style.getIcon().getIconBottomFeedRes());
        // An empty address or description hides its text view, and each change is reported to the
        // GrowingIO agent.
        int addressVisibility = TextUtils.isEmpty(bean.getAddressDesc()) ? View.GONE : View.VISIBLE;
        tvAddress.setVisibility(addressVisibility);
        VdsAgent.onSetViewVisibility(tvAddress, addressVisibility);
        tvAddress.setText(bean.getAddressDesc());
        int descVisibility = TextUtils.isEmpty(bean.getDesc()) ? View.GONE : View.VISIBLE;
        tvDesc.setVisibility(descVisibility);
        VdsAgent.onSetViewVisibility(tvDesc, descVisibility);
        tvDesc.setText(bean.getDesc());

        // The text block takes the same scaled width as the grid.
        int bottomWidth = computeWidth(w);
        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        layoutParams.width = bottomWidth;
        llContent.setLayoutParams(layoutParams);

        // item 5个点缀的图标
        ImageView ivLocIconFirst = itemView.findViewById(R.id.iv_loc_icon_first);
        ImageView ivLocIconSecond = itemView.findViewById(R.id.iv_loc_icon_second);
        ImageView ivLocIconThird = itemView.findViewById(R.id.iv_loc_icon_third);
        ImageView ivLocIconFourth = itemView.findViewById(R.id.iv_loc_icon_fourth);
        ImageView ivLocIconFifth = itemView.findViewById(R.id.iv_loc_icon_fifth);
        HolidayRouteShareRes.Icon icon = style.getIcon();
        ivLocIconFirst.setVisibility(icon.getIconPosition1Res() == 0 ? View.GONE : View.VISIBLE);
        ivLocIconFirst.setImageResource(icon.getIconPosition1Res());
        // w1 and h1 equal the imageWidth and imageHeight computed above.
        int w1 = computeWidth(w);
        int h1 = computeImageHeight(bean.getImages(), w1);
        boolean moreThanOneImage = bean.getImages().size() > 1;
        ivLocIconSecond.setImageResource(icon.getIconPosition2Res());
        boolean style1 = style == HolidayRouteShareRes.STYLE_1;
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivLocIconSecond.getLayoutParams();
        // With several images the icon sits near the grid's vertical middle, in unscaled pixels;
        // with one image it sits at a scaled 90dp (STYLE_1) or 40dp. The negative right margin
        // lets it hang past the edge.
        layoutParams1.topMargin = moreThanOneImage ? h1 / 2 - 20 : (int) (ScreenUtils.dpToPx(style1 ? 90 : 40) * scaleFor(w));
        layoutParams1.rightMargin = -(int) (ScreenUtils.dpToPx(style1 ? 10 : 20) * scaleFor(w));
        ivLocIconSecond.setLayoutParams(layoutParams1);

        // Only STYLE_1 can hide this icon, because change is forced true for every other style.
        // For STYLE_1 with a seed of 0.5 or less, the icon shows only if the grid is wider than
        // tall: a single 800×1200 image at w1 254 gives h1 381, so it is hidden.
        boolean change = randomSeed > 0.5;
        if (!change && !style1) {
            change = true;
        }
        ivLocIconSecond.setVisibility(icon.getIconPosition2Res() == 0 ? View.GONE : (change || h1 < w1) ? View.VISIBLE : View.GONE);

        boolean moreThanOneImage1 = bean.getImages().size() > 1;
        int w3 = computeWidth(w);
        int h3 = computeImageHeight(bean.getImages(), w3);
        // Shown only when the second icon was hidden and the grid is at least square, so the two
        // never appear together; this relies on the second icon's visibility being set first.
        ivLocIconThird.setVisibility(icon.getIconPosition3Res() != 0 && h3 >= w3 && ivLocIconSecond.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        ivLocIconThird.setImageResource(icon.getIconPosition3Res());
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) ivLocIconThird.getLayoutParams();
        // Negative scaled margins pull the icon up by 118dp (several images) or 148dp (one image)
        // and 95dp past the right edge.
        layoutParams3.topMargin = -(int) (ScreenUtils.dpToPx(moreThanOneImage1 ? 118 : 148) * scaleFor(w));
        layoutParams3.rightMargin = -(int) (ScreenUtils.dpToPx(95) * scaleFor(w));
        ivLocIconThird.setLayoutParams(layoutParams3);

        ivLocIconFourth.setVisibility(icon.getIconPosition4Res() == 0 ? View.GONE : View.VISIBLE);
        ivLocIconFourth.setImageResource(icon.getIconPosition4Res());
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) ivLocIconFourth.getLayoutParams();
        // Placed 32dp (scaled) beyond the grid's width and raised by 8dp.
        layoutParams4.leftMargin = (int) (ScreenUtils.dpToPx(32) * scaleFor(w) + computeWidth(w));
        layoutParams4.topMargin = (int) (ScreenUtils.dpToPx(-8) * scaleFor(w));
        ivLocIconFourth.setLayoutParams(layoutParams4);

        boolean moreThanOneImage2 = bean.getImages().size() > 1;
        int w5 = computeWidth(w);
        int h5 = computeImageHeight(bean.getImages(), w5);
        ivLocIconFifth.setVisibility(icon.getIconPosition5Res() == 0 ? View.GONE : View.VISIBLE);
        ivLocIconFifth.setImageResource(icon.getIconPosition5Res());
        RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) ivLocIconFifth.getLayoutParams();
        // With several images the icon sits at the grid's vertical centre minus 80 pixels; with
        // one image, at a scaled 70dp.
        layoutParams5.topMargin = moreThanOneImage2 ? h5 / 2 - 80 : (int) (ScreenUtils.dpToPx(70) * scaleFor(w));
        ivLocIconFifth.setLayoutParams(layoutParams5);
    }

    public final int getGravity() {
        // Index 0 and other even indices align to END, and odd indices to START.
        return first ? Gravity.END : evenIndex ? Gravity.END : Gravity.START;
    }

    public final int computeWidth(int w) {
        int a = 254;
        // 254dp on the 375dp design, scaled to w.
        return (int) (ScreenUtils.dpToPx(a) * scaleFor(w));
    }


    public final int computeImageHeight(List<ImagesBean> imagesBeans, int w) {
        if (imagesBeans.size() == 1) {
            ImagesBean imagesBean = imagesBeans.get(0);
            // A single image keeps its aspect ratio: ht 1200 and wt 800 at w 254 give 381.
            return (int) ((imagesBean.getHt() * 1.0f / imagesBean.getWt()) * w);
        }
        // Several images stack rows of square w / 2 cells, so 3 images at w 508 give 2 × 254 =
        // 508; rowCount() reads bean's own list rather than the argument.
        return rowCount() * w / 2;
    }
}
