/*
 * Serializable data holder for one page of recommended users. It carries paging fields (page
 * number, next start position, whether more remain, total count) and a list of entries. Each entry
 * pairs a user with that user's feed items. Every field is public and also has a getter and
 * setter. addList appends to the existing list instead of replacing it, so a list must be set
 * before any page is appended.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendEntity implements Serializable {
    /**
     * A fixed value keeps earlier serialized instances readable after class changes, as long as
     * this value stays the same.
     */
    public static final long serialVersionUID = -4892598518572577771L;

    public int page;
    /**
     * The position returned with this page and read back through getNext_start; this class neither
     * computes nor updates it.
     */
    public int next_start;
    /**
     * The boolean accessor is named isIs_remain because the JavaBean prefix is added to a field
     * name that already starts with "is".
     */
    public boolean is_remain;
    public int total_num;
    /**
     * Stays null until setList is called; addList calls addAll on it, so appending first throws
     * NullPointerException.
     */
    public List<ListBean> list;

    public void addList(List<ListBean> data) {
        // New entries go after the existing ones in order, with no deduplication, so appending the
        // same page twice doubles its entries. A null data argument throws NullPointerException.
        list.addAll(data);
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNext_start() {
        return next_start;
    }

    public int getPage() {
        return page;
    }

    public int getTotal_num() {
        return total_num;
    }

    public boolean isIs_remain() {
        return is_remain;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNext_start(int next_start) {
        this.next_start = next_start;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    /**
     * One recommended entry, which pairs a user with a list of that user's feed items; either
     * field may be null if never set.
     */
    public static class ListBean implements Serializable {

        public UserBean user;
        public List<FeedsListBean> feedsList;

        public List<FeedsListBean> getFeedsList() {
            return feedsList;
        }

        public UserBean getUser() {
            return user;
        }

        public void setFeedsList(List<FeedsListBean> feedsList) {
            this.feedsList = feedsList;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean implements Serializable {

            public String uid;
            public String nickName;
            public String avatar;
            public String desc;
            /**
             * An integer code whose meaning is not defined here; it is only stored and returned.
             */
            public int relation;

            public String getAvatar() {
                return avatar;
            }

            public String getDesc() {
                return desc;
            }

            public String getNickName() {
                return nickName;
            }

            public int getRelation() {
                return relation;
            }

            public String getUid() {
                return uid;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * One feed item reference; wt and ht are kept as strings, so any numeric use must parse
         * them first.
         */
        public static class FeedsListBean implements Serializable {

            public String feedid;
            public String guid;
            public String wt;
            public String ht;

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

            public void setFeedid(String feedid) {
                this.feedid = feedid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public void setHt(String ht) {
                this.ht = ht;
            }

            public void setWt(String wt) {
                this.wt = wt;
            }
        }
    }
}
