/*
 * Gson-mapped payload holding an action string read from the JSON key "a" and a nested parameter
 * bag. Both classes are Serializable and get Lombok accessors. The hand-written getters in PrmBean
 * take the place of the ones Lombok would otherwise generate.
 */
package com.pelrotia.pott.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class GotoBean implements Serializable {
    @SerializedName("a")
    public String action;
    public PrmBean prm;

    @Data
    public static class PrmBean implements Serializable {
        @SerializedName("theme_id")
        public String themeId;
        @SerializedName("feedid")
        public String feedId;
        public String uid;
        public String bid;
        public String pid;
        public String type;
        public String country;
        public String name;
        public String id;
        @SerializedName("badgeid")
        public String badgeId;
        public String sid;
        @SerializedName("comment_id")
        public String commentId;
        /**
         * 评论回复类型的 id
         */
        @SerializedName("reply_id")
        public String replyId;

        public String url;
        public String title;
        public String time;
        public String key;
        public boolean sidIsRecommend;

        /**
         * Numeric fields keep 0 when their keys are absent.
         */
        public int frame;
        public int subFragIndex;
        /**
         * Starts as true. Because PrmBean has a no-argument constructor, Gson keeps this value
         * when the key is missing from the JSON.
         */
        public boolean gotoUploadFrameFromMap = true;

        public String getThemeId() {
            return themeId;
        }

        public String getFeedId() {
            return feedId;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getBadgeId() {
            return badgeId;
        }

        public String getTitle() {
            return title;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getReplyId() {
            return replyId;
        }
    }
}
