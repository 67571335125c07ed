/*
 * One row of the user search list, wrapping a single search result and drawing it into its
 * ViewHolder. bindData fills in the avatar, nickname and description. It sends avatar taps to the
 * presenter by adapter position, sets up the follow button from the row's relation code, and opens
 * the user's profile when the row is tapped. The presenter is assigned from outside after
 * construction and is cast to SearchPresenterImpl, so rows work only under that presenter.
 */
package com.pelrotia.pott.core.searchuser.acitivity.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchuser.acitivity.entity.SearchUserEntity;
import com.pelrotia.pott.core.searchuser.acitivity.presenter.SearchPresenterImpl;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import common.app.main.feature.search.user.callback.AttentionCallback;
import app.util.CommonUtils;
import app.common.album.Router;
import app.filter.ui.ImageLoader;
import app.ui.util.RelationUtils;
import app.ui.presenter.PresenterAdapter;
import app.startup.helper.AppContext;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;

public class SearchFriendModel extends PresenterAdapter {
    @NonNull
    public SearchUserEntity.ListBean bean;

    public SearchFriendModel(@NonNull SearchUserEntity.ListBean bean) {
        super();
        this.bean = bean;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The cast holds because getViewHolderCreator builds this model's own ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.load(AppContext.context, true, bean.getAvatar(), viewHolder.mImageAvatar);
        viewHolder.mTextViewName.setText(bean.getNickName());
        viewHolder.mTextViewInfo.setText(bean.getDesc());

        // Position is read at click time rather than bind time, so it follows moved rows. The
        // presenter ignores -1, which is returned for a holder no longer in the adapter.
        viewHolder.mImageAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((SearchPresenterImpl) presenter).onAvatarClicked(viewHolder.getAdapterPosition());
        });

        // The follow button starts as followed when RelationUtils says so. Its followed icon is
        // ic_search_friend_3 if following would make the relation mutual, else ic_search_friend_2,
        // with ic_search_friend as the other icon. AttentionCallback receives this model and
        // holder.
        viewHolder.imageAdd.bind(((SearchPresenterImpl) presenter).getActivity(),
                RelationUtils.isFollowed(bean.getRelation()),
                RelationUtils.isEachOther(RelationUtils.updateRelation(true, bean.getRelation())) ? R.imageb.ic_search_friend_3 : R.imageb.ic_search_friend_2,
                R.imageb.ic_search_friend, new AttentionCallback(this, viewHolder));
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(bean.getUid());
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_friend_2;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // ViewHolder::new matches the holder's single View constructor expected by the adapter.
        return ViewHolder::new;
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
            // This fills the @BindView fields through the generated binding class before bindData
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
