/*
 * Stores a serializable recommended-user payload: a title, a key, an is_remain flag, a list of
 * guid strings and a list of entries. Each entry pairs one UserBean with a list of FeedsListBean
 * items. All three types only hold values through public fields and matching getters and setters,
 * with no checks. Any reference field stays null until it is set, and the primitive fields default
 * to false or 0.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendUserEntity implements Serializable {
    /**
     * Changing this value makes older serialized instances fail to deserialize with
     * InvalidClassException, and the same holds for the nested classes' values.
     */
    public static final long serialVersionUID = -1043302275621443067L;

    public List<ListBean> list;

    public List<String> guid;

    public String key;

    public String title;

    /**
     * Defaults to false when never set.
     */
    public boolean is_remain;

    /**
     * One recommended entry, pairing a user with a list of feed items, and both parts are optional
     * references.
     */
    public static class ListBean implements Serializable {
        public static final long serialVersionUID = 7297686050128877918L;

        public List<FeedsListBean> feedsList;

        public UserBean user;

        /**
         * ht and wt are held as strings, so any numeric use has to parse them and handle a null or
         * non-numeric value.
         */
        public static class FeedsListBean implements Serializable {
            public static final long serialVersionUID = 7304880579469498656L;

            public String feedid;

            public String guid;

            public String ht;

            public String wt;

            public String getFeedid() {
                return this.feedid;
            }

            public String getGuid() {
                return this.guid;
            }

            public String getHt() {
                return this.ht;
            }

            public String getWt() {
                return this.wt;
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

        /**
         * relation is a plain int with no range enforced here, and it reads 0 when never set.
         */
        public static class UserBean implements Serializable {
            public static final long serialVersionUID = -426258756586690586L;

            public String avatar;

            public String desc;

            public String nickName;

            public String uid;

            public int relation;

            public String getAvatar() {
                return this.avatar;
            }

            public String getDesc() {
                return this.desc;
            }

            public String getNickName() {
                return this.nickName;
            }

            public int getRelation() {
                return this.relation;
            }

            public String getUid() {
                return this.uid;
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
         * Returns the stored list itself rather than a copy, so changes made by a caller show up
         * in this entry.
         */
        public List<FeedsListBean> getFeedsList() {
            return this.feedsList;
        }

        public UserBean getUser() {
            return this.user;
        }

        public void setFeedsList(List<FeedsListBean> feedsList) {
            this.feedsList = feedsList;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    public List<String> getGuid() {
        return this.guid;
    }

    public String getKey() {
        return this.key;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Under the JavaBean "is" prefix rule, the name isIs_remain gives the property name is_remain,
     * which matches the field.
     */
    public boolean isIs_remain() {
        return this.is_remain;
    }

    public void setGuid(List<String> guid) {
        this.guid = guid;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Stores the caller's list reference as given, and null is accepted.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
