/*
 * Central IM helper for sending and receiving chat messages. It logs in with a stored or freshly
 * fetched chat token, then registers IMMessageReceiver and a session observer on the SDK. Outgoing
 * media messages are uploaded first, and sendChatMessage then records each send result in the
 * database, the event bus and ChatSessionCache. Incoming custom messages are parsed for group
 * info, merged with cached fields, and announced with NotifyRefreshGroupInfoEvent. logout clears
 * the stored token and, when asked, logs in again. HelperHolder.INSTANCE is the shared instance
 * used by upload callbacks.
 */
package app.im.chat;

import app.task.TaskExecutor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.PhotonIMSession;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.google.gson.reflect.TypeToken;
import com.pelrotia.pott.PottApplication;
import com.pelrotia.pott.core.im.entity.ChatUploadResourceData;
import com.pelrotia.pott.core.im.entity.CustomMessageType;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.entity.ItemChatMessageData;
import com.pelrotia.pott.core.im.entity.event.DBChatMessageChangeEvent;
import com.pelrotia.pott.core.im.entity.event.NotifyRefreshGroupInfoEvent;
import com.pelrotia.pott.core.im.entity.event.UpdateItemMessageEvent;
import com.pelrotia.pott.core.im.http.IMChatApi;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;

import com.pelrotia.pott.common.event.AddFeedEvent;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.download.DownloadCompleteEvent;
import app.download.DownloadEvent;
import app.filter.network.NetworkState;
import app.filter.ui.ImageLoader;
import app.log.upload.LogReporter;
import app.model.response.DataResponse;
import app.perf.json.JsonUtils;
import app.resource.cache.DownloadListener;
import app.resource.cache.download.Downloader;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import app.util.AppUtils;
import com.pelrotia.pott.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 收发消息的 核心类
 */
public class IMReceiveHelper {

    /**
     * One runnable is shared by every session-change callback, so its fields always hold the most
     * recent event.
     */
    public EventRunnable eventRunnable = new EventRunnable();
    // 切换到新会话时立即通知，否则延迟 1s 合并通知
    public PhotonIMDatabase.SessionDataChangeObserver sessionObserver = (event, chatType, chatWith) -> {
        eventRunnable.event = event;
        eventRunnable.chatType = chatType;
        // Example: an event 0 for a new chatWith "B" while "A" is stored posts at once. Any other
        // event resets the 1 s timer, so several changes within a second post once with the last
        // values. An immediate run does not cancel a pending delayed one.
        if (event == 0 && !TextUtils.equals(chatWith, eventRunnable.chatWith)) {
            eventRunnable.chatWith = chatWith;
            eventRunnable.run();
        } else {
            eventRunnable.chatWith = chatWith;
            UiThreadPoster.cancel(eventRunnable);
            UiThreadPoster.postDelayed(eventRunnable, 1000L);
        }
    };

    public IMReceiveHelper(ChatTokenCallback callback) {
    }
    
