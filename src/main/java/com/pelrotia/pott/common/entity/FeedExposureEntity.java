/*
 * Describes one exposure of a feed item: its id, topic, source label, detail flag and a timestamp,
 * with Lombok @Data supplying accessors, equals, hashCode and toString over all five fields. The
 * nested Source enum pairs each constant with a string label, and Type pairs each constant with an
 * int tag.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class FeedExposureEntity implements Serializable {
    public String feedid;
    public String topic;
    public String source;
    public int isDetail;
    public long exposureTimestamp;

    public enum Source {
        NONE(""),
        DISCOVER("Discover"),
        NATIVE("Native"),
        PROFILE("Profile"),
        SEARCH("Search"),
        TAG("Tag"),
        ATTENTION("Attention"),
        COLLECTION("Collection"),
        DAILY("Daily"),
        TASK("Task"),
        THEME("Theme"),

        MOMENT("Moment"),
        LOCATION("Location"),
        DETAIL("Detail"), // 帖子详情
        NotificationRecommendFeed("NotificationRecommendFeed");

        public String source;

        Source(String source) {
            this.source = source;
        }

        public String getSource() {
            return source;
        }
    }

    public enum Type {
        SMALL(0),
        BIG(1);


        public int tag;

        Type(int tag) {
            this.tag = tag;
        }

        public int getTag() {
            return tag;
        }
    }
}
