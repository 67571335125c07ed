/*
 * Resend callback that ignores every result, exposed as one shared INSTANCE so callers can pass it
 * wherever a PhotonIMReSendCallback is needed.
 */
package app.im.chat;

import com.galravan.photon.im.PhotonIMClient;

public final class NoOpResendCallback implements PhotonIMClient.PhotonIMReSendCallback {

    public static final NoOpResendCallback INSTANCE = new NoOpResendCallback();

    @Override
    public final void onSent(int errorCode, String errorMsg, long time, int chatType, String chatWith,String msgId) {

    }

    private NoOpResendCallback(){}
}