    /**
     * 消息预发送（上传对应的多媒体文件）
     */
    public void prepareAndSend(PhotonIMMessage message) {
        // Message type 2 is sent as is. Type 4 carries a PhotonIMAudioBody and type 3 a
        // PhotonIMImageBody, and these are uploaded first when their url is a local path. Any
        // other type is not sent by this method.
        if (message.messageType == 2) {
            // 普通文本不需要预处理
            sendChatMessage(message, true, null);
        } else if (message.messageType == 4) {
            PhotonIMAudioBody body = (PhotonIMAudioBody) message.body;
            String url = body.url;
            // A url beginning with neither "http" nor "https" is treated as a local file that must
            // be uploaded before sending.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                HelperHolder.INSTANCE.uploadFile(ResourceType.audio, body.localFile, new ChatUploadCallback(this, null, resPath -> {
                    // An empty upload path ends the flow, so that message is never sent. On
                    // success both url and localFile point to the uploaded path.
                    if (TextUtils.isEmpty(resPath)) return;
                    body.url = resPath;
                    body.localFile = resPath;
                    message.body = body;
                    sendChatMessage(message, true, null);
                }));
            } else {
                sendChatMessage(message, true, null);
            }
        } else if (message.messageType == 3) {
            PhotonIMImageBody body = (PhotonIMImageBody) message.body;
            String url = body.url;
            if (!url.startsWith("http") && !url.startsWith("https")) {
                HelperHolder.INSTANCE.uploadFile(ResourceType.image, body.localFile, new ChatUploadCallback(this, null, resPath -> {
                    if (TextUtils.isEmpty(resPath)) return;
                    body.url = resPath;
                    body.localFile = resPath;
                    message.body = body;
                    sendChatMessage(message, true, null);
                }));
            } else {
                sendChatMessage(message, true, null);
            }
        }
    }
    
    public void sendMessage(PhotonIMMessage message) {
        // Unlike prepareAndSend, this keeps any existing notic text on a successful send, because
        // resetNotic is false.
        sendChatMessage(message, false, null);
    }
    
    /**
     * 获取并登录token
     */
    public void fetchChatTokenAndLogin(Utils.Callback<Void> callback) {
        User user = AppGlobals.daoManager.getUser();
        // Without a logged-in user id there is no login: the callback is told it is done.
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            if (callback != null) callback.onResult(null);
            return;
        }
        String chatToken = SpUtils.getDefault().preferences.getString("key_im_chat_token", "");
        // A stored token is used directly. The callback fires right after login is started, not
        // when it completes.
        if (!TextUtils.isEmpty(chatToken)) {
            loginIM(user.getUid(), chatToken);
            if (callback != null) callback.onResult(null);
        } else {
            // With no stored token, the device id is refreshed through initOaid before requesting
            // one. ChatTokenCallback receives the user and the callback to finish the login.
            AppGlobals.initOaid(AppGlobals.context, oaid -> {
                AppUtils.cachedDeviceId = oaid;
                String deviceId = AppUtils.getDeviceId();
                CommonUtils.createCachedService(IMChatApi.class)
                        .getIMChatToken(deviceId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((org.reactivestreams.Subscriber) new ChatTokenCallback(this, null, user, callback));
            });
        }
    }
    
    /**
     * 获取未读消息数
     */
    public void getUnreadCount(Utils.Callback<Integer> callback) {
        // The total unread count is read off the calling thread, and the callback may be null.
        TaskExecutor.runAsync(
                () -> PhotonIMDatabase.getInstance().getTotalUnreadCount(true, null),
                count -> {
                    if (callback == null) return;
                    callback.onResult(count);
                });
    }
    
    /**
     * 删除对应的消息
     */
    public void deleteMessage(PhotonIMMessage message) {
        // Deletion runs through TaskExecutor.runAsync and reports no result.
        TaskExecutor.runAsync(() -> PhotonIMDatabase
                .getInstance()
                .deleteMessage(
                        message.chatType,
                        message.chatWith,
                        message.id));
    }
    
    /**
     * 登录 IM
     */
    public final void loginIM(String uid, String chatToken) {
        // The token is saved before login, so a later fetchChatTokenAndLogin can reuse it without
        // a network request.
        SpUtils.getDefault().preferences.edit().putString("key_im_chat_token", chatToken).apply();
        PhotonIMClient client = PhotonIMClient.getInstance();
        // Every state is reported to LogReporter under "im_tag"; only state 2 also triggers a
        // logout.
        client.setPhotonIMStateListener((state, loginType, extra) -> {
            // login状态监听
            String stateStr;
            switch (state) {
                case 0:
                    stateStr = CommonUtils.getString(R.string.im_receive_state_str_3);
                    break;
                case 1:
                    stateStr = CommonUtils.getString(R.string.im_receive_state_str_2);
                    break;
                case 2:
                    stateStr = CommonUtils.getString(R.string.im_receive_state_str);
                    // State 2 triggers logout(true). That clears the stored token, so the
                    // re-login that follows requests a fresh token.
                    logout(true);
                    break;
                case 3:
                    stateStr = CommonUtils.getString(R.string.im_receive_state_str_4);
                    break;
                case 4:
                    stateStr = CommonUtils.getString(R.string.im_receive_state_str_5);
                    break;
                default:
                    stateStr = CommonUtils.getString(R.string.im_receive_state_str_6);
                    break;
            }
            LogReporter.error("im_tag", stateStr);
        });
        // The receiver and the resend callback are set before login, so messages that arrive after
        // connecting are handled.
        client.setPhotonIMMessageReceiver(new IMMessageReceiver(this));
        client.setPhotonIMReSendCallback(NoOpResendCallback.INSTANCE);
        // Each login adds the observer again, and logout removes it.
        PhotonIMDatabase
                .getInstance()
                .addSessionDataChangeObserver(sessionObserver);
        // setDBMode and attachUserId come before login, so the SDK knows the user and database
        // mode when the connection starts.
        client.setDBMode(1);
        client.attachUserId(uid);
        client.login(uid, chatToken, new HashMap<>());
    }
    
    /**
     * Builds a new type-2 message with a random UUID id and the localized im_receive_text content,
     * copying routing, status and chat type from the given message.
     */
    public PhotonIMMessage buildPlaceholderMessage(PhotonIMMessage message) {
        ItemChatMessageData.Builder builder = new ItemChatMessageData.Builder();
        builder.messageId(java.util.UUID.randomUUID().toString())
                .content(CommonUtils.getString(R.string.im_receive_text))
                .chatWith(message.chatWith)
                .from(message.from)
                .to(message.to)
                .status(message.status)
                .chatType(message.chatType)
                .messageType(2);
        ItemChatMessageData data = builder.build();
        return data.get(2);
    }
    
    /**
     * 退出登录
     */
    public void logout(boolean hasChatToken) {
        // The logout steps run through TaskExecutor.runAsync, and the result lambda afterwards
        // logs the logout. Removing the observer here balances the add in loginIM.
        TaskExecutor.runAsync(
                () -> {
                    PhotonIMClient.getInstance().logout();
                    PhotonIMClient.getInstance().detachUserId();
                    PhotonIMDatabase.getInstance().removeSessionDataChangeObserver(sessionObserver);
                    SpUtils.getDefault().preferences.edit()
                            .putString("key_im_chat_token", "").apply();
                    return "";
                },
                result -> {
                    LogReporter.error("im_tag", "登出 IM 成功");
                    // Re-login passes a null callback. fetchChatTokenAndLogin first checks that a
                    // user is still logged in, then finds the token empty and requests a new one.
                    if (hasChatToken) {
                        fetchChatTokenAndLogin(null);
                    }
                });
    }
    
    /**
     * Membership is an exact enum match against the six listed values, and any other type gives
     * false.
     */
    public boolean isChatMessageType(CustomMessageType type) {
        return type == CustomMessageType.CUSTOM_MESSAGE_FEED
                || type == CustomMessageType.CUSTOM_MESSAGE_LABEL
                || type == CustomMessageType.CUSTOM_MESSAGE_LOCATION
                || type == CustomMessageType.CUSTOM_MESSAGE_DAILY
                || type == CustomMessageType.CUSTOM_MESSAGE_PROFILE
                || type == CustomMessageType.CUSTOM_GROUP_MESSAGE_2;
    }
    
    public boolean isGroupRefreshType(CustomMessageType type) {
        return type == CustomMessageType.CUSTOM_GROUP_MESSAGE_0
                || type == CustomMessageType.CUSTOM_GROUP_MESSAGE_6
                || type == CustomMessageType.CUSTOM_GROUP_MESSAGE_7
                || type == CustomMessageType.CUSTOM_GROUP_MESSAGE_8;
    }
    
    /**
     * True for any type in the union of the media, chat and group-refresh sets: the custom types a
     * chat can show.
     */
    public boolean isNotifiableType(CustomMessageType type) {
        return isMediaType(type)
                || isChatMessageType(type)
                || isGroupRefreshType(type);
    }
    
    public boolean isMediaType(CustomMessageType type) {
        // Only these three types count as media; CUSTOM_GROUP_MESSAGE_4 is included while the
        // other group types are not.
        return type == CustomMessageType.PHOTO_UP_GUIDE
                || type == CustomMessageType.CUSTOM_NOW_TO_LOOK
                || type == CustomMessageType.CUSTOM_GROUP_MESSAGE_4;
    }
    
    /**
     * 上传图片/语音文件
     */
    public void uploadFile(ResourceType type, String localUrl, io.reactivex.subscribers.DisposableSubscriber<DataResponse<ChatUploadResourceData>> subscriber) {
        // The subscriber gets onError without onSubscribe when the file is missing, and no request
        // is made.
        File file = new File(localUrl);
        // A missing file reports an error to the subscriber and returns.
        if (!file.exists()) {
            subscriber.onError(new java.io.FileNotFoundException(localUrl));
            return;
        }
        // The enum's fileType string is passed to MediaType.b as the part's content type.
        RequestBody body = RequestBody.create(MediaType.parse(type.fileType), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                "resource",
                type == ResourceType.audio ? file.getName() : UUID.randomUUID().toString() + ".jpg",
                body);
        CommonUtils.createCachedService(IMChatApi.class)
                .uploadFileToCDN(part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((org.reactivestreams.Subscriber) subscriber);
    }
    
    /**
     * 更新群组信息
     */
    public final void handleGroupInfoUpdate(PhotonIMCustomBody body) {
        try {
            // body.data is decoded with the platform default charset. Any exception, such as a
            // null parse result failing at getGid, is caught and only printed.
            GroupBaseInfoEntity info = JsonUtils.fromJson(
                    new String(body.data),
                    GroupBaseInfoEntity.class);
            UserProfileInfoEntity chatProfile = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(info.getGid());
            boolean hasCache = chatProfile != null && chatProfile.getGroupChatBaseInfo() != null;
            // Only avatars and user count are taken from the update, and other cached fields stay.
            // The merged info is posted but not written back to the cache here.
            if (hasCache) {
                GroupBaseInfoEntity oldInfo = chatProfile.getGroupChatBaseInfo();
                oldInfo.setAvatars(info.getAvatars());
                oldInfo.setUserNum(info.getUserNum());
            }
            EventBus.getDefault().post(new NotifyRefreshGroupInfoEvent(hasCache ? chatProfile.getGroupChatBaseInfo() : info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 处理自定义消息实体，并根据消息类型，判断是否需要本地处理
     *
     * @see CustomMessageType
     */
    public final void handleCustomMessage(PhotonIMMessage message) {
        // Only chat type 3 messages are handled. A null message or any other type returns with no
        // effect.
        if (message == null || message.chatType != 3) return;
        PhotonIMCustomBody body = (PhotonIMCustomBody) message.body;
        // arg1 selects the custom type. Each check below is an exact match, so at most one branch
        // runs per message.
        CustomMessageType type = CustomMessageType.get(body.arg1);
        try {
            if (type == CustomMessageType.CUSTOM_GROUP_MESSAGE_1) {
                GroupBaseInfoEntity groupBaseInfoEntity = JsonUtils.fromJson(new String(body.data), GroupBaseInfoEntity.class);
                // CUSTOM_GROUP_MESSAGE_1 creates a session for the group from the message, saves
                // it, and announces the parsed group info.
                PhotonIMSession session = buildSession(message, body, groupBaseInfoEntity);
                PhotonIMDatabase.getInstance().saveSession(session);
                EventBus.getDefault().post(new NotifyRefreshGroupInfoEvent(groupBaseInfoEntity));
            }
            if (type == CustomMessageType.CUSTOM_GROUP_MESSAGE_3) {
                GroupBaseInfoEntity groupBaseInfoEntity = JsonUtils.fromJson(new String(body.data), GroupBaseInfoEntity.class);
                
                UserProfileInfoEntity profileInfoEntity = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(groupBaseInfoEntity.getGid());
                // The server's userNum and ignore-alert values are replaced by the cached ones
                // when a cached group profile exists.
                if (profileInfoEntity != null && profileInfoEntity.getGroupChatBaseInfo() != null) {
                    //保留本地缓存中的字段
                    groupBaseInfoEntity.setUserNum(profileInfoEntity.getGroupChatBaseInfo().getUserNum());
                    groupBaseInfoEntity.setIgnoreMessageAlert(profileInfoEntity.getGroupChatBaseInfo().isIgnoreMessageAlert());
                }
                
                EventBus.getDefault().post(new NotifyRefreshGroupInfoEvent(groupBaseInfoEntity));
            }
            if (type == CustomMessageType.CUSTOM_GROUP_MESSAGE_6) {
                GroupBaseInfoEntity groupBaseInfoEntity = JsonUtils.fromJson(new String(body.data), GroupBaseInfoEntity.class);
                // The custom message is rewritten as chat type 2 and message type 1 addressed to
                // the group gid, so it is stored in the group conversation.
                message.chatType = 2;
                message.messageType = 1;
                message.chatWith = groupBaseInfoEntity.getGid();
                message.to = groupBaseInfoEntity.getGid();
                message.atType = 0;
                ((PhotonIMCustomBody) message.body).data = CommonUtils.nullToEmptyString(groupBaseInfoEntity.getDesc()).getBytes();
                PhotonIMDatabase.getInstance().saveMessage(message);
                // The group session's at type is set to 0 after the message is saved.
                PhotonIMDatabase.getInstance().updateSessionAtType(2, groupBaseInfoEntity.getGid(), 0);
                
                UserProfileInfoEntity profileInfoEntity = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(groupBaseInfoEntity.getGid());
                // For this type the cached nickname is also kept, in addition to userNum and the
                // ignore-alert flag.
                if (profileInfoEntity != null && profileInfoEntity.getGroupChatBaseInfo() != null) {
                    //保留本地缓存中的字段
                    groupBaseInfoEntity.setUserNum(profileInfoEntity.getGroupChatBaseInfo().getUserNum());
                    groupBaseInfoEntity.setNickName(profileInfoEntity.getGroupChatBaseInfo().getNickName());
                    groupBaseInfoEntity.setIgnoreMessageAlert(profileInfoEntity.getGroupChatBaseInfo().isIgnoreMessageAlert());
                }
                
                EventBus.getDefault().post(new NotifyRefreshGroupInfoEvent(groupBaseInfoEntity));
            }
            if (type == CustomMessageType.CUSTOM_NEW_BADGE) {
                // CUSTOM_NEW_BADGE only posts AddFeedEvent, and the message is not stored here.
                EventBus.getDefault().post(new AddFeedEvent());
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final boolean isInIgnoreList(Map<String, String> extra) {
        // ignoreIds is a JSON array of ids inside the message extras. A missing map, key or list
        // means the message is not ignored.
        if (CommonUtils.isEmptyMap(extra)) return false;
        String ignoreIdsStr = extra.get("ignoreIds");
        List<String> ignoreIds = JsonUtils.fromJsonByType(ignoreIdsStr, new TypeToken<List<String>>() {
        }.getType());
        if (CommonUtils.isEmptyList(ignoreIds)) return false;
        for (String userId : ignoreIds) {
            // A match means the list contains this device's identifier,
            // AppGlobals.getDeviceIdentifier().
            if (TextUtils.equals(userId, AppGlobals.getDeviceIdentifier())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 是否为群聊中 CUSTOM_GROUP_MESSAGE_9 类型的自定义消息
     */
    public final boolean isSpecialGroupMessage(PhotonIMMessage message) {
        // True only for chat type 2 messages with a custom body whose arg1 maps to
        // CUSTOM_GROUP_MESSAGE_9.
        if (message.chatType != 2) return false;
        if (!(message.body instanceof PhotonIMCustomBody)) return false;
        PhotonIMCustomBody body = (PhotonIMCustomBody) message.body;
        CustomMessageType type = CustomMessageType.get(body.arg1);
        if (type == null) return false;
        return type == CustomMessageType.CUSTOM_GROUP_MESSAGE_9;
    }
    
    public final void sendChatMessage(PhotonIMMessage message, boolean resetNotic, Utils.Callback<Boolean> callback) {
        // The callback below runs when the SDK reports the send result, and it mutates the same
        // message object that was passed in.
        PhotonIMClient.getInstance().sendMessage(message, (errorCode, errorMsg, time) -> {
            String notice = errorCode + "/" + errorMsg;
            if (errorCode != 0) {
                // Failure sets status 3 and keeps the error text in notic. Success sets STATUS_SENT.
                message.status = 3;
                message.notic = errorMsg;
                LogReporter.error("im_tag", "信息发送失败：" + errorCode);
            } else message.status = PhotonIMClient.STATUS_SENT;
            // Example: with resetNotic true and errorCode 0, notic becomes ""; with resetNotic
            // false it keeps its old value.
            if (resetNotic && errorCode == 0) message.notic = "";
            // The caller's callback runs before the database update and the event post, so it sees
            // the new status but not the stored row.
            if (callback != null) callback.onResult(errorCode == 0);
            PhotonIMDatabase.getInstance().updateMessage(message);
            EventBus.getDefault().post(new UpdateItemMessageEvent(message));
            // The last message id is recorded whether or not the send succeeded.
            ChatSessionCache.CacheHolder.INSTANCE.saveLastMessageId(message.chatWith, message.id);
        });
    }
    
    @NonNull
    public final PhotonIMSession buildSession(PhotonIMMessage message, PhotonIMCustomBody body, GroupBaseInfoEntity groupBaseInfoEntity) {
        PhotonIMSession photonIMSession = new PhotonIMSession();
        ItemChatMessageData.Builder builder = new ItemChatMessageData.Builder();
        // Each built session gets a new random message id. Its status depends on
        // NetworkState.isAvailable(): 4 when the network is available, 3 when not.
        builder.messageId(java.util.UUID.randomUUID().toString())
                .chatWith(groupBaseInfoEntity.getGid())
                .from(message.from)
                .to(groupBaseInfoEntity.getGid())
                .status(NetworkState.isAvailable() ? 4 : 3)
                .chatType(2)
                .customMdgType(body.arg1)
                .customMsgBody(new String(body.data))
                .messageType(1);
        ItemChatMessageData data = builder.build();
        PhotonIMMessage msg = data.get(1);
        photonIMSession.chatType = 2;
        photonIMSession.chatWith = groupBaseInfoEntity.getGid();
        photonIMSession.lastMsg = msg;
        photonIMSession.createTime = msg.time;
        photonIMSession.lastMsgFr = msg.from;
        // arg1 is stored both as the last message's arg1 and as the session's custom arg1.
        photonIMSession.lastMsgArg1 = photonIMSession.customArg1 = body.arg1;
        photonIMSession.lastMsgTime = msg.time;
        // orderId, createTime and lastMsgTime all come from the built message's time, which sets
        // the session's position in the list.
        photonIMSession.orderId = msg.time;
        photonIMSession.lastMsgType = 1;
        photonIMSession.lastMsgId = msg.id;
        photonIMSession.lastMsgTo = groupBaseInfoEntity.getGid();
        photonIMSession.lastMsgContent = groupBaseInfoEntity.getDesc();
        photonIMSession.ignoreAlert = groupBaseInfoEntity.isIgnoreMessageAlert();
        
        // Preset extras mark the session and repeat the group description. putAll runs last, so
        // any matching key in message.extra overrides these presets.
        Map<String, String> ext = new HashMap<>();
        ext.put("lastMsgContent", groupBaseInfoEntity.getDesc());
        ext.put("shouldConfirm", "yes");
        ext.put("key_the_fake_session", String.valueOf(1));
        if (!CommonUtils.isEmptyMap(message.extra)) {
            ext.putAll(message.extra);
        }
        
        photonIMSession.extra = ext;
        return photonIMSession;
    }
    
    public void downloadFile(String url, Utils.Callback<String> callback) {
        // The download target is a cache path derived from the url by
        // CommonUtils.getCacheFilePath.
        String cachePath = CommonUtils.getCacheFilePath(url);
        Downloader downloader = PottApplication.imManager.createDownloader(url, cachePath);
        downloader.setCallback(new DownloadListener() {
            @Override
            public void onComplete(DownloadEvent event) {
                if (callback != null) {
                    DownloadCompleteEvent e = (DownloadCompleteEvent) event;
                    String localPath = e.path;
                    // The callback receives the local path from DownloadCompleteEvent. On error it
                    // receives "", which callers should treat as failure.
                    callback.onResult(localPath);
                }
                // The downloader is cancelled after either outcome, once the callback has run.
                downloader.cancel();
            }
            
            @Override
            public void onError(DownloadEvent event, Throwable err) {
                if (callback != null) {
                    callback.onResult("");
                }
                downloader.cancel();
            }
        });
        downloader.start();
    }
    
    public static final class HelperHolder {
        /**
         * The holder builds the shared helper lazily on first access, passing a null
         * ChatTokenCallback.
         */
        public static final IMReceiveHelper INSTANCE = new IMReceiveHelper(null);
    }
    
    public enum ResourceType {
        /**
         * fileType is the MIME type used for the upload request body, for example "audio/opus" for
         * voice files.
         */
        image("image/jpeg"), audio("audio/opus"),
        ;
        public String fileType;
        
        ResourceType(String fileType) {
            this.fileType = fileType;
        }
    }
    
    @EqualsAndHashCode
    @ToString
    public static class EventRunnable implements Runnable {
        /**
         * event, chatType and chatWith are overwritten by sessionObserver before each run, and run
         * posts whatever values they hold at that moment.
         */
        public int event, chatType;
        public String chatWith;
        
        @Override
        public void run() {
            EventBus.getDefault().post(new DBChatMessageChangeEvent(event, chatWith, chatType));
        }
    }
    
}
