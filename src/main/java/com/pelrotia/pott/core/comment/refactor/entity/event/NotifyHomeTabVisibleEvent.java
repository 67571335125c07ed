/*
 * Event holding one boolean visible flag, set by the constructor and read through isVisible or the
 * public field.
 */
package com.pelrotia.pott.core.comment.refactor.entity.event;

public class NotifyHomeTabVisibleEvent {
    public boolean visible;

    public NotifyHomeTabVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
