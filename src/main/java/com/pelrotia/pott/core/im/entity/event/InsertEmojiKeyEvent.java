package com.pelrotia.pott.core.im.entity.event;

/**
 * An emoji was picked in the panel; the chat keyboard inserts its key.
 */
public class InsertEmojiKeyEvent {
    public final String emojiKey;

    public InsertEmojiKeyEvent(String emojiKey) {
        this.emojiKey = emojiKey;
    }

    public String getEmojiKey() {
        return emojiKey;
    }
}
