package com.pelrotia.pott.core.mine.data;

/**
 * A day on which the map-card share tip was clicked.
 */
public class MapCardShareDayTipTime {
    public String time;

    public MapCardShareDayTipTime(String time) {
        this.time = time;
    }

    public MapCardShareDayTipTime() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
