/*
 * Holds one user's card as String fields, int counters, an optional ShareInfoBean and a list of
 * FeedListBean items. Each value can be reached both as a public field and through a plain getter
 * and setter, and neither route checks or copies anything, so both see the same state. Both nested
 * types implement Serializable as well. Serializing a card writes its shareInfo and feedList along
 * with it, so this is what keeps serialization from failing on them.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;
import java.util.List;

public class UserCardEntity implements Serializable {

    /**
     * Fixed stream version: changing it makes cards serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = -3571913090984400179L;

    public String avatar;
    public String nickName;
    public String qrCode;

    /**
     * These counters are primitive ints, so any that are never set read as 0 rather than null, and
     * a reader cannot tell missing from zero.
     */
    public int address_num;
    public int area;
    public int city_num;
    public int country_num;
    public int photo_num;
    public int likesCount;
    /**
     * Null until set; serializing a card with a non-null value also writes this nested object.
     */
    public ShareInfoBean shareInfo;

    /**
     * Null until set, not empty; for the card to serialize, the list object itself must be
     * serializable (an ArrayList is), as must each FeedListBean in it.
     */
    public List<FeedListBean> feedList;


    public int getAddress_num() {
        return address_num;
    }

    public int getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCity_num() {
        return city_num;
    }

    public int getCountry_num() {
        return country_num;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it changes this
     * card.
     */
    public List<FeedListBean> getFeedList() {
        return feedList;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPhoto_num() {
        return photo_num;
    }

    public String getQrCode() {
        return qrCode;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setAddress_num(int address_num) {
        this.address_num = address_num;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity_num(int city_num) {
        this.city_num = city_num;
    }

    public void setCountry_num(int country_num) {
        this.country_num = country_num;
    }

    /**
     * Keeps the caller's reference with no null check, so later changes to that list show through
     * this card.
     */
    public void setFeedList(List<FeedListBean> feedList) {
        this.feedList = feedList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto_num(int photo_num) {
        this.photo_num = photo_num;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Only public fields with accessors; like the outer class it implements
     * Serializable.
     */
    public static class ShareInfoBean implements Serializable {

        /**
         * This nested class declares no serialVersionUID, so the JVM derives one from the class
         * shape; adding, removing or retyping a field changes it and makes older streams
         * unreadable.
         */
        public int jumpH5;
        public String title;
        public String description;
        public String backgroundUrl;
        public String path;
        public String webpageUrl;
        public String userName;

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public String getDescription() {
            return description;
        }

        public int getJumpH5() {
            return jumpH5;
        }

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }

        public String getUserName() {
            return userName;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setJumpH5(int jumpH5) {
            this.jumpH5 = jumpH5;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }
    }

    /**
     * Like ShareInfoBean it has no declared serialVersionUID, so the JVM computes the stream
     * version from the class shape. Every field here is a String and stays null until it is set.
     */
    public static class FeedListBean implements Serializable {

        public String author;
        public String feedid;
        public String guid;
        public String wt;
        public String ht;

        public String getAuthor() {
            return author;
        }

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

        public void setAuthor(String author) {
            this.author = author;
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
