/*
 * Final row of the profile timeline; it spans the full list width and only shows or collapses a
 * bottom spacer. The flag given to the constructor is read in bindData each time the row is bound.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;

import app.label.presenter.BaseLabelItemModel;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class UserProfileTimelineEndModel extends BaseLabelItemModel {
    /**
     * Public and read on every bind, so a change takes effect at the next bindData.
     */
    public boolean bottomBlankVisible;

    public UserProfileTimelineEndModel(boolean bottomBlankVisible) {
        this.bottomBlankVisible = bottomBlankVisible;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<UserProfileTimelineEndModel.ViewHolder> getViewHolderCreator() {
        return UserProfileTimelineEndModel.ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Unlike the feed model, this row always asks for full span, whatever flags are set.
        ScreenUtils.setFullSpan(viewHolder.itemView, true);

        View spaceBottomBlank = viewHolder.spaceBottomBlank;
        // GONE rather than INVISIBLE, so a hidden spacer takes no height.
        int visibility = bottomBlankVisible ? View.VISIBLE : View.GONE;
        spaceBottomBlank.setVisibility(visibility);
        // The applied value is passed straight to VdsAgent, as with every other visibility change
        // in these models.
        VdsAgent.onSetViewVisibility(spaceBottomBlank, visibility);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_profile_timeline_end;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.spaceBottomBlank)
        public Space spaceBottomBlank;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
