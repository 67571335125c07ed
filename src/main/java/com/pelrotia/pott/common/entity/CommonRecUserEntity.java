/*
 * Gson-mapped, serializable Lombok model of recommended users: a title, a list of
 * ItemCommonRecUser entries, and paging state for the next batch.
 */
package com.pelrotia.pott.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 *
 * 专属推荐
 *
 */
@Data
public class CommonRecUserEntity implements Serializable {

    public List<ItemCommonRecUser> list;
    /**
     * “换一批是否可点击”
     */
    @SerializedName("is_remain")
    public boolean isRemain;
    public String title;
    /**
     * “换一批”下一次的start参数传值
     */
    public int nextStart;

    @Data
    public static class ItemCommonRecUser implements Serializable {
        public List<ItemSimpleFeedData> images;

        /**
         * Labels arrive as plain string lists; a list stays null when its key is absent from the
         * JSON.
         */
        public List<String> feedLabels;
        public List<String> userLabels;

        public String uid;
        public String avatar;
        /** 用户名 */
        public String nickName;
        public String desc;
        /** 介绍 */
        public String introduction;
        /** 推荐理由 */
        public String recommendReason;
        public String topic;

        /**
         * With no SerializedName, Gson fills isKol from a JSON key with the same name.
         */
        public boolean isKol;

        /**
         * 关注关系
         */
        public int relation;

        /**
         * 照片数
         */
        public int photoNum;
    }
}
