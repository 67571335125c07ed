/*
 * Holds share-user search results mapped by Gson; Lombok's @Data adds accessors, equals, hashCode
 * and toString.
 */
package com.pelrotia.pott.core.searchall.entity;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SearchShareUserEntity implements Serializable {
    /**
     * The JSON key is_remain maps to this field.
     */
    @SerializedName("is_remain")
    public boolean isRemain;
    public List<Object> list;
    public List<ShareUserEntity> groupList;
}
