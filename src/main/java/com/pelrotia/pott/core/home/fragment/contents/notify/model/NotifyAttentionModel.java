/*
 * Shows a "user followed you" style notification row: avatar, optional user label, nickname,
 * content title, time, and a follow-state button. bindData reads listBean and its user, both
 * inherited from NotifyDetailItem, and writes them into a ViewHolder created by
 * getViewHolderCreator for layout item_notify_attention. Read and unread rows differ in text
 * colour. Taps on the avatar and on the whole row open user profiles through Router. The follow
 * button needs the inherited presenter to be a NotifyDetailPresenterImpl.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import androidx.core.content.ContextCompat;

import app.ui.util.RelationUtils;
import android.text.TextUtils;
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

import app.notify.holder.NotifyDetailItem;
import app.notify.holder.NotifyAttentionClick;
import app.common.album.StringUtils;
import app.common.album.Router;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;

public class NotifyAttentionModel extends NotifyDetailItem {

    public NotifyAttentionModel(@NonNull NotifyEntity.ListBean notifyListValueEntity) {
        super(notifyListValueEntity);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The constructor reference lets the adapter build a holder from each inflated row view.
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder_) {

        // The cast holds only while the adapter pairs this item with a holder from
        // getViewHolderCreator.
        final ViewHolder holder = (ViewHolder) holder_;

        final NotifyEntity.ListBean.UserBean user = listBean.getUser();

        ImageLoader.load(
                holder.itemView.getContext(),
                true,
                user.getAvatar(),
                holder.imageAvatar);

        // A null or empty label hides the label view with GONE, so the row collapses that space
        // instead of leaving a gap.
        int labelVisibility = TextUtils.isEmpty(listBean.getUserLabel()) ? View.GONE : View.VISIBLE;
        holder.textUserLabel.setVisibility(labelVisibility);
        // Reports the visibility change to the tracking agent. Each visibility change in these
        // models is paired this way.
        VdsAgent.onSetViewVisibility(holder.textUserLabel, labelVisibility);
        // nullToEmptyString keeps a null label from being passed to setText.
        holder.textUserLabel.setText(CommonUtils.nullToEmptyString(listBean.getUserLabel()));

        holder.textNickName.setText(CommonUtils.nullToEmptyString(user.getNickName()));
        // Unread rows get black nicknames. Read rows get gray_hot, the same colour the title
        // switches to when the row is tapped.
        holder.textNickName.setTextColor(CommonUtils.getColor(listBean.isUnread() ? R.color.black : R.color.gray_hot));

        holder.tvTitle.setText(listBean.getContent());
        holder.tvTitle.setTextColor(CommonUtils.getColor(listBean.isUnread() ? R.color.color_46 : R.color.gray_hot));

        // Fills tvMsg from listBean through the shared time binder.
        NotifyTextBinder.bindTime(listBean, holder.tvMsg);
        holder.imageAdd.setVisibility(View.VISIBLE);
        // Arguments, in order: the presenter's activity (a ClassCastException is thrown for any
        // other presenter type), whether the user is followed, the icon for the followed state
        // (icon_right when the relation passed through updateRelation(true, ...) is mutual,
        // otherwise icon_add_ok), the icon for the unfollowed state, and the click handler, which
        // receives this item, the user and the holder.
        holder.imageAdd.bind(((NotifyDetailPresenterImpl) presenter).getActivity(),
                RelationUtils.isFollowed(user.getRelation()),
                RelationUtils.isEachOther(RelationUtils.updateRelation(true, user.getRelation()))
                        ? R.mipmap.icon_right
                        : R.mipmap.icon_add_ok,
                R.mipmap.common_icon_add,
                new NotifyAttentionClick(this, user, holder));

        // An avatar tap opens the profile of the notification's user by uid.
        holder.imageAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(user.getUid());
        });

        // A row tap first greys the title to look read, then opens the uid taken from the goto
        // parameters. That uid is not necessarily the avatar user's. A null gotoX or prm would
        // throw here, on tap, not at bind time.
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            holder.tvTitle.setTextColor(ContextCompat.getColor(AppGlobals.context, R.color.gray_hot));
            Router.openUserProfileById(listBean.getGotoX().getPrm().getUid());
        });

        // Colour and background are chosen by whether the label has text. An empty label also
        // hides the view, so its fallback style shows only if visibility is changed elsewhere.
        holder.textUserLabel.setTextColor(CommonUtils.getColor(StringUtils.hasText(listBean.getUserLabel()) ? R.color.notify_attention_text : R.color.black_40));
        holder.textUserLabel.setBackgroundDrawable(CommonUtils.getDrawable(StringUtils.hasText(listBean.getUserLabel()) ? R.drawable.shape_notify_creator_bg : R.drawable.shape_f4_25_radius_bg));

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_attention;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, which throws if any listed id is
     * missing from the row layout.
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
        @BindView(R.id.text_user_label)
        public MediumSizeTextView textUserLabel;
        @BindView(R.id.text_nick_name)
        public TextView textNickName;
        @BindView(R.id.tv_add)
        public MediumSizeTextView tvAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
