/*
 * Binds a theme notice into the item_notify_label layout: the content becomes the title, coloured
 * black while unread and grey once read, the time goes into the message line, and the picture into
 * the round avatar. A tap marks the bean read, greys the title at once without a rebind, and
 * passes the bean to the presenter.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.notify.holder.NotifyClickItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

/**
 * Theme notice (type 8) on the notifications tab: picture, text and time; a tap marks it read
 * and opens its goto.
 */
public class NotifyThemeModel extends NotifyClickItem<NotifyThemeModel.ViewHolder> {

    public NotifyThemeModel(@NonNull NotifyEntity.ListBean listBean) {
        super(listBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_label;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // The base bind runs first; this method then fills the row's own views and sets its click
        // listener.
        super.bindData(holder);
        holder.tvTitle.setText(listBean.getContent());
        holder.tvTitle.setTextColor(ContextCompat.getColor(AppGlobals.application,
                listBean.isUnread() ? R.color.black : R.color.gray_hot));
        NotifyTextBinder.bindTime(listBean, holder.tvMsg);
        ImageLoader.load(holder.itemView.getContext(), false, listBean.getPicture(), holder.imageAvatar);
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The flag is cleared on the bean itself, so the row stays grey when it is bound
            // again.
            listBean.unread = false;
            holder.tvTitle.setTextColor(ContextCompat.getColor(AppGlobals.application, R.color.gray_hot));
            if (presenter != null) {
                presenter.onItemClicked(listBean);
            }
        });
    }

    public static class ViewHolder extends ItemHolder {
        public CircleImageView imageAvatar;
        public TextView tvTitle;
        public TextView tvMsg;
        public ImageView imagePic;

        public ViewHolder(View view) {
            super(view);
            imageAvatar = view.findViewById(R.id.image_avatar);
            tvTitle = view.findViewById(R.id.tv_title);
            tvMsg = view.findViewById(R.id.tv_msg);
            imagePic = view.findViewById(R.id.image_pic);
        }
    }
}
