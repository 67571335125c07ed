/*
 * Serializable footprint-sharing summary: a title, subtitle, four int counters and a list of
 * province and city entries, all set and read through plain accessors with no checks or derived
 * values.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;
import java.util.List;

public class MapShareChinaEntity implements Serializable {


    /**
     * name	标题
     * desc	副标题
     * photoNum	足迹数
     * cityNum	足迹城市数
     * provinceNum	足迹省份数
     * countryNum	足迹国家数
     * list	留下足迹的城市（省份与城市）
     */

    public static final long serialVersionUID = -8128494944668246180L;
    public String name;
    public String desc;
    /**
     * The counters are primitive ints, so a new instance reads 0 for each until set.
     */
    public int photoNum;
    public int cityNum;
    public int provinceNum;
    public int countryNum;
    /**
     * Stays null until set, and getList returns the same list object, so changes made through it
     * alter this entity.
     */
    public List<ListBean> list;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public int getCityNum() {
        return cityNum;
    }

    public int getProvinceNum() {
        return provinceNum;
    }

    public int getCountryNum() {
        return countryNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public void setCityNum(int cityNum) {
        this.cityNum = cityNum;
    }

    public void setProvinceNum(int provinceNum) {
        this.provinceNum = provinceNum;
    }

    public void setCountryNum(int countryNum) {
        this.countryNum = countryNum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One footprint entry with separate province and city fields; it declares no serialVersionUID,
     * so Java derives one from the class shape.
     */
    public static class ListBean implements Serializable {
        public String province;
        public String city;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
