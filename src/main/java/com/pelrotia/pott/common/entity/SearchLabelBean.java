/*
 * Holds one page of label search results and whether more results remain.
 */
package com.pelrotia.pott.common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@lombok.Data
public class SearchLabelBean {
    /**
     * Gson fills this field from the JSON key is_remain.
     */
    @SerializedName("is_remain")
    public boolean isRemain;
    public List<Object> list;
}
