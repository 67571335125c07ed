/*
 * Shows a fixed notification card that invites the user to start the new-user task. Only the
 * nickname and avatar come from the entity. The title, info text and button text are constant, and
 * the city and praise views end hidden. A tap anywhere on the card routes to the badge screen. The
 * holder comes from getViewHolderCreator over layout item_notify_badge_new_user.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.notify.holder.NotifyDetailItem;
import app.common.album.Router;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

/**
 * 新用户新手任务通知条
 */
public class NotifyBadgeNewUserModel extends NotifyDetailItem {

    public NotifyBadgeNewUserModel(@NonNull NotifyEntity.ListBean notifyListValueEntity) {
        super(notifyListValueEntity);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Supplies the holder constructor so the adapter can pair this item with matching views.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder_) {
        // Safe only because the adapter builds this holder from getViewHolderCreator above.
        ViewHolder holder = (ViewHolder) holder_;
        // Unlike the attention row, the nickname is not null-checked here. A null getUser() throws
        // at bind time.
        holder.textNick.setText(listBean.getUser().getNickName());
        // The avatar loads into the circular image view with the same flag the other notify rows
        // pass.
        ImageLoader.load(holder.itemView.getContext(), true, listBean.getUser().getAvatar(), holder.imageAvatar);
        holder.imagePraise.setVisibility(View.VISIBLE);

        // Only the title comes from a string resource. The info and button texts below are fixed
        // literals.
        holder.textTitle.setText(ScreenUtils.getString(R.string.notify_badge_new_user_title));
        holder.textInfo.setText("马上开始新手任务，获得新手徽章、专属个人地图、邀请码奖励");
        holder.imageBg.setVisibility(View.VISIBLE);
        holder.textNext.setText("新手任务");
        // The city line is removed with GONE so the remaining text closes up.
        holder.textCity.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.textCity, View.GONE);
        // This overrides the VISIBLE set just after the avatar load, so the praise image always
        // ends hidden.
        holder.imagePraise.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Every card of this type opens the badge screen at index 1, whatever its entity
            // holds.
            Router.openBadgeByIndex(1);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_badge_new_user;
    }

    /**
     * ButterKnife.bind in the constructor fills all eight fields and throws if the layout lacks
     * any of their ids.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.text_nick)
        public TextView textNick;
        @BindView(R.id.image_bg)
        public ImageView imageBg;
        @BindView(R.id.text_title)
        public TextView textTitle;
        @BindView(R.id.text_info)
        public TextView textInfo;
        @BindView(R.id.text_city)
        public TextView textCity;
        @BindView(R.id.text_next)
        public TextView textNext;
        @BindView(R.id.image_praise)
        public ImageView imagePraise;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
