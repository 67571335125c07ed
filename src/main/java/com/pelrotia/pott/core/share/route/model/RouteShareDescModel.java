/*
 * Builds the description card of a route share: trip description, city title and a list of count
 * entries. The optional style header decides the layout, the background and how the count entries
 * appear. Without a header they become separate chips in a row; with one they are joined into a
 * single bubble. bindData fills the recycled holder and then inflates a second copy of the same
 * layout, fills it too and adds it to the inherited container. Both copies pass through
 * bindDescViews, so the two stay identical.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.momocv.R;
import com.pelrotia.pott.common.entity.RouteShareEntity;
import com.pelrotia.pott.core.share.route.entity.StyleRouteShareHeader;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ShareCustomTextView;

import app.share.card.BaseDialogCard;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;

/** RouteShareDescModel @Description: 可分享的描述 */
public class RouteShareDescModel extends BaseDialogCard {
    public RouteShareEntity entity;
    public StyleRouteShareHeader header;

    public RouteShareDescModel(RouteShareEntity entity, StyleRouteShareHeader header) {
        this.entity = entity;
        this.header = header;
    }

    @Override
    public int getLayoutRes() {
        // The header's presence picks between two layouts; the ids used below must exist in both.
        return header != null ? R.layout.item_route_share_desc_2 : R.layout.item_route_share_desc_3;
    }

    @Override
    public ItemHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder model = (ViewHolder) holder;
        bindDescViews(model.textDesc, model.textCities, model.llDesc, model.textTipBubble);
        // Without a header the background falls back to the white_00 colour resource.
        model.itemView.setBackgroundResource(header != null ? header.getItemViewBgColorRes() : R.color.white_00);

        // 再填充一份布局并添加到容器中
        View view = View.inflate(AppGlobals.context, getLayoutRes(), null);
        TextView descView = view.findViewById(R.id.text_desc_2);
        TextView textCities = view.findViewById(R.id.text_cities);
        ShareCustomTextView textTipBubble = view.findViewById(R.id.text_tip_bubble);
        LinearLayout llDesc = view.findViewById(R.id.ll_desc);
        view.setBackgroundResource(header != null ? header.getItemViewBgColorRes() : R.color.white_00);
        bindDescViews(descView, textCities, llDesc, textTipBubble);
        container.addView(view, containerParams);
    }

    public final void bindDescViews(TextView descView,
                               TextView citiesView,
                               LinearLayout llDesc,
                               ShareCustomTextView textTipBubble) {
        // entity.getInfo() is read repeatedly below and must be non-null for every bind.
        descView.setText(entity.getInfo().getDesc());
        citiesView.setText(entity.getInfo().getSidTitle());
        //动态添加信息条目View
        if (!CommonUtils.isEmptyList(entity.getInfo().getCountInfo()) && llDesc != null && header == null) {
            llDesc.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 5dp on each side, so two neighbouring chips sit 10dp apart.
            params.setMargins(ScreenUtils.dpToPx(5.0f), 0, ScreenUtils.dpToPx(5.0f), 0);
            for (String text : entity.getInfo().getCountInfo()) {
                // Each entry inflates the single-item layout, and its text view is appended to the
                // row with the shared params.
                View itemView = View.inflate(AppGlobals.context, R.layout.item_route_share_desc, null);
                TextView textView = itemView.findViewById(R.id.text);
                textView.setText(text);
                llDesc.addView(textView, params);
            }
        }

        // Bubble path: runs only when a header is present. It joins all entries into one string,
        // so ["3 days", "2 cities"] becomes "3 days · 2 cities".
        if (!CommonUtils.isEmptyList(entity.getInfo().getCountInfo()) && textTipBubble != null && header != null) {
            StringBuilder tipText = new StringBuilder();
            for (int i = 0; i < entity.getInfo().getCountInfo().size(); i++) {
                tipText.append(entity.getInfo().getCountInfo().get(i));
                // The separator is skipped after the last entry, so a one-entry list shows no dot.
                if (i != entity.getInfo().getCountInfo().size() - 1) {
                    tipText.append(" · ");
                }
            }

            textTipBubble.setText(tipText.toString());
            // The bubble background comes from the header, so it matches the chosen style.
            textTipBubble.setBackgroundResource(header.getTipBubbleBgRes());
        }
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Returns true without using the callback.
        return true;
    }

    public static
    class ViewHolder extends ItemHolder {
        @BindView(R.id.text_desc_2)
        public TextView textDesc;
        @BindView(R.id.text_cities)
        public TextView textCities;
        @BindView(R.id.text_tip_bubble)
        public ShareCustomTextView textTipBubble;
        @BindView(R.id.ll_desc)
        public LinearLayout llDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
