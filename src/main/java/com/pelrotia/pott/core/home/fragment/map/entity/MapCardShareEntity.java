/*
 * Holds the data for a map share: an InfoBean of counts and image strings, plus type and time kept
 * as plain strings. The outer class and InfoBean both use the same canEqual pattern for equals,
 * null-safe comparisons, and a hashCode with multiplier 59 that folds the fields equals compares.
 * Neither class does more than hold and compare these values.
 */
package com.pelrotia.pott.core.home.fragment.map.entity;


import java.util.List;
import app.util.StringBuilderUtil;

public class MapCardShareEntity {
    public InfoBean info;
    public String time;
    public String type;

    /**
     * Holds three integer counts and a list of image strings. All four fields take part in equals,
     * hashCode and toString.
     */
    public static class InfoBean {
        public int cityNum;
        public List<String> images;
        public int photoNum;
        public int sidNum;

        public boolean canEqual(Object obj) {
            return obj instanceof InfoBean;
        }

        /**
         * Both objects must accept each other through canEqual. The three counts are compared
         * first, then the images lists with List.equals, where two null lists count as equal.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof InfoBean)) {
                return false;
            }
            InfoBean infoBean = (InfoBean) obj;
            if (!infoBean.canEqual(this) || getPhotoNum() != infoBean.getPhotoNum() || getSidNum() != infoBean.getSidNum() || getCityNum() != infoBean.getCityNum()) {
                return false;
            }
            List<String> images = getImages();
            List<String> otherImages = infoBean.getImages();
            return images == null ? otherImages == null : images.equals(otherImages);
        }

        public int getCityNum() {
            return this.cityNum;
        }

        public List<String> getImages() {
            return this.images;
        }

        public int getPhotoNum() {
            return this.photoNum;
        }

        public int getSidNum() {
            return this.sidNum;
        }

        /**
         * Folds photoNum, sidNum, cityNum and images in that order. Example: photoNum 2, sidNum 1,
         * cityNum 3 and null images give ((2 + 59) * 59 + 1) * 59 + 3 = 212,403, then 212,403 * 59
         * + 43 = 12,531,820.
         */
        public int hashCode() {
            int cityNum = getCityNum() + (((getPhotoNum() + 59) * 59) + getSidNum()) * 59;
            List<String> images = getImages();
            return cityNum * 59 + (images == null ? 43 : images.hashCode());
        }

        public void setCityNum(int cityNum) {
            this.cityNum = cityNum;
        }

        public void setImages(List<String> list) {
            this.images = list;
        }

        public void setPhotoNum(int photoNum) {
            this.photoNum = photoNum;
        }

        public void setSidNum(int sidNum) {
            this.sidNum = sidNum;
        }

        public String toString() {
            StringBuilder builder = StringBuilderUtil.newBuilder("MapCardShareEntity.InfoBean(photoNum=");
            builder.append(getPhotoNum());
            builder.append(", sidNum=");
            builder.append(getSidNum());
            builder.append(", cityNum=");
            builder.append(getCityNum());
            builder.append(", images=");
            builder.append(getImages());
            builder.append(")");
            return builder.toString();
        }
    }

    public boolean canEqual(Object obj) {
        return obj instanceof MapCardShareEntity;
    }

    /**
     * Compares info, then type, then time. Each pair is null-safe, so two nulls match and a null
     * never matches a non-null value. info is compared with InfoBean.equals.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MapCardShareEntity)) {
            return false;
        }
        MapCardShareEntity mapCardShareEntity = (MapCardShareEntity) obj;
        if (!mapCardShareEntity.canEqual(this)) {
            return false;
        }
        InfoBean info = getInfo();
        InfoBean otherInfo = mapCardShareEntity.getInfo();
        if (info == null) {
            if (otherInfo != null) {
                return false;
            }
        } else if (!info.equals(otherInfo)) {
            return false;
        }
        String type = getType();
        String otherType = mapCardShareEntity.getType();
        if (type == null) {
            if (otherType != null) {
                return false;
            }
        } else if (!type.equals(otherType)) {
            return false;
        }
        String time = getTime();
        String otherTime = mapCardShareEntity.getTime();
        return time == null ? otherTime == null : time.equals(otherTime);
    }

    public InfoBean getInfo() {
        return this.info;
    }

    public String getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Folds info, type and time in the same order that equals compares them, and each null adds
     * 43. With all three fields null: (43 + 59) * 59 = 6,018, then (6,018 + 43) * 59 = 357,599,
     * and adding 43 for time gives 357,642.
     */
    public int hashCode() {
        InfoBean info = getInfo();
        int timeHash = 43;
        int infoHash = ((info == null ? 43 : info.hashCode()) + 59) * 59;
        String type = getType();
        int typeHash = (infoHash + (type == null ? 43 : type.hashCode())) * 59;
        String time = getTime();
        if (time != null) {
            timeHash = time.hashCode();
        }
        return typeHash + timeHash;
    }

    public void setInfo(InfoBean infoBean) {
        this.info = infoBean;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String toString() {
        StringBuilder builder = StringBuilderUtil.newBuilder("MapCardShareEntity(info=");
        builder.append(getInfo());
        builder.append(", type=");
        builder.append(getType());
        builder.append(", time=");
        builder.append(getTime());
        builder.append(")");
        return builder.toString();
    }
}
