/*
 * Binds a section title row in the recommended-user list. It shows the title from an ItemTypeBean
 * and, only when isRemain is true, a "see more" text that opens RecommendUserListActivity for the
 * bean's topic. The tap needs the inherited presenter to be an AttentionPresenterImpl, whose
 * activity starts that screen.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import app.extra.view.click.util.ClickUtils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.FollowRecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.presenter.AttentionPresenterImpl;
import com.pelrotia.pott.core.recUser.view.RecommendUserListActivity;
import com.pelrotia.pott.framework.Utils;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;
import app.ui.presenter.PresenterAdapter;

public class ItemFollowRecUserTitleModel extends PresenterAdapter {

    /**
     * Source of the title, the isRemain flag and the topic. The click handler reads it at tap
     * time.
     */
    public FollowRecommendUserEntity.ItemTypeBean itemTypeBean;

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_main_title)
        public TextView textMainTitle;
        @BindView(R.id.text_see_more_button)
        public TextView textSeeMoreButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ItemFollowRecUserTitleModel(FollowRecommendUserEntity.ItemTypeBean itemTypeBean) {
        this.itemTypeBean = itemTypeBean;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;
        viewHolder.textMainTitle.setText(this.itemTypeBean.getTitle());
        boolean isRemain = this.itemTypeBean.isRemain();
        TextView textView = viewHolder.textSeeMoreButton;
        // "See more" shows only when isRemain is true.
        int visibility = isRemain ? View.VISIBLE : View.GONE;
        textView.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(textView, visibility);
        // The listener is attached on every bind, whatever the button's visibility.
        ClickUtils.setOnClick(viewHolder.textSeeMoreButton, new Utils.Callback<Void>() {
            @Override
            public final void onResult(Void obj) {
                ItemFollowRecUserTitleModel itemFollowRecUserTitleModel = ItemFollowRecUserTitleModel.this;
                // Casting presenter throws ClassCastException if it is any other type. The false
                // flag, the topic and the title are passed straight to startFromTopic.
                RecommendUserListActivity.startFromTopic(((AttentionPresenterImpl) itemFollowRecUserTitleModel.presenter).getActivity(), false, itemFollowRecUserTitleModel.itemTypeBean.getTopic(), itemFollowRecUserTitleModel.itemTypeBean.getTitle());
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_follow_rec_user_title;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Typed creator: each view inflated from item_follow_rec_user_title gets a fresh
        // ViewHolder, which ButterKnife then binds.
        return new BaseAdapter.ViewHolderCreator<ViewHolder>() {
            @Override
            public final ViewHolder create(View view) {
                return new ItemFollowRecUserTitleModel.ViewHolder(view);
            }
        };
    }
}
