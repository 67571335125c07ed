/*
 * Wraps one incoming PhotonIMMessage in a final field so subscribers can pick it out by event
 * class. The message is held by reference and not copied, so every holder sees any change to it.
 */
package com.pelrotia.pott.core.im.entity.event;

import com.galravan.photon.im.PhotonIMMessage;

/**
 * A message arrived from the IM client.
 */
public class ReceiveItemMessageEvent {
    public final PhotonIMMessage itemMessage;

    public ReceiveItemMessageEvent(PhotonIMMessage itemMessage) {
        this.itemMessage = itemMessage;
    }

    public PhotonIMMessage getItemMessage() {
        return itemMessage;
    }
}
