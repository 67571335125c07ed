package com.pelrotia.pott.common.entity;

import java.io.Serializable;

/**
 * Place found for a position (/v1/feed/upload/searchDistrict): its country, city and a short
 * description for the map marker.
 */
public class DistinctEntity implements Serializable {

    public String country;
    public String city;
    public String desc;

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getDesc() {
        return desc;
    }
}
