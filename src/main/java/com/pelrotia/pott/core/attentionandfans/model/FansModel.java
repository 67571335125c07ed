/*
 * Adapts one FansEntity.ListBean into a list item drawn with the item_fans layout. When the list
 * binds a row, the model fills in the avatar, nickname and description, sets the follow button
 * from the relation code, and routes row taps back to its presenter. The inherited presenter field
 * must hold a FansPresenterImpl, because bindData casts it; FansPresenterImpl sets it on every
 * model it creates.
 */
package com.pelrotia.pott.core.attentionandfans.model;

import app.ui.util.RelationUtils;

import app.filter.ui.ImageLoader;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.attentionandfans.entity.FansEntity;
import com.pelrotia.pott.core.attentionandfans.presenter.FansPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.ui.presenter.PresenterAdapter;
import fans.pager.FollowClickCallback;
import app.jalnovan.main.feature.AppGlobals;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import com.pelrotia.pott.R;

public class FansModel extends PresenterAdapter {

    @NonNull
    public FansEntity.ListBean listBean;

    public FansModel(@NonNull FansEntity.ListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fans;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter uses this to build a ViewHolder from an inflated row; the holder's
        // constructor then binds its views with ButterKnife.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        ImageLoader.load(AppGlobals.context, true, this.listBean.getAvatar(), holder.imageAvatar);
        holder.tvTitle.setText(this.listBean.getNickName());
        holder.tvMsg.setText(this.listBean.getDesc());
        // The followed state comes straight from the relation code. The followed icon is
        // icon_right when the code, passed through updateRelation(true, ...), counts as mutual,
        // and icon_add_ok otherwise; common_icon_add shows when the user is not followed.
        // FollowClickCallback receives this model and holder.
        holder.imageAdd.bind(((FansPresenterImpl) presenter).getActivity(), RelationUtils.isFollowed(this.listBean.getRelation()), RelationUtils.isEachOther(RelationUtils.updateRelation(true, this.listBean.getRelation())) ? R.mipmap.icon_right : R.mipmap.icon_add_ok, R.mipmap.common_icon_add, new FollowClickCallback(this, holder));
        holder.itemView.setOnClickListener(view -> {
            // The tap is reported to VdsAgent before the presenter opens the row user's profile.
            VdsAgent.lambdaOnClick(view);
            ((FansPresenterImpl) presenter).onItemClicked(listBean);
        });
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_add)
        public AttentionStateImageView imageAdd;
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
