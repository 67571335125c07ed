/*
 * Drives a chat page: it reads stored messages in pages off the calling thread, resolves each
 * sender's profile one message at a time, then turns every message into a list row chosen by
 * message type and custom subtype. Rows go into the shared adapter, either prepended for history
 * or appended for live messages. The field lastMessage is the "previous message" used to decide
 * whether a row shows a time header. The anchor and canLoadMoreRecord fields carry paging state
 * between loads, and msgIndex and messageDataList carry the sequential profile walk. It also plays
 * and records audio, positions the list on unread messages, and handles blacklist, group-join and
 * delete requests.
 */
package com.pelrotia.pott.core.im.presenter;

import app.task.TaskExecutor;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.im.IMChatPageContract;
import com.pelrotia.pott.core.im.entity.CustomMessageType;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.entity.ItemFullMessageData;
import com.pelrotia.pott.core.im.http.IMChatApi;
import com.pelrotia.pott.core.im.model.ItemAudioMessageModel;
import com.pelrotia.pott.core.im.model.ItemPhotoUploadGuideMessageModel;
import com.pelrotia.pott.core.im.model.ItemCustomShareMessageModel;
import com.pelrotia.pott.core.im.model.ItemGroupShareMessageModel;
import com.pelrotia.pott.core.im.model.ItemIMChatTipModel;
import com.pelrotia.pott.core.im.model.ItemImageMessageModel;
import com.pelrotia.pott.core.im.model.ItemNewUserReportMessageModel;
import com.pelrotia.pott.core.im.model.ItemSimpleTextMessageTipModel;
import com.pelrotia.pott.core.im.model.ItemTextMessageModel;
import com.pelrotia.pott.core.im.repository.IMChatRepositoryImpl;
import com.pelrotia.pott.core.share.feed.data.ShareFeedBean;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.audio.AudioPlayer;
import app.audio.AudioRecorder;
import app.im.chat.ChatGroupView;
import app.im.chat.callback.EmptyCallback;
import app.im.chat.ui.BaseChatView;
import app.im.chat.ChatSessionCache;
import app.im.chat.IMReceiveHelper;
import app.common.UiThreadPoster;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.perf.json.JsonUtils;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.util.ParseUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.common.timer.ScheduledTimer;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * setAdapter must run before the list methods are used: several of them, such as
 * changeAudioPlayStatus, processLastMessageWhenReceiveOrSend and stopAudioWhenPagePause, read
 * adapter.items directly.
 */
public class IMChatPagePresenter extends IMChatPageContract.Presenter<IMChatRepositoryImpl> {

    /**
     * Recomputed after every history load as "the database returned a non-empty next anchor". When
     * it is false, loadMoreHistoryChatRecord reports 0 and skips the query.
     */
    public boolean canLoadMoreRecord = true;

    /**
     * Extra key set to "yes" in a message's extras once its audio is played.
     * showAudioUnPlayRedPoint treats an absent or empty value as unplayed.
     */
    public static final String KEY_PLAY_STATUS = "playStatus";

    /**
     * Page size for load-more requests. It is also the threshold below which a loaded batch gets a
     * time header on its first message (see addFirstChatTimestamp).
     */
    public static final int REQUEST_HISTORY_CHAT_COUNT = 50;
    /**
     * Created on first use by startRecordTimer and dropped by cancelRecordTimer, so each recording
     * after a cancel gets a fresh timer.
     */
    public ScheduledTimer scheduledTimer;
    /**
     * Previous message used to compute time headers. The history walk sets it before building each
     * row, processLastMessageWhenReceiveOrSend sets it from the bottom row, and placeholder rows
     * use it directly.
     */
    public PhotonIMMessage lastMessage;

    /**
     * Seconds counted by the recording timer. It is reset to 0 by cancelRecordTimer, so read it
     * before stopRecordAudio.
     */
    public int audioTotalDuration = 0;

    /**
     * Paging cursor passed to the database. It is reset to empty for every non-load-more request
     * and replaced by the result's newAnchor after each load.
     */
    public String anchorMsgId = "";
    /**
     * When true, the first message of the batch is paired with a null previous message, which
     * forces a time header on it.
     */
    public boolean addFirstChatTimestamp;

    /**
     * Set from outside through setFirstItemUnreadMessage. smoothScrollToBottomUnreadMessage
     * scrolls to it once and then clears it.
     */
    public PhotonIMMessage firstItemUnreadMessage;

    /**
     * Collects one ItemFullMessageData per message during the profile walk. It is cleared at the
     * start of each batch.
     */
    public List<ItemFullMessageData> messageDataList = new ArrayList<>();
    /**
     * Position of the next message in the profile walk. It counts down from size-1, and the walk
     * finishes when it reaches -1.
     */
    public int msgIndex;

    /**
     * True while the last row is visible; updateReceiveMsgAutoScrollBottomStatus recomputes it.
     * While it is true, smoothScrollToBottomUnreadMessage does nothing.
     */
    public boolean receiveMsgAutoScrollBottom = true;
    public LoadMoreAdapter<?> adapter;

    @Override
    public FragmentActivity getCurrentActivity() {
        return mView.getActivity();
    }

