/*
 * Serializable holder of counts, an avatar string, a count of newly added map marks, and country
 * and city name lists; Lombok @Data generates its accessors.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GoneCityEntity implements Serializable {

    public int country_num;
    public int city_num;
    public int address_num;
    public int photo_num;
    public int area;
    public String avatar;
    //地图是否有新增标记数目
    public int newMarkNum;

    public List<String> country;
    public List<String> city;

}
