/*
 * Keeps a city's name and map coordinates as text, and parses x and y to double through ParseUtils
 * each time a getter is called.
 */
package com.pelrotia.pott.common.entity;

import app.util.ParseUtils;

/**
 * Describe：地图上显示的城市坐标实体类
 */
public class MapCityPositionBean {

    /**
     * name	地图上显示的城市名
     * x	地图上显示的城市x坐标
     * y	地图上显示的城市y坐标
     */

    public String name;
    public String x;
    public String y;

    public String getName() {
        return name;
    }

    public double getX() {
        return ParseUtils.parseDouble(x);
    }

    public double getY() {
        return ParseUtils.parseDouble(y);
    }
}
