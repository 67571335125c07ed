package com.pelrotia.pott.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Places found for a batch of photo positions (/v1/feed/album/imagePoi): one ListBean per position
 * sent, in the same order, null where none was found.
 */
public class PhotoInfoEntity implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        public String country;
        public String province;
        public String city;
        public String district;
        public String business;
        public String formattedAddress;

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getBusiness() {
            return business;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }
    }
}
