/*
 * Holds a from value, a to value and a long duration for a mask alpha change; the constructor sets
 * all three, and they stay public and writable beside the getters.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.event;

public class UpdateMaskAlphaEvent {
    public float from;
    public float to;
    public long duration;

    public UpdateMaskAlphaEvent(float from, float to, long duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public float getFrom() {
        return from;
    }

    public float getTo() {
        return to;
    }
}
