package com.pelrotia.pott.core.im.entity.event;

/**
 * A photo of the chat album picker was (de)selected at position.
 */
public class IMAlbumSelectStatusEvent {
    public final boolean select;
    public final int position;

    public IMAlbumSelectStatusEvent(boolean select, int position) {
        this.select = select;
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public int getPosition() {
        return position;
    }
}
