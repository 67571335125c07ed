/*
 * Models one page of a notification feed that Gson decodes from JSON: the items, whether more
 * remain, and where the next request should start. Each ListBean item nests optional site, user,
 * video, text and notify-info parts, and addList merges later pages into the current list.
 * Lombok's @Data supplies accessors, equals, hashCode and toString, and Serializable lets a page
 * travel through Java serialization.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.entity;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.common.entity.GotoBean;

import java.io.Serializable;
import java.util.List;

@lombok.Data
public class NotifyEntity implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 2198574725130558553L;

    /**
     * is_remain
     * list
     * next_start
     */

    @SerializedName("is_remain")
    public boolean isRemain;
    /**
     * Gson leaves this at 0 when "next_start" is absent, as it does for every missing int field
     * here.
     */
    @SerializedName("next_start")
    public int nextStart;
    public List<ListBean> list;

    /**
     * Appends a further page onto the current one. Requires list to be non-null, since a response
     * without "list" leaves it null, and page to be non-null, since addAll throws
     * NullPointerException on null.
     */
    public void addList(List<ListBean> page) {
        this.list.addAll(page);
    }

    /**
     * Any NotifyEntity passes this check, subclasses included. The same holds for each nested
     * canEqual below.
     */
    public boolean canEqual(Object o) {
        return o instanceof NotifyEntity;
    }

    @lombok.Data
    public static class NotifyInfoData implements Serializable {
        /**
         * bgImage
         * title
         * content
         * buttonText
         */

        public String bgImage;
        public String title;
        public String content;
        public String buttonText;

        public boolean canEqual(Object o) {
            return o instanceof NotifyInfoData;
        }
    }

    @lombok.Data
    public static class ListBean implements Serializable {
        /**
         * notify_id
         * type
         * picture
         * cover
         * name
         * content
         * time
         * unread
         * site
         * user
         * images
         * desc
         * icon
         */

        public String notify_id;
        /**
         * Defaults to 0 when the key is absent. No range check is applied to it.
         */
        public int type;
        public String picture;
        public String cover;
        public String name;
        public boolean click;
        public String content;

        /**
         * These un-annotated camelCase fields only fill from keys spelled exactly the same, so
         * "addressName" and not "address_name".
         */
        public String addressName;
        public String inventoryTitle;
        public long time;
        /**
         * "goto" is a reserved word in Java, so it cannot be a field name; the annotation maps
         * that key onto gotoX instead.
         */
        @SerializedName("goto")
        public GotoBean gotoX;
        public boolean unread;
        public SiteBean site;
        public UserBean user;
        public List<String> images;
        public VideoInfo videoInfo;
        public TextInfo textInfo;
        public String rightText;
        public String userLabel;
        public NotifyInfoData notifyInfo;
        public String rightDesc;
        public String rightIcon;
        public String desc;
        public String icon;

        public boolean canEqual(Object o) {
            return o instanceof ListBean;
        }

        @lombok.Data
        public static class VideoInfo implements Serializable {
            /**
             * url
             * cover
             */

            public String url;
            public String cover;

            public boolean canEqual(Object o) {
                return o instanceof VideoInfo;
            }
        }

        @lombok.Data
        public static class UserBean implements Serializable {
            /**
             * avatar
             * name
             * nickName
             * uid
             * relation
             */

            public String avatar;
            public String name;
            public String nickName;
            public String uid;
            /**
             * Defaults to 0 when the key is absent.
             */
            public int relation;

            public boolean canEqual(Object o) {
                return o instanceof UserBean;
            }
        }

        @lombok.Data
        public static class TextInfo implements Serializable {
            /**
             * title
             * content
             */

            public String title;
            public String content;

            /**
             * Filled from the "buttonText" key even though the key comment above omits it.
             */
            public String buttonText;

            public boolean canEqual(Object o) {
                return o instanceof TextInfo;
            }
        }

        @lombok.Data
        public static class SiteBean implements Serializable {
            /**
             * pic
             * name
             */

            public String pic;
            public String name;
            /**
             * Stays false when the key is absent.
             */
            public boolean click;

            public boolean canEqual(Object o) {
                return o instanceof SiteBean;
            }
        }
    }
}
