package com.pelrotia.pott.core.uploadpic.entity;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer to a publish: the new feed's ids, the photos or videos as stored, and the city
 * or marked place the post unlocked (empty when none).
 */
public class UploadEntity implements Serializable {
    public String bid;
    public String feedid;
    public String guid;
    public int photoNum;
    public String unlock_city;
    public String unlock_mark_address;
    public List<PhotoInfoBean> list;
    public List<PhotoInfoBean> videos;

    public String getBid() {
        return bid;
    }

    public String getFeedid() {
        return feedid;
    }

    public String getGuid() {
        return guid;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public String getUnlock_city() {
        return unlock_city;
    }

    public String getUnlock_mark_address() {
        return unlock_mark_address;
    }

    public List<PhotoInfoBean> getList() {
        return list;
    }

    public void setList(List<PhotoInfoBean> list) {
        this.list = list;
    }

    public List<PhotoInfoBean> getVideos() {
        return videos;
    }

    /**
     * Where the post pins the user's home map (the map shows the unlock there); null when it pins none.
     */
    public HomepageSign homepage_sign;

    public HomepageSign getHomepageSign() {
        return homepage_sign;
    }

    public static class HomepageSign implements Serializable {
        public double lat;
        public double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
