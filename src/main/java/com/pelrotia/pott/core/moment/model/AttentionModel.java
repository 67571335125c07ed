/*
 * One row of a "follow" moment, binding a FollowListBean into the item_moment_attention layout
 * through ViewHolder. bindData fills the avatar, name and photo count, opens the profile on tap,
 * and wires the follow button to the attention and cancelAttention requests. The button starts
 * checked when getIsFollow() is 1 and changes only after a request succeeds, when the bean's flag
 * is updated too. The presenter field must already hold a MomentPresenterImpl when binding, as
 * MomentPresenterImpl sets it on every model it adds.
 */
package com.pelrotia.pott.core.moment.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.moment.presenter.MomentPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateTextView;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateTextView;

import app.common.album.Router;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

/**
 * A user someone followed, in a "follow" moment: avatar, name, photo count and a follow button of
 * the current user's own; a tap opens the user's profile.
 */
public class AttentionModel extends PresenterAdapter {

    public final MomentsEntity.ListBean.FollowListBean user;

    public AttentionModel(MomentsEntity.ListBean.FollowListBean user) {
        this.user = user;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        ImageLoader.load(holder.itemView.getContext(), true, user.getAvatar(), holder.imageAvatar);
        holder.tvName.setText(user.getNickName());
        // For a photo count of 12 this shows "12张照片", that is "12 photos".
        holder.tvMsg.setText(String.format("%s张照片", user.getPhotoNum()));
        holder.itemView.setOnClickListener(v -> Router.openUserProfileById(user.getUid()));
        // The cast ties this model to MomentPresenterImpl, whose getActivity returns null once the
        // screen is gone. The two labels are "follow" and "followed".
        holder.tvAttention.bind(((MomentPresenterImpl) presenter).getActivity(), user.getIsFollow() == 1,
                "关注", "已关注", new BaseStateTextView.StateTextOperate() {
                    @Override
                    public void onActivate() {
                        ObservableUtil.subscribe(ObservableUtil.instance.attention(user.getUid()), new BaseSubscriber<Object>(null) {
                            @Override
                            public void onSuccess(Object response) {
                                // The bean is updated along with the button so that a recycled row
                                // bound again from this bean shows the same state. Without a
                                // success callback, both stay as they were.
                                user.setIsFollow(1);
                                holder.tvAttention.showChecked();
                            }
                        });
                    }

                    @Override
                    public void onDeactivate() {
                        ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(user.getUid()), new BaseSubscriber<Object>(null) {
                            @Override
                            public void onSuccess(Object response) {
                                user.setIsFollow(0);
                                holder.tvAttention.showUnchecked();
                            }
                        });
                    }
                });
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Each holder created this way looks up its child views once; later binds reuse them.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_moment_attention;
    }

    public static class ViewHolder extends ItemHolder {
        public final CircleImageView imageAvatar;
        public final TextView tvName;
        public final TextView tvMsg;
        public final AttentionStateTextView tvAttention;

        public ViewHolder(View itemView) {
            super(itemView);
            imageAvatar = itemView.findViewById(R.id.image_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            tvAttention = itemView.findViewById(R.id.tv_attention);
        }
    }
}
