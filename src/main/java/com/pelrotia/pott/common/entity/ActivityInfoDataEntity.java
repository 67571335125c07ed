/*
 * Holds one activity entry for Gson, which maps the JSON keys color and goto onto cellColor and
 * gotoX; Lombok generates accessors, equals, hashCode and toString. The nested enum turns the raw
 * btnStat integer into a named button status.
 */
package com.pelrotia.pott.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class ActivityInfoDataEntity implements Serializable{
    public String id;
    public String fakeId;
    public String url;
    public String title;
    public String desc;
    public String btnTitle;
    public String doubleCheckTip;
    @SerializedName("color")
    public String cellColor;
    /**
     * Raw button code; pass it to BtnStatus.get to get the named constant.
     */
    public int btnStat;
    @SerializedName("goto")
    public GotoBean gotoX;
    public long timeRemain;


    public enum BtnStatus {

        NONE(0),//无动作
        LING_QU(1),//领取
        CHOU_JIANG(2),//抽奖
        FILL_ADDRESS(3),//填写地址
        /**
         * Codes are not contiguous: 4 through 10 have no constant.
         */
        EXPOSURE(11);//曝光弹框

        public int value;

        BtnStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans values() in order and returns null for any code without a constant, for example 4,
         * so check the result before switching on it.
         */
        public static BtnStatus get(int value) {
            for (BtnStatus item : values()) {
                if (item.getValue() == value) {
                    return item;
                }
            }
            return null;
        }
    }


}
