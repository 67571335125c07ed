package com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity;

import android.text.TextUtils;

import com.pelrotia.pott.R;

import java.io.Serializable;

import app.util.ScreenUtils;

/**
 * One city chip of the location flow layout: the text shown, its country and city, and whether it
 * stands for the current location.
 */
public class ItemFlowLayoutData implements Serializable, Cloneable {
    public boolean currentLocation;
    public String locationName;
    public String country;
    public String city;

    public ItemFlowLayoutData(boolean currentLocation, String locationName, String country, String city) {
        this.currentLocation = currentLocation;
        this.locationName = locationName;
        this.country = country;
        this.city = city;
    }

    /**
     * The text put in the city box: the country (China when none is known) followed by the city.
     */
    public static String getTextForCityEditText(String country, String city) {
        StringBuilder builder = new StringBuilder();
        builder.append(TextUtils.isEmpty(country) ? ScreenUtils.getString(R.string.location_china) : country);
        if (!TextUtils.isEmpty(city)) {
            builder.append(city);
        }
        return builder.toString();
    }

    public boolean isCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(boolean currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    @Override
    public ItemFlowLayoutData clone() {
        return new ItemFlowLayoutData(currentLocation, locationName, country, city);
    }
}
