package com.pelrotia.pott.core.home.activity.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Places of one shooting day (/v1/homepage/task/shootTimeDayFeed), in the order they are drawn on
 * the map.
 */
public class MapLocationEntity implements Serializable {
    public List<MapLocationList> list;

    public List<MapLocationList> getList() {
        return list;
    }

    /**
     * One place: its address, coordinates and the guid of its cover photo.
     */
    public static class MapLocationList implements Serializable {
        public String address;
        public double lat;
        public double lng;
        public String guid;

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getGuid() {
            return guid;
        }
    }
}
