/*
 * Share-page model for a day header that holds two day strings and a flag for the location tag,
 * and paints them onto views. bindData fills the recycler holder's views, then inflates a second
 * copy of the same layout, fills it the same way and appends it to the inherited container, so
 * each call adds one more header view there. isVisibleFor accepts every share view type.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.startup.helper.AppContext;
import app.recycler.ItemHolder;
import lib.client.app.core.share.route.BaseRouteShareModel;

/**
 * 漫游分享模型：日期头的TextView模型
 */
public class RouteShareDayHeaderModel extends BaseRouteShareModel {

    public String day1Text;
    public String day2Text;
    /**
     * When true, image_location_tag is shown; when false, it is set to GONE so it takes no space.
     */
    public boolean showLocationTag;

    public RouteShareDayHeaderModel(String day1Text, String day2Text, boolean showLocationTag) {
        this.day1Text = day1Text;
        this.day2Text = day2Text;
        this.showLocationTag = showLocationTag;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.tv_day_1)
        public LagerSizeTextView tvDay1;
        @BindView(R.id.tv_day_2)
        public LargerSizeTextView tvDay2;
        @BindView(R.id.image_location_tag)
        public ImageView imageLocationTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns this class's ViewHolder, which bindData relies on when it casts the holder back.
     */
    @Override
    public ItemHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder h = (ViewHolder) holder;
        // The base binding runs before the day views are painted.
        super.bindData(h);
        bindDayViews(h.tvDay1, h.tvDay2, h.imageLocationTag);
        View view = View.inflate(AppContext.context, R.layout.viewholder_route_share_header_day, null);
        // findViewById results are cast to the parameter types, so the layout must declare
        // matching widget classes or this throws ClassCastException.
        bindDayViews(view.findViewById(R.id.tv_day_1), view.findViewById(R.id.tv_day_2), view.findViewById(R.id.image_location_tag));
        // container and layoutParams come from BaseRouteShareModel, and nothing here removes
        // copies added by earlier calls.
        container.addView(view, layoutParams);
    }

    /**
     * 绑定两个 日期的TextView
     */
    public final void bindDayViews(LagerSizeTextView tvDay1, LargerSizeTextView tvDay2, ImageView ivLocTag) {
        tvDay1.setText(day1Text);
        tvDay2.setText(day2Text);
        // GONE rather than INVISIBLE, so a hidden tag frees its space in the header.
        ivLocTag.setVisibility(showLocationTag ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isVisibleFor(Utils.ShareViewType routeShareViewType) {
        return true;
    }

    /**
     * The same layout that bindData inflates for its extra copy.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.viewholder_route_share_header_day;
    }
}
