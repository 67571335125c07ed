/*
 * Shows one selectable route-share style as a list item and reports taps on it. The model holds
 * the style entity and supplies the holder factory and layout id. On each bind it paints the
 * selection ring, name colour, name and icon from that entity and routes taps to the optional
 * onStyleSelected callback. The callback is a public field set after construction. Selection is
 * read from style.isSelected() only at bind time, so a changed selection shows only after the item
 * is bound again.
 */
package com.pelrotia.pott.core.share.route.model;

import app.extra.view.click.util.ClickUtils;

import app.recycler.BaseAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.RouteShareEntity;
import com.pelrotia.pott.framework.Utils;

import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.ui.presenter.PresenterAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

/** ItemRouteShareStyleModel @Description: 路线分享样式选择 */
public class ItemRouteShareStyleModel extends PresenterAdapter {
    public RouteShareEntity.Style style;
    public Utils.Callback<RouteShareEntity.Style> onStyleSelected;

    public ItemRouteShareStyleModel(RouteShareEntity.Style style) {
        this.style = style;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The holder's one-argument constructor serves as the creator, so each created holder
        // binds its views through ButterKnife at once.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_route_share_style;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // GONE rather than INVISIBLE, so an unselected item reserves no space for the stroke ring.
        int visibility = style.isSelected() ? View.VISIBLE : View.GONE;
        viewHolder.viewCircleStroke.setVisibility(visibility);
        // Reports the same visibility change to the VdsAgent hook, since it does not see a direct
        // setVisibility call.
        VdsAgent.onSetViewVisibility(viewHolder.viewCircleStroke, visibility);
        viewHolder.textStyleName.setTextColor(CommonUtils.getColor(style.isSelected() ? R.color.black : R.color.color_139));
        viewHolder.textStyleName.setText(style.getName());
        ImageLoader.load(viewHolder.imageStyleBackground, style.getIcon());
        // The lambda captures this model's style, and the callback is looked up at tap time, so a
        // callback assigned after binding still receives taps.
        ClickUtils.setOnClick(viewHolder.itemView, aVoid -> {
            if (onStyleSelected == null) {
                return;
            }
            onStyleSelected.onResult(style);
        });
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_style_background)
        public ImageView imageStyleBackground;
        @BindView(R.id.view_circle_stroke)
        public View viewCircleStroke;
        @BindView(R.id.text_style_name)
        public TextView textStyleName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
