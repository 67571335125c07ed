/*
 * List row for a recommended user that shows the avatar, nickname and description. It has a follow
 * button set up from the entry's relation, and a tap opens the user's profile. Unlike the may-know
 * row, it takes its activity from the owning presenter, which must be a NewFriendPresenterImpl
 * whenever the row is bound.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.model;

import app.common.album.Router;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import app.searchuser.findfriend.adapter.RecommendAttentionListener;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.MayBeRecogEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.presenter.NewFriendPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;
import app.ui.util.RelationUtils;
import com.pelrotia.pott.R;

public class RecommendModel extends PresenterAdapter {

    public MayBeRecogEntity.ListBean bean;

    public RecommendModel(MayBeRecogEntity.ListBean bean) {
        this.bean = bean;
    }

    @Override
    public void bindViewHolder(@NonNull ItemHolder recyclerViewHolder) {
        // The cast holds because createViewHolder builds this class's ViewHolder.
        ViewHolder holder = (ViewHolder) recyclerViewHolder;
        ImageLoader.load(AppContext.context, true,  bean.getAvatar(), holder.imageAvatar);
        holder.tvTitle.setText(bean.getNickName());
        holder.tvMsg.setText(bean.getDesc());
        // presenter must be set before binding, since its getActivity supplies the activity the
        // follow button needs. RelationUtils.isFollowed decides from the relation value which
        // state the button starts in.
        holder.imageAttention.bind(((NewFriendPresenterImpl)presenter).getActivity(), RelationUtils.isFollowed(bean.getRelation()),
                R.imageb.ic_visit_2, R.imageb.ic_visit, new RecommendAttentionListener(this, holder));
        // Set again on every bind so that a reused holder opens the current entry's profile and
        // not an earlier one's.
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Router.openUserProfileById(bean.getUid());
        });
    }

    @Override
    @NonNull
    public ViewHolderCreator<ViewHolder> createViewHolder() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.coordinator)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_title_2)
        public TextView tvTitle;
        @BindView(R.id.tv_msg_2)
        public TextView tvMsg;
        @BindView(R.id.image_attention_2)
        public AttentionStateImageView imageAttention;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
