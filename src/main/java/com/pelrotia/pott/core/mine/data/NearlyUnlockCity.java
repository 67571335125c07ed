package com.pelrotia.pott.core.mine.data;

/**
 * How many times the upload button was clicked for a city that was unlocked nearby; DaoManager drops the row at 2.
 */
public class NearlyUnlockCity {
    public String city;
    public int clickUploadTime;

    public NearlyUnlockCity(String city, int clickUploadTime) {
        this.city = city;
        this.clickUploadTime = clickUploadTime;
    }

    public NearlyUnlockCity() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getClickUploadTime() {
        return clickUploadTime;
    }

    public void setClickUploadTime(int clickUploadTime) {
        this.clickUploadTime = clickUploadTime;
    }

}
