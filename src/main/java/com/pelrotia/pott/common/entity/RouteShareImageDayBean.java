/*
 * Describes one day of a route share image: address text, a description, an icon and its images,
 * each given by two ints and a guid.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;
import java.util.List;

@lombok.Data
public class RouteShareImageDayBean implements Serializable {
    public String addressDesc;
    public String desc;
    public String icon;
    public List<ImagesBean> images;

    @lombok.Data
    public static class ImagesBean implements Serializable {
        public int ht;
        public int wt;
        public String guid;
    }
}
