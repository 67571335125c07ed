// Stand-in for the Photon IM SDK client (vendor IM service, not on Maven Central): keeps its set-up and login state; there is no IM server.
package com.galravan.photon.im;

import android.content.Context;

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

    private static final PhotonIMClient INSTANCE = new PhotonIMClient();

    public Context context;
    public String appId;
    public boolean groupSupported;
    public int dbMode;
    public String userId;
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
     * No IM server stands behind this client: the login never completes.
     */
    public void login(String uid, String token, Map<String, String> extra) {
        this.userId = uid;
        loggedIn = false;
    }

    /**
     * Without a logged-in session nothing is sent: the callback gets ERROR_NOT_LOGGED_IN.
     */
    public void sendMessage(PhotonIMMessage message, PhotonIMSendCallback callback) {
        long now = System.currentTimeMillis();
        if (callback != null) {
            callback.onSent(ERROR_NOT_LOGGED_IN, "not logged in", now);
        }
    }

    public void logout() {
        loggedIn = false;
    }
}
