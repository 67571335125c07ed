/*
 * One page of label search results: whether more remain, the items, and the offset for the next
 * request. Lombok @Data adds accessors.
 */
package com.pelrotia.pott.core.searchall.fragment.label.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class SearchLabelMainEntity {

    @SerializedName("is_remain")
    public boolean isRemain;
    /**
     * Items are typed as Object, so callers must cast them.
     */
    public List<Object> list;
    @SerializedName("next_start")
    public int nextStart;
}
