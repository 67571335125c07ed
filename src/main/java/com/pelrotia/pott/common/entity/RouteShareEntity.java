/*
 * Models the data for sharing a route: a type string, an info bean and a list of background
 * styles. Lombok's @Data generates the accessors. Because getInfo is written by hand, Lombok skips
 * its own version, so callers never get null for info.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;
import java.util.List;

@lombok.Data
public class RouteShareEntity implements Serializable {
    public InfoBean info;
    public String type;
    public List<Style> shareBgType;

    // Never returns null: falls back to an empty bean.
    public InfoBean getInfo() {
        InfoBean info = this.info;
        // The fallback bean is not stored in the field. Each call on a null field returns a new
        // instance, and changes made to it are lost.
        return info == null ? new InfoBean() : info;
    }

    @lombok.Data
    public static class Style implements Serializable {
        public int type;
        public String name;
        public boolean selected;
        public String icon;
    }

    @lombok.Data
    public static class InfoBean implements Serializable {
        public String desc;
        public String sidTitle;
        public String titleImage;
        public List<SidListBean> sidList;
        public List<String> imageList;
        public List<RouteShareImageDayBean> dayImageList;
        public List<String> countInfo;

        /**
         * Unlike getInfo, this returns the field as it is, so it can be null.
         */
        public List<String> getCountInfo() {
            return countInfo;
        }
    }
}
