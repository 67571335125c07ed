/*
 * Header row of the local feed list. It shows a title, a message and two tab icons, lights the
 * icon chosen by tabIndex, and slides the viewBg bar between two margins. Tapping an icon reports
 * 0 or 1 to the presenter inherited from PresenterAdapter, which must be a LocalPresenterImpl or
 * the cast fails on the tap. A changed tabIndex only shows once the row is bound again.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.presenter.LocalPresenterImpl;

import app.ui.presenter.PresenterAdapter;
import app.startup.helper.AppContext;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import com.pelrotia.pott.R;

public class LocalHeaderModel extends PresenterAdapter {

    public String title;
    public String message;
    /**
     * 0 lights icon_hot and dims icon_local; any other value does the reverse.
     */
    public int tabIndex;

    public LocalHeaderModel(String title, String message, int tabIndex) {
        this.title = title;
        this.message = message;
        this.tabIndex = tabIndex;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_local_header;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }


    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.textTitle.setText(title);
        viewHolder.textMsg.setText(message);

        // setOnClickListener replaces the listener on each bind, so a recycled holder reports to
        // this model's presenter.
        viewHolder.imageHot.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((LocalPresenterImpl) presenter).onHeaderClicked(0);
        });

        viewHolder.iamgeLocation.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((LocalPresenterImpl) presenter).onHeaderClicked(1);
        });

        // Each setVisibility is echoed to VdsAgent with the same value, so keep each pair in step.
        viewHolder.viewBg.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(viewHolder.viewBg, View.VISIBLE);
        viewHolder.viewBg2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.viewBg2, View.GONE);
        viewHolder.imageHot.setImageResource(tabIndex == 0 ? R.mipmap.icon_hot_light : R.mipmap.icon_hot_gray);
        viewHolder.iamgeLocation.setImageResource(tabIndex == 0 ? R.mipmap.icon_local_gray : R.mipmap.icon_local_light);

        // The margins swap with the tab. tabIndex 0 animates from local_header_size_2 to
        // local_header_size; any other value animates from local_header_size to
        // local_header_size_2.
        final int sMrgin = ScreenUtils.getDimenPixelSize(tabIndex == 0 ? R.dimen.local_header_size_2 : R.dimen.local_header_size);
        final int eMrgin = ScreenUtils.getDimenPixelSize(tabIndex != 0 ? R.dimen.local_header_size_2 : R.dimen.local_header_size);
        // This runs on every bind, so rebinding replays the slide. Each tick rewrites viewBg's
        // leftMargin, and the cast needs viewBg's layout params to be RelativeLayout.LayoutParams.
        AppContext.animateInt(sMrgin, eMrgin, 200, animation -> {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.viewBg.getLayoutParams();
            params.leftMargin = (int) animation.getAnimatedValue();
            viewHolder.viewBg.setLayoutParams(params);
        });

    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.view_bg_2)
        public View viewBg;
        @BindView(R.id.view_bg2)
        public View viewBg2;
        @BindView(R.id.text_title)
        public TextView textTitle;
        @BindView(R.id.text_msg)
        public TextView textMsg;
        @BindView(R.id.image_hot)
        public ImageView imageHot;
        @BindView(R.id.publish)
        public ImageView iamgeLocation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}