    @Override
    public void updateCacheChatWithUserData(UserProfileInfoEntity userProfileInfoEntity) {
        // A cached profile for the same chatWith key replaces the passed entity when one exists,
        // so later updates land on the cached object.
        UserProfileInfoEntity  toUserProfileInfoEntity = userProfileInfoEntity;
        if (ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(userProfileInfoEntity.getChatWith()) != null) {
            toUserProfileInfoEntity = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(userProfileInfoEntity.getChatWith());
        }
        if (toUserProfileInfoEntity.isGroupChat()) {
            GroupBaseInfoEntity groupBaseInfoEntity = toUserProfileInfoEntity.getGroupChatBaseInfo();
            if (groupBaseInfoEntity != null) {
                UserProfileInfoEntity finalToUserProfileInfoEntity = toUserProfileInfoEntity;
                // Group chats refresh their base info from the server. The result is stored on the
                // profile and in the session cache before the view is updated.
                loadBaseGroupChatInfo(groupBaseInfoEntity.getGid(), groupBaseInfoEntity1 -> {
                    // Muting survives only while the user is still a member. For example,
                    // isInGroup false with ignore true gives false, and isInGroup true with ignore
                    // true stays true.
                    groupBaseInfoEntity1.setIgnoreMessageAlert(groupBaseInfoEntity1.isInGroup() && groupBaseInfoEntity1.isIgnoreMessageAlert());
                    finalToUserProfileInfoEntity.setGroupChatBaseInfo(groupBaseInfoEntity1);
                    ChatSessionCache.CacheHolder.INSTANCE.updateGroupInfo(groupBaseInfoEntity1);
                    mView.showGroupInfo(groupBaseInfoEntity1);
                });
            }
        } else {
            // One-to-one chats fetch the partner's profile through the session cache and show it
            // on success.
            ChatSessionCache.CacheHolder.INSTANCE.getUserProfile(toUserProfileInfoEntity.getUid(), new BaseSubscriber<DataResponse<UserProfileInfoEntity>>(mView) {
                @Override
                public void onSuccess(DataResponse<UserProfileInfoEntity> response) {
                    UserProfileInfoEntity profile = response.data;
                    // The view may already be cleared by the time the response arrives, so the
                    // result is dropped in that case.
                    if (profile != null && IMChatPagePresenter.this.mView != null) {
                        // This one fixed uid always gets relation 3, whatever the server returned.
                        if (TextUtils.equals("100000", profile.getUid())) {
                            profile.setRelation(3);
                        }
                        IMChatPagePresenter.this.mView.showUserProfile(profile);
                    }
                }
            });
        }
    }


    @Override
    public void updateItemMessageStatus(PhotonIMMessage msg) {
        if (adapter == null) {
            return;
        }
        // Finds the first row whose message id equals msg.id, copies only the status field onto
        // it, and refreshes just that row. If no row matches, nothing changes. Row messages must
        // have a non-null id, because equals is called on it.
        String id = msg.id;
        int index = -1;
        boolean find = false;
        for (int i = 0; i < adapter.items.size(); i++) {
            AdapterItem item = (AdapterItem) adapter.items.get(i);
            if (item instanceof BaseChatView) {
                BaseChatView baseChatView = (BaseChatView) item;
                if (baseChatView.message != null && baseChatView.message.id.equals(id)) {
                    index = i;
                    find = true;
                    break;
                }
            }
        }
        if (find) {
            ((BaseChatView)adapter.items.get(index)).message.status = msg.status;
            adapter.notifyItemChanged(index);
        }

    }

    @Override
    public UserProfileInfoEntity getToUser(Intent intent) {
        // The entity is parsed from the JSON in the "key_user_info" extra. A cached profile with
        // the same uid wins over it.
        String toUserJson = intent.getStringExtra("key_user_info");
        UserProfileInfoEntity textEntity = JsonUtils.fromJson(toUserJson, UserProfileInfoEntity.class);
        UserProfileInfoEntity entity = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(textEntity.getUid());
        if (entity != null) {
            return entity;
        }
        return textEntity;
    }

    public void confirmJoinGroupChat(final String groupId, String inviteCode,
                                     final Utils.ItemClickCallback<Boolean, GroupBaseInfoEntity> confirmResponse) {
        // The result callback is called on failure with (false, null). On success it is called
        // only when the response and its data are non-null.
        IMChatApi api = CommonUtils.createCachedService(IMChatApi.class);
        subscribe(api.confirmJoinGroupChat(groupId, inviteCode), new BaseSubscriber<DataResponse<GroupBaseInfoEntity>>(null) {

            @Override
            public void onFail(String msg) {
                if (confirmResponse != null) {
                    confirmResponse.call(false, null);
                }
            }

            @Override
            public void onSuccess(DataResponse<GroupBaseInfoEntity> response) {
                if (response == null || response.data == null || confirmResponse == null) {
                    return;
                }
                // Joining counts as successful only when errorCode is 0 and the returned gid
                // equals the requested one. For example, errorCode 0 with a different gid reports
                // false and skips the new-user report.
                boolean isJoinSuccess = response.errorCode == 0 && TextUtils.equals(response.data.getGid(), groupId);
                confirmResponse.call(isJoinSuccess, response.data);
                if (isJoinSuccess) {
                    groupNewUserReport(groupId);
                }
            }
        });
    }

    /**
     * Sends a report and ignores its result. confirmJoinGroupChat calls it after a confirmed join.
     */
    public void groupNewUserReport(final String groupId) {
        IMChatApi api = CommonUtils.createCachedService(IMChatApi.class);
        subscribe(api.groupNewUserReport(groupId), new BaseSubscriber<DataResponse<String>>(null) {
            @Override
            public void onSuccess(DataResponse<String> stringDataResponse) {

            }
        });
    }

