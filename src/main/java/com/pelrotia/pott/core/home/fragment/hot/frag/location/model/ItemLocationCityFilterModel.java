/*
 * Binds one row of the city dropdown: the city name, a right icon, and a desc tip shown for
 * read-only rows. Clicking the row passes the city and its selectable flag to clickListener.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import app.extra.view.click.util.ClickUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.framework.Utils;

import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

public class ItemLocationCityFilterModel extends PresenterAdapter {
    /**
     * The constructor falls back to the default city string when given an empty name, but
     * setDefaultName stores its value as given.
     */
    public String defaultName;
    public String selectedCity;
    public LocationCityListEntity.ItemCity city;
    public boolean selectable;
    public Utils.ItemClickCallback<LocationCityListEntity.ItemCity, Boolean> clickListener;

    /**
     * @param selectable，判断是只读城市，还是可选择的城市
     * @param defaultName，定位城市名，为空时使用默认城市名
     * @param city，城市
     */
    public ItemLocationCityFilterModel(boolean selectable, String defaultName, LocationCityListEntity.ItemCity city) {
        this.selectable = selectable;
        this.city = city;
        this.defaultName = TextUtils.isEmpty(defaultName) ? CommonUtils.getString(R.string.home_location_filter_bar_default_location_city) : defaultName;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;

        // A row counts as the locating one when its name equals defaultName. Example: selectable,
        // defaultName "A", selectedCity "B": row "A" shows icon_selected, row "B" shows
        // icon_location, and any other row hides the icon.
        boolean onLocatiing = TextUtils.equals(defaultName, city.getName());
        //标题
        viewHolder.textCityName.setText(city.getName());
        viewHolder.textCityName.setTextColor(CommonUtils.getColor(selectable ? R.color.black : R.color.color_175));
        //定位
        viewHolder.imageRightIcon.setVisibility(selectable && (onLocatiing || TextUtils.equals(selectedCity, city.getName())) ? View.VISIBLE : View.GONE);
        viewHolder.imageRightIcon.setImageResource(onLocatiing ? R.mipmap.icon_selected : R.mipmap.icon_location);

        // 显示 "未开通人数"
        int notOpenTipVisibility = selectable ? View.GONE : View.VISIBLE;
        viewHolder.textNotOpenCountTip.setVisibility(notOpenTipVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.textNotOpenCountTip, notOpenTipVisibility);
        // A null desc is shown as empty text.
        viewHolder.textNotOpenCountTip.setText(CommonUtils.nullToEmptyString(city.getDesc()));

        // The listener is read at click time, so it can be set after the row is bound.
        ClickUtils.setOnClick(viewHolder.itemView, v -> {
            if (clickListener != null) {
                clickListener.call(city, selectable);
            }
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_location_city_filter;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_city_name)
        public TextView textCityName;
        @BindView(R.id.image_right_icon)
        public ImageView imageRightIcon;
        @BindView(R.id.text_not_open_count_tip)
        public TextView textNotOpenCountTip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
