/*
 * Represents one found user as a list row: it names the row layout and the ViewHolder factory,
 * then fills the holder from a SearchUserEntity.ListBean. Binding loads the avatar, shows the
 * nickname and description, sends avatar taps to the presenter by adapter position, and sets the
 * follow button from the user's relation value. The inherited presenter field must hold a
 * SearchPresenterImpl before binding, or the casts in bindData fail. SearchPresenterImpl sets it
 * on each model before adding it.
 */
package com.pelrotia.pott.core.search.acitivity.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import lib.app.main.core.search.page.model.AttentionListener;
import lib.app.main.framework.widget.recycler.model.BaseModel;
import app.jalnovan.main.feature.AppGlobals;
import app.recycler.ItemHolder;
import lib.framework.list.adapter.holder.HolderCreator;
import app.util.CommonUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.search.acitivity.entity.SearchUserEntity;
import com.pelrotia.pott.core.search.acitivity.presenter.SearchPresenterImpl;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

/**
 * 搜索到的好友
 */
public class SearchFriendModel extends BaseModel {

    @NonNull
    public SearchUserEntity.ListBean listBean;

    public SearchFriendModel(@NonNull SearchUserEntity.ListBean listBean) {

        this.listBean = listBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_friend;
    }

    @NonNull
    @Override
    public HolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseViewHolder) {
        // The cast holds because getViewHolderCreator builds this model's holders as ViewHolder.
        final ViewHolder holder = (ViewHolder) baseViewHolder;

        CommonUtils.loadImage(AppGlobals.context,
                true,
                listBean.getAvatar(),
                holder.mImageAvatar);

        holder.mTextViewName.setText(listBean.getNickName());
        holder.mTextViewInfo.setText(listBean.getDesc());

        // The position is read at tap time, so it is the row's current place in the adapter. The
        // presenter uses it as an index into the list of the last accepted search response.
        holder.mImageAvatar.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((SearchPresenterImpl) presenter).onAvatarClicked(holder.getAdapterPosition());
        });

        // The relation value sets the button state. The third argument, one of two icons, depends
        // on whether CommonUtils finds a relation for that value. The AttentionListener receives
        // this model and holder so it can act on taps.
        holder.imageAdd.setState(((SearchPresenterImpl) presenter).getActivity(),
                CommonUtils.relationState(listBean.getRelation()),
                CommonUtils.hasRelation(CommonUtils.relationKey(true, listBean.getRelation())) ? R.imageb.ic_visit_3 : R.imageb.ic_visit_2,
                R.imageb.ic_visit
                , new AttentionListener(this, holder));
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_avatar)
        public ImageView mImageAvatar;
        @BindView(R.id.text_view_name)
        public TextView mTextViewName;
        @BindView(R.id.text_view_info)
        public TextView mTextViewInfo;
        @BindView(R.id.image_add)
        public AttentionStateImageView imageAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
