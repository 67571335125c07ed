/*
 * Item model for a dismissible guide card that names a city. bindData formats cityName into the
 * tip text and makes the close icon call closeListener with this model. The caller assigns
 * closeListener after construction; it is read when the icon is tapped, not when the card is
 * bound.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

public class TreasureLocationRecGuideModel extends PresenterAdapter {
    public String cityName;
    /**
     * Left null until assigned; while null, tapping close does nothing.
     */
    public Utils.Callback<TreasureLocationRecGuideModel> closeListener;

    public TreasureLocationRecGuideModel(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_treasure_location_rec_guide;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder1) {
        // The cast relies on this model's creator having built the holder.
        final TreasureLocationRecGuideModel.ViewHolder  holder = (ViewHolder) holder1;
        ScreenUtils.setFullSpan(holder.itemView, true);
        // A null cityName is formatted as an empty string.
        holder.textSelectionLocationCityTip.setText(CommonUtils.getFormattedString(R.string.treasure_location_rec_guide_selection_location_city_tip, CommonUtils.nullToEmptyString(cityName)));
        ClickUtils.setOnClick(holder.imageCloseCard, v -> {
            if (closeListener == null) return;
            // The listener receives this model instance, not the holder or the view.
            closeListener.call(this);
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_selection_location_city_tip)
        public LargerSizeTextView textSelectionLocationCityTip;
        @BindView(R.id.image_close_card)
        public ImageView imageCloseCard;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
