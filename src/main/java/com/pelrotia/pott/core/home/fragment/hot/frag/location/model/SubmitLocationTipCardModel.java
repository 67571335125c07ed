/*
 * Item model for a card inviting the user to submit a recommended location. bindData takes the
 * title and tip text resources from SubmitLocationTip.get() and wires the textRecommendLocation
 * view to start SubmitRecommendLocationActivity. The model holds no state of its own, so every
 * bind shows whatever SubmitLocationTip.get() returns at that moment.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.model;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.SubmitLocationTip;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.view.SubmitRecommendLocationActivity;

public class SubmitLocationTipCardModel extends PresenterAdapter {
    @Override
    public int getLayoutRes() {
        return R.layout.item_submit_location_tip_card;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder1) {
        // The cast relies on the holder coming from this model's getViewHolderCreator.
        final SubmitLocationTipCardModel.ViewHolder  holder = (ViewHolder) holder1;
        ScreenUtils.setFullSpan(holder.itemView, true);
        SubmitLocationTip submitLocationTip = SubmitLocationTip.get();
        // Both setText calls take resource ids from the tip object, not strings.
        holder.textRecommendLocationTitle.setText(submitLocationTip.getTitleResId());
        holder.textRecommendLocationTip.setText(submitLocationTip.getTipResId());
        // Only the textRecommendLocation view is clickable, not the whole item; with no top
        // activity or a finishing one the tap does nothing.
        ClickUtils.setOnClick(holder.textRecommendLocation, v -> {
            Activity activity = AppGlobals.getTopActivity();
            if (activity == null || activity.isFinishing()) return;
            SubmitRecommendLocationActivity.start(activity);
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_recommend_location_title)
        public LargerSizeTextView textRecommendLocationTitle;
        @BindView(R.id.text_recommend_location_tip)
        public TextView textRecommendLocationTip;
        @BindView(R.id.text_recommend_location)
        public TextView textRecommendLocation;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
