/*
 * Serializable data model for a list of map entries, each carrying two string ids, location
 * coordinates as strings, region names, counters, and two descriptive texts. Lombok generates
 * getters, setters and toString for both classes. Where a getter or setter is written by hand,
 * Lombok skips generating that one. getId resolves which of the two ids identifies an entry.
 */
package com.pelrotia.pott.core.home.fragment.map.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

@lombok.Getter
@lombok.Setter
@lombok.ToString
public class MapGoneDataEntity  implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    public static final long serialVersionUID = 3839193790569262922L;

    /**
     * Stays null until something assigns it; nothing here creates an empty list.
     */
    public List<GoneDataBean> gone_data;

    @lombok.Getter
    @lombok.Setter
    @lombok.ToString
    public static  class  GoneDataBean implements Serializable {
        /**
         * Same rule as the outer constant: keep it stable so serialized beans stay readable.
         */
        public static final long serialVersionUID = -5494642892428857653L;

        public String sid;

        public String bid;
        public String gone;
        public String compareText;
        public String type;
        public String last_photo;
        public String lat;
        public String lng;
        public int album_level;
        public int num;
        public int signType;

        /**
         * Hand-written accessor; Lombok sees an existing method of this name and does not generate
         * its own.
         */
        public String getNavigationDesc1() {
            return navigationDesc1;
        }

        public void setNavigationDesc1(String navigationDesc1) {
            this.navigationDesc1 = navigationDesc1;
        }

        public String getNavigationDesc2() {
            return navigationDesc2;
        }

        public void setNavigationDesc2(String navigationDesc2) {
            this.navigationDesc2 = navigationDesc2;
        }

        public  String navigationDesc1;
        public  String navigationDesc2;

        public  String country;
        public  String province;
        public  String city;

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

        /**
         * TextUtils.isEmpty is true for both null and "", so bid wins only when it has at least
         * one character. For example, bid "" and sid "12" return "12". If both are empty, sid is
         * returned as is, so the result can be null.
         */
        public String getId() {
            if (TextUtils.isEmpty(bid)){
                return sid;
            }
            return bid;
        }
    }
}
