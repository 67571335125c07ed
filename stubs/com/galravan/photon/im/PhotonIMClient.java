// Stand-in for the Photon IM SDK client (vendor IM service, not on Maven Central): logs in with the app server's token and relays single-chat messages between the users of this client.
package com.galravan.photon.im;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotonIMClient {
    public interface PhotonIMStateListener {
        void onStateChange(int state, int loginType, String extra);
    }

    public interface PhotonIMReSendCallback {
        void onSent(int errorCode, String errorMsg, long time, int chatType, String chatWith, String msgId);
    }

    public abstract static class PhotonIMMessageReceiver {
        public abstract void onReceiveMessage(PhotonIMMessage message, String dbStatus, long orderId);
    }

    public interface PhotonIMSendCallback {
        void onSent(int errorCode, String errorMsg, long time);
    }

    /** Error code handed to send callbacks while no session is logged in. */
    public static final int ERROR_NOT_LOGGED_IN = 1001;

    /** Login states handed to the state listener. */
    public static final int STATE_LOGIN_SUCCESS = 1;
    public static final int STATE_AUTH_FAILED = 2;
    /** Message status of a message that went through (the app's code sets it on a sent callback). */
    public static final int STATUS_SENT = 4;

    private static final PhotonIMClient INSTANCE = new PhotonIMClient();

    /**
     * The IM service's part: single-chat messages waiting for their receiver, by user id, handed
     * over when that user logs in on this client.
     */
    private static final Map<String, List<PhotonIMMessage>> WAITING = new HashMap<>();

    public Context context;
    public String appId;
    public boolean groupSupported;
    public int dbMode;
    public String userId;
    public String token;
    public boolean loggedIn;
    public PhotonIMStateListener stateListener;
    public PhotonIMMessageReceiver messageReceiver;
    public PhotonIMReSendCallback reSendCallback;

    public static PhotonIMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public void supportGroup() {
        groupSupported = true;
    }

    public void setPhotonIMStateListener(PhotonIMStateListener listener) {
        this.stateListener = listener;
    }

    public void setPhotonIMMessageReceiver(PhotonIMMessageReceiver receiver) {
        this.messageReceiver = receiver;
    }

    public void setPhotonIMReSendCallback(PhotonIMReSendCallback callback) {
        this.reSendCallback = callback;
    }

    public void setDBMode(int mode) {
        this.dbMode = mode;
    }

    public void attachUserId(String userId) {
        this.userId = userId;
    }

    public void detachUserId() {
        this.userId = null;
    }

    /**
     * A token logs the user in (an empty one fails); the messages waiting for the user are then
     * stored as received (one more unread each) and handed to the message receiver.
     */
    public void login(String uid, String token, Map<String, String> extra) {
        this.userId = uid;
        this.token = token;
        loggedIn = token != null && !token.isEmpty();
        if (stateListener != null) {
            stateListener.onStateChange(loggedIn ? STATE_LOGIN_SUCCESS : STATE_AUTH_FAILED, 0, "");
        }
        List<PhotonIMMessage> received;
        synchronized (WAITING) {
            received = loggedIn ? WAITING.remove(uid) : null;
        }
        for (PhotonIMMessage message : received == null ? new ArrayList<PhotonIMMessage>() : received) {
            PhotonIMDatabase db = PhotonIMDatabase.getInstance();
            db.saveMessage(message);
            db.updateSessionUnreadCount(message.chatType, message.chatWith, db.findSession(message.chatType, message.chatWith).unreadCount + 1);
            if (messageReceiver != null) {
                messageReceiver.onReceiveMessage(message, "", message.time);
            }
        }
    }

    /**
     * Without a logged-in session nothing is sent: the callback gets ERROR_NOT_LOGGED_IN. A single
     * chat message is kept for its receiver as the receiver sees it (chatWith = sender); group
     * members are not known here, so group messages reach no one else.
     */
    public void sendMessage(PhotonIMMessage message, PhotonIMSendCallback callback) {
        long now = System.currentTimeMillis();
        if (!loggedIn) {
            if (callback != null) {
                callback.onSent(ERROR_NOT_LOGGED_IN, "not logged in", now);
            }
            return;
        }
        if (message.chatType == 1 && !message.to.equals(userId)) {
            PhotonIMMessage copy = new PhotonIMMessage();
            copy.id = message.id;
            copy.from = message.from;
            copy.to = message.to;
            copy.chatType = message.chatType;
            copy.chatWith = message.from;
            copy.messageType = message.messageType;
            copy.status = STATUS_SENT;
            copy.time = message.time;
            copy.extra = message.extra;
            copy.body = message.body;
            synchronized (WAITING) {
                WAITING.computeIfAbsent(message.to, k -> new ArrayList<>()).add(copy);
            }
        }
        if (callback != null) {
            callback.onSent(0, "", now);
        }
    }

    public void logout() {
        loggedIn = false;
    }
}
