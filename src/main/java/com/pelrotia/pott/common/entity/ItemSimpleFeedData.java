/*
 * Gson-mapped Serializable feed item holding a guid, a feed id read from the key "feedid", and the
 * ht and wt strings.
 */
package com.pelrotia.pott.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class ItemSimpleFeedData implements Serializable {
    public String guid;
    @SerializedName("feedid")
    public String feedId;
    public String ht;
    public String wt;
}
