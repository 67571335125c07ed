/*
 * Holds one page of a user's profile feed: a list of ItemFeedDataEntity items, an isRemain flag, a
 * nextStart number and a yearDesc map from string keys to string values. Gson fills isRemain from
 * either of two JSON keys. equals, hashCode and toString cover the four fields in the order list,
 * nextStart, isRemain, yearDesc.
 */
package com.pelrotia.pott.core.user.profile.entity;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class UserProfileFeedEntity implements Serializable {
    public List<ItemFeedDataEntity> list;

    /**
     * Gson reads this field from a JSON key named isRemain or is_remain, and when writing JSON it
     * uses isRemain.
     */
    @SerializedName(alternate = {"is_remain"}, value = "isRemain")
    public boolean isRemain;
    public int nextStart;
    /**
     * LinkedHashMap keeps its entries in insertion order, so iteration and toString follow the
     * order in which they were added.
     */
    public LinkedHashMap<String, String> yearDesc;

    public boolean canEqual(Object obj) {
        return obj instanceof UserProfileFeedEntity;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserProfileFeedEntity)) {
            return false;
        }
        UserProfileFeedEntity userProfileFeedEntity = (UserProfileFeedEntity) obj;
        if (!userProfileFeedEntity.canEqual(this)) {
            return false;
        }
        List<ItemFeedDataEntity> list = getList();
        List<ItemFeedDataEntity> otherList = userProfileFeedEntity.getList();
        if (list != null ? !list.equals(otherList) : otherList != null) {
            return false;
        }
        if (getNextStart() != userProfileFeedEntity.getNextStart() || isRemain() != userProfileFeedEntity.isRemain()) {
            return false;
        }
        LinkedHashMap<String, String> yearDesc = getYearDesc();
        LinkedHashMap<String, String> otherYearDesc = userProfileFeedEntity.getYearDesc();
        // Map equality compares entry sets, so two maps with the same entries in a different order
        // are still equal, and two null maps are equal.
        if (yearDesc != null) {
            return yearDesc.equals(otherYearDesc);
        }
        if (otherYearDesc == null) {
            return true;
        }
        return false;
    }

    public List<ItemFeedDataEntity> getList() {
        return this.list;
    }

    public int getNextStart() {
        return this.nextStart;
    }

    public LinkedHashMap<String, String> getYearDesc() {
        return this.yearDesc;
    }

    @Override
    public int hashCode() {
        List<ItemFeedDataEntity> list = getList();
        int yearDescHash = 43;
        // With a null list, nextStart 0 and isRemain false: (43 + 59) * 59 = 6018, and 6018 * 59 +
        // 0 is 355062, plus 97 is 355159. A null yearDesc then adds 43 after one more multiply by
        // 59, giving 20954424.
        int withRemain = (((((list == null ? 43 : list.hashCode()) + 59) * 59) + getNextStart()) * 59) + (isRemain() ? 79 : 97);
        LinkedHashMap<String, String> yearDesc = getYearDesc();
        int result = withRemain * 59;
        if (yearDesc != null) {
            // A map's hash is the sum of its entry hashes, so it ignores order just as equals
            // does.
            yearDescHash = yearDesc.hashCode();
        }
        return result + yearDescHash;
    }

    public boolean isRemain() {
        return this.isRemain;
    }

    public void setList(List<ItemFeedDataEntity> list) {
        this.list = list;
    }

    public void setNextStart(int nextStart) {
        this.nextStart = nextStart;
    }

    public void setRemain(boolean isRemain) {
        this.isRemain = isRemain;
    }

    public void setYearDesc(LinkedHashMap<String, String> yearDesc) {
        this.yearDesc = yearDesc;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UserProfileFeedEntity(list=");
        builder.append(getList());
        builder.append(", nextStart=");
        builder.append(getNextStart());
        builder.append(", isRemain=");
        builder.append(isRemain());
        builder.append(", yearDesc=");
        builder.append(getYearDesc());
        builder.append(")");
        return builder.toString();
    }
}
