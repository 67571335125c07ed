/*
 * Shows a route summary for a month or year share: a description, a line of cities and a row of
 * count labels, all taken from the entity's info. It never waits for loads, so checkReady always
 * returns true. bindData fills the holder, then fills a second inflated copy the same way through
 * bindInfo and adds it to root.
 */
package com.pelrotia.pott.framework.utils.share.monthoryear;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.RouteShareEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import com.pelrotia.pott.framework.utils.share.ShareModel;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;

public class RouteShareDescModel extends ShareModel {
    /**
     * Every bindInfo call reads this entity, so it and its info must be non-null whenever bindInfo
     * runs.
     */
    public RouteShareEntity entity;

    public RouteShareDescModel(RouteShareEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean checkReady(Utils.Callback callback) {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_route_share_desc;
    }

    @Override
    public ItemHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull ItemHolder h) {
        ViewHolder holder = (ViewHolder)h ;
        super.bindData(holder);
        // Without an entity or info, nothing is bound, neither in the holder nor in root.
        if (entity != null && entity.getInfo() != null) {
            // The holder is bound, then a copy is inflated, bound the same way and added to root.
            bindInfo(holder.textDesc, holder.textCities, holder.llDesc);
            View v = View.inflate(AppGlobals.context, R.layout.layout_route_share_desc, null);
            bindInfo(v.findViewById(R.id.text_desc), v.findViewById(R.id.text_cities), v.findViewById(R.id.ll_desc));
            root.addView(v, rootParams);

        }
    }

    /**
     * Returns true when there are no count strings, leaving llDesc's existing children in place.
     * Otherwise it rebuilds llDesc with one label per count string and returns false. bindData
     * ignores the result.
     */
    public final boolean bindInfo(MediumSizeTextView textDesc, TextView textCities, LinearLayout llDesc) {
        textDesc.setText(entity.getInfo().getDesc());
        textCities.setText(entity.getInfo().getSidTitle());
        if (entity.getInfo().getCountInfo() == null || entity.getInfo().getCountInfo().size() == 0) {
            return true;
        } else {
            // Clearing first stops a rebind from adding the labels twice.
            llDesc.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ScreenUtils.dpToPx(5), 0, ScreenUtils.dpToPx(5), 0);
            for (String countText : entity.getInfo().getCountInfo()) {
                // From each inflated item only the view with id text is added to llDesc. All
                // labels share one LayoutParams with 5 dp side margins.
                View itemView = View.inflate(AppGlobals.context, R.layout.item_route_line_desc, null);
                TextView textView = itemView.findViewById(R.id.text);
                textView.setText(countText);
                llDesc.addView(textView, layoutParams);
            }
            return false;
        }
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_desc)
        public MediumSizeTextView textDesc;
        @BindView(R.id.text_cities)
        public TextView textCities;
        @BindView(R.id.ll_desc)
        public LinearLayout llDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
