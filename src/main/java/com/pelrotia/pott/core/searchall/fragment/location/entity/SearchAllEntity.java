/*
 * Serializable reply for the search-all request: paging fields mapped by Gson from the is_remain
 * and next_start keys, one recommended entry, and the feed list. RecommendOne reuses the location
 * KeyBean for address data, and the other fields use their own names as keys.
 */
package com.pelrotia.pott.core.searchall.fragment.location.entity;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.common.entity.CommonDataEntity;

import java.io.Serializable;
import java.util.List;

public class SearchAllEntity implements Serializable {
    public static final long serialVersionUID = 7873690602934279015L;
    @SerializedName("is_remain")
    public boolean isRemain;
    @SerializedName("next_start")
    public int nextStart;
    public RecommendOne recommendOne;
    public List<CommonDataEntity.ListBean> feedList;

    public static class RecommendOne implements Serializable {
        public static final long serialVersionUID = -5083417955306367627L;

        public String type;
        public String background;
        public String name;
        public String id;
        public SearchLocationEntity.ListBean.KeyBean key;
        public String desc;
        public String detailInfo;
        public boolean sidIsRecommend;
        public String content;
    }
}