    /**
     * The callback receives the group info only when the response carries data. Failures reach
     * only BaseSubscriber's own handling and never reach the callback.
     */
    public void loadBaseGroupChatInfo(String gid, Utils.Callback<GroupBaseInfoEntity> loadSuccess) {
        IMChatApi api = CommonUtils.createCachedService(IMChatApi.class);
        subscribe(api.loadGroupChatBaseInfo(gid), new BaseSubscriber<DataResponse<GroupBaseInfoEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<GroupBaseInfoEntity> loadMore) {
                if (loadMore == null || loadMore.data == null || loadSuccess == null) {
                    return;
                }
                loadSuccess.call(loadMore.data);
            }
        });
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void attachItemNewMessage(ItemFullMessageData itemFullMessageData, boolean isSelfMessage, boolean isFirst) {
        PhotonIMMessage msg = itemFullMessageData.getCurrentMessage();
        if (adapter == null || msg == null) {
            return;
        }
        if (msg.chatType == 3) {
            return;
        }
        // Runs before the row is built, so a notice written to the message here is already on it
        // when the row model reads it.
        handleNoticeWhenReceiveMsg(msg, isSelfMessage);
        switch (msg.messageType) {
            case 2:
                addItemTextMessageModel(itemFullMessageData, isSelfMessage, isFirst);
                break;
            case 3:
                addItemImageMessageModel(itemFullMessageData, isSelfMessage, isFirst);
                break;
            case 4:
                addItemAudioMessageModel(itemFullMessageData, isSelfMessage, isFirst);
                break;
            case 1:
                // Custom messages carry a PhotonIMCustomBody whose arg1 selects the
                // CustomMessageType used by the category checks below.
                PhotonIMCustomBody messageBody = (PhotonIMCustomBody) msg.body;
                CustomMessageType customMessageType = CustomMessageType.get(messageBody.arg1);
                // Types that are not notifiable fall back to the placeholder row and skip all
                // further checks.
                if (!IMReceiveHelper.HelperHolder.INSTANCE.isNotifiableType(customMessageType)) {
                    addItemNotSupportMessageModel(itemFullMessageData, isSelfMessage, isFirst);
                    return;
                }
                // The media, chat and group-refresh checks are separate ifs. A type in several
                // categories adds a row for each one, except where a return ends the case early.
                if (IMReceiveHelper.HelperHolder.INSTANCE.isMediaType(customMessageType)) {
                    if (customMessageType == CustomMessageType.CUSTOM_GROUP_MESSAGE_4) {
                        addItemShareGroupMessageModel(isSelfMessage, itemFullMessageData, isFirst);
                        return;
                    }
                    addItemCustomMessageModel(itemFullMessageData, isFirst);
                }
                if (IMReceiveHelper.HelperHolder.INSTANCE.isChatMessageType(customMessageType)) {
                    if (customMessageType == CustomMessageType.CUSTOM_GROUP_MESSAGE_2) {
                        addItemNewUserReportMessageModel(isSelfMessage, itemFullMessageData, isFirst);
                        return;
                    }
                    addItemShareCustomMessageModel(isSelfMessage, itemFullMessageData, isFirst);
                }
                if (IMReceiveHelper.HelperHolder.INSTANCE.isGroupRefreshType(customMessageType)) {
                    addItemSimpleServerTipMessageModel(itemFullMessageData, isFirst, customMessageType);
                }
                break;
            default:
                addItemNotSupportMessageModel(itemFullMessageData, isSelfMessage, isFirst);
                break;
        }
    }

    private void addItemNewUserReportMessageModel(boolean isSelfMessage, ItemFullMessageData itemFullMessageData, boolean isFirst) {
        // If the list holds only the empty-chat tip, it is cleared first so the first real row
        // replaces the tip. The other add methods use the same step.
        if (checkShouldClearAllModel()) {
            adapter.clear();
        }
        // The time text passed in is empty when no header should show; see getShowChatTimestamp.
        BaseChatView baseChatView = new ItemNewUserReportMessageModel(isSelfMessage, itemFullMessageData.getCurrentMessage(),
                getShowChatTimestamp(itemFullMessageData.getCurrentMessage(), itemFullMessageData.getLastMessage()),
                itemFullMessageData.getUserInfo());
        baseChatView.presenter = this;
        // The click callback lets a tap on the sender be shown through the view as a label (see
        // atFriendCallback).
        baseChatView.userClickCallback = atFriendCallback;
        adapter.addItem(isFirst ? 0 : adapter.getItemCount(), baseChatView);
    }

    private void addItemAudioMessageModel(ItemFullMessageData itemFullMessageData, boolean isSelfMessage, boolean isFirst) {
        if (checkShouldClearAllModel()) {
            adapter.clear();
        }
        BaseChatView baseChatView = new ItemAudioMessageModel(isSelfMessage, itemFullMessageData.getCurrentMessage(),
                itemFullMessageData.getUserInfo(),
                getShowChatTimestamp(itemFullMessageData.getCurrentMessage(), itemFullMessageData.getLastMessage()));
        baseChatView.presenter = this;
        baseChatView.userClickCallback = atFriendCallback;
        adapter.addItem(isFirst ? 0 : adapter.getItemCount(), baseChatView);
        // Audio messages are expected to carry a PhotonIMAudioBody. A non-empty url triggers a
        // download so the file is ready before playback.
        PhotonIMAudioBody body = (PhotonIMAudioBody) itemFullMessageData.getCurrentMessage().body;
        if (!TextUtils.isEmpty(body.url)) {
            // Pre-download the audio file without waiting for the result
            IMReceiveHelper.HelperHolder.INSTANCE.downloadFile(body.url, (Utils.Callback) null);
        }
    }

    /**
     * For messages without a supported layout, nothing is shown when isSelfMessage is false.
     * Otherwise a placeholder message is built from the original and shown as a text row with
     * isSelfMessage forced to true, using the presenter's lastMessage rather than the data's own
     * previous message.
     */
    private void addItemNotSupportMessageModel(ItemFullMessageData itemFullMessageData, boolean isSelfMessage, boolean isFirst) {
        if (!isSelfMessage) {
            return;
        }
        PhotonIMMessage msg = IMReceiveHelper.HelperHolder.INSTANCE.buildPlaceholderMessage(itemFullMessageData.getCurrentMessage());
        addItemTextMessageModel(new ItemFullMessageData(itemFullMessageData.getUserInfo(), msg, lastMessage), true, isFirst);
    }

    private void addItemTextMessageModel(ItemFullMessageData itemFullMessageData, boolean isSelfMessage, boolean isFirst) {
        if (checkShouldClearAllModel()) {
            adapter.clear();
        }
        BaseChatView baseChatView = new ItemTextMessageModel(isSelfMessage, itemFullMessageData.getCurrentMessage(),
                itemFullMessageData.getUserInfo(),
                getShowChatTimestamp(itemFullMessageData.getCurrentMessage(), itemFullMessageData.getLastMessage()));
        baseChatView.presenter = this;
        baseChatView.userClickCallback = atFriendCallback;
        adapter.addItem(isFirst ? 0 : adapter.getItemCount(), baseChatView);
    }

    /**
     * Media custom types other than CUSTOM_GROUP_MESSAGE_4 use this photo-upload-guide row. It
     * takes no isSelfMessage flag.
     */
    private void addItemCustomMessageModel(ItemFullMessageData itemFullMessageData, boolean isFirst) {
        if (checkShouldClearAllModel()) {
            adapter.clear();
        }
        BaseChatView baseChatView = new ItemPhotoUploadGuideMessageModel(itemFullMessageData.getCurrentMessage(),
                itemFullMessageData.getUserInfo(),
                getShowChatTimestamp(itemFullMessageData.getCurrentMessage(), itemFullMessageData.getLastMessage()));
        baseChatView.presenter = this;
        baseChatView.userClickCallback = atFriendCallback;
        adapter.addItem(isFirst ? 0 : adapter.getItemCount(), baseChatView);
    }

    /**
     * Chat-category custom types other than CUSTOM_GROUP_MESSAGE_2 become share rows.
     * checkPlayFirstVisibleItemVideo later toggles autoPlay on these rows.
     */
    private void addItemShareCustomMessageModel(boolean isSelfMessage, ItemFullMessageData itemFullMessageData, boolean isFirst) {
        if (checkShouldClearAllModel()) {
            adapter.clear();
        }
        BaseChatView baseChatView = new ItemCustomShareMessageModel(isSelfMessage, itemFullMessageData.getCurrentMessage(),
                getShowChatTimestamp(itemFullMessageData.getCurrentMessage(), itemFullMessageData.getLastMessage()),
                itemFullMessageData.getUserInfo());
        baseChatView.presenter = this;
        baseChatView.userClickCallback = atFriendCallback;
        adapter.addItem(isFirst ? 0 : adapter.getItemCount(), baseChatView);
    }

    /**
     * CUSTOM_GROUP_MESSAGE_4 gets its own group-share row instead of the generic custom row.
     */
    private void addItemShareGroupMessageModel(boolean isSelfMessage, ItemFullMessageData itemFullMessageData, boolean isFirst) {
        if (checkShouldClearAllModel()) {
            adapter.clear();
        }
        BaseChatView baseChatView = new ItemGroupShareMessageModel(isSelfMessage, itemFullMessageData.getCurrentMessage(),
                getShowChatTimestamp(itemFullMessageData.getCurrentMessage(), itemFullMessageData.getLastMessage()),
                itemFullMessageData.getUserInfo());
        baseChatView.presenter = this;
        baseChatView.userClickCallback = atFriendCallback;
        adapter.addItem(isFirst ? 0 : adapter.getItemCount(), baseChatView);
    }

    private void addItemSimpleServerTipMessageModel(ItemFullMessageData itemFullMessageData, boolean isFirst, CustomMessageType customMessageType) {
        if (checkShouldClearAllModel()) {
            adapter.clear();
        }
        // The previous and current messages come from the data object here, not from the presenter
        // field.
        PhotonIMMessage lastMessage = itemFullMessageData.getLastMessage();
        PhotonIMMessage currentMessage = itemFullMessageData.getCurrentMessage();
        if (lastMessage != null && currentMessage != null) {
            // A tip whose previous message has the same id is skipped, so a message paired with
            // itself adds no second tip row.
            if (TextUtils.equals(lastMessage.id, currentMessage.id)) {
                return;
            }
        }
        // Tip rows get no userClickCallback, unlike the other chat rows.
        BaseChatView baseChatView = new ItemSimpleTextMessageTipModel(currentMessage,
                getShowChatTimestamp(currentMessage, lastMessage),
                customMessageType);
        baseChatView.presenter = this;
        adapter.addItem(isFirst ? 0 : adapter.getItemCount(), baseChatView);
    }

    private void addItemImageMessageModel(ItemFullMessageData itemFullMessageData, boolean isSelfMessage, boolean isFirst) {
        if (checkShouldClearAllModel()) {
            adapter.clear();
        }
        if (checkShouldClearAllModel()) {
            adapter.clear();
        }
        // The image row is built like the text row, with the time header decided from the data's
        // previous message.
        PhotonIMMessage tempMessage = itemFullMessageData.getCurrentMessage();
        BaseChatView baseChatView = new ItemImageMessageModel(isSelfMessage, tempMessage,
                itemFullMessageData.getUserInfo(),
                getShowChatTimestamp(tempMessage, itemFullMessageData.getLastMessage()));
        baseChatView.presenter = this;
        baseChatView.userClickCallback = atFriendCallback;
        adapter.addItem(isFirst ? 0 : adapter.getItemCount(), baseChatView);
    }

    /**
     * On a fresh load, every row is replaced by the single TOP_TIP row. On load-more the list is
     * left alone and the callback is told 0 messages were loaded.
     */
    private void addTopIMChatTipModel(boolean isLoadMore, Utils.Callback<Integer> loadMore) {
        if (!isLoadMore) {
            adapter.clear();
            BaseChatView itemIMChatTipModel = new ItemIMChatTipModel(ItemIMChatTipModel.ChatTipType.TOP_TIP);
            itemIMChatTipModel.presenter = this;
            adapter.addItem(itemIMChatTipModel);
        } else {
            if (loadMore != null) {
                loadMore.call(0);
            }
        }
    }

    // True when the only item in the list is the empty-chat tip
    private boolean checkShouldClearAllModel() {
        boolean hasTipModel = false;
        for (Object o : adapter.items) {
            if (o instanceof ItemIMChatTipModel) {
                hasTipModel = true;
            }
        }
        // A tip must exist and the list must hold exactly one row, so that row is the tip. For
        // example, a tip plus one message gives 2 rows and false, and an empty list gives false.
        return hasTipModel && adapter.getItemCount() == 1;
    }


    /**
     * An empty string means no time header. Otherwise the current message's time is formatted
     * through TimeUtils.
     */
    private String getShowChatTimestamp(PhotonIMMessage currentMessage, PhotonIMMessage lastMessage) {
        if (!shouldShowTimestampMessage(currentMessage, lastMessage)) {
            return "";
        }
        return TimeUtils.formatTimestamp(currentMessage.time);
    }

    /**
     * A null previous message always shows a header. Otherwise a header shows only for a gap
     * strictly over 30 minutes (1,800,000 ms) in either direction. For example, 10:00 to 10:31
     * shows one, while 10:00 to 10:30 and 10:00 to 10:20 do not.
     */
    private boolean shouldShowTimestampMessage(PhotonIMMessage currentMessage, PhotonIMMessage lastMessage) {
        if (lastMessage == null) {
            return true;
        }
        long diffValue = lastMessage.time - currentMessage.time;
        return Math.abs(diffValue) > 30 * 60 * 1000;
    }

    @Override
    public void changeAudioPlayStatus(SVGAImageView svgaImageView, PhotonIMMessage message, boolean isForceStop) {
        if (!svgaImageView.isAnimating() && !isForceStop) {
            for (Object o : adapter.items) {
                if (o instanceof ItemAudioMessageModel) {
                    ItemAudioMessageModel messageModel = (ItemAudioMessageModel) o;
                    stopAnimationDrawable(messageModel.audioPlayingView);
                }
            }
            svgaImageView.startAnimation();
            startPlayMessageAudio(message);
        } else {
            stopAnimationDrawable(svgaImageView);
        }
    }

    /**
     * The shared player is stopped only when the view was animating, so a null or idle view leaves
     * any current playback alone.
     */
    private void stopAnimationDrawable(SVGAImageView svgaImageView) {
        if (svgaImageView == null) {
            return;
        }
        if (svgaImageView.isAnimating()) {
            svgaImageView.stopAnimation();
            AudioPlayer.getInstance().stop();
        }
    }

    /**
     * The play mark goes onto a copy of the extras and is assigned and saved only once playback
     * starts. A valid cached file path is played at once; otherwise the url is downloaded first
     * and the downloaded path is played.
     */
    private void startPlayMessageAudio(final PhotonIMMessage message) {
        final Map<String, String> extraObject;
        if (!CommonUtils.isEmptyMap(message.extra)) {
            extraObject = new HashMap<>(message.extra);
        } else {
            extraObject = new HashMap<>();
        }
        extraObject.put(KEY_PLAY_STATUS, "yes");
        PhotonIMAudioBody body = (PhotonIMAudioBody) message.body;
        final String cacheFilePath = CommonUtils.getCacheFilePath(body.url);
        if (CommonUtils.isValidInput(cacheFilePath)) {
            AudioPlayer.getInstance().play(cacheFilePath);
            message.extra = extraObject;
            PhotonIMDatabase.getInstance().updateMessage(message);
        } else {
            IMReceiveHelper.HelperHolder.INSTANCE.downloadFile(body.url, new Utils.Callback<String>() {
                @Override
                public void onResult(String localPath) {
                    AudioPlayer.getInstance().play(localPath);
                    message.extra = extraObject;
                    PhotonIMDatabase.getInstance().updateMessage(message);
                }
            });
        }
    }

    /**
     * Checks only messages flagged as self that carry extras. An extras "type" of 101 replaces the
     * notice with the deleted-message string and saves the message. A missing "type" makes
     * requireNonNull throw, which is caught and printed, leaving the message unchanged.
     */
    private void handleNoticeWhenReceiveMsg(PhotonIMMessage message, boolean isSelfMessage) {
        if (!CommonUtils.isEmptyMap(message.extra) && isSelfMessage) {
            try {
                int type = ParseUtils.parseInt(Objects.requireNonNull(message.extra.get("type")));
                if (type == 101) {
                    message.notic = CommonUtils.getString(R.string.im_text_message_deleted);
                    PhotonIMDatabase.getInstance().updateMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves lastMessage to the bottom row's message so the next appended row's time header is
     * measured against it. An empty list or a non-chat bottom row, such as the tip, leaves the
     * field unchanged.
     */
    @Override
    public void processLastMessageWhenReceiveOrSend() {
        if (adapter.getItemCount() == 0) {
            return;
        }
        AdapterItem adapterItem = (AdapterItem) adapter.items.get(adapter.getItemCount() - 1);
        if (!(adapterItem instanceof BaseChatView)) {
            return;
        }
        setLastMessage(((BaseChatView) adapterItem).message);
    }

    /**
     * The timer starts before the recorder. The first tick reports 1 about a second later.
     */
    @Override
    public void startRecordingAudio(String recordPath, Utils.Callback<Integer> timeCountCallback) {
        startRecordTimer(timeCountCallback);
        AudioRecorder.getInstance().startRecord(recordPath, EmptyCallback.INSTANCE);
    }

    /**
     * The timer is cancelled first, which resets the duration to 0. The file is deleted only when
     * isDelete is set and the path is valid, and the recorder is stopped last.
     */
    @Override
    public void stopRecordAudio(boolean isDelete, String recordFilePath) {
        cancelRecordTimer();
        if (isDelete && CommonUtils.isValidInput(recordFilePath)) {
            CommonUtils.deleteFile(new File(recordFilePath));
        }
        AudioRecorder.getInstance().stopRecord();
    }

    /**
     * Force-stops every audio row that is still animating by calling changeAudioPlayStatus with
     * isForceStop true. Rows without a presenter are skipped.
     */
    public void stopAudioWhenPagePause() {
        for (Object o : adapter.items) {
            if (o instanceof ItemAudioMessageModel) {
                ItemAudioMessageModel messageModel = (ItemAudioMessageModel) o;
                if (messageModel.audioPlayingView != null) {
                    if (messageModel.audioPlayingView.isAnimating()) {
                        BasePresenter basePresenter = messageModel.presenter;
                        if (basePresenter == null) {
                            continue;
                        }
                        IMChatPagePresenter imChatPagePresenter = (IMChatPagePresenter) basePresenter;
                        imChatPagePresenter.changeAudioPlayStatus(messageModel.audioPlayingView, messageModel.message, true);
                    }
                }
            }
        }
    }


    /**
     * When paging is exhausted, the view is told 0 and nothing is queried. Otherwise one page of
     * 50 is loaded, the loaded count is reported as the unread count, and the refresh is finished.
     */
    @Override
    public void loadMoreHistoryChatRecord(UserProfileInfoEntity toUser) {
        if (!isCanLoadMoreRecord()) {
            mView.showUnreadCount(0);
            return;
        }
        loadHistoryMessage(true, REQUEST_HISTORY_CHAT_COUNT, toUser, integer -> {
            mView.showUnreadCount(integer);
            adapter.finishRefresh();
        });
    }

    /**
     * Saves the bottom row's message id as that conversation's last message id, keyed by chatWith.
     * hideTopUnreadMessageTip later compares against it. An empty list, a non-chat bottom row or a
     * null message saves nothing.
     */
    public void updateLastMessageIdWhenAfterLoad() {
        BaseAdapter baseAdapter = adapter;
        if (baseAdapter == null || CommonUtils.isEmptyList(baseAdapter.items)) {
            return;
        }
        List items = baseAdapter.items;
        Object lastItem = items.get(items.size() - 1);
        if (lastItem instanceof BaseChatView) {
            BaseChatView chatView = (BaseChatView) lastItem;
            PhotonIMMessage message = chatView.message;
            if (message == null) {
                return;
            }
            ChatSessionCache.CacheHolder.INSTANCE.saveLastMessageId(message.chatWith, message.id);
        }
    }

    private boolean isCanLoadMoreRecord() {
        return canLoadMoreRecord;
    }

    @Override
    public void loadHistoryMessage(final boolean isLoadMore, final int requestMsgCount,
                                   final UserProfileInfoEntity toUser, final Utils.Callback<Integer> loadMore) {
        if (toUser == null) {
            return;
        }
        // Only a fresh load restarts from an empty anchor; load-more continues from the anchor
        // saved by the previous result.
        if (!isLoadMore) {
            anchorMsgId = "";
        }
        // The request is clamped to 50..200. For example, 10 becomes 50, 120 stays 120 and 500
        // becomes 200.
        int count = Math.max(Math.min(requestMsgCount,200), 50);
        // The database read runs through TaskExecutor.runAsync, and the consumer handles the
        // result.
        TaskExecutor.runAsync(() -> {
            return PhotonIMDatabase.getInstance().loadHistoryMessage(toUser.getChatType(), toUser.getChatWith(), anchorMsgId, count);
        }, (Consumer<PhotonIMDatabase.LoadHistoryResult>) loadHistoryResult -> {
            if (loadHistoryResult == null) {
                return;
            }
            boolean isEmptyList = CommonUtils.isEmptyList(loadHistoryResult.loadMsgList);
            anchorMsgId = CommonUtils.nullToEmptyString(loadHistoryResult.newAnchor);
            // An empty newAnchor, including a null one turned into "", stops further load-more
            // requests.
            canLoadMoreRecord = !TextUtils.isEmpty(anchorMsgId);
            // An empty result in a one-to-one chat shows the top tip. Group chats go through
            // binding even when empty, which reports 0 to the callback.
            if (isEmptyList && !toUser.isGroupChat()) {
                addTopIMChatTipModel(isLoadMore, loadMore);
            } else {
                startBindHistoryMessageModel(isLoadMore, toUser, loadHistoryResult, o -> {
                    if (loadMore != null) {
                        // The callback receives the number of messages loaded, for example 37, or
                        // 0 for an empty batch.
                        loadMore.call(isEmptyList ? 0 : CommonUtils.nullToEmptyList(loadHistoryResult.loadMsgList).size());
                    }
                });
            }
        });
    }

    private void startBindHistoryMessageModel(boolean isLoadMore, UserProfileInfoEntity toUser, PhotonIMDatabase.LoadHistoryResult loadHistoryResult,
                                              Utils.Callback<Void> loadMore) {
        // An empty batch completes at once with no rows added.
        if (loadHistoryResult == null || CommonUtils.isEmptyList(loadHistoryResult.loadMsgList)) {
            loadMore.call(null);
            return;
        }
        // A batch smaller than 50 gets a header on its first message. For example, 30 loaded gives
        // true; 50 or 120 loaded gives false, so the first message is paired with itself and shows
        // no header.
        addFirstChatTimestamp = loadHistoryResult.loadMsgList.size() < REQUEST_HISTORY_CHAT_COUNT;
        // The walk starts at the last index and counts down to 0.
        msgIndex = loadHistoryResult.loadMsgList.size() - 1;
        messageDataList.clear();
        appendHistoryMessage(isLoadMore, toUser, loadHistoryResult.loadMsgList, loadMore);
    }

    // Walks the loaded messages from the last index down, resolving each sender's profile before moving on
    private void appendHistoryMessage(boolean isLoadMore, UserProfileInfoEntity toUser, List<PhotonIMMessage> loadMsgList, Utils.Callback<Void> loadMore) {
        // Once every profile is resolved, all collected rows are bound. A fresh load then calls
        // mView.setEditable(false) and does not invoke the load callback; load-more invokes the
        // callback instead.
        if (msgIndex < 0) {
            bindHistoryMessageToPage(messageDataList);
            if (!isLoadMore) {
                mView.setEditable(false);
            } else {
                loadMore.call(null);
            }
            return;
        }
        PhotonIMMessage currentMsg = loadMsgList.get(msgIndex);
        // The previous message for index i is index i-1. At index 0 it is either null, which
        // forces a header, or the message itself, which gives a gap of 0 and no header.
        if (msgIndex == 0) {
            setLastMessage(addFirstChatTimestamp ? null : currentMsg);
        } else {
            setLastMessage(loadMsgList.get(msgIndex - 1));
        }
        // The next message is processed only from inside this callback, so profiles are resolved
        // strictly one at a time. Each row keeps the lastMessage value set just before its lookup.
        ChatSessionCache.CacheHolder.INSTANCE.getUserProfile(currentMsg.from, new Utils.Callback<UserProfileInfoEntity>() {
            @Override
            public void onResult(UserProfileInfoEntity userProfileInfoEntity) {
                // In group chats the sender's profile gets the group's base info from the cache,
                // or null when the group is not cached. This requires toUser to carry group base
                // info.
                if (toUser.isGroupChat()) {
                    GroupBaseInfoEntity groupChatBaseInfo = toUser.getGroupChatBaseInfo();
                    UserProfileInfoEntity groupInfoEntity = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(groupChatBaseInfo.getGid());
                    userProfileInfoEntity.setGroupChatBaseInfo(groupInfoEntity == null ? null : groupInfoEntity.getGroupChatBaseInfo());
                }
                messageDataList.add(new ItemFullMessageData(userProfileInfoEntity, currentMsg, lastMessage));
                msgIndex--;
                appendHistoryMessage(isLoadMore, toUser, loadMsgList, loadMore);
            }
        });
    }

    @Override
    public void handleAddOrRemoveBlack(boolean isAdd, final UserProfileInfoEntity toUser) {
        if (isAdd) {
            subscribe(mRepository.addUserToBlack(toUser.getUid()), new BaseSubscriber<BaseResponse>(null) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ChatSessionCache.CacheHolder.INSTANCE.setBlacklisted(toUser.getUid(), true);
                    toUser.set_black(true);
                    ToastUtils.showToastResource(R.string.im_added_success);
                }
            });
        } else {
            subscribe(mRepository.removeUserToBlack(toUser.getUid()), new BaseSubscriber<BaseResponse>(null) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    ChatSessionCache.CacheHolder.INSTANCE.setBlacklisted(toUser.getUid(), false);
                    toUser.set_black(false);
                    ToastUtils.showToastResource(R.string.im_remove_success);
                }
            });
        }
    }

    /**
     * Each row is inserted at index 0 in list order (walk index n-1 first, 0 last). The list
     * therefore ends up as index 0..n-1 from the top, above the existing rows. The self flag
     * passed is true when the sender differs from AppGlobals.getDeviceIdentifier().
     */
    private void bindHistoryMessageToPage(List<ItemFullMessageData> messageDataList) {
        for (ItemFullMessageData itemFullMessageData : messageDataList) {
            attachItemNewMessage(itemFullMessageData, !itemFullMessageData.getCurrentMessage().from.equals(AppGlobals.getDeviceIdentifier()), true);
        }
    }

    /**
     * Returns the first chat row whose message id equals messageId, with null treated as "".
     * Returns -1 when no row matches.
     */
    private int getTargetScrollToPosition(final String messageId) {
        int index = -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            AdapterItem adapterItem = (AdapterItem) adapter.items.get(i);
            if (adapterItem instanceof BaseChatView) {
                BaseChatView chatView = (BaseChatView) adapterItem;
                if (chatView.message != null) {
                    if (TextUtils.equals(chatView.message.id, CommonUtils.nullToEmptyString(messageId))) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    @Override
    public void smoothScrollToTopUnreadMessage(LoadMoreRecyclerView recyclerView, String messageId) {
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        // The stored last-message id is looked up under the given key. When no row matches, the
        // position falls back to 0, the top row.
        String lastReadMessageId = ChatSessionCache.CacheHolder.INSTANCE.getLastMessageId(messageId);
        int targetPosition = getTargetScrollToPosition(lastReadMessageId);
        // The scroll and the save of the bottom row's id run 50 ms later through UiThreadPoster.
        UiThreadPoster.postDelayed(() -> {
            scrollToPositionFixedDuration(Math.max(targetPosition, 0), recyclerView);
            updateLastMessageIdWhenAfterLoad();
        }, 50);
    }

    @Override
    public void smoothScrollToBottomUnreadMessage(LoadMoreRecyclerView recyclerView) {
        // Runs only when a first unread message is set and the user is not already following the
        // bottom.
        if (firstItemUnreadMessage == null || receiveMsgAutoScrollBottom) {
            return;
        }
        int targetScrollToPosition = getTargetScrollToPosition(firstItemUnreadMessage.id);
        UiThreadPoster.postDelayed(() -> {
            // An unread message missing from the list falls back to the last row. The field is
            // cleared so the jump happens once.
            int v = targetScrollToPosition < 0 ? adapter.items.size() - 1 : targetScrollToPosition;
            scrollToPositionFixedDuration(v, recyclerView);
            firstItemUnreadMessage = null;
        }, 50);
    }

    @Override
    public void checkPlayFirstVisibleItemVideo(RecyclerView rv) {
        if (adapter == null || CommonUtils.isEmptyList(adapter.items)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int fullPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        List items = adapter.items;
        if (fullPosition < 0 || fullPosition >= items.size()) {
            return;
        }
        boolean isVideoItem = false;
        Object o = items.get(fullPosition);
        if (!(o instanceof ItemCustomShareMessageModel)) {
            return;
        }
        ItemCustomShareMessageModel chatView = (ItemCustomShareMessageModel) o;
        PhotonIMMessage message = chatView.message;
        if (message != null) {
            PhotonIMCustomBody body = (PhotonIMCustomBody) message.body;
            CustomMessageType type = CustomMessageType.get(body.arg1);
            if (type == CustomMessageType.CUSTOM_MESSAGE_FEED) {
                // The body bytes are decoded with the platform default charset before JSON
                // parsing.
                String json = new String(body.data);
                if (!TextUtils.isEmpty(json)) {
                    ShareFeedBean feedBean = JsonUtils.fromJson(json, ShareFeedBean.class);
                    if (feedBean != null) {
                        isVideoItem = feedBean.isVideo();
                    }
                }
            }
        }
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof ItemCustomShareMessageModel) {
                ItemCustomShareMessageModel tempModel = (ItemCustomShareMessageModel) object;
                tempModel.autoPlay = fullPosition == i;
            }
        }
        if (isVideoItem) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Speed depends on how many positions lie between the target and a visible edge: the first
     * visible row when the target is the last row, otherwise the last visible row.
     * calculateSpeedPerPixel returns milliseconds per pixel, so smaller is faster. For example,
     * target 120 and last visible 40 give a distance of 80, over 50, so 5/densityDpi is used; a
     * distance of 30 uses 10/densityDpi.
     */
    public void scrollToPositionFixedDuration(final int targetPosition, final RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        final int firstLastVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        final int lastLastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        final boolean isMoveToLast = adapter.items.size() - 1 == targetPosition;
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                int viewStart = isMoveToLast ? firstLastVisiblePosition : lastLastVisiblePosition;
                int distance = Math.abs(targetPosition - viewStart);
                float speedPerPixel = distance > 50 ? 5f : 10f;
                return speedPerPixel / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    public PhotonIMMessage getLastMessage() {
        return lastMessage;
    }

    /**
     * Returns true when the message has no extras or its play status is absent or empty.
     * startPlayMessageAudio sets it to "yes".
     */
    public boolean showAudioUnPlayRedPoint(PhotonIMMessage message) {
        Map<String, String> extra = message.extra;
        if (CommonUtils.isEmptyMap(extra)) {
            return true;
        }
        String playStatus = extra.get(KEY_PLAY_STATUS);
        return TextUtils.isEmpty(playStatus);
    }

    /**
     * For example, with 20 rows and last visible 19 the flag is true; with last visible 17 it is
     * false. It stays unchanged when there is no layout manager or no row.
     */
    public void updateReceiveMsgAutoScrollBottomStatus(RecyclerView rv) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (adapter == null || CommonUtils.isEmptyList(adapter.items)) {
            return;
        }
        final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        receiveMsgAutoScrollBottom = adapter.items.size() - 1 == lastVisiblePosition;
    }

    /**
     * Returns true only when the first fully visible row is a chat row whose message id equals the
     * stored last message id for its conversation. Every missing piece returns false.
     */
    public boolean hideTopUnreadMessageTip(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        if (adapter == null || CommonUtils.isEmptyList(adapter.items)) {
            return false;
        }
        int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstItemPosition < 0 || firstItemPosition > adapter.items.size() - 1) {
            return false;
        }
        Object itemObject = adapter.getItem(firstItemPosition);
        if (!(itemObject instanceof BaseChatView)) {
            return false;
        }
        BaseChatView baseChatView = (BaseChatView) itemObject;
        PhotonIMMessage firstMessage = baseChatView.message;
        if (firstMessage == null) {
            return false;
        }
        String lastMessageId = ChatSessionCache.CacheHolder.INSTANCE.getLastMessageId(firstMessage.chatWith);
        return TextUtils.equals(firstMessage.id, lastMessageId);
    }

    /**
     * Ticks start after 1 second and repeat every second, reporting 1, 2, 3 and so on. With a null
     * callback the count is not advanced. An existing timer is reused.
     */
    private void startRecordTimer(Utils.Callback<Integer> timeCountCallback) {
        if (scheduledTimer == null) {
            scheduledTimer = new ScheduledTimer();
        }
        scheduledTimer.schedule(() -> {
            if (timeCountCallback != null) {
                audioTotalDuration++;
                timeCountCallback.call(audioTotalDuration);
            }
        }, 1, 1, TimeUnit.SECONDS);

    }

    /**
     * Resets the count, cancels any pending task with interruption, marks the timer cancelled and
     * drops it, so the next recording builds a new one.
     */
    private void cancelRecordTimer() {
        audioTotalDuration = 0;
        if (scheduledTimer != null) {
            ScheduledFuture<?> future = scheduledTimer.future;
            if (future != null) {
                future.cancel(true);
                scheduledTimer.future = null;
            }
            scheduledTimer.cancelled = true;
            scheduledTimer = null;
        }
    }

    public int getAudioTotalDuration() {
        return audioTotalDuration;
    }

    public PhotonIMMessage getFirstItemUnreadMessage() {
        return firstItemUnreadMessage;
    }

    public void setFirstItemUnreadMessage(PhotonIMMessage firstItemUnreadMessage) {
        this.firstItemUnreadMessage = firstItemUnreadMessage;
    }

    public boolean isReceiveMsgAutoScrollBottom() {
        return receiveMsgAutoScrollBottom;
    }

    /**
     * Callers that append rows outside the history walk use this to set the previous message used
     * for time headers.
     */
    public void setLastMessage(PhotonIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setAdapter(LoadMoreAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * Attached to chat rows as their click callback. It shows the clicked label through the view
     * as a one-item list and is ignored once the view is gone.
     */
    public Utils.Callback<LabelBean> atFriendCallback = bean -> {
        if (mView == null) {
            return;
        }
        mView.showLabels(Collections.singletonList(bean));
    };

    @Override
    public void handleLongClickDeleteItemMessage(PhotonIMMessage message) {
        for (int i = 0; i < adapter.items.size(); i++) {
            final AdapterItem adapterItem = (AdapterItem) adapter.items.get(i);
            if (adapterItem instanceof BaseChatView) {
                final BaseChatView chatView = (BaseChatView) adapterItem;
                if (chatView.message != null) {
                    String messageId = chatView.message.id;
                    if (messageId.equals(message.id)) {
                        adapter.remove(chatView);
                        IMReceiveHelper.HelperHolder.INSTANCE.deleteMessage(chatView.message);
                        return;
                    }
                }
            }
        }

    }
}
