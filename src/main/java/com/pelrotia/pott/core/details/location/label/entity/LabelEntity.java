/*
 * Plain data holder for a label's base info: public fields, each with a getter and no setter or
 * logic. The outer type and every nested bean implement Serializable, so the whole tree can be
 * serialized together as long as the lists it holds are serializable too. UploadUserBean is reused
 * for the label's uploaders, its creator and each prize's winners.
 */
package com.pelrotia.pott.core.details.location.label.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Label base info (/v1/label/list/labelBaseInfo). type 2 is a collection label, shown with the
 * collection header and its prizes.
 */
public class LabelEntity implements Serializable {

    public int type;
    /**
     * Holds the rest of the label's details; may be null, and callers must check before reading
     * any nested field.
     */
    public BaseInfoBean base_info;

    public int getType() {
        return type;
    }

    public BaseInfoBean getBase_info() {
        return base_info;
    }

    public static class BaseInfoBean implements Serializable {
        public String label_name;
        /** "city" for a city label. */
        public String label_type;
        public String labelDesc;
        /**
         * Sent as a string, like the two upload counts below, so it must be parsed before any
         * arithmetic.
         */
        public String labelSubNum;
        public String icon;
        /**
         * A primitive, so it reads false whenever the value was never set.
         */
        public boolean label_is_sub;
        public String upload_photo_count;
        public String upload_user_count;
        /**
         * The getter returns this list itself, not a copy, so changing the returned list changes
         * the entity.
         */
        public List<UploadUserBean> upload_user;
        public UploadUserBean label_create_user;
        /**
         * Carries the description, map address and map image that go with a city label.
         */
        public LabelCityBaseBean label_city_base;
        /**
         * The four collection fields pair with the collection header used when type is 2 and may
         * be empty for other labels.
         */
        public String collection_bg;
        public String collection_icon;
        public String collection_name;
        public String collection_desc;
        /**
         * Each prize carries its own list of winners in prize_user.
         */
        public List<PrizeBean> prize;

        public String getLabel_name() {
            return label_name;
        }

        public String getLabel_type() {
            return label_type;
        }

        public String getLabelDesc() {
            return labelDesc;
        }

        public String getLabelSubNum() {
            return labelSubNum;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isLabel_is_sub() {
            return label_is_sub;
        }

        public String getUpload_photo_count() {
            return upload_photo_count;
        }

        public String getUpload_user_count() {
            return upload_user_count;
        }

        public List<UploadUserBean> getUpload_user() {
            return upload_user;
        }

        public UploadUserBean getLabel_create_user() {
            return label_create_user;
        }

        public LabelCityBaseBean getLabel_city_base() {
            return label_city_base;
        }

        public String getCollection_bg() {
            return collection_bg;
        }

        public String getCollection_icon() {
            return collection_icon;
        }

        public String getCollection_name() {
            return collection_name;
        }

        public String getCollection_desc() {
            return collection_desc;
        }

        public List<PrizeBean> getPrize() {
            return prize;
        }

        /**
         * Minimal user reference (id, nickname, avatar), shared by uploaders, the label's creator
         * and prize winners.
         */
        public static class UploadUserBean implements Serializable {
            public String uid;
            public String nickName;
            public String avatar;

            public String getUid() {
                return uid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * City-only extras, read alongside label_type when the label is a city.
         */
        public static class LabelCityBaseBean implements Serializable {
            public String city_desc;
            public String map_address;
            public String map_image;

            public String getCity_desc() {
                return city_desc;
            }

            public String getMap_address() {
                return map_address;
            }

            public String getMap_image() {
                return map_image;
            }
        }

        /**
         * One prize of a collection, with its winners and the background image shown behind it.
         */
        public static class PrizeBean implements Serializable {
            public String prize_id;
            public String prize_name;
            public String prize_provider;
            public String prize_bg;
            /**
             * Reuses the uploader bean, so winners are shown with the same id, nickname and avatar
             * fields.
             */
            public List<UploadUserBean> prize_user;

            public String getPrize_id() {
                return prize_id;
            }

            public String getPrize_name() {
                return prize_name;
            }

            public String getPrize_provider() {
                return prize_provider;
            }

            public String getPrize_bg() {
                return prize_bg;
            }

            public List<UploadUserBean> getPrize_user() {
                return prize_user;
            }
        }
    }
}
