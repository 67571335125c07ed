/*
 * Serializable list of notification tab entries; Lombok @Data generates getters, setters, equals,
 * hashCode and toString for both classes, so the public fields are reachable through accessors as
 * well.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class NotifyBanner implements Serializable {

    public static final long serialVersionUID = -8861863598384382511L;

    public List<NotifyTabInfo> list;


    @Data
    public static class NotifyTabInfo implements Serializable {
        public String name;//Tab的名称
        public String icon;//Tab的图标
        public int type;//Tab的类型
        public int redCount; //红点数量
        public List<String> guid; //唯一标识

    }

}
