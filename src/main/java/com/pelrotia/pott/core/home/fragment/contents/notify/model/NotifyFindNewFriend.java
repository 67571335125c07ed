/*
 * Shows the "find new friends" row of a notification list. It supplies the row layout and a holder
 * factory, and bindData fills the row from the FindFriendData given to the constructor. The holder
 * binds its fields with ButterKnife while it is built, so bindData can use them at once. Tapping
 * the row opens the find-new-friend screen through Router, using the activity from the inherited
 * presenter.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.notify.presenter.NotifyPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyData;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;

public class NotifyFindNewFriend extends PresenterAdapter<NotifyPresenterImpl, NotifyFindNewFriend.ViewHolder> {
    //发现新朋友的具体数据实体
    public NotifyData.FindFriendData data;

    /**
     * data may be null; bindData then shows the default prompt.
     */
    public NotifyFindNewFriend(NotifyData.FindFriendData data) {
        this.data = data;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The holder constructor serves as the factory, so every holder is bound as soon as it is
        // created from its item view.
        return NotifyFindNewFriend.ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_find_new_friend;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.tv_msg)
        public TextView tvMsg;

        @BindView(R.id.tv_red_point)
        public TextView tvRedPoint;

        @BindViews({R.id.iv_user_avatar_1, R.id.iv_user_avatar_2, R.id.iv_user_avatar_3})
        public CircleImageView[] images;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // The server message is used only when data is non-null and the message is non-empty. Null
        // data, a null message and "" all show the fixed default prompt.
        holder.tvMsg.setText(data != null && !TextUtils.isEmpty(data.getMsg()) ? data.getMsg() : "发现好友和优秀的创作者" );
        // This row always hides its red dot, whatever data holds. The VdsAgent call reports the
        // same visibility change.
        holder.tvRedPoint.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.tvRedPoint, View.GONE);
        // Setting the listener on every bind replaces any listener left on a recycled item view.
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openFindNewFriend(presenter.getActivity(), false);
        });
    }
}
