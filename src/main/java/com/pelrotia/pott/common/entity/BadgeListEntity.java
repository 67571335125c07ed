/*
 * Serializable holders for a badge list answer: newList and each group's list in total hold the
 * same BaseListBean item type. The getters return the fields as they are, with no copies and no
 * empty-list defaults, so callers must allow for null lists.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's badges: the ones gained lately (newList) and every badge by group (total).
 */
public class BadgeListEntity implements Serializable {

    /**
     * No default is set, so this stays null unless the answer fills it.
     */
    public List<BaseListBean> newList;

    public List<TotalBean> total;

    public List<BaseListBean> getNewList() {
        return newList;
    }

    public List<TotalBean> getTotal() {
        return total;
    }

    /**
     * One group of badges as the server orders them.
     */
    public static class TotalBean implements Serializable {
        public String title;
        public List<BaseListBean> list;

        public String getTitle() {
            return title;
        }

        public List<BaseListBean> getList() {
            return list;
        }
    }

    /**
     * One badge. Fields sent with underscores keep those names in their getters, for example
     * is_gain() and getReceive_time().
     */
    public static class BaseListBean implements Serializable {
        public String badgeId;
        public String url;
        /**
         * Badge name.
         */
        public String desc;
        /**
         * How the badge is gained.
         */
        public String detail;
        public String buttonText;
        /**
         * Kept as the text received and never parsed here.
         */
        public String receive_time;
        /**
         * Background colour of the badge dialog, e.g. "#FFB74D".
         */
        public String color;
        /**
         * Plain booleans are false when the answer leaves them out.
         */
        public boolean is_gain;
        public boolean is_new;
        public boolean is_read;
        public boolean newUserBadge;

        public String getBadgeId() {
            return badgeId;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public String getDetail() {
            return detail;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getReceive_time() {
            return receive_time;
        }

        public String getColor() {
            return color;
        }

        public boolean is_gain() {
            return is_gain;
        }

        public boolean is_new() {
            return is_new;
        }

        public boolean is_read() {
            return is_read;
        }

        public boolean isNewUserBadge() {
            return newUserBadge;
        }
    }
}
