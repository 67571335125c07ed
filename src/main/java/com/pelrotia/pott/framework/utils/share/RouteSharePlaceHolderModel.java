/*
 * Vertical spacer item for the share page. bindData sets the holder's spacer to a fixed height and
 * adds an inflated copy with the same height to the inherited root, so both the on-screen list and
 * the combined image get the gap. checkReady always reports ready.
 */
package com.pelrotia.pott.framework.utils.share;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.framework.Utils;

import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import com.pelrotia.pott.R;

public class RouteSharePlaceHolderModel extends ShareModel {
    /**
     * In pixels, since it is written straight into LayoutParams.height; e.g. 48 makes a 48 px gap.
     */
    public int height;

    @Override
    public int getLayoutRes() {
        return R.layout.item_route_share_place_holder;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public RouteSharePlaceHolderModel(int height) {
        this.height = height;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.bindData(viewHolder);

        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.holderView.getLayoutParams();
        lp.height = this.height;
        viewHolder.holderView.setLayoutParams(lp);

        View headerView = View.inflate(AppGlobals.context, R.layout.item_route_share_place_holder, null);
        View holderView = headerView.findViewById(R.id.spacer);
        // The same LayoutParams instance now backs both spacers, so changing it later resizes
        // both. The cast above needs the spacer's parent to be a RelativeLayout.
        holderView.setLayoutParams(lp);
        root.addView(headerView, rootParams);
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.spacer)
        public View holderView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public boolean checkReady(Utils.Callback callback) {
        return true;
    }
}
