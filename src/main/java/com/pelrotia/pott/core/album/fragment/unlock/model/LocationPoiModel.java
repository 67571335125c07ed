/*
 * Renders one point of interest as a list row. The row shows the item's name and address, an icon
 * loaded through ImageLoader, and a badge whose text and colours come from the item's level
 * fields. The item is fixed at construction, while bindData sets the state of every view on each
 * call. Tapping the row hands the item to the attached PoiSelectPresenterImpl, which starts
 * TakePictureActivity with it.
 */
package com.pelrotia.pott.core.album.fragment.unlock.model;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.album.fragment.unlock.presenter.PoiSelectPresenterImpl;
import com.pelrotia.pott.framework.Utils;

import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.common.album.StringUtils;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

public class LocationPoiModel extends PresenterAdapter {

    public Utils.Callback<PoiSearchResult.PoiItem> itemClickCallback;
    @NonNull
    public PoiSearchResult.PoiItem poi;

    public LocationPoiModel(@NonNull PoiSearchResult.PoiItem poi, Utils.Callback<PoiSearchResult.PoiItem> itemClickCallback) {
        this.poi = poi;
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTextViewTitle.setText(poi.getName());
        viewHolder.mTextViewMsg.setText(poi.getAddress());
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (itemClickCallback != null)
                itemClickCallback.call(poi);
        });

        ImageLoader.load(viewHolder.itemView.getContext(), poi.getSidIcon(), viewHolder.imageAvatar);

        // A level that StringUtils.isEmpty reports as empty hides the badge; any other text shows
        // it.
        int tipsVisibility = StringUtils.isEmpty(poi.getSidLevel()) ? View.GONE : View.VISIBLE;
        viewHolder.textTips.setVisibility(tipsVisibility);
        // VdsAgent is told of the visibility change made on the line above.
        VdsAgent.onSetViewVisibility(viewHolder.textTips, tipsVisibility);
        viewHolder.textTips.setText(poi.getSidLevel());
        // With no foreground colour the text is white. Otherwise Color.parseColor reads the
        // string, for example "#RRGGBB", and throws IllegalArgumentException if it cannot parse
        // it.
        viewHolder.textTips.setTextColor(StringUtils.isEmpty(poi.getSidLevelFgColor()) ? ScreenUtils.getColor(R.color.white) : Color.parseColor(poi.getSidLevelFgColor()));
        // The background is a shape from ImageLoader filled with the second background colour, or
        // black when that is empty; the last argument is 10dp converted to pixels.
        viewHolder.textTips.setBackground(ImageLoader.createShapeDrawable(StringUtils.isEmpty(poi.getSidLevelBgColor2()) ? "#000000" : poi.getSidLevelBgColor2(), "",0, ScreenUtils.dpToPx(10.0F)));

        // Clicks go to the presenter field, which must be a PoiSelectPresenterImpl or the cast
        // throws ClassCastException.
        viewHolder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((PoiSelectPresenterImpl) this.presenter).onItemClicked(poi);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_location_poi;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.tv_title)
        public TextView mTextViewTitle;

        @BindView(R.id.tv_msg)
        public TextView mTextViewMsg;

        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;

        @BindView(R.id.text_tips)
        public TextView textTips;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
