/*
 * Shows a row for a user tied to an invite: the avatar, a title led by the user's bold nickname,
 * the message, and a follow button. Unlike the sibling models it extends PresenterAdapter and
 * keeps listBean in its own field. bindData sets up the follow button with the activity from the
 * presenter, icons chosen from the user's relation, and a NotifyInviteClick built from this model
 * and holder. Tapping the avatar opens the user's profile; tapping the row greys the title and
 * opens the profile whose uid comes from the goto parameters.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import androidx.core.content.ContextCompat;

import app.ui.util.RelationUtils;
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
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

import app.notify.holder.NotifyInviteClick;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;

import java.text.MessageFormat;

public class NotifyInviteUseModel extends PresenterAdapter {
    /**
     * Set once by the constructor and read on every bindData call.
     */
    public NotifyEntity.ListBean listBean;

    public NotifyInviteUseModel(@NonNull NotifyEntity.ListBean listBean) {
        this.listBean = listBean;
    }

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

    /**
     * item_notify_invite_use must hold all seven ids bound by ViewHolder.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_invite_use;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseHolder) {
        ViewHolder holder = (ViewHolder) baseHolder;

        ImageLoader.load(holder.itemView.getContext(), true, listBean.getUser().getAvatar(), holder.imageAvatar);
        // A null nickname falls back to the plain content, with no bold part.
        if (listBean.getUser().getNickName() != null) {
            // Example: nickname "Ana" and content "used your invite" give "Ana used your invite",
            // so the bold span below runs from 0 to 3.
            String content = MessageFormat.format("{0} {1}", listBean.getUser().getNickName(), listBean.getContent());
            SpannableString spannableString = new SpannableString(content);
            StyleSpan styleSpanContent = new StyleSpan(Typeface.BOLD);
            // bold the nickname at the start of the title
            spannableString.setSpan(styleSpanContent, 0, listBean.getUser().getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTitle.setText(spannableString);
        } else {
            holder.tvTitle.setText(listBean.getContent());

        }
        // Unread rows get a black title and read rows get gray_hot.
        holder.tvTitle.setTextColor(listBean.isUnread() ? AppGlobals.application.getResources().getColor(R.color.black) : AppGlobals.application.getResources().getColor(R.color.gray_hot));
        NotifyTextBinder.bindMessage(listBean, holder.tvMsg);
        // The follow image is shown here, while the other models hide it.
        holder.imageAdd.setVisibility(View.VISIBLE);

        // Passes whether the user is already followed, then icon_right if the relation updated
        // with true is mutual or icon_add_ok if not, then common_icon_add, and finally a click
        // handler that holds this model and holder.
        holder.imageAdd.bind(((NotifyDetailPresenterImpl) presenter).getActivity(), RelationUtils.isFollowed(listBean.getUser().getRelation()), RelationUtils.isEachOther(RelationUtils.updateRelation(true, listBean.getUser().getRelation()))
                ? R.mipmap.icon_right : R.mipmap.icon_add_ok, R.mipmap.common_icon_add, new NotifyInviteClick(this, holder));


        // The avatar opens the profile of listBean's user, while the row opens the uid from the
        // goto parameters, so the two taps can reach different profiles.
        holder.imageAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(listBean.getUser().getUid());
        });
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Greys the title at once on tap, before the profile opens.
            holder.tvTitle.setTextColor(ContextCompat.getColor(AppGlobals.application, R.color.gray_hot));
            Router.openUserProfileById(listBean.getGotoX().getPrm().getUid());
        });
    }
}
