package app.core.main.util.helper;

import com.galravan.mdlog.MDLog;

/**
 * Named product events. Each one is written to the MDLog log under the tag "track" when it happens.
 */
public enum TrackEvents {
    REGISTER_SUCCESS("register_success");

    public final String eventName;

    TrackEvents(String eventName) {
        this.eventName = eventName;
    }

    public void trackEvent() {
        MDLog.i("track", eventName);
    }
}
