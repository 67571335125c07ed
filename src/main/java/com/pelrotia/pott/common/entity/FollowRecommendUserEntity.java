/*
 * Shapes a recommended-follow response for Gson and Lombok @Data. The top level holds an is_remain
 * flag and a list of sections. Each section has a title, a topic, its own is_remain flag, a list
 * of items and a MailListInfo, and each item pairs a CommonSimpleUser with feed and label lists.
 */
package com.pelrotia.pott.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 关注页 - 推荐关注列表
 */
@Data
public class FollowRecommendUserEntity implements Serializable {

    @SerializedName("is_remain")
    public boolean isRemain;

    public List<ItemTypeBean> list;

    @Data
    public static class ItemTypeBean implements Serializable {
        public String title;
        public String topic;
        @SerializedName("is_remain")
        public boolean isRemain;
        public List<ItemTypeData> list;
        public MailListInfo mailListInfo;
    }

    @Data
    public static class ItemTypeData implements Serializable {
        public CommonSimpleUser user;
        public List<ItemSimpleFeedData> feedsList;
        public List<String> feedLabels;
        public List<String> userLabels;
    }
    @Data
    public static class MailListInfo implements Serializable {
       public String mailListAvatar;
       public int site;
    }
}
