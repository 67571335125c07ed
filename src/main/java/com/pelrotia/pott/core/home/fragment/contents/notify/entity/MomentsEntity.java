/*
 * Serializable model of a paged moments notification list: a start position, an is_remain flag and
 * a list of rows. Each ListBean row carries a type, a time and the acting user, plus optional
 * lists of follows, marks, likes and signed labels. No field has an initializer, so any list the
 * data leaves out stays null. Besides plain getters and setters, only addList changes state,
 * appending a further page to the current list.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.entity;

import java.io.Serializable;
import java.util.List;

public class MomentsEntity implements Serializable {

    /**
     * Fixed so a serialized instance still reads back after compatible class changes; changing it
     * makes older serialized data unreadable.
     */
    public static final long serialVersionUID = 2638926448150510283L;

    /**
     * Copied as received; this class never computes or advances it.
     */
    public int start;
    /**
     * Read through isIs_remain, the getter name derived from the field name.
     */
    public boolean is_remain;
    public List<ListBean> list;

    /**
     * Appends in place, keeping order, so a list of 20 rows plus a page of 10 becomes 30; list
     * must already be set, since the field has no initializer, and a null page argument makes
     * addAll throw.
     */
    public void addList(List<MomentsEntity.ListBean> updateMoments) {
        list.addAll(updateMoments);
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public boolean isIs_remain() {
        return is_remain;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One notification row; the existing note on labelList ties type 4 to signed labels, and no
     * other type value is interpreted in this class.
     */
    public static class ListBean {

        /**
         * No value is checked or constrained here; setType stores whatever it is given.
         */
        public int type;
        public int time;
        public UserInfoBean userInfo;
        /**
         * Followed users for this row; stays null when the data has none.
         */
        public List<FollowListBean> followList;
        public List<MarkListBean> markList;
        public List<LikeListBean> likeList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<FollowListBean> getFollowList() {
            return followList;
        }

        public void setFollowList(List<FollowListBean> followList) {
            this.followList = followList;
        }

        public List<MarkListBean> getMarkList() {
            return markList;
        }

        public void setMarkList(List<MarkListBean> markList) {
            this.markList = markList;
        }

        public List<LikeListBean> getLikeList() {
            return likeList;
        }

        public void setLikeList(List<LikeListBean> likeList) {
            this.likeList = likeList;
        }

        public static class UserInfoBean {

            public String uid;
            public String nickName;
            public String avatar;


            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * One followed user; isFollow and photoNum are plain ints copied from the data, with no
         * range enforced here.
         */
        public static class FollowListBean {

            public String uid;
            public String nickName;
            public int isFollow;
            public int photoNum;
            public String avatar;


            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public int getPhotoNum() {
                return photoNum;
            }

            public void setPhotoNum(int photoNum) {
                this.photoNum = photoNum;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * One marked place; unlike its other fields, photoNum has a getter but no setter, so it
         * can only be set directly through the public field.
         */
        public static class MarkListBean {

            public String guid;
            public String sid;
            public String address;
            public String feedid;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getFeedid() {
                return feedid;
            }

            public void setFeedid(String feedid) {
                this.feedid = feedid;
            }

            /** Photos the user has at the place. */
            public int photoNum;
            /** 1 when the current user has marked the place too. */
            public int isMark;

            public int getPhotoNum() {
                return photoNum;
            }

            public int getIsMark() {
                return isMark;
            }

            public void setIsMark(int isMark) {
                this.isMark = isMark;
            }
        }

        /**
         * One like, pairing the liker's uid and nickname with a feedid and guid.
         */
        public static class LikeListBean {

            public String uid;
            public String nickName;
            public String feedid;
            public String guid;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getFeedid() {
                return feedid;
            }

            public void setFeedid(String feedid) {
                this.feedid = feedid;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }
        }

        /** Not yet seen by the user: the row's title shows in black. */
        public boolean isNew;
        /** Type 4: the labels the user signed. */
        public List<LabelSignListBean> labelList;

        /**
         * Read-only through accessors: there is no setter, so it changes only through the public
         * field.
         */
        public boolean isNew() {
            return isNew;
        }

        public List<LabelSignListBean> getLabelList() {
            return labelList;
        }

        /**
         * Getters only, so a signed label's id, name and cover are filled directly through the
         * public fields.
         */
        public static class LabelSignListBean {
            public String labelId;
            public String labelName;
            public String cover;

            public String getLabelId() {
                return labelId;
            }

            public String getLabelName() {
                return labelName;
            }

            public String getCover() {
                return cover;
            }
        }
    }

}
