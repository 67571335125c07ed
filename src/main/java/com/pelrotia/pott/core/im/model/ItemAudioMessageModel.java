/*
 * Renders one voice message in the chat list, either received or sent by the user, and wires its
 * interactions to the chat page presenter. The constructor registers playFinishedCallback with the
 * shared AudioPlayer. bindData lays out the avatars, sender name, timestamp, sending state,
 * duration bar and SVGA playing animation, mirroring the alignment by isReceive. Taps, long
 * presses and the retry icon call the inherited presenter, which must be an IMChatPagePresenter,
 * or IMReceiveHelper for resending.
 */
package com.pelrotia.pott.core.im.model;

import com.opensource.svgaplayer.SVGAParser;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.html.HtmlTextView;

import app.im.chat.IMReceiveHelper;
import app.im.chat.ui.SvgaPlayCallback;
import app.im.chat.ui.BaseChatView;
import app.jalnovan.main.feature.AppGlobals;
import app.common.UiThreadPoster;
import app.common.album.Router;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.filter.network.NetworkState;
import app.audio.AudioPlayer;

import java.util.Objects;

public class ItemAudioMessageModel extends BaseChatView {

    /**
     * Chooses the side for every mirrored part: true puts the message on the start side with the
     * received avatar and white bar, false puts it on the end side with the own avatar and pink
     * bar.
     */
    public boolean isReceive;
    public UserProfileInfoEntity userProfile;
    public String timestamp;
    /**
     * Holds the animation view from the most recent bindData. playFinishedCallback and the tap
     * handler act on whichever holder was bound last.
     */
    public SVGAImageView audioPlayingView;
    // Added to the shared player once per model, not per bind; the chat page removes it when it is
    // destroyed. It runs on the main handler and does nothing until bindData has set
    // audioPlayingView.
    public final Runnable playFinishedCallback = () -> UiThreadPoster.mainHandler.post(() -> {
        if (audioPlayingView == null) {
            return;
        }

        audioPlayingView.stopAnimation();
    });

