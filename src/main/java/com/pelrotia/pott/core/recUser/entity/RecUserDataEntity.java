/*
 * Gson/Lombok model for a page of recommended users. Each item carries the user's profile text,
 * recommendation reason, topic, and image and label lists.
 */
package com.pelrotia.pott.core.recUser.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * description : 推荐用户集合
 */
@Data
public class RecUserDataEntity implements Serializable {

    /**
     * Gson reads this from the JSON key "is_remain"; the other fields use their own names as keys.
     */
    @SerializedName("is_remain")
    public boolean isRemain;
    public List<ItemRecUserData> list;

    @Data
    public static class ItemRecUserData implements Serializable {

        public String uid;
        public String nickName;
        public String avatar;
        public String introduction;
        public String desc;
        public String recommendReason;
        public String topic;
        public List<String> images;
        public List<String> userLabels;
        public List<String> feedLabels;
    }
}
