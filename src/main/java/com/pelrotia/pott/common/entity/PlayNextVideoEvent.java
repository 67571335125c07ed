package com.pelrotia.pott.common.entity;

/**
 * Posted when a video in a feed list ends: position is the list index of the item to play next.
 */
public class PlayNextVideoEvent {

    public final int position;

    public PlayNextVideoEvent(int position) {
        this.position = position;
    }
}
