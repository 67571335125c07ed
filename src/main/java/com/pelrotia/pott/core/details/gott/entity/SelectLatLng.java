/*
 * Holds one latitude and longitude pair in double precision, open both as public fields and
 * through getters and setters that read and write those same fields.
 */
package com.pelrotia.pott.core.details.gott.entity;

/**
 * The map point whose marker is shown selected.
 */
public class SelectLatLng {

    public double lat;
    public double lng;

    public SelectLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
