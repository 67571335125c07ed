/*
 * Carries five integer counts that Gson maps from snake_case JSON keys, with equality, hashing and
 * toString over all five. A key absent from the JSON leaves its field at the int default of 0, so
 * a missing count cannot be told apart from a real zero. equals and hashCode use the same five
 * fields, so equal instances always hash alike.
 */
package com.pelrotia.pott.core.setting.fragment.main.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogoutTipInfoData implements Serializable {
    @SerializedName("city_num")
    public int cityNum;
    @SerializedName("country_num")
    public int countryNum;
    @SerializedName("follow_num")
    public int followNum;
    @SerializedName("fun_num")
    public int funNum;
    @SerializedName("photo_num")
    public int photoNum;

    public boolean canEqual(Object other) {
        return other instanceof LogoutTipInfoData;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LogoutTipInfoData)) {
            return false;
        }
        LogoutTipInfoData logoutTipInfoData = (LogoutTipInfoData) other;
        if (!logoutTipInfoData.canEqual(this)) {
            return false;
        }
        // Compares in the order photo, country, city, follow, fun, and stops at the first count
        // that differs.
        return getPhotoNum() == logoutTipInfoData.getPhotoNum() && getCountryNum() == logoutTipInfoData.getCountryNum() && getCityNum() == logoutTipInfoData.getCityNum() && getFollowNum() == logoutTipInfoData.getFollowNum() && getFunNum() == logoutTipInfoData.getFunNum();
    }

    public int getCityNum() {
        return this.cityNum;
    }

    public int getCountryNum() {
        return this.countryNum;
    }

    public int getFollowNum() {
        return this.followNum;
    }

    public int getFunNum() {
        return this.funNum;
    }

    public int getPhotoNum() {
        return this.photoNum;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: with all counts 0 the result is 59 multiplied by itself five times, 714924299;
        // larger counts overflow int and wrap, and equal objects still get equal hashes.
        return ((((((((getPhotoNum() + 59) * 59) + getCountryNum()) * 59) + getCityNum()) * 59) + getFollowNum()) * 59) + getFunNum();
    }

    public void setCityNum(int cityNum) {
        this.cityNum = cityNum;
    }

    public void setCountryNum(int countryNum) {
        this.countryNum = countryNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setFunNum(int funNum) {
        this.funNum = funNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints the fields in the same order that equals checks them.
        return "LogoutTipInfoData(photoNum=" + getPhotoNum() + ", countryNum=" + getCountryNum() + ", cityNum=" + getCityNum() + ", followNum=" + getFollowNum() + ", funNum=" + getFunNum() + ")";
    }
}
