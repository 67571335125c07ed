/*
 * Describes one text chat message for a recycler list and binds it to a reusable row.
 * getViewHolderCreator and getLayoutRes supply the row's holder and layout. bindData then sets the
 * avatars, emoji-aware content, timestamp, group nickname, gravity and send-status views from
 * isSelf, message, targetUser and the stored current user. Click and long-press handlers go
 * through the IMChatPagePresenter held in presenter to open profiles, menus, delete actions and
 * resends. Each visibility change is also reported to VdsAgent.
 */
package com.pelrotia.pott.core.im.model;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.core.im.view.IMChatPageActivity;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.widget.html.HtmlTextView;

import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import app.im.chat.EmojiManager;
import app.im.chat.IMReceiveHelper;
import app.im.chat.ui.BaseChatView;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.network.NetworkState;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import java.util.Objects;

public class ItemTextMessageModel extends BaseChatView {

    /**
     * True shows imageReceiveAvatar, START gravity and the receive bubble; false shows
     * imageSelfAvatar, END gravity and is the only case that can show the sending spinner.
     */
    public boolean isSelf;

    /**
     * Null or empty hides the timestamp row entirely (GONE rather than INVISIBLE).
     */
    public String timestamp;

    /**
     * May be null; then no nickname or group spacer is shown, its avatar loads with an empty URL
     * and tapping that avatar does nothing.
     */
    public UserProfileInfoEntity targetUser;

