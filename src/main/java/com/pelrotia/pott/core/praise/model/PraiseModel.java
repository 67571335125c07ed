/*
 * Turns one praise-list entry into a list row. It loads the avatar, fills the name and
 * description, and sets up a follow button whose state comes from the entry's relation. Tapping
 * the row opens that user's profile. Rows depend on their presenter being a PriasePresenterImpl,
 * which supplies the Activity for the follow button; PriasePresenterImpl.getPraiseList sets that
 * presenter when it creates each row.
 */
package com.pelrotia.pott.core.praise.model;

import app.ui.util.RelationUtils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.PraiseListEntity;
import com.pelrotia.pott.core.praise.presenter.PriasePresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.jalnovan.main.feature.AppGlobals;
import app.common.album.Router;
import app.filter.ui.ImageLoader;
import app.praise.ui.FollowStateListener;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import com.pelrotia.pott.R;

public class PraiseModel extends PresenterAdapter {

    @NonNull
    public PraiseListEntity.ListBean item;

    /**
     * The entry is kept by reference, and every later bind reads it again.
     */
    public PraiseModel(@NonNull PraiseListEntity.ListBean item) {
        this.item = item;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // Safe only because getViewHolderCreator builds this row's holders as
        // PraiseModel.ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.load(AppGlobals.appContext, true, item.getAvatar(), viewHolder.imageAvatar);
        viewHolder.tvTitle.setText(item.getNickName());
        viewHolder.tvMsg.setText(item.getDesc());
        // The signed-in user's own row shows no follow button. The bind call below still runs for
        // it.
        viewHolder.imageAdd.setVisibility(ImageLoader.isSelfUid(item.getUid()) ? View.GONE : View.VISIBLE);
        // The cast fails unless the presenter was set to a PriasePresenterImpl. The followed icon
        // is chosen from the relation the row would have after following: icon_right when that
        // would be mutual, otherwise icon_add_ok. common_icon_add is passed for the not-followed
        // state.
        viewHolder.imageAdd.bind(((PriasePresenterImpl) presenter).getActivity(), RelationUtils.isFollowed(item.getRelation()),
                RelationUtils.isEachOther(RelationUtils.updateRelation(true, item.getRelation()))
                        ? R.mipmap.icon_right : R.mipmap.icon_add_ok,
                R.mipmap.common_icon_add, new FollowStateListener(this, viewHolder));
        //查看列表的用户
        viewHolder.itemView.setOnClickListener(v -> {
            // The click goes to VdsAgent before the profile route opens.
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(item.getUid());
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // A constructor reference, so every holder binds its views through ButterKnife when it is
        // created.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fans;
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

        public ViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields; they stay null until this call runs.
            ButterKnife.bind(this, view);
        }
    }
}
