package com.pelrotia.pott.core.home.activity.entity;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.common.entity.GotoBean;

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
        /**
         * Where a tap on the place's marker leads.
         */
        @SerializedName("goto")
        public GotoBean gotoX;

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

        public GotoBean getGotoX() {
            return gotoX;
        }
    }
}