    public ItemTextMessageModel(boolean isSelf, PhotonIMMessage message, UserProfileInfoEntity targetUser,String timestamp) {
        this.isSelf = isSelf;
        this.targetUser = targetUser;
        this.message = message;
        this.timestamp = timestamp;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Each new holder binds its views through ButterKnife in the ViewHolder constructor.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_text_message;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseholder) {
        ViewHolder holder = (ViewHolder) baseholder;
        holder.imageReceiveAvatar.setVisibility(isSelf ? View.VISIBLE : View.INVISIBLE);
        holder.imageSelfAvatar.setVisibility(isSelf ? View.INVISIBLE : View.VISIBLE);
        // The cast requires a text body; a message with any other body type throws
        // ClassCastException here.
        PhotonIMTextBody body = (PhotonIMTextBody) message.body;
        boolean containsEmoji = EmojiManager.EmojiHolder.instance.containsEmoji(body.content);
        // Content with emoji passes 80 dp and plain content 20 dp as the maxWidth argument of
        // buildEmojiSpannable.
        int maxWidth = containsEmoji ? ScreenUtils.dpToPx(80f) : ScreenUtils.dpToPx(20f);
        holder.textChatContent.setText(EmojiManager.EmojiHolder.instance.buildEmojiSpannable(body.content, maxWidth));
        holder.textChatTimestamp.setText(CommonUtils.nullToEmptyString(timestamp));
        int timestampVisibility = TextUtils.isEmpty(timestamp) ? View.GONE : View.VISIBLE;
        holder.textChatTimestamp.setVisibility(timestampVisibility);
        VdsAgent.onSetViewVisibility(holder.textChatTimestamp, timestampVisibility);
        // The stored user can be null; its avatar then loads with an empty URL.
        User currentUser = AppGlobals.daoManager.getUser();
        ImageLoader.load(true,holder.imageSelfAvatar,currentUser == null ? "" : currentUser.getAvatar());
        ImageLoader.load(true,holder.imageReceiveAvatar, targetUser == null ? "" : targetUser.getAvatar());
        holder.imageSelfAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(Objects.requireNonNull(currentUser).getUid());
        });
        holder.imageReceiveAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (targetUser == null) return;
            Router.openUserProfileById(targetUser.getUid());
        });
        // Empty unless both users are known; for example isSelf true gives the target's nickname
        // and false gives the current user's.
        final String nickName = targetUser != null && currentUser != null ? (isSelf ? targetUser.getNickName() : currentUser.getNickName()) : "";

        holder.textTargetUserName.setText(CommonUtils.nullToEmptyString(nickName));
        // nickName is always empty when targetUser is null, and the empty check short-circuits
        // first, so isGroupChat() never runs on a null targetUser.
        int nickNameVisibility = TextUtils.isEmpty(nickName) || !targetUser.isGroupChat() ? View.GONE : View.VISIBLE;
        holder.textTargetUserName.setVisibility(nickNameVisibility);
        VdsAgent.onSetViewVisibility(holder.textTargetUserName, nickNameVisibility);
        LinearLayout.LayoutParams targetUserNameParams = (LinearLayout.LayoutParams) holder.textTargetUserName.getLayoutParams();
        // Uses the same START/END choice as layoutItemView below, keeping the name on the bubble's
        // side.
        targetUserNameParams.gravity = isSelf ? Gravity.START : Gravity.END;
        holder.textTargetUserName.setLayoutParams(targetUserNameParams);
        // The spacer appears only in group chats and only for content without emoji.
        int driverLineVisibility = targetUser != null && targetUser.isGroupChat() && !containsEmoji ? View.VISIBLE : View.GONE;
        holder.spaceDriverLine.setVisibility(driverLineVisibility);
        VdsAgent.onSetViewVisibility(holder.spaceDriverLine, driverLineVisibility);
        holder.layoutItemView.setGravity(isSelf ? Gravity.START : Gravity.END);
        // Emoji content sits on plain white; other content picks its bubble drawable by isSelf.
        holder.textChatContent.setBackgroundResource(containsEmoji ? R.color.white :
                (isSelf ? R.drawable.shape_chat_receive_bg : R.drawable.shape_ef_bg));
        // Trace: isSelf false, status 2, network up shows the spinner and hides the status icon.
        // The same message offline hides the spinner and shows the icon; status 3 always shows the
        // icon, as does isSelf true with status 2.
        boolean showProgressBar = !isSelf && message.status == 2
                && NetworkState.isAvailable();
        int progressVisibility = showProgressBar ? View.VISIBLE : View.GONE;
        holder.progressMsgSending.setVisibility(progressVisibility);
        VdsAgent.onSetViewVisibility(holder.progressMsgSending, progressVisibility);
        holder.imageUnusualStatus.setVisibility(!showProgressBar && ((message.status == 3)
                || message.status == 2) ? View.VISIBLE : View.GONE);
        // Any non-empty notic text shows the HTML notice under the message.
        boolean needShowUserForbiddenIcon = !TextUtils.isEmpty(message.notic);
        int noticeVisibility = needShowUserForbiddenIcon ? View.VISIBLE : View.GONE;
        holder.textSendFailNotice.setVisibility(noticeVisibility);
        VdsAgent.onSetViewVisibility(holder.textSendFailNotice, noticeVisibility);
        holder.textSendFailNotice.setHtmlText(CommonUtils.nullToEmptyString(message.notic));
        // Link taps open the user menu only when the presenter's current activity is an
        // IMChatPageActivity; otherwise nothing happens.
        holder.textSendFailNotice.setOnLinkClickListener((s) -> {
            FragmentActivity currentActivity = ((IMChatPagePresenter) presenter).getCurrentActivity();
            if (!(currentActivity instanceof IMChatPageActivity)) return;
            ((IMChatPageActivity) currentActivity).showUserMenu(targetUser);
        });

        // Whichever action the user picks, the callback deletes this message through the
        // presenter; returning true consumes the long press.
        holder.itemView.setOnLongClickListener(v -> {
            showMessageActions(((IMChatPagePresenter) presenter).getCurrentActivity(), message, clickTag -> ((IMChatPagePresenter) presenter).handleLongClickDeleteItemMessage(message));
            return true;
        });
        // Long-pressing the receive avatar passes targetUser to dispatchLabel and consumes the
        // event.
        holder.imageReceiveAvatar.setOnLongClickListener(v -> {
            dispatchLabel(targetUser);
            return true;
        });

        // After confirmation the row switches to the spinner at once, before prepareAndSend runs,
        // without waiting for a rebind.
        holder.imageUnusualStatus.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showConfirmDialog(((IMChatPagePresenter) presenter).getCurrentActivity(), (s) -> {
                holder.progressMsgSending.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.progressMsgSending, View.VISIBLE);
                holder.imageUnusualStatus.setVisibility(View.GONE);
                IMReceiveHelper.HelperHolder.INSTANCE.prepareAndSend(message);
            });
        });
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_receive_avatar)
        public ImageView imageReceiveAvatar;

        @BindView(R.id.text_chat_content)
        public TextView textChatContent;

        @BindView(R.id.image_self_avatar)
        public ImageView imageSelfAvatar;

        @BindView(R.id.layout_item_view)
        public LinearLayout layoutItemView;

        @BindView(R.id.progress_msg_sending)
        public ProgressBar progressMsgSending;

        @BindView(R.id.image_unusual_status)
        public ImageView imageUnusualStatus;

        @BindView(R.id.text_send_fail_notice)
        public HtmlTextView textSendFailNotice;

        @BindView(R.id.text_chat_timestamp)
        public TextView textChatTimestamp;

        @BindView(R.id.text_target_user_name)
        public TextView textTargetUserName;

        @BindView(R.id.space_driver_line)
        public Space spaceDriverLine;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
