/*
 * Carries app start-up settings as public fields, with accessors generated by Lombok.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppInitEntity implements Serializable {
    public int cold_start_frame;
    public boolean protocolUpdate;
    public Object album_set_config;
    /**
     * Starts as true for any instance built through the no-arg constructor.
     */
    public boolean needInviteCode = true;
    public boolean regAfterRecommend;
    public boolean showRegAfterRecommendSkipButton; // 是否显示跳过按钮
    public boolean appletShareSwitch;// 小程序分享开关，为true是开启

    @Data
    public static class AlbumSetConfigBean {
        public String name;
        public String country;
        public String province;
        public String city;
    }
}
