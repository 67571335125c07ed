package com.pelrotia.pott.framework.utils.share;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.framework.Utils;

import internal.client.app.util.share.model.ShareModel;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;

/**
 * This is a vertical spacer whose height in pixels comes from the constructor.
 */
public class RouteSharePlaceHolderModel extends ShareModel {
    public int height;

    @Override
    public int getLayoutRes() {
        return 2131493364;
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

        // The cast needs holderView to sit in a RelativeLayout. The same params object is set on
        // both the holder view and the copy below, so changing one changes both.
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.holderView.getLayoutParams();
        lp.height = this.height;
        viewHolder.holderView.setLayoutParams(lp);

        View headerView = View.inflate(AppGlobals.context, 2131493364, null);
        View holderView = headerView.findViewById(2131297668);
        holderView.setLayoutParams(lp);
        // The copy is appended to root for the composite image.
        root.addView(headerView, rootParams);
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(2131297668)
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
