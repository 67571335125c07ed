/*
 * Shows the user's travel summary above the map: an avatar and counts of countries, cities, places
 * and photos. The holder is built once from the passed layout, and bindCityInfo then fills it from
 * an entity. openDebugIfAllowed opens a debug screen only on devices the update manager reports as
 * test devices.
 */
package com.pelrotia.pott.core.home.fragment.map.model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.core.DebugActivity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.filter.ui.ImageLoader;
import app.platform.base.AppContextHolder;
import app.recycler.ItemHolder;
import app.update.AppUpdateManager;
import app.home.map.card.MapCardBaseAdapter;

import java.text.MessageFormat;

public class MapUserInfoModel extends MapCardBaseAdapter<MapUserInfoModel.ViewHolder> {

    public ViewHolder holder;

    public MapUserInfoModel(LinearLayout avatarLayout) {
        holder = new ViewHolder(avatarLayout);
    }

    public void bindCityInfo(GoneCityEntity entity) {
        View itemView = holder.itemView;
        // With zero photos the whole summary is hidden, though its fields are still filled.
        int visibility = entity.getPhoto_num() == 0 ? View.GONE : View.VISIBLE;
        itemView.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(itemView, visibility);
        ImageLoader.load(AppContextHolder.context, true, entity.getAvatar(), holder.imageAvatarMap);
        // MessageFormat formats numbers with the default locale's grouping, so 1234 shows as
        // "1,234" in an English locale.
        holder.tvCountryMap.setText(MessageFormat.format("{0}", entity.getCountry_num()), true);
        holder.tvCityMap.setText(MessageFormat.format("{0}", entity.getCity_num()), true);
        holder.tvAreaMap.setText(MessageFormat.format("{0}", entity.getAddress_num()), true);
        holder.tvPicMap.setText(MessageFormat.format("{0}", entity.getPhoto_num()), true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_map_user_info;
    }

    public static boolean openDebugIfAllowed(AppUpdateManager updateManager, View v) {
        // Returns false without doing anything when this is not a test device, and true once the
        // debug screen has started.
        if (!updateManager.isTestMobile())
            return false;
        DebugActivity.start();
        return true;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.iv_avatar_map)
        public CircleImageView imageAvatarMap;
        @BindView(R.id.tv_country_map)
        public RollingTextView tvCountryMap;
        @BindView(R.id.tv_city_map)
        public RollingTextView tvCityMap;
        @BindView(R.id.tv_area_map)
        public RollingTextView tvAreaMap;
        @BindView(R.id.tv_pic_map)
        public RollingTextView tvPicMap;
        @BindView(R.id.tv_area_tip)
        public TextView tvAreaTip;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
