/*
 * A chat list row for an image message. It shows the picture scaled to the screen, both avatars,
 * an optional timestamp, a sender name in group chats and the send state. bindData takes the
 * message and presenter from the superclass and casts them to an image body and to
 * IMChatPagePresenter. It loads the best available picture and wires taps: avatars open profiles,
 * the row opens a preview, a long press offers deletion, and the warning icon asks to resend.
 */
package com.pelrotia.pott.core.im.model;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.photo_preview.PreviewPhotoActivity;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.widget.PottWithLoadingImageView;
import com.pelrotia.pott.framework.widget.html.HtmlTextView;

import app.util.CommonUtils;
import app.photo.preview.PreviewPhotoBean;
import app.jalnovan.main.feature.AppGlobals;
import app.im.chat.IMReceiveHelper;
import app.im.chat.ui.BaseChatView;
import app.common.album.Router;
import app.filter.ui.ImageLoader;
import app.filter.network.NetworkState;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;

import java.util.Collections;
import java.util.Objects;

public class ItemImageMessageModel extends BaseChatView {

    /**
     * True selects the receive-side avatar, start alignment and the chat user's name. False
     * selects the self avatar, end alignment, the current user's name and the possible sending
     * spinner.
     */
    public boolean fromSelf;

    public String timestamp;

    public UserProfileInfoEntity chatUser;

