package com.pelrotia.pott.core.im.entity.event;

import com.galravan.photon.im.PhotonIMMessage;

/**
 * A message was built in the chat bottom bar and is to be sent.
 */
public class SendItemMessageEvent {
    public final PhotonIMMessage itemMessage;

    public SendItemMessageEvent(PhotonIMMessage itemMessage) {
        this.itemMessage = itemMessage;
    }

    public PhotonIMMessage getItemMessage() {
        return itemMessage;
    }
}