    /**
     * message is the inherited field and must carry a PhotonIMAudioBody, because bindData casts
     * its body.
     */
    public ItemAudioMessageModel(boolean isReceive, PhotonIMMessage message, UserProfileInfoEntity userProfile, String timestamp) {
        this.isReceive = isReceive;
        this.userProfile = userProfile;
        this.message = message;
        this.timestamp = timestamp;
        AudioPlayer.getInstance().callbacks.add(playFinishedCallback);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_audio_message;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;

        // INVISIBLE rather than GONE keeps the hidden avatar's space, so both sides keep the same
        // layout width.
        holder.imageReceiveAvatar.setVisibility(isReceive ? View.VISIBLE : View.INVISIBLE);
        holder.imageSelfAvatar.setVisibility(isReceive ? View.INVISIBLE : View.VISIBLE);

        // A null or empty timestamp shows as empty text and hides the view.
        holder.textChatTimestamp.setText(CommonUtils.nullToEmptyString(timestamp));
        holder.textChatTimestamp.setVisibility(TextUtils.isEmpty(timestamp) ? View.GONE : View.VISIBLE);

        // The current user may be null; the own avatar then loads from an empty URL.
        User user = AppGlobals.daoManager.getUser();
        ImageLoader.load(true, holder.imageSelfAvatar, user == null ? "" : user.getAvatar());
        ImageLoader.load(true, holder.imageReceiveAvatar, userProfile == null ? "" : userProfile.getAvatar());

        holder.imageSelfAvatar.setOnClickListener(v -> {
            // Reads the user captured at bind time; requireNonNull throws NullPointerException on
            // tap if no user was stored then.
            Router.openUserProfileById(Objects.requireNonNull(user).getUid());
        });
        holder.imageReceiveAvatar.setOnClickListener(v -> {
            if (userProfile != null) {
                Router.openUserProfileById(userProfile.getUid());
            }
        });

        String targetUserName = "";
        // The name is filled only when both the profile and the current user exist: a received
        // message shows the other party's nickname, an own message shows the user's.
        if (userProfile != null && user != null) {
            targetUserName = isReceive ? userProfile.getNickName() : user.getNickName();
        }
        holder.textTargetUserName.setText(CommonUtils.nullToEmptyString(targetUserName));
        // The || short-circuits on an empty name, and the name is non-empty only when userProfile
        // is non-null, so isGroupChat is never called on a null profile. The name shows only in
        // group chats.
        holder.textTargetUserName.setVisibility((TextUtils.isEmpty(targetUserName) || !userProfile.isGroupChat()) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.textTargetUserName.getLayoutParams();
        // Gravity is set on every bind because the recycled view keeps the value left by the
        // previous message.
        layoutParams.gravity = isReceive ? Gravity.START : Gravity.END;
        holder.textTargetUserName.setLayoutParams(layoutParams);

        holder.spaceDriverLine.setVisibility((userProfile != null && userProfile.isGroupChat()) ? View.VISIBLE : View.GONE);

        holder.layoutItemView.setGravity(isReceive ? Gravity.START : Gravity.END);

        // show the loading only for own messages with status 2 while the network is connected
        boolean isShowLoading = !isReceive && message.status == 2 && NetworkState.isAvailable();
        holder.progressMsgSending.setVisibility(isShowLoading ? View.VISIBLE : View.GONE);
        // A status of 2 or 3 shows the warning icon whenever the spinner is hidden. For example,
        // status 2 with no network hides the spinner and shows the icon instead.
        holder.imageUnusualStatus.setVisibility(!isShowLoading &&
                (message.status == 3 ||
                        message.status == 2)
                ? View.VISIBLE : View.GONE);

        // The notice text is parsed as HTML, and the view is hidden when message.notic is null or
        // empty.
        holder.textSendFailNotice.setVisibility(TextUtils.isEmpty(message.notic) ? View.GONE : View.VISIBLE);
        holder.textSendFailNotice.setHtmlText(CommonUtils.nullToEmptyString(message.notic));

        // The duration is read from the audio body's audioTime and cast to int.
        int duration = (int) ((PhotonIMAudioBody) message.body).audioTime;
        // The label is capped at 60; a duration of 75 still shows 60.
        holder.textTotalDuration.setText(CommonUtils.getFormattedString(R.string.im_audio_message_duration, Math.min(duration, 60)));
        int minWidth = ScreenUtils.dpToPx(95);//4秒以内的最小宽度
        int roundWidth = ScreenUtils.dpToPx((duration - 4) * 1.78F);//4秒以上, 跟时长的比例变化
        // Worked example: 3 gives dpToPx(95); 10 gives dpToPx(95) plus dpToPx(6 × 1.78 = 10.68).
        // The width keeps growing past 60 even though the label stops there.
        holder.layoutAudioBar.getLayoutParams().width = duration <= 4 ? minWidth : minWidth + roundWidth;
        holder.layoutAudioBar.setLayoutParams(holder.layoutAudioBar.getLayoutParams());
        holder.layoutAudioBar.setBackgroundResource(isReceive ? R.drawable.audio_bar_white_bg : R.drawable.audio_bar_pink_bg);

        // The red dot appears only on received messages that the presenter reports as not yet
        // played.
        holder.viewAudioRedPoint.setVisibility(((IMChatPagePresenter) presenter).showAudioUnPlayRedPoint(message) && isReceive ? View.VISIBLE : View.GONE);

        // The dot is hidden at once, before the presenter changes playback for this message using
        // the current audioPlayingView.
        holder.itemView.setOnClickListener(v -> {
            holder.viewAudioRedPoint.setVisibility(View.GONE);
            ((IMChatPagePresenter) presenter).changeAudioPlayStatus(audioPlayingView, message, false);
        });
        holder.itemView.setOnLongClickListener(v -> {
            // A long press opens the message actions, and the chosen action makes the presenter
            // delete this message; returning true consumes the event.
            showMessageActions(((IMChatPagePresenter) presenter).getCurrentActivity(), message, value -> ((IMChatPagePresenter) presenter).handleLongClickDeleteItemMessage(message));
            return true;
        });
        holder.imageReceiveAvatar.setOnLongClickListener(v -> {
            dispatchLabel(userProfile);
            return true;
        });
        // Retry runs only after the confirm dialog accepts. The spinner and icon are switched by
        // hand because no rebind happens before prepareAndSend resends the message.
        holder.imageUnusualStatus.setOnClickListener(v -> showConfirmDialog(((IMChatPagePresenter) presenter).getCurrentActivity(), value -> {
            holder.progressMsgSending.setVisibility(View.VISIBLE);
            holder.imageUnusualStatus.setVisibility(View.GONE);
            IMReceiveHelper.HelperHolder.INSTANCE.prepareAndSend(message);
        }));

        // Reassigned on every bind so playFinishedCallback stops the animation view this model was
        // last shown in.
        audioPlayingView = holder.svgAudioPlaying;
        audioPlayingView.setVisibility(View.VISIBLE);
        audioPlayingView.setLoops(0);
        // With clearsAfterStop false, stopping the animation (as playFinishedCallback does) leaves
        // a frame visible instead of clearing the view.
        audioPlayingView.setClearsAfterStop(false);
        audioPlayingView.setFillMode(SVGAImageView.FillMode.Backward);

        String audioFile = isReceive ? "im_audio_playing_left.svga" : "im_audio_playing.svga";
        // The asset is chosen by side. The parsed animation goes to SvgaPlayCallback together with
        // this model and the view it should play in.
        SVGAParser.Companion.shareParser().decodeFromAssets(audioFile, new SvgaPlayCallback(this, audioPlayingView));

        RelativeLayout.LayoutParams totalDurationLayoutParams = (RelativeLayout.LayoutParams) holder.textTotalDuration.getLayoutParams();
        // The opposite alignment rule is removed before the new one is added, because layout
        // params carry over to the reused view. Both margins are written, so the side that is not
        // used is reset to 0.
        totalDurationLayoutParams.removeRule(isReceive ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        totalDurationLayoutParams.addRule(isReceive ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        totalDurationLayoutParams.leftMargin = isReceive ? 0 : ScreenUtils.dpToPx(13.5f);
        totalDurationLayoutParams.rightMargin = isReceive ? ScreenUtils.dpToPx(13.5f) : 0;
        holder.textTotalDuration.setLayoutParams(totalDurationLayoutParams);

        RelativeLayout.LayoutParams svgAudioPlayingLayoutParams = (RelativeLayout.LayoutParams) holder.svgAudioPlaying.getLayoutParams();
        // The animation sits on the side opposite the duration label: on the left for received
        // messages and on the right for own messages, 6dp from the bar's edge.
        if (isReceive) {
            svgAudioPlayingLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            svgAudioPlayingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            svgAudioPlayingLayoutParams.leftMargin = ScreenUtils.dpToPx(6);
        } else {
            svgAudioPlayingLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            svgAudioPlayingLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            svgAudioPlayingLayoutParams.rightMargin = ScreenUtils.dpToPx(6);
        }
        holder.svgAudioPlaying.setLayoutParams(svgAudioPlayingLayoutParams);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.layout_item_view)
        public LinearLayout layoutItemView;

        @BindView(R.id.image_self_avatar)
        public ImageView imageSelfAvatar;
        @BindView(R.id.image_receive_avatar)
        public ImageView imageReceiveAvatar;
        @BindView(R.id.space_driver_line)
        public Space spaceDriverLine;
        @BindView(R.id.text_target_user_name)
        public TextView textTargetUserName;
        @BindView(R.id.text_chat_timestamp)
        public TextView textChatTimestamp;

        @BindView(R.id.progress_msg_sending)
        public ProgressBar progressMsgSending;
        @BindView(R.id.image_unusual_status)
        public ImageView imageUnusualStatus;

        @BindView(R.id.text_send_fail_notice)
        public HtmlTextView textSendFailNotice;

        @BindView(R.id.layout_audio_bar)
        public RelativeLayout layoutAudioBar;

        @BindView(R.id.text_total_duration)
        public MediumSizeTextView textTotalDuration;

        @BindView(R.id.view_audio_red_point)
        public View viewAudioRedPoint;

        @BindView(R.id.svg_audio_playing)
        public SVGAImageView svgAudioPlaying;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
