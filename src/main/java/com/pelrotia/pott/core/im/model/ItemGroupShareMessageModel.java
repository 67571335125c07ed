/*
 * The constructor parses the message's custom body bytes as JSON into shareData, once. A body that
 * is not custom, or has null data, leaves shareData null; the card then shows empty text and loads
 * no cover. In bindData, isSelfMessage decides which avatar view shows and which side the row
 * aligns to. Tap and long press both go through presenter; while presenter is null, neither does
 * anything.
 */
package com.pelrotia.pott.core.im.model;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.entity.CustomShareMessageData;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.core.im.view.GroupChatConfirmJoinActivity;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import java.util.List;

import app.filter.ui.ImageLoader;
import app.im.chat.ui.BaseChatView;
import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

/**
 * A group invitation card in a chat (custom type CUSTOM_GROUP_MESSAGE_4, written by
 * GroupInviteShare): the group's name, the invitation line and a member's avatar; a tap opens
 * the join confirmation for that group.
 */
public class ItemGroupShareMessageModel extends BaseChatView<IMChatPagePresenter, ItemGroupShareMessageModel.ViewHolder> {

    /**
     * This flag decides which avatar is visible and the row's gravity.
     */
    public final boolean isSelfMessage;
    /**
     * This is a ready-made label; null or empty hides the timestamp view.
     */
    public final String chatTimestamp;
    public final UserProfileInfoEntity userProfile;
    /**
     * This stays null when the body is not a PhotonIMCustomBody or its data is null.
     */
    public CustomShareMessageData shareData;

    public ItemGroupShareMessageModel(boolean isSelfMessage, PhotonIMMessage message, String chatTimestamp,
                                      UserProfileInfoEntity userProfile) {
        this.isSelfMessage = isSelfMessage;
        this.message = message;
        this.chatTimestamp = chatTimestamp;
        this.userProfile = userProfile;
        if (message.body instanceof PhotonIMCustomBody && ((PhotonIMCustomBody) message.body).data != null) {
            // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
            // Android.
            shareData = JsonUtils.fromJson(new String(((PhotonIMCustomBody) message.body).data), CustomShareMessageData.class);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_im_chat_group_share;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        holder.textChatTimestamp.setText(chatTimestamp == null ? "" : chatTimestamp);
        holder.textChatTimestamp.setVisibility(TextUtils.isEmpty(chatTimestamp) ? View.GONE : View.VISIBLE);
        // imageAvatar is shown and loaded only when isSelfMessage is true and a profile is
        // present.
        holder.imageAvatar.setVisibility(!isSelfMessage || userProfile == null ? View.GONE : View.VISIBLE);
        if (isSelfMessage && userProfile != null) {
            ImageLoader.load(holder.itemView.getContext(), true, userProfile.avatar, holder.imageAvatar);
        }
        // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
        holder.imageSelfAvatar.setVisibility(isSelfMessage ? View.INVISIBLE : View.VISIBLE);
        User mine = AppGlobals.daoManager.getUser();
        // This is the signed-in user from the DAO; an empty string is passed when there is none.
        ImageLoader.load(true, holder.imageSelfAvatar, mine == null ? "" : mine.getAvatar());
        holder.layoutItemView.setGravity(isSelfMessage ? Gravity.START : Gravity.END);
        // The listeners below capture this local copy of shareData.
        CustomShareMessageData data = shareData;
        holder.textTitle.setText(data == null || data.title == null ? "" : data.title);
        holder.textSubTitle.setText(data == null || data.subTitle == null ? "" : data.subTitle);
        List<String> pictures = data == null ? null : data.pictures;
        // Only the first picture becomes the cover.
        if (pictures != null && !pictures.isEmpty()) {
            ImageLoader.load(holder.itemView.getContext(), true, pictures.get(0), holder.imageCover);
        }
        holder.layoutShareCard.setOnClickListener(v -> {
            // Opening the join screen needs parsed data, a non-empty targetID and a presenter.
            if (data != null && !TextUtils.isEmpty(data.targetID) && presenter != null) {
                GroupChatConfirmJoinActivity.startWithShareMessage(presenter.getCurrentActivity(), data.targetID, message);
            }
        });
        holder.layoutShareCard.setOnLongClickListener(v -> {
            if (presenter != null) {
                // The action menu's delete choice goes to the presenter; the callback's argument
                // is ignored.
                showMessageActions(presenter.getCurrentActivity(), message,
                        unused -> presenter.handleLongClickDeleteItemMessage(message));
            }
            // Returning true consumes the long press, so the card's click does not also fire.
            return true;
        });
    }

    public static class ViewHolder extends ItemHolder {
        public TextView textChatTimestamp;
        public View layoutShareCard;
        public ImageView imageAvatar;
        public ImageView imageSelfAvatar;
        public LinearLayout layoutItemView;
        public ImageView imageCover;
        public TextView textTitle;
        public TextView textSubTitle;

        public ViewHolder(View view) {
            super(view);
            textChatTimestamp = view.findViewById(R.id.text_chat_timestamp);
            layoutShareCard = view.findViewById(R.id.layout_share_card);
            imageAvatar = view.findViewById(R.id.image_avatar);
            imageSelfAvatar = view.findViewById(R.id.image_self_avatar);
            layoutItemView = view.findViewById(R.id.layout_item_view);
            imageCover = view.findViewById(R.id.image_cover);
            textTitle = view.findViewById(R.id.text_title);
            textSubTitle = view.findViewById(R.id.text_sub_title);
        }
    }
}
