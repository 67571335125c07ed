/*
 * Shows a label notification row: a title made of the name and the content with the name in bold,
 * the message text, and the picture as avatar. Tapping the row greys the title and opens the feed
 * info through Router, using the country, id and name from the goto parameters with empty strings
 * in the second and fifth places. It then passes listBean to the presenter, cast to
 * NotifyDetailPresenterImpl.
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
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.notify.holder.NotifyDetailItem;
import app.common.album.Router;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;

import java.text.MessageFormat;

public class NotifyLabelModel extends NotifyDetailItem {
    public NotifyLabelModel(@NonNull NotifyEntity.ListBean listBean) {
        super(listBean);
    }

    /**
     * Binds only four views, fewer than the other notify holders; ButterKnife fills them through
     * NotifyLabelModel$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.image_pic)
        public ImageView imagePic;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutRes() {
        // item_notify_label must hold the four ids bound by ViewHolder.
        return R.layout.item_notify_label;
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
        // Example: name "Travel" and content "added a tag" give "Travel added a tag", so the bold
        // span runs from 0 to 6.
        String content = MessageFormat.format("{0} {1}", listBean.getName(), listBean.getContent());
        SpannableString spannableString = new SpannableString(content);
        StyleSpan styleSpanContent = new StyleSpan(Typeface.BOLD);
        // getName() must be non-null here, since its length sets the end of the span.
        spannableString.setSpan(styleSpanContent, 0, listBean.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvTitle.setText(spannableString);
        // Unread rows get a black title and read rows get gray_hot.
        holder.tvTitle.setTextColor(listBean.isUnread() ? AppGlobals.application.getResources().getColor(R.color.black) : AppGlobals.application.getResources().getColor(R.color.gray_hot));
        NotifyTextBinder.bindMessage(listBean, holder.tvMsg);

        // Loads the label picture into the avatar view and passes false as the flag, where the Fog
        // and InviteUse models pass true.
        ImageLoader.load(holder.itemView.getContext(), false, listBean.getPicture(), holder.imageAvatar);
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            holder.tvTitle.setTextColor(ContextCompat.getColor(AppGlobals.application, R.color.gray_hot));
            // Router opens the feed first, and only then is the presenter told about the click on
            // this bean.
            Router.openFeedInfo(listBean.getGotoX().getPrm().getCountry(), "", listBean.getGotoX().getPrm().getId(), listBean.getGotoX().getPrm().getName(), "");
            ((NotifyDetailPresenterImpl) presenter).onItemClicked(listBean);
        });
    }
}
