/*
 * Receives each incoming IM message from the SDK, hands it to IMReceiveHelper for group-info or
 * custom-message handling, and then posts a delayed ReceiveItemMessageEvent.
 */
package app.im.chat;

import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.pelrotia.pott.core.im.entity.event.ReceiveItemMessageEvent;

import app.common.UiThreadPoster;
import app.perf.json.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收消息的回调类
 */
public class IMMessageReceiver extends PhotonIMClient.PhotonIMMessageReceiver {
    
    public final IMReceiveHelper helper;
    
    public IMMessageReceiver(IMReceiveHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public void onReceiveMessage(PhotonIMMessage message, String dBStatus, long orderId) {
        JsonUtils.toJson(message);
        // Group-info update messages are handled here, and the early return means no
        // ReceiveItemMessageEvent is posted for them.
        if (helper.isSpecialGroupMessage(message)) {
            PhotonIMCustomBody body = (PhotonIMCustomBody) message.body;
            //更新群组状态
            helper.handleGroupInfoUpdate(body);
            return;
        }
        if (message.chatType == 3) {
            // handleCustomMessage may rewrite this message, for example to chat type 2 for
            // CUSTOM_GROUP_MESSAGE_6, and the event posted below carries the rewritten object.
            helper.handleCustomMessage(message);
        } else if (message.chatType == 2) {
            // The session's ignore-alert flag is set on every message from the message's own
            // ignoreIds list, so it can be switched either way.
            boolean isInIgnoreList = helper.isInIgnoreList(message.extra);
            PhotonIMDatabase.getInstance()
                    .updateSessionIgnoreAlert(2, message.chatWith, isInIgnoreList);
        }
        // The event is posted 300 ms later through UiThreadPoster rather than immediately.
        UiThreadPoster.postDelayed(() -> {
            EventBus.getDefault()
                    .post(new ReceiveItemMessageEvent(message));
        }, 300L);
    }
}
