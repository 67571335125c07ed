/*
 * Serializable holder for one page of recommended users: paging fields (remain flag, next start
 * offset, page, total) and a list of entries, each pairing a user with that user's feed items. The
 * presenter keeps the first page's instance and merges later pages into it with addList and the
 * setters, so one object holds every loaded entry.
 */
package com.pelrotia.pott.core.search.fragment.recommand.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendEntity implements Serializable {

    /**
     * Fixed so Java deserialization accepts instances written by a build with compatible fields;
     * changing it makes older serialized forms fail with InvalidClassException.
     */
    public static final long serialVersionUID = -4892598518572577771L;
    public boolean is_remain;
    /**
     * Offset the presenter sends as start when the list asks for more rows.
     */
    public int next_start;
    public int page;
    /**
     * Sent back unchanged as the total_num form field of the next load-more request.
     */
    public int total_num;
    /**
     * Entries in response order; each becomes one row in the recommendation list.
     */
    public List<ListBean> list;

    /**
     * Appends in place, so list must already be non-null and accept addAll. A null list or page
     * throws.
     */
    public void addList(List<ListBean> page) {
        list.addAll(page);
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
     * One recommended user plus that user's feed items; a row shows thumbnails for at most the
     * first three feeds.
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

        /**
         * feedid is what opens the feed detail screen; guid is handed to the image loader as the
         * thumbnail source.
         */
        public static class FeedsListBean implements Serializable {
            public String feedid;
            public String guid;

            public String getFeedid() {
                return feedid;
            }

            public String getGuid() {
                return guid;
            }

            public void setFeedid(String feedid) {
                this.feedid = feedid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }
        }

        /**
         * relation is an int code read through RelationUtils.isFollowed to set the follow button;
         * uid opens the profile screen.
         */
        public static class UserBean implements Serializable {

            public String avatar;
            public String desc;
            public String nickName;
            public int relation;
            public String uid;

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
    }


}
