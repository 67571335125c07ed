/*
 * Carries a response holding a list of CommonDataEntity.ListBean entries and a list of
 * RecommendLocationEntity.ItemRecommendLocationData entries. It also holds a boolean and an
 * integer tied to the JSON keys is_remain and next_start through Gson's @SerializedName. Equality
 * and hashing compare both lists with List.equals and List.hashCode, which rely on the element
 * classes' own equals and hashCode. The boolean and the integer are compared after the lists.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.entity;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.common.entity.CommonDataEntity;

import java.io.Serializable;
import java.util.List;

public class LocationHighQualityFeedEntity implements Serializable {
    public List<CommonDataEntity.ListBean> list;

    /**
     * Gson reads and writes this field under the JSON key is_remain rather than under the field
     * name.
     */
    @SerializedName("is_remain")
    public boolean isRemain;

    /**
     * Gson maps this field to the JSON key next_start rather than the field name.
     */
    @SerializedName("next_start")
    public int nextStart;
    public List<RecommendLocationEntity.ItemRecommendLocationData> todayRecommendList;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LocationHighQualityFeedEntity)) {
            return false;
        }
        LocationHighQualityFeedEntity locationHighQualityFeedEntity = (LocationHighQualityFeedEntity) obj;
        if (!locationHighQualityFeedEntity.canEqual(this)) {
            return false;
        }
        List<RecommendLocationEntity.ItemRecommendLocationData> todayRecommendList = getTodayRecommendList();
        List<RecommendLocationEntity.ItemRecommendLocationData> todayRecommendList2 = locationHighQualityFeedEntity.getTodayRecommendList();
        // A null list equals only a null list, so an empty todayRecommendList and a null one are
        // not equal.
        if (todayRecommendList == null) {
            if (todayRecommendList2 != null) {
                return false;
            }
        } else if (!todayRecommendList.equals(todayRecommendList2)) {
            return false;
        }
        List<CommonDataEntity.ListBean> list = getList();
        List<CommonDataEntity.ListBean> otherList = locationHighQualityFeedEntity.getList();
        if (list == null) {
            if (otherList != null) {
                return false;
            }
        } else if (!list.equals(otherList)) {
            return false;
        }
        // The boolean and integer are compared only after both lists have matched.
        return isRemain() == locationHighQualityFeedEntity.isRemain() && getNextStart() == locationHighQualityFeedEntity.getNextStart();
    }

    public List<CommonDataEntity.ListBean> getList() {
        return this.list;
    }

    public int getNextStart() {
        return this.nextStart;
    }

    public List<RecommendLocationEntity.ItemRecommendLocationData> getTodayRecommendList() {
        return this.todayRecommendList;
    }

    @Override
    public int hashCode() {
        List<RecommendLocationEntity.ItemRecommendLocationData> todayRecommendList = getTodayRecommendList();
        int hashCode = todayRecommendList == null ? 43 : todayRecommendList.hashCode();
        List<CommonDataEntity.ListBean> list = getList();
        int hashCode2 = list == null ? 43 : list.hashCode();
        // Worked example with both lists null and isRemain false: (43 + 59) * 59 = 6018, plus 43
        // gives 6061, times 59 gives 357599, and adding 97 for false gives 357696.
        int isRemain = ((((hashCode + 59) * 59) + hashCode2) * 59) + (isRemain() ? 79 : 97);
        // Continuing the example with nextStart 0: 357696 * 59 + 0 = 21104064. A nonzero nextStart
        // adds directly to the final value.
        return (isRemain * 59) + getNextStart();
    }

    public boolean isRemain() {
        return this.isRemain;
    }

    public void setList(List<CommonDataEntity.ListBean> list) {
        this.list = list;
    }

    public void setNextStart(int nextStart) {
        this.nextStart = nextStart;
    }

    public void setRemain(boolean remain) {
        this.isRemain = remain;
    }

    public void setTodayRecommendList(List<RecommendLocationEntity.ItemRecommendLocationData> list) {
        this.todayRecommendList = list;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LocationHighQualityFeedEntity(todayRecommendList=");
        builder.append(getTodayRecommendList());
        builder.append(", list=");
        builder.append(getList());
        builder.append(", isRemain=");
        builder.append(isRemain());
        builder.append(", nextStart=");
        builder.append(getNextStart());
        builder.append(")");
        return builder.toString();
    }

    public boolean canEqual(Object obj) {
        return obj instanceof LocationHighQualityFeedEntity;
    }
}
