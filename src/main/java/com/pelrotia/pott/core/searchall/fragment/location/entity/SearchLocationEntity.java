/*
 * Serializable data for the location search page: a list of ListBean results plus the next_start
 * and is_remain paging values, with plain getters and setters. ListBean is one result whose type
 * and isMark drive the isSid and isMark checks, and its KeyBean holds the address parts and
 * coordinates, printed as JSON by toString.
 */
package com.pelrotia.pott.core.searchall.fragment.location.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 地点搜索页的实体
 */
public class SearchLocationEntity implements Serializable {
    /**
     * A fixed value so Java serialization does not derive one from the class shape, which any
     * field change would alter.
     */
    public static final long serialVersionUID = 245593205320851572L;
    /**
     * Null until set or filled from a reply; callers of getList see null rather than an empty list
     * in that case.
     */
    public List<ListBean> list;
    /**
     * Start value for the next page, named as its snake_case key so a field-name mapper such as
     * Gson reads it without annotations.
     */
    public int next_start;
    public boolean is_remain;

    public List<ListBean> getList() {
        return list;
    }

    public int getNext_start() {
        return next_start;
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

    /**
     * One search result; its fields are public and also exposed through getters and setters, which
     * do no checking.
     */
    public static class ListBean implements Serializable {
        public String id;
        public String name;
        /**
         * 通用字段
         */
        public String desc;
        public String image;
        public String detailInfo;
        public String topic;
        /**
         * 1 时 isMark() 为 true
         */
        public int isMark;
        /**
         * 类型type，"sid" 表示地点
         */
        public String type;
        /**
         * Address parts and coordinates for the result, held in a nested KeyBean.
         */
        public KeyBean key;
        public boolean sidIsRecommend;

        /**
         * Address record; every field is a nullable String, coordinates included, so callers must
         * parse sidLng and sidLat themselves.
         */
        public static class KeyBean implements Serializable {
            /**
             * 省
             */
            public String province;
            /**
             * 市
             */
            public String city;
            /**
             * 区
             */
            public String area;
            /**
             * 商圈
             */
            public String business;
            /**
             * 地址
             */
            public String address;
            /**
             * 经度
             */
            public String sidLng;
            /**
             * 纬度
             */
            public String sidLat;
            public String country;
            public String formattedAddress;

            public String sid;
            public String distinctType;

            /**
             * Static, so Gson skips it when toString serializes the key.
             */
            public static final long serialVersionUID = -2170850009428698646L;

            /**
             * Accessors below are plain field reads and writes; the Gson in toString works on the
             * fields directly, not through them.
             */
            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getBusiness() {
                return business;
            }

            public void setBusiness(String business) {
                this.business = business;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getSidLng() {
                return sidLng;
            }

            public void setSidLng(String sidLng) {
                this.sidLng = sidLng;
            }

            public String getSidLat() {
                return sidLat;
            }

            public void setSidLat(String sidLat) {
                this.sidLat = sidLat;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getFormattedAddress() {
                return formattedAddress;
            }

            public void setFormattedAddress(String formattedAddress) {
                this.formattedAddress = formattedAddress;
            }

            public String getDistinctType() {
                return distinctType;
            }

            public void setDistinctType(String distinctType) {
                this.distinctType = distinctType;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            /**
             * Builds a new Gson per call and writes the fields as JSON; default Gson omits null
             * fields, so a key with only city set to X prints {"city":"X"}.
             */
            @Override
            public String toString() {
                return new Gson().toJson(this);
            }
        }

        public String getDetailInfo() {
            return detailInfo;
        }

        public void setDetailInfo(String detailInfo) {
            this.detailInfo = detailInfo;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getIsMark() {
            return isMark;
        }

        public void setIsMark(int isMark) {
            this.isMark = isMark;
        }

        /**
         * Only an exact 1 counts: 0, 2 or -1 all give false.
         */
        public boolean isMark() {
            return isMark == 1;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The constant-first equals makes a null type return false instead of throwing; matching
         * is case-sensitive, so "SID" gives false.
         */
        public boolean isSid() {
            return "sid".equals(type);
        }


        public KeyBean getKey() {
            return key;
        }

        public void setKey(KeyBean key) {
            this.key = key;
        }

        public boolean isSidIsRecommend() {
            return sidIsRecommend;
        }

        public void setSidIsRecommend(boolean sidIsRecommend) {
            this.sidIsRecommend = sidIsRecommend;
        }
    }
}
