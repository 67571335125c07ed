/*
 * Gson maps the recommended-topic reply onto these plain holders. The reply is a list of labels,
 * each with display text, an icon, a style flag that chooses where a tap leads, and a list of
 * photos. Every nested type implements Serializable, so a whole entry, photos included, can be
 * written out as one object graph, for example as an Intent extra. Fields are public and also
 * exposed by getters; rightDesc is the only one with a setter.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.topic.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended topics (/v1/label/recommendv2/labelList): each a label with a few of its photos.
 */
public class TopicEntity implements Serializable {
    /**
     * Null when the reply has no list field, so callers check it before iterating.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        public String labelId;
        public String labelName;
        public String showName;
        public String desc;
        public String icon;
        /**
         * The update hint shown on the right; cleared once the topic is opened.
         */
        public String rightDesc;
        /**
         * 1 opens the label page, any other value the label's feed.
         */
        @SerializedName("uiStyle")
        public int uIStyle;
        public String joinNewOrHot;
        public List<ImagesBean> images;

        public String getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getShowName() {
            return showName;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getRightDesc() {
            return rightDesc;
        }

        /**
         * The only setter, used to blank the update hint locally once the topic has been opened.
         */
        public void setRightDesc(String rightDesc) {
            this.rightDesc = rightDesc;
        }

        public int getUIStyle() {
            return uIStyle;
        }

        public String getJoinNewOrHot() {
            return joinNewOrHot;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        /**
         * Must be Serializable too, or serializing a ListBean that holds images would fail. ht and
         * wt arrive as strings, so callers parse them before any arithmetic.
         */
        public static class ImagesBean implements Serializable {
            public String feedid;
            public String guid;
            public String ht;
            public String wt;

            public String getFeedid() {
                return feedid;
            }

            public String getGuid() {
                return guid;
            }

            public String getHt() {
                return ht;
            }

            public String getWt() {
                return wt;
            }
        }
    }
}
