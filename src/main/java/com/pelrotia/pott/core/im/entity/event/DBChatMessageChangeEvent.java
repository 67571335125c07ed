package com.pelrotia.pott.core.im.entity.event;

/**
 * The IM database changed a session (event is a PhotonIMDatabase SESSION_* code).
 */
public class DBChatMessageChangeEvent {
    public final int event;
    public final String chatWith;
    public final int chatType;

    public DBChatMessageChangeEvent(int event, String chatWith, int chatType) {
        this.event = event;
        this.chatWith = chatWith;
        this.chatType = chatType;
    }

    public int getEvent() {
        return event;
    }

    public String getChatWith() {
        return chatWith;
    }

    public int getChatType() {
        return chatType;
    }
}
