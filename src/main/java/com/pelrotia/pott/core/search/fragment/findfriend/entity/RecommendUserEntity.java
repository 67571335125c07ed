/*
 * Models one recommendation group: a key and title, an is_remain flag, a list of guid strings, and
 * rows of ListBean that each pair a CommonSimpleUser with feeds and label strings. Every nested
 * bean is Serializable with a fixed serialVersionUID. All fields are public, so the getters and
 * setters are just other ways to reach the same storage.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.entity;

import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.common.entity.ItemSimpleFeedData;

import java.io.Serializable;
import java.util.List;

public class RecommendUserEntity implements Serializable {

    /**
     * The fixed id keeps serialized instances readable across builds that keep these fields.
     */
    public static final long serialVersionUID = -1043302275621443067L;

    public String key;
    public String title;
    public boolean is_remain;
    public List<String> guid;
    public List<ListBean> list;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * isIs_remain/setIs_remain and isRemain/setRemain both read and write the single is_remain
     * field, so a value set through either pair is seen by the other. Removing one pair changes
     * the bean properties a mapper or caller can see.
     */
    public boolean isIs_remain() {
        return is_remain;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    /**
     * Reads the same field as isIs_remain; for example, setIs_remain(true) makes isRemain() return
     * true.
     */
    public boolean isRemain() {
        return is_remain;
    }

    public void setRemain(boolean remain) {
        this.is_remain = remain;
    }

    public List<String> getGuid() {
        return guid;
    }

    public void setGuid(List<String> guid) {
        this.guid = guid;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One recommended user row: user holds the profile, feedsList the user's feed items, and the
     * two label lists hold plain strings. GetMoreModel reads the user's avatar, nickname, desc,
     * uid and relation, and up to three feedsList entries.
     */
    public static class ListBean implements Serializable {
        public static final long serialVersionUID = 7297686050128877918L;

        public CommonSimpleUser user;
        /**
         * GetMoreModel calls size() on this list, so it must be non-null for rows shown there; an
         * empty list is fine and leaves all three image slots cleared.
         */
        public List<ItemSimpleFeedData> feedsList;
        public List<String> feedLabels;
        public List<String> userLabels;

        public CommonSimpleUser getUser() {
            return user;
        }

        public void setUser(CommonSimpleUser user) {
            this.user = user;
        }

        public List<ItemSimpleFeedData> getFeedsList() {
            return feedsList;
        }

        public void setFeedsList(List<ItemSimpleFeedData> feedsList) {
            this.feedsList = feedsList;
        }

        public List<String> getFeedLabels() {
            return feedLabels;
        }

        public void setFeedLabels(List<String> feedLabels) {
            this.feedLabels = feedLabels;
        }

        public List<String> getUserLabels() {
            return userLabels;
        }

        public void setUserLabels(List<String> userLabels) {
            this.userLabels = userLabels;
        }

        /**
         * Flat user bean with the same five fields as MayBeRecogEntity.ListBean, minus the new
         * flag: description, nickname, int relation code, uid and avatar.
         */
        public static class UserBean implements Serializable {
            public static final long serialVersionUID = -426258756586690586L;

            public String desc;
            public String nickName;
            public int relation;
            public String uid;
            public String avatar;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Feed bean whose four fields (guid, ht, feedid and wt) are all kept as strings exactly as
         * set; nothing here parses or checks them.
         */
        public static class FeedsListBean implements Serializable {
            public static final long serialVersionUID = 7304880579469498656L;

            public String guid;
            public String ht;
            public String feedid;
            public String wt;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getHt() {
                return ht;
            }

            public void setHt(String ht) {
                this.ht = ht;
            }

            public String getFeedid() {
                return feedid;
            }

            public void setFeedid(String feedid) {
                this.feedid = feedid;
            }

            public String getWt() {
                return wt;
            }

            public void setWt(String wt) {
                this.wt = wt;
            }
        }
    }
}
