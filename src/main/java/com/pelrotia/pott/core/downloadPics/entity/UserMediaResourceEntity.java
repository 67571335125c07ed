package com.pelrotia.pott.core.downloadPics.entity;

import java.util.List;

/**
 * The user's own photos and videos to download (v1/account/profile/userAllImage): each file is
 * named by its guid and extension, e.g. "abc" and "mp4".
 */
public class UserMediaResourceEntity {

    public List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        public String guid;
        public String ext;

        public String getGuid() {
            return guid;
        }

        public String getExt() {
            return ext;
        }
    }
}
