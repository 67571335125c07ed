/*
 * Plain data holder for a name plus three string fields for country, province and city. The values
 * can be read and written through the public fields or the matching getters and setters. Nothing
 * here checks or normalizes them, so any field may be null.
 */
package com.pelrotia.pott.core.mine.data;

/**
 * Album grouping set for a region name (from app init): which of country/province/city to group photos by.
 */
public class AlbumSetConfig {
    public String name;
    public String country;
    public String province;
    public String city;

    public AlbumSetConfig(String name, String country, String province, String city) {
        this.name = name;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    /**
     * Leaves every field null; callers fill it through the setters afterwards.
     */
    public AlbumSetConfig() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
