/*
 * Serializable Lombok data model for a shared activity payload; its one field, strongExposureInfo,
 * nests a CommonActivityData holding display text, colours, a remaining time and a goto target.
 */
package com.pelrotia.pott.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 *
 * 公共
 *
 **/
@Data
public class CommonActivityEntity implements Serializable {

    @Data
    public static class CommonActivityData implements Serializable {
        public String id;
        public String icon;
        public String title;
        public String content;
        public String buttonText;
        public String buttonTextColor;
        public String buttonBgColor;
        public long timeRemain;
        /**
         * Gson maps the JSON key goto onto gotoX, since goto is a reserved word in Java.
         */
        @SerializedName("goto")
        public GotoBean gotoX;
    }
    
    /**
     * 强曝光入口
     */
    public CommonActivityData strongExposureInfo;
}
