/*
 * Gson-mapped model of one page of a feed, where isRemain and nextStart describe further paging
 * and each item carries display text, a navigation target, background media and friend-like data.
 * Lombok's @Data generates the accessors, equals and hashCode.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.common.entity.UserBean;

import app.common.album.StringUtils;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class PGCEntity {

    /**
     * Bound to JSON key "is_remain", which differs from the field name.
     */
    @SerializedName("is_remain")
    public boolean isRemain;

    @SerializedName("next_start")
    public int nextStart;

    public List<PGCItem> list;

    @Data
    @ToString
    public static class PGCItem {

        public int type;
        public String title;
        public String titleNewNotice;
        public String desc;
        public String tagText;

        /**
         * Named gotoX because goto is a reserved word in Java; the annotation still binds the JSON
         * key "goto".
         */
        @SerializedName("goto")
        public GotoBean gotoX;

        public List<BgImageBean> bgImage;
        public FriendLike friendLike;
        public long time;

        @Data
        @ToString
        public static class BgImageBean {

            public String feedid;
            public String guid;
            public String ext;
            public boolean isVideo;
            public String videoCover;
            public String videoSource;
            public int wt;
            public int ht;
            public long videoDuration;

            // True when the media is an mp4 that has a video source
            public boolean isMp4(){
                // Calling equals on the literal means a null ext gives false instead of throwing.
                return ("mp4".equals(ext)) && !StringUtils.isEmpty(videoSource);
            }
        }

        @Data
        public static class FriendLike {

            public String desc;
            public List<UserBean> avatar;
        }
    }
}
