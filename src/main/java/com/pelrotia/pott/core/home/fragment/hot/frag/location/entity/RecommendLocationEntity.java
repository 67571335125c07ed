/*
 * Holds one page of recommended locations: the item list plus the isRemain and nextStart paging
 * fields. Each item carries display text, images, mark and upload counts, and an optional nested
 * user block with avatars and a comment. Lombok @Data generates accessors, equals, hashCode and
 * toString for the outer class and both nested classes.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RecommendLocationEntity implements Serializable {

    public List<ItemRecommendLocationData> list;
    public boolean isRemain;
    public int nextStart;

    @Data
    public static class  ItemRecommendLocationData{

        public String sid;
        public boolean specialRecommend;
        public String business;
        public String bgImage;
        public String englishName;
        public String chinaName;
        public String recommendReason;
        public String descV2;//描述
        public String typeName;
        public String specialLabel;
        public String distanceDesc;
        public int uploadUserNum;
        public int sidIsMark;//是否已想去 1是
        public int sidMarkNum;
        public boolean sidIsUpload;
        public LocationUserInfo userInfoV3;

        //今日推荐
        public String todayRecommendPushContent; //(推送文案)
        public String todayRecommendPicture; //(推送图片)

        /**
         * Only a sidIsMark of exactly 1 gives true; 0, 2 or any other value gives false.
         */
        public boolean isMarkWantTo(){
            return sidIsMark == 1;
        }
    }

    @Data
    public static class LocationUserInfo {
        public String uid;
        public List<String> avatar;
        public String desc;
        public String comment;
        public boolean quotationMarks;

    }
}
