/*
 * Binds one SearchUserEntity.ListBean into the search-friend row. Avatar, nickname and description
 * are written straight from the bean. The follow button gets the current relation and a
 * UserRelationHandler built on this item and its holder, and a tap on the row opens the profile
 * for userBean.uid. The constructor does not set the presenter field: it is assigned from outside
 * and only read to hand the follow button an activity.
 */
package com.pelrotia.pott.core.searchall.fragment.user.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.entity.SearchUserEntity;
import com.pelrotia.pott.core.searchall.fragment.user.presenter.SearchUserPresenterImpl;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.common.album.Router;
import app.filter.ui.ImageLoader;
import app.im.callback.group.UserRelationHandler;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.util.RelationUtils;

/**
 * A user found by the search: avatar, name, description and the follow button, which follows
 * or unfollows through UserRelationHandler.
 */
public class SearchUserModel extends AdapterItem<SearchUserModel.ViewHolder> {

    @NonNull
    public final SearchUserEntity.ListBean userBean;
    /**
     * May be null; bindData then passes a null activity to the follow button.
     */
    public SearchUserPresenterImpl presenter;

    public SearchUserModel(@NonNull SearchUserEntity.ListBean userBean) {
        this.userBean = userBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_friend;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        ImageLoader.load(holder.itemView.getContext(), true, userBean.avatar, holder.imageAvatar);
        holder.textName.setText(userBean.nickName);
        holder.textInfo.setText(userBean.desc);
        // The third argument is picked by applying a follow to the current relation with
        // updateRelation(true, ...). If that gives a mutual relation, icon_right is used,
        // otherwise icon_add_ok.
        holder.imageAdd.bind(presenter == null ? null : presenter.getActivity(),
                RelationUtils.isFollowed(userBean.relation),
                RelationUtils.isEachOther(RelationUtils.updateRelation(true, userBean.relation)) ? R.mipmap.icon_right : R.mipmap.icon_add_ok,
                R.mipmap.common_icon_add, new UserRelationHandler(this, holder));
        holder.itemView.setOnClickListener(v -> {
            // Reports the lambda click to the VdsAgent tracking agent before the profile opens.
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(userBean.uid);
        });
    }

    public static class ViewHolder extends ItemHolder {
        public ImageView imageAvatar;
        public TextView textName;
        public TextView textInfo;
        public AttentionStateImageView imageAdd;

        public ViewHolder(View view) {
            super(view);
            imageAvatar = view.findViewById(R.id.image_avatar);
            textName = view.findViewById(R.id.text_view_name);
            textInfo = view.findViewById(R.id.text_view_info);
            imageAdd = view.findViewById(R.id.image_add);
        }
    }
}
