/*
 * Serializable footprint-sharing summary with the same title, subtitle and four int counters as
 * MapShareChinaEntity, but its place list holds plain strings; all fields use plain accessors with
 * no checks.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;
import java.util.List;

public class MapShareEarthEntity implements Serializable {


    /**
     * name	标题
     * desc	副标题
     * photoNum	足迹数
     * cityNum	足迹城市数
     * provinceNum	足迹省份数
     * countryNum	足迹国家数
     * list	留下足迹的城市，list<string>String 形如：广东省-深圳市
     */

    public static final long serialVersionUID = 8712671918088419926L;
    public String name;
    public String desc;
    /**
     * A new instance reads 0 for each counter until set.
     */
    public int photoNum;
    public int cityNum;
    public int provinceNum;
    public int countryNum;
    /**
     * Each entry is one combined province-city string; nothing here splits it, unlike
     * MapShareChinaEntity.ListBean, which keeps the two parts apart. Null until set.
     */
    public List<String> list;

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

    public List<String> getList() {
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

    public void setList(List<String> list) {
        this.list = list;
    }
}
