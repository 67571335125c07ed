/*
 * Shows a notification row whose title ends with the site name in bold, with the site picture as
 * avatar and the dot and add label visible. The adapter reads the layout id and the holder factory
 * from this item, builds a ViewHolder that ButterKnife fills, and then calls bindData with it.
 * Tapping the row greys the title and passes listBean to the presenter inherited from
 * NotifyDetailItem, which must be a NotifyDetailPresenterImpl for the cast to hold.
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
import com.pelrotia.pott.core.home.fragment.contents.notify.notifydetail.presenter.NotifyDetailPresenterImpl;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.notify.holder.NotifyDetailItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;

import java.text.MessageFormat;

public class NotifyFogModel extends NotifyDetailItem {
    public NotifyFogModel(@NonNull NotifyEntity.ListBean listBean) {
        super(listBean);
    }

    /**
     * ButterKnife.bind in the constructor fills these annotated fields through
     * NotifyFogModel$ViewHolder_ViewBinding, so each id must exist in item_fans.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.image_add)
        public ImageView imageAdd;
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
        // Shares the item_fans layout, which must hold every id that ViewHolder binds.
        return R.layout.item_fans;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The constructor reference serves as the factory, so the adapter builds one ViewHolder
        // per inflated row view.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseHolder) {
        // The cast holds only when the adapter built this holder through getViewHolderCreator.
        ViewHolder holder = (ViewHolder) baseHolder;
        holder.imagePoint.setVisibility(View.VISIBLE);
        ImageLoader.load(holder.itemView.getContext(), true, listBean.getSite().getPic(), holder.imageAvatar);
        holder.tvTitle.setText(MessageFormat.format("{0} {1}", listBean.getContent(), listBean.getSite().getName()));
        // Example: content "liked your post" and site name "Cafe" give "liked your post Cafe", 20
        // chars long, so the bold span below runs from 16 to 20.
        String content = MessageFormat.format("{0} {1}", listBean.getContent(), listBean.getSite().getName());
        SpannableString spannableString = new SpannableString(content);
        StyleSpan styleSpanContent = new StyleSpan(Typeface.BOLD);
        // bold the site name at the end of the title
        spannableString.setSpan(styleSpanContent, content.length() - listBean.getSite().getName().length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTitle.setText(spannableString);
        // Unread rows get a black title and read rows get gray_hot. The click handler later
        // switches the title to gray_hot by hand.
        holder.tvTitle.setTextColor(listBean.isUnread() ? AppGlobals.application.getResources().getColor(R.color.black) : AppGlobals.application.getResources().getColor(R.color.gray_hot));
        holder.imageAdd.setVisibility(View.GONE);
        // The VdsAgent call reports the same visibility change that setVisibility has just made.
        holder.tvAdd.setVisibility(View.VISIBLE); VdsAgent.onSetViewVisibility(holder.tvAdd,View.VISIBLE);
        NotifyTextBinder.bindMessage(listBean, holder.tvMsg);
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Greys the title at once on tap, before the presenter handles the click for this
            // bean.
            holder.tvTitle.setTextColor(ContextCompat.getColor(AppGlobals.application, R.color.gray_hot));
            ((NotifyDetailPresenterImpl) presenter).onItemClicked(listBean);
        });
    }
}
