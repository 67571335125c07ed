/*
 * Item model for a featured recommended location: it shows a full-width background image and text
 * fields from a RecommendLocationEntity.ItemRecommendLocationData, and opens the location's detail
 * page on tap. bindData sizes the background to the screen, resets colours, then loads the image;
 * once a bitmap arrives, a Palette pass on it picks the colour of the bottom bar and of two
 * labels. The texts and tag image are set right after the load call, independently of the palette
 * result. The ViewHolder keeps the default label colours so each bind can restore them.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.ui.util.image.CallbackBitmapListener;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

public class SpecialRecommendLocationModel extends PresenterAdapter {
    public RecommendLocationEntity.ItemRecommendLocationData locationData;

    @Override
    public int getLayoutRes() {
        return R.layout.item_special_recommend_location;
    }

    public SpecialRecommendLocationModel(RecommendLocationEntity.ItemRecommendLocationData locationData) {
        this.locationData = locationData;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder1) {
        // The cast relies on the holder coming from this model's getViewHolderCreator; any other
        // ItemHolder type throws ClassCastException.
        final SpecialRecommendLocationModel.ViewHolder  holder = (ViewHolder) holder1;
        ScreenUtils.setFullSpan(holder.itemView, true);
        ViewGroup.LayoutParams lp = holder.imageRecommendLocationBg.getLayoutParams();
        // Width is the screen width and height is that width divided by 1.3636364, truncated to
        // int; a width of 1000 gives a height of 733.
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = (int) (ScreenUtils.getScreenWidth() / 1.3636364F);
        holder.imageRecommendLocationBg.setLayoutParams(lp);
        // The bottom bar and text colors are reset before the image loads because a reused holder
        // may still show an earlier item's colors.
        holder.layoutSpecialBottomView.setBackgroundResource(R.color.white_00);
        holder.textChinaName.setTextColor(holder.defaultChinaNameColors);
        holder.textRecommendReason.setTextColor(holder.defaultRecommendReasonColors);
        // When the callback gets a bitmap it sets it on the view itself; a null bitmap returns
        // early, so the default colours reset above stay.
        ImageLoader.load(holder.imageRecommendLocationBg, locationData.getBgImage(), new CallbackBitmapListener(bitmap -> {
            if (bitmap == null) return;
            holder.imageRecommendLocationBg.setImageBitmap(bitmap);
            // generate with a listener works in the background and calls back on the main thread,
            // so bar and label colours change after the bitmap is shown.
            Palette.from(bitmap).generate(palette -> {
                // Without a muted swatch the default colors are used again, in case a color was
                // already applied.
                if (palette == null || palette.getMutedSwatch() == null) {
                    holder.layoutSpecialBottomView.setBackgroundResource(R.color.white_00);
                    holder.textChinaName.setTextColor(holder.defaultChinaNameColors);
                    holder.textRecommendReason.setTextColor(holder.defaultRecommendReasonColors);
                    return;
                }
                Palette.Swatch swatch = palette.getMutedSwatch();
                // Perceived brightness of the muted swatch decides the text and background colors
                if ((int) (Color.red(swatch.getRgb()) * 0.299F + Color.green(swatch.getRgb()) * 0.587F + Color.blue(swatch.getRgb()) * 0.114F) < 192) {
                    // Taken when the truncated weighted sum is below 192; a swatch of RGB
                    // (100,120,140) gives 29.9 + 70.44 + 15.96 = 116, so the swatch fills the bar
                    // and the labels turn black and black_50.
                    holder.textChinaName.setTextColor(CommonUtils.getColor(cn.com.chinatelecom.account.sdk.R.color.black));
                    holder.textRecommendReason.setTextColor(CommonUtils.getColor(R.color.black_50));
                    holder.layoutSpecialBottomView.setBackgroundColor(swatch.getRgb());
                } else {
                    // Taken at 192 or more, such as (220,220,220) giving about 220: the bar turns
                    // black and the labels white and white_50, so the swatch colour itself is not
                    // shown.
                    holder.textChinaName.setTextColor(CommonUtils.getColor(R.color.white));
                    holder.textRecommendReason.setTextColor(CommonUtils.getColor(R.color.white_50));
                    holder.layoutSpecialBottomView.setBackgroundResource(cn.com.chinatelecom.account.sdk.R.color.black);
                }

            });
        }));
        // A null special label is shown as empty text; this view's visibility is not changed.
        holder.textRecommendTag.setText(CommonUtils.nullToEmptyString(locationData.getSpecialLabel()));
        holder.textBusinessName.setVisibility(TextUtils.isEmpty(locationData.getTypeName()) ? View.GONE : View.VISIBLE);
        holder.textBusinessName.setText(CommonUtils.nullToEmptyString(locationData.getTypeName()));
        holder.textMainTitle.setText(CommonUtils.nullToEmptyString(locationData.getTodayRecommendPushContent()));
        ImageLoader.load(holder.imageLocationTagPicture, locationData.getTodayRecommendPicture());
        // The English name wins when non-empty; otherwise the getChinaName value is used, so an
        // empty English name and "Lake" shows Lake, and both empty hides the label.
        String locationName = TextUtils.isEmpty(locationData.getEnglishName()) ? locationData.getChinaName() : locationData.getEnglishName();
        holder.textChinaName.setVisibility(TextUtils.isEmpty(locationName) ? View.GONE : View.VISIBLE);
        holder.textChinaName.setText(CommonUtils.nullToEmptyString(locationName));
        holder.textRecommendReason.setVisibility(TextUtils.isEmpty(locationData.getRecommendReason()) ? View.GONE : View.VISIBLE);
        holder.textRecommendReason.setText(CommonUtils.nullToEmptyString(locationData.getRecommendReason()));
        ClickUtils.setOnClick(holder.itemView, v -> {
            Activity activity = AppGlobals.getTopActivity();
            if (activity == null || activity.isFinishing()) return;
            // The description is getDescV2 with null as empty, then a middle dot, the mark count
            // and the base_label_text_2 string; with getDescV2 null and a count of 12 it begins
            // with "·12".
            String desc = CommonUtils.nullToEmptyString(locationData.getDescV2()) + "·" + locationData.getSidMarkNum() + CommonUtils.getString(R.string.base_label_text_2);
            Router.openLocalRecommendDetailWithDesc(activity, locationData.getSid(), desc);
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_recommend_location_bg)
        public ImageView imageRecommendLocationBg;
        @BindView(R.id.text_recommend_tag)
        public LargerSizeTextView textRecommendTag;
        @BindView(R.id.text_business_name)
        public LargerSizeTextView textBusinessName;
        @BindView(R.id.text_main_title)
        public LargerSizeTextView textMainTitle;
        @BindView(R.id.image_location_tag_picture)
        public ImageView imageLocationTagPicture;
        @BindView(R.id.text_china_name)
        public LargerSizeTextView textChinaName;
        @BindView(R.id.text_recommend_reason)
        public TextView textRecommendReason;
        @BindView(R.id.layout_special_bottom_view)
        public LinearLayout layoutSpecialBottomView;
        private final ColorStateList defaultChinaNameColors;
        private final ColorStateList defaultRecommendReasonColors;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding, before any bind recolours the labels, so these are the
            // layout's own colours that bindData and the palette callback restore.
            defaultChinaNameColors = textChinaName.getTextColors();
            defaultRecommendReasonColors = textRecommendReason.getTextColors();
        }
    }

}
