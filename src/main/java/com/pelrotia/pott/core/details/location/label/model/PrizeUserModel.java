/*
 * Adapter item model for one prize-winner row, drawn with the item_fans layout: bindData fills the
 * avatar, nickname and description from the wrapped PraiseListEntity.ListBean, wires the follow
 * button to a PrizeFollowClickListener, and makes the whole row open that user's profile. It
 * relies on presenter being a PrizeUserPresenterImpl, from which it takes the activity the follow
 * button needs.
 */
package com.pelrotia.pott.core.details.location.label.model;

import app.ui.util.RelationUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.PraiseListEntity;
import com.pelrotia.pott.core.details.location.label.presenter.PrizeUserPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.label.pager.PrizeFollowClickListener;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;

public class PrizeUserModel extends PresenterAdapter {

    @NonNull
    public PraiseListEntity.ListBean user;

    public PrizeUserModel(@NonNull PraiseListEntity.ListBean user) {
        this.user = user;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fans;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The holder is expected to come from getViewHolderCreator below; any other ItemHolder
        // type throws ClassCastException here.
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.load(AppGlobals.context, true, user.getAvatar(), viewHolder.imageAvatar);
        viewHolder.tvTitle.setText(user.getNickName());
        viewHolder.tvMsg.setText(user.getDesc());
        // The signed-in user's own row shows no follow button.
        viewHolder.imageAdd.setVisibility(ImageLoader.isSelfUid(user.getUid()) ? View.GONE : View.VISIBLE);
        // The followed-state icon is chosen from the relation as updateRelation(true, ...) returns
        // it: icon_right when that relation is mutual, otherwise icon_add_ok; common_icon_add is
        // passed as the other icon, and the listener receives this model and the holder.
        viewHolder.imageAdd.bind(((PrizeUserPresenterImpl) presenter).getActivity(),
                RelationUtils.isFollowed(user.getRelation()),
                RelationUtils.isEachOther(RelationUtils.updateRelation(true, user.getRelation())) ? R.mipmap.icon_right : R.mipmap.icon_add_ok, R.mipmap.common_icon_add, new PrizeFollowClickListener(this, viewHolder));
        // Row clicks open the profile by uid, with VdsAgent notified of the click first.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(user.getUid());
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.image_add)
        public AttentionStateImageView imageAdd;
        @BindView(R.id.image_pic)
        public ImageView imagePic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
