/*
 * Event object that carries a single showTimestamp string, which the constructor sets and the
 * getter returns.
 */
package com.pelrotia.pott.core.user.profile.entity.event;

public class TitleBarChangeEvent {

    public String showTimestamp;

    public TitleBarChangeEvent(String showTimestamp) {
        this.showTimestamp = showTimestamp;
    }

    public String getShowTimestamp() {
        return showTimestamp;
    }
}
