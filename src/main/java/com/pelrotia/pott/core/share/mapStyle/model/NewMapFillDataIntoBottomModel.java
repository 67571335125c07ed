/*
 * Holds the lower info section of the new-style fill layout and builds its background. The
 * background is a white rectangle under a colored rectangle inset on three sides, which leaves a
 * thin white border. The constructor binds the holder at once, so all four ids must exist in the
 * item view.
 */
package com.pelrotia.pott.core.share.mapStyle.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.share.mapStyle.presenter.MapShareStylePresenter;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;

import app.detail.action.PresenterViewHolder;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;

public class NewMapFillDataIntoBottomModel extends PresenterViewHolder<MapShareStylePresenter,NewMapFillDataIntoBottomModel.ViewHolder> {

    public ViewHolder holder;

    public NewMapFillDataIntoBottomModel(View itemView) {
        holder = new ViewHolder(itemView);
    }

    /**
     * 创建带白色边框的背景
     */
    public final LayerDrawable createBackgroundDrawable(String bgColor) {

        // Bottom layer, filled white. It shows only where the top layer is inset.
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable1.setColor(CommonUtils.getColor(R.color.white));


        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
        // example one without the leading #.
        gradientDrawable2.setColor(Color.parseColor(bgColor));

        // 0.6 dp converted to whole pixels. At a density of 3 that is 1.8 before dpToPx turns it
        // into an int.
        int strokeWidth = ScreenUtils.dpToPx(0.6f);

        // Insets left, right and bottom by the stroke width but not the top, so the white border
        // shows on three sides only.
        InsetDrawable insetDrawable2 = new InsetDrawable(gradientDrawable2, strokeWidth, 0, strokeWidth, strokeWidth);

        // Layer order matters. The first drawable is drawn first, so the colored inset layer
        // covers the white one except at the insets.
        return new LayerDrawable(new Drawable[]{gradientDrawable1, insetDrawable2});
    }


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_visited_desc)
        public LagerSizeTextView textVisitedDesc;
        @BindView(R.id.text_desc)
        public LagerSizeTextView textDesc;
        @BindView(R.id.image_bottom_qr_code)
        public ImageView imageBottomQrCode;
        @BindView(R.id.layout_desc_info_border)
        public LinearLayout layoutDescInfoBorder;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
