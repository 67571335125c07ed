package com.pelrotia.pott.common.entity;

/**
 * Shows or hides the home screen's "post a photo" tip.
 */
public class PostPicEvent {

    public final boolean toShow;

    public PostPicEvent(boolean toShow) {
        this.toShow = toShow;
    }

    public boolean isToShow() {
        return toShow;
    }
}
