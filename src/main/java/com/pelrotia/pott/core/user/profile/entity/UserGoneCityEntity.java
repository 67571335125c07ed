/*
 * Holds a user's travel summary: counts of countries, cities and photos, an area value, an avatar
 * string and a list of GoneDataBean place entries. The class is Serializable. equals, hashCode and
 * toString all cover the same six top-level fields, so equal instances always hash alike.
 */
package com.pelrotia.pott.core.user.profile.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

public class UserGoneCityEntity implements Serializable {
    public int area;
    public String avatar;
    public int city_num;
    public int country_num;
    public List<GoneDataBean> gone_data;
    public int photo_num;

    @Data
    public static class GoneDataBean implements Serializable {
        public String country;
        public String gone;
        public String type;
        public int num;
        public String last_photo;
        /**
         * Coordinates are kept as strings, not numbers.
         */
        public String lat;
        public String lng;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse to equal a
     * plain instance and keep equality symmetric.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof UserGoneCityEntity;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserGoneCityEntity)) {
            return false;
        }
        UserGoneCityEntity userGoneCityEntity = (UserGoneCityEntity) obj;
        // The four int fields are cheap checks, so they are compared before the reference fields.
        if (!userGoneCityEntity.canEqual(this) || getCountry_num() != userGoneCityEntity.getCountry_num() || getCity_num() != userGoneCityEntity.getCity_num() || getPhoto_num() != userGoneCityEntity.getPhoto_num() || getArea() != userGoneCityEntity.getArea()) {
            return false;
        }
        String avatar = getAvatar();
        String otherAvatar = userGoneCityEntity.getAvatar();
        // Null-safe check: two null avatars count as equal, but one null and one non-null do not.
        if (avatar != null ? !avatar.equals(otherAvatar) : otherAvatar != null) {
            return false;
        }
        List<GoneDataBean> goneData = getGone_data();
        List<GoneDataBean> otherGoneData = userGoneCityEntity.getGone_data();
        // The last field decides the result directly, and two null lists are equal.
        if (goneData != null) {
            return goneData.equals(otherGoneData);
        }
        if (otherGoneData == null) {
            return true;
        }
        return false;
    }

    public int getArea() {
        return this.area;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public int getCity_num() {
        return this.city_num;
    }

    public int getCountry_num() {
        return this.country_num;
    }

    public List<GoneDataBean> getGone_data() {
        return this.gone_data;
    }

    public int getPhoto_num() {
        return this.photo_num;
    }

    @Override
    public int hashCode() {
        // Starts from 1, and for each int field multiplies by 59 and adds the field. With all four
        // at zero this gives 59^4 = 12117361. Int arithmetic wraps on overflow.
        int withArea = getArea() + ((getPhoto_num() + ((getCity_num() + ((getCountry_num() + 59) * 59)) * 59)) * 59);
        String avatar = getAvatar();
        int goneDataHash = 43;
        // A null reference field contributes the constant 43 in place of a hash.
        int withAvatar = (withArea * 59) + (avatar == null ? 43 : avatar.hashCode());
        List<GoneDataBean> goneData = getGone_data();
        int result = withAvatar * 59;
        if (goneData != null) {
            goneDataHash = goneData.hashCode();
        }
        return result + goneDataHash;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity_num(int city_num) {
        this.city_num = city_num;
    }

    public void setCountry_num(int country_num) {
        this.country_num = country_num;
    }

    public void setGone_data(List<GoneDataBean> gone_data) {
        this.gone_data = gone_data;
    }

    public void setPhoto_num(int photo_num) {
        this.photo_num = photo_num;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UserGoneCityEntity(country_num=");
        builder.append(getCountry_num());
        builder.append(", city_num=");
        builder.append(getCity_num());
        builder.append(", photo_num=");
        builder.append(getPhoto_num());
        builder.append(", area=");
        builder.append(getArea());
        builder.append(", avatar=");
        builder.append(getAvatar());
        builder.append(", gone_data=");
        builder.append(getGone_data());
        builder.append(")");
        return builder.toString();
    }
}
