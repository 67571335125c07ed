/*
 * Models the mark list returned by the server, which Gson fills from JSON. A remain flag and an
 * index sit beside a list of mark records. Each record carries its id, feed id, coordinates,
 * address, text, photo data, counts, distance, and its country and cities. Apart from the renamed
 * flag, Gson takes each JSON key from the field's own name.
 */
package com.pelrotia.pott.core.details.gott.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MarkDetailEntity implements Serializable {
    public static final long serialVersionUID = -6441265531825776490L;
    /**
     * Maps the JSON key is_remain onto this camel-case field.
     */
    @SerializedName("is_remain")
    public boolean isRemain;
    public int index;
    public List<MarkDetail> list;

    public static class MarkDetail implements Serializable {

        public static final long serialVersionUID = 1945543981976080495L;
        public boolean isMark;
        public String sid;
        /**
         * Coordinates, photo sizes, photo count and distance are kept as strings, just as the
         * server sends them.
         */
        public String lng;
        public String lat;
        public String address;
        public String title;
        public String desc;
        public String height;
        public String width;
        public String photo;
        public int count;
        public boolean isNew;
        public String feedid;
        public List<String> photoList;
        public int isUpload;
        public String photoNum;
        public String city;
        public String distance;
        public String country;
        public List<String> cities;
    }
}
