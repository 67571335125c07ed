/*
 * Holds the detail data for one store as plain serializable objects: a StoreInfo with the store's
 * basic fields and recommending users, and an ordered list of introduction items, each carrying a
 * type, text content and one Images entry. Lombok @Data generates accessors, equals, hashCode and
 * toString for the outer class and each nested class, alongside the public fields.
 */
package com.pelrotia.pott.core.details.location.main.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class StoreDetailEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes; without it Java derives the id from the class shape and any edit would break
     * deserialization.
     */
    public static final long serialVersionUID = -496945764961697332L;

    /**
     * 基础信息
     */
    public StoreInfo storeInfo;

    /**
     * 店铺介绍
     */
    public List<StoreIntroductionItem> storeIntroduction;


    /**
     * 店铺基础信息
     */
    @Data
    public static class StoreInfo implements Serializable {

        /**
         * The nested classes must be Serializable because the outer object reaches them through
         * its fields; otherwise serialization throws NotSerializableException. Any List assigned
         * here must also be a serializable implementation.
         */
        public static final long serialVersionUID = -9156861771250898774L;

        public String sid;

        public int sidIsMark;

        /**
         * 背景图
         */
        public String bgImage;

        /**
         * 英文名称
         */
        public String englishName;

        /**
         * 中文名称
         */
        public String chinaName;


        /**
         * 国家
         */
        public String country;

        /**
         * 推荐理由
         */
        public String recommendReason;

        /**
         * 标签
         */
        public List<String> tags;

        /**
         * 照片数量
         */
        public int photoNum;

        /**
         * 上传人数
         */
        public int uploadUserNum;

        /**
         * 类型图标
         */
        public String typeIcon;

        /**
         * 营业时间
         */
        public String storeOpenDaily;


        /**
         * 人均消费
         */
        public String storePerConsumption;

        /**
         * 联系电话
         */
        public String storePhoneNumber;


        /**
         * 营业电话
         */
        public String storeTelephoneNumber;


        /**
         * 店铺地址
         */
        public String storeFormattedAddress;


        /**
         * 店铺纬度
         */
        public float storeLat;

        /**
         * 店铺经度
         */
        public float storeLng;


        /**
         * 推荐用户
         */
        public List<StoreRecommendUser> storeRecommendUser;


        /**
         * 店铺描述
         */
        public String storeDesc;


        /**
         * circle图片地址
         */
        public String circleUrl;

    }


    /**
     * 推荐用户
     */
    @Data
    public static class StoreRecommendUser implements Serializable {

        /**
         * Recommending users live inside StoreInfo rather than on the outer entity, so they
         * serialize and compare as part of the store's basic info.
         */
        public static final long serialVersionUID = -5356131751793300957L;

        /**
         * 推荐用户的uid
         */
        public String uid;


        /**
         * 推荐用户的头像
         */
        public String avatar;


        /**
         * 推荐用户的描述
         */
        public String desc;


        /**
         * 推荐用户的昵称
         */
        public String nickName;


        /**
         * 关注状态
         */
        public int relation;
    }


    /**
     * 店铺介绍项
     */
    @Data
    public static class StoreIntroductionItem implements Serializable {

        /**
         * Every introduction item holds a type, a text and a single Images object; the class does
         * not enforce which of these must be set for a given type.
         */
        public static final long serialVersionUID = -2758759888236994738L;

        /**
         * 介绍项类型
         */
        public int type;

        /**
         * 介绍内容
         */
        public String content;


        /**
         * 图片内容
         */
        public Images images;


    }


    /**
     * 图片内容
     */
    @Data
    public static class Images implements Serializable {

        /**
         * Images is one object per introduction item, not a list, so an item can carry at most one
         * image together with its uploader's uid, avatar and nickname.
         */
        public static final long serialVersionUID = 5223205769635220001L;

        /**
         * 图片地址
         */
        public String image;

        /**
         * 用户头像
         */
        public String avatar;

        /**
         * 用户uid
         */
        public String uid;

        /**
         * 用户昵称
         */
        public String nickName;

        /**
         * feed id
         */
        public String feedid;
    }
}
