package com.pelrotia.pott.core.im.entity.event;

/**
 * Send was tapped in the chat photo preview.
 */
public class SendImageMsgInPreviewEvent {
    public SendImageMsgInPreviewEvent() {
    }
}
