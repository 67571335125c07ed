/*
 * Drives the floating buttons beside the map: one fires a zoom callback, the other opens the
 * share-style screen. The whole button strip hides while a card is shown and slides back when the
 * card goes away. The holder is built once from the passed layout in the constructor, and
 * onCardChanged then toggles it, with isCardVisible as its only state. bindTabs builds one
 * clickable text tab per map entry and reports the clicked entry's first photo through
 * photoCallback, which callers set beforehand.
 */
package com.pelrotia.pott.core.home.fragment.map.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.share.mapStyle.view.MapShareStyleActivity;
import com.pelrotia.pott.framework.Utils;

import app.platform.base.AppContextHolder;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.home.map.card.MapCardBaseAdapter;
import app.core.base.util.geo.ZoomLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapBtnModel extends MapCardBaseAdapter<MapBtnModel.ViewHolder> {

    public ViewHolder holder;
    /**
     * Last value passed to onCardChanged, starting as false, so repeated calls with the same value
     * do nothing.
     */
    public boolean isCardVisible;

    public Utils.Callback<PhotoInfoBean> photoCallback;

    public MapBtnModel(RelativeLayout rightToolbar,
                       Utils.Callback<Void> zoomCallback) {
        holder = new ViewHolder(rightToolbar);
        holder.imageZoom.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The zoom callback gets null, since its type carries no value.
            zoomCallback.onResult(null);
        });
        holder.imageShareMap.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The share icon switches to its with-text image before the share screen starts;
            // nothing here switches it back.
            holder.imageShareMap.setImageResource(R.mipmap.icon_map_share_with_text);
            MapShareStyleActivity.start();
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_map_btn;
    }

    public void onCardChanged(boolean isVisibility) {
        String message = "onCardChanged: " + isVisibility;
        // An unchanged value returns early, so no animation restarts.
        if (isCardVisible == isVisibility) {
            return;
        }
        isCardVisible = isVisibility;
        // A visible card hides the buttons at once. A hidden card brings them back with a
        // translate animation, started before the view is made visible.
        if (isVisibility) {
            View itemView = holder.itemView;
            itemView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(itemView, View.INVISIBLE);
        } else {
            holder.itemView.startAnimation(AppGlobals.createTranslateAnimation(1, 0));
            View itemView = holder.itemView;
            itemView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemView, View.VISIBLE);
        }
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(com.pelrotia.pott.R.id.iv_zoom)
        public ImageView imageZoom;
        @BindView(com.pelrotia.pott.R.id.iv_share_map)
        public ImageView imageShareMap;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every map value must hold at least one photo, since its first element supplies both the tab
     * text and the tag; an empty list throws IndexOutOfBoundsException. tabType is turned into a
     * ZoomLevel, which picks the place field each tab shows.
     */
    public void bindTabs(Map<String, List<PhotoInfoBean>> data, int tabType) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = ScreenUtils.dpToPx(7);
        ZoomLevel type = ZoomLevel.fromZoom(tabType);
        List<TextView> list = new ArrayList<>();
        // On click, the tab's tagged photo goes to photoCallback if one is set, then every tab
        // made in this call is recolored. The tab whose tag is that same object, compared by
        // identity, turns black and the rest get color_190.
        View.OnClickListener listener = v -> {
            VdsAgent.lambdaOnClick(v);
            final PhotoInfoBean data1 = (PhotoInfoBean) v.getTag();
            if (photoCallback != null)
                photoCallback.onResult(data1);

            for (TextView tv : list) {
                if (tv.getTag() == data1) {
                    tv.setTextColor(ScreenUtils.getColor(R.color.black));
                } else {
                    tv.setTextColor(ScreenUtils.getColor(R.color.color_190));
                }
            }
        };
        for (Map.Entry<String, List<PhotoInfoBean>> entry : data.entrySet()) {
            View tab = View.inflate(AppContextHolder.context, R.layout.item_search_city, null);
            TextView tv = tab.findViewById(com.momocv.R.id.text);
            // tab types in declaration order: country, province, city, district, business
            switch (type.ordinal()) {
                case 0:
                    tv.setText(entry.getValue().get(0).getCountry());
                    break;
                case 1:
                    tv.setText(entry.getValue().get(0).getProvince());
                    break;
                case 2:
                    tv.setText(entry.getValue().get(0).getCity());
                    break;
                case 3:
                    tv.setText(entry.getValue().get(0).getDistinct());
                    break;
                case 4:
                    tv.setText(entry.getValue().get(0).getBusiness());
                    break;
                default:
                    // Any other level leaves the tab blank, but it is still tagged and clickable.
                    tv.setText("");
                    break;
            }

            tv.setTag(entry.getValue().get(0));
            tv.setOnClickListener(listener);
            list.add(tv);
        }
    }
}
