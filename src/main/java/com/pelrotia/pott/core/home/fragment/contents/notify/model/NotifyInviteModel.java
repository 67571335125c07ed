/*
 * Shows an invite notification row: the user's avatar, the content as a bold title, the message
 * text, and a visible add label that reads notify_invite_add. The follow image is hidden. Tapping
 * the row greys the title and opens the invite screen through Router. The presenter is never
 * touched here.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.notify.holder.NotifyDetailItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;
import app.common.album.Router;
import app.util.CommonUtils;

public class NotifyInviteModel extends NotifyDetailItem {
    public NotifyInviteModel(@NonNull NotifyEntity.ListBean listBean) {
        super(listBean);
    }

    /**
     * ButterKnife.bind fills these fields through NotifyInviteModel$ViewHolder_ViewBinding. Here
     * imageAdd is an AttentionStateImageView, not a plain ImageView.
     */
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
        @BindView(R.id.image_point)
        public ImageView imagePoint;
        @BindView(R.id.tv_add)
        public MediumSizeTextView tvAdd;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutRes() {
        // item_notify_invite must hold all seven ids bound by ViewHolder.
        return R.layout.item_notify_invite;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter calls this factory to wrap each inflated row view.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseHolder) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // This ImageLoader.load overload takes no boolean flag, unlike the one in NotifyFogModel.
        ImageLoader.load(holder.itemView.getContext(),listBean.getUser().getAvatar(), holder.imageAvatar);
        holder.tvTitle.setText(listBean.getContent());
        // The whole title is bold, while the other models bold only part of it with a span.
        holder.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        // Unread rows get a black title and read rows get gray_hot.
        holder.tvTitle.setTextColor(listBean.isUnread() ? AppGlobals.application.getResources().getColor(R.color.black) : AppGlobals.application.getResources().getColor(R.color.gray_hot));
        NotifyTextBinder.bindMessage(listBean, holder.tvMsg);
        // Only the text label serves as the action here, so the image button stays hidden.
        holder.imageAdd.setVisibility(View.GONE);

        holder.tvAdd.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.tvAdd,View.VISIBLE);
        // Sets the label text on every bind, so a reused holder never keeps text from an earlier
        // row.
        holder.tvAdd.setText(CommonUtils.getString(R.string.notify_invite_add));
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            holder.tvTitle.setTextColor(AppGlobals.application.getResources().getColor(R.color.gray_hot));
            // The target comes only from Router, with nothing read from listBean.
            Router.openInvite();
        });
    }
}
