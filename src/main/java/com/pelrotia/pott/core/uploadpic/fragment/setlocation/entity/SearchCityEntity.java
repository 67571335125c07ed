/*
 * Serializable result of the city search: a list of matches and the flag is_remain. Each match
 * carries a country name, a city name, the English form of each, and a province.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation.entity;

import java.io.Serializable;
import java.util.List;

public class SearchCityEntity implements Serializable {

    /**
     * A fixed value, so serialized instances stay compatible while this number is left unchanged.
     */
    public static final long serialVersionUID = 7635678448462207161L;
    /**
     * The field names are snake_case, and the accessors keep them as they are, e.g. isIs_remain
     * and getCountry_en.
     */
    public boolean is_remain;
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isIs_remain() {
        return is_remain;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    /**
     * One matched place. SearchCityModel shows its country and city, and passes the whole item to
     * the presenter when the row is tapped.
     */
    public static class ListBean implements Serializable {
        public String city;
        public String country_en;
        public String country;
        public String city_en;
        public String province;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry_en() {
            return country_en;
        }

        public void setCountry_en(String country_en) {
            this.country_en = country_en;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCity_en() {
            return city_en;
        }

        public void setCity_en(String city_en) {
            this.city_en = city_en;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
