package com.pelrotia.pott.core.im.entity.event;

import com.galravan.photon.im.PhotonIMMessage;

/**
 * A sent message changed status (sent or failed).
 */
public class UpdateItemMessageEvent {
    public final PhotonIMMessage itemMessage;

    public UpdateItemMessageEvent(PhotonIMMessage itemMessage) {
        this.itemMessage = itemMessage;
    }

    public PhotonIMMessage getItemMessage() {
        return itemMessage;
    }
}
