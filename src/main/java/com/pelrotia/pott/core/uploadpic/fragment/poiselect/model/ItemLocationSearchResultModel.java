/*
 * Presents one place from a location search as a list row and reports taps on it. The row shows
 * the place name, an address, and an optional coloured badge driven by the place's sid-level
 * fields. The address is hidden in city mode or when it is missing. Tapping the row hands the
 * current search mode and the place to clickListener, which the owner sets after construction.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.model;

import app.ui.util.DrawableUtils;

import app.recycler.BaseAdapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.CurrentStatus;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.common.album.StringUtils;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.ui.presenter.PresenterAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

public class ItemLocationSearchResultModel extends PresenterAdapter {

    /**
     * Mode of the search that produced this row; CITY hides the address line, and the mode is
     * passed back on click.
     */
    public CurrentStatus currentStatus;
    /**
     * May stay null; the click handler checks it on every tap, so it can be set or replaced after
     * binding.
     */
    public Utils.ItemClickCallback<CurrentStatus, PoiSearchResult.PoiItem> clickListener;
    public PoiSearchResult.PoiItem locationInfo;

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_title)
        public MediumSizeTextView textTitle;
        @BindView(R.id.text_address)
        public MediumSizeTextView textAddress;
        @BindView(R.id.text_recommend_location)
        public TextView textRecommendLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ItemLocationSearchResultModel(CurrentStatus currentStatus, PoiSearchResult.PoiItem locationInfo) {
        this.currentStatus = currentStatus;
        this.locationInfo = locationInfo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_location_search_result_2;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder h) {
        ViewHolder holder = (ViewHolder) h;

        //适当的检查数据非空
        holder.textTitle.setText(locationInfo.getName());
        // nullToEmptyString keeps a null address from reaching setText; the visibility computed
        // below decides whether the address shows at all.
        holder.textAddress.setText(CommonUtils.nullToEmptyString(locationInfo.getAddress()));
        //若为城市搜索或不是有地址的poi，不显示地址
        int addressVisibility = TextUtils.isEmpty(locationInfo.getAddress()) || currentStatus == CurrentStatus.CITY ? View.GONE : View.VISIBLE;
        holder.textAddress.setVisibility(addressVisibility);
        VdsAgent.onSetViewVisibility(holder.textAddress, addressVisibility);
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (clickListener == null) return;
            clickListener.call(currentStatus,locationInfo);
        });
        // The badge shows only when the sid level has text. For example, an empty sid level sets
        // the badge GONE, but its text and colours are still applied.
        int recommendVisibility = StringUtils.isEmpty(locationInfo.getSidLevel()) ? View.GONE : View.VISIBLE;
        holder.textRecommendLocation.setVisibility(recommendVisibility);
        VdsAgent.onSetViewVisibility(holder.textRecommendLocation, recommendVisibility);
        holder.textRecommendLocation.setText(locationInfo.getSidLevel());
        // The foreground falls back to white when no colour is given; otherwise Color.parseColor
        // reads the string and throws IllegalArgumentException if it is not a colour it accepts.
        holder.textRecommendLocation.setTextColor(StringUtils.isEmpty(locationInfo.getSidLevelFgColor())
                ? ScreenUtils.getColor(R.color.white)
                : Color.parseColor(locationInfo.getSidLevelFgColor()));
        // The background takes the second bg colour field, falling back to black. DrawableUtils
        // receives 10dp converted to pixels as its last argument.
        String bgColor = StringUtils.isEmpty(locationInfo.getSidLevelBgColor2()) ? "#000000" : locationInfo.getSidLevelBgColor2();
        holder.textRecommendLocation.setBackground(DrawableUtils.createBackground(bgColor,"",0, ScreenUtils.dpToPx(10.0F)));
    }
}