    public ItemImageMessageModel(boolean fromSelf, PhotonIMMessage message, UserProfileInfoEntity chatUser,String timestamp) {
        this.fromSelf = fromSelf;
        this.chatUser = chatUser;
        this.message = message;
        this.timestamp = timestamp;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Throws ClassCastException if the body is not an image body, so this row must be built
        // only for image messages.
        PhotonIMImageBody imageBody = (PhotonIMImageBody) message.body;

        // Exactly one avatar shows. INVISIBLE keeps the hidden one's space, so the layout does not
        // shift between the two cases.
        viewHolder.imageReceiveAvatar.setVisibility(fromSelf ? View.VISIBLE : View.INVISIBLE);
        viewHolder.imageSelfAvatar.setVisibility(!fromSelf ? View.VISIBLE : View.INVISIBLE);

        viewHolder.textChatTimestamp.setText(CommonUtils.nullToEmptyString(timestamp));
        int timestampVisibility = TextUtils.isEmpty(timestamp) ? View.GONE : View.VISIBLE;
        viewHolder.textChatTimestamp.setVisibility(timestampVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.textChatTimestamp, timestampVisibility);

        final User user = AppGlobals.daoManager.getUser();
        ImageLoader.load(true, viewHolder.imageSelfAvatar, user == null ? "" : user.getAvatar());
        ImageLoader.load(true, viewHolder.imageReceiveAvatar, chatUser == null ? "" : chatUser.getAvatar());
        viewHolder.imageSelfAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(Objects.requireNonNull(user).getUid());
        });
        viewHolder.imageReceiveAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (chatUser != null) {
                Router.openUserProfileById(chatUser.getUid());
            }
        });

        // With fromSelf true the chat user's nick name is used, otherwise the current user's. The
        // name stays empty when either user is missing.
        String payName = "";
        if (chatUser != null && user != null) {
            payName = fromSelf ? chatUser.getNickName() : user.getNickName();
        }
        viewHolder.textTargetUserName.setText(CommonUtils.nullToEmptyString(payName));
        // The name shows only in group chats. payName is non-empty only when chatUser is non-null,
        // so the short-circuit never calls isGroupChat on null.
        int userNameVisibility = !TextUtils.isEmpty(payName) && chatUser.isGroupChat() ? View.VISIBLE : View.GONE;
        viewHolder.textTargetUserName.setVisibility(userNameVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.textTargetUserName, userNameVisibility);
        LinearLayout.LayoutParams userNameLp = (LinearLayout.LayoutParams) viewHolder.textTargetUserName.getLayoutParams();
        userNameLp.gravity = fromSelf ? Gravity.START : Gravity.END;
        viewHolder.textTargetUserName.setLayoutParams(userNameLp);
        int driverLineVisibility = chatUser != null && chatUser.isGroupChat() ? View.VISIBLE : View.GONE;
        viewHolder.spaceDriverLine.setVisibility(driverLineVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.spaceDriverLine, driverLineVisibility);

        viewHolder.layoutItemView.setGravity(fromSelf ? Gravity.START : Gravity.END);

        // Status 2 shows a spinner only on rows that are not fromSelf while the network is
        // available. Without a network, the same status falls through to the warning icon.
        boolean isSending = !fromSelf && message.status == 2 && NetworkState.isAvailable();
        int progressVisibility = isSending ? View.VISIBLE : View.GONE;
        viewHolder.progressMsgSending.setVisibility(progressVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.progressMsgSending, progressVisibility);

        // The icon shows for status 3, and for status 2 whenever no spinner is shown, for example
        // on fromSelf rows or when offline.
        viewHolder.imageUnusualStatus.setVisibility(!isSending && (message.status == 3 || message.status == 2) ? View.VISIBLE : View.GONE);
        int noticeVisibility = !TextUtils.isEmpty(message.notic) ? View.VISIBLE : View.GONE;
        viewHolder.textSendFailNotice.setVisibility(noticeVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.textSendFailNotice, noticeVisibility);
        viewHolder.textSendFailNotice.setHtmlText(CommonUtils.nullToEmptyString(message.notic));

        // The same width and clamped height go to the picture widget, its frame, the inner image
        // and its placeholder, so all four stay the same size.
        applyImageRatio(viewHolder.imageItemChatPic, imageBody.whRatio);
        applyImageRatio(viewHolder.layoutImageMessage, imageBody.whRatio);
        applyImageRatio(viewHolder.imageItemChatPic.getImageView(), imageBody.whRatio);
        applyImageRatio(viewHolder.imageItemChatPic.getViewPlaceHolder(), imageBody.whRatio);

        // Prefers the local file, then the full URL, then the thumbnail. If all three are empty,
        // an empty string is loaded.
        String url = "";
        if (!TextUtils.isEmpty(imageBody.localFile)) {
            url = imageBody.localFile;
        } else if (!TextUtils.isEmpty(imageBody.url)) {
            url = imageBody.url;
        } else if (!TextUtils.isEmpty(imageBody.thumbUrl)) {
            url = imageBody.thumbUrl;
        }
        viewHolder.imageItemChatPic.loadImage(url);

        final String imageUrl = url;
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Rect rect = new Rect();
            viewHolder.imageItemChatPic.getImageView().getGlobalVisibleRect(rect);

            PreviewPhotoBean photoBean = new PreviewPhotoBean();
            photoBean.style = 2;
            photoBean.forbidZoomOut = true;
            // Every _M in the URL becomes _B, and URLs without _M pass through unchanged. The
            // image's on-screen bounds, measured at tap time, go along with it.
            photoBean.imageList = Collections.singletonList(imageUrl.replace("_M", "_B"));
            photoBean.rectList = Collections.singletonList(rect);
            PreviewPhotoActivity.start(((IMChatPagePresenter) presenter).getCurrentActivity(), photoBean);
        });

        viewHolder.itemView.setOnLongClickListener(v -> {
            // The action's callback asks the presenter to delete this message. Returning true
            // consumes the long press, so no tap follows it.
            showMessageActions(((IMChatPagePresenter) presenter).getCurrentActivity(), message, callback -> ((IMChatPagePresenter) presenter).handleLongClickDeleteItemMessage(message));
            return true;
        });

        viewHolder.imageReceiveAvatar.setOnLongClickListener(v -> {
            dispatchLabel(chatUser);
            return true;
        });

        viewHolder.imageUnusualStatus.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Once the user confirms, the spinner shows and the icon hides at once, before the
            // helper sends the message again.
            showConfirmDialog(((IMChatPagePresenter) presenter).getCurrentActivity(), callback -> {
                viewHolder.progressMsgSending.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.progressMsgSending, View.VISIBLE);
                viewHolder.imageUnusualStatus.setVisibility(View.GONE);
                IMReceiveHelper.HelperHolder.INSTANCE.prepareAndSend(message);
            });
        });
    }

    /**
     * Width is 58% of the screen width, and height is that width divided by the width-to-height
     * ratio, clamped between the 124 dp and 300 dp sizes. For example, on a 1080 px screen where
     * dpToPx gives 372 and 900, width is 626. A ratio of 0.5 gives 1252, capped to 900, and a
     * ratio of 2 gives 313, raised to 372. A ratio of 0 yields infinity, which the int cast turns
     * into the largest int, so the cap applies.
     */
    public final void applyImageRatio(View targetView, double ratio) {
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();

        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.58f);

        int itemHeight = (int) (lp.width / ratio);
        itemHeight = Math.min(itemHeight, ScreenUtils.dpToPx(300.0F));
        itemHeight = Math.max(itemHeight, ScreenUtils.dpToPx(124.0F));
        lp.height = itemHeight;

        targetView.setLayoutParams(lp);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_receive_avatar)
        public ImageView imageReceiveAvatar;

        @BindView(R.id.image_self_avatar)
        public ImageView imageSelfAvatar;

        @BindView(R.id.progress_msg_sending)
        public ProgressBar progressMsgSending;

        @BindView(R.id.image_unusual_status)
        public ImageView imageUnusualStatus;

        @BindView(R.id.text_send_fail_notice)
        public HtmlTextView textSendFailNotice;

        @BindView(R.id.text_chat_timestamp)
        public TextView textChatTimestamp;

        @BindView(R.id.layout_item_view)
        public LinearLayout layoutItemView;

        @BindView(R.id.image_item_chat_pic)
        public PottWithLoadingImageView imageItemChatPic;

        @BindView(R.id.layout_image_message)
        public FrameLayout layoutImageMessage;

        @BindView(R.id.text_target_user_name)
        public TextView textTargetUserName;

        @BindView(R.id.space_driverline)
        public Space spaceDriverLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_im_chat_image;
    }
}
