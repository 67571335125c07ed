/*
 * Represents one recommended user row in a list driven by NewFriendPresenterImpl. bindData fills
 * the avatar, nickname and description from the bean, and shows the follow toggle only when the
 * user is not already followed, sending its clicks to RecommendAttentionListener. The row must be
 * attached to a NewFriendPresenterImpl, because the toggle is bound to that presenter's activity.
 * Tapping the row opens the profile for the bean's uid.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend.model;

import app.ui.util.RelationUtils;

import app.filter.ui.ImageLoader;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.MayBeRecogEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.presenter.NewFriendPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.common.album.Router;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.searchuser.findfriend.adapter.RecommendAttentionListener;
import app.ui.presenter.PresenterAdapter;

public class RecommendModel extends PresenterAdapter {

    public MayBeRecogEntity.ListBean bean;

    public RecommendModel(MayBeRecogEntity.ListBean bean) {
        this.bean = bean;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.imageAvatar)
        public CircleImageView imageAvatar;

        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        @BindView(R.id.tvMsg)
        public TextView tvMsg;

        @BindView(R.id.imageAttention)
        public AttentionStateImageView imageAttention;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recommend_2;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.load(viewHolder.itemView.getContext(), true, bean.getAvatar(), viewHolder.imageAvatar);
        viewHolder.tvTitle.setText(bean.getNickName());
        viewHolder.tvMsg.setText(bean.getDesc());
        // Followed users get no toggle at all (GONE). For example, a relation that RelationUtils
        // counts as followed hides it, while any other relation shows it.
        viewHolder.imageAttention.setVisibility(RelationUtils.isFollowed(bean.getRelation()) ? View.GONE : View.VISIBLE);
        // The toggle is bound whether or not it is visible, and the followed flag picks its
        // starting icon from the two given.
        viewHolder.imageAttention.bind(((NewFriendPresenterImpl) presenter).getActivity(), RelationUtils.isFollowed(bean.getRelation()),
                R.mipmap.icon_add_ok, R.mipmap.common_icon_add, new RecommendAttentionListener(this, viewHolder));

        // The listener is set again on every bind, replacing the one from the holder's previous
        // model, so a recycled row opens the right profile.
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Router.openUserProfileById(bean.getUid());
        });
    }
}
