/*
 * Renders one place-update notification as a list row. The row shows the place's picture as the
 * avatar, a title that starts with the place name in bold, and a message styled by read state.
 * getLayoutRes and getViewHolderCreator tell the adapter which layout to inflate and how to wrap
 * it. bindData then fills that holder from listBean, the entry held by NotifyDetailItem. Tapping
 * the row turns the title grey and opens the place by its type and id.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import androidx.core.content.ContextCompat;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.notify.holder.NotifyDetailItem;
import app.common.album.Router;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;

import java.text.MessageFormat;

public class NotifyLocalDetailUpdateModel extends NotifyDetailItem {

    public NotifyLocalDetailUpdateModel(@NonNull NotifyEntity.ListBean listBean) {
        super(listBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_local_detail_update;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The holder's constructor runs ButterKnife.bind, so its view fields are filled as soon as
        // the adapter creates it.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The cast assumes the adapter built this holder through getViewHolderCreator; any other
        // holder type raises ClassCastException.
        ViewHolder viewHolder = (ViewHolder) holder;

        ImageLoader.load(holder.itemView.getContext(), listBean.getSite().getPic(), viewHolder.imageAvatar);
        // imagePoint is made visible on every bind with no branch that hides it, and imagePic is
        // not touched here.
        viewHolder.imagePoint.setVisibility(View.VISIBLE);

        //使地点名称加粗
        String text = MessageFormat.format("{0} {1}", listBean.getSite().getName(), listBean.getContent());

        // MessageFormat treats the name and content as plain arguments, so braces or quotes inside
        // them appear literally; a name "Lake Park" and content "has new photos" give "Lake Park
        // has new photos".
        SpannableString spannableString = new SpannableString(text);
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        // The span runs from 0 to the name's length, so for "Lake Park" characters 0 to 8 are bold
        // while the space and content stay normal; this holds only because the name leads the
        // pattern.
        spannableString.setSpan(bss, 0, listBean.getSite().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体加粗

        viewHolder.tvTitle.setText(spannableString);
        // Unread entries get a black title and read ones get gray_hot.
        viewHolder.tvTitle.setTextColor(listBean.isUnread() ? AppGlobals.context.getResources().getColor(R.color.black) : AppGlobals.context.getResources().getColor(R.color.gray_hot));

        NotifyTextBinder.applyReadState(listBean, viewHolder.tvMsg);

        viewHolder.itemView.setOnClickListener(v-> {
            VdsAgent.lambdaOnClick(v);
            // Setting the read colour on tap updates the row at once, without waiting for a
            // rebind.
            viewHolder.tvTitle.setTextColor(ContextCompat.getColor(AppGlobals.context, R.color.gray_hot));
            Router.openLocaDetailById(listBean.getGotoX().getPrm().getType(), listBean.getGotoX().getPrm().getSid());
        });
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.image_pic)
        public ImageView imagePic;
        @BindView(R.id.image_point)
        public ImageView imagePoint;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
