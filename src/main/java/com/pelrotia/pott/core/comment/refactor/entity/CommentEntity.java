/*
 * Gson-mapped page of top-level comments with its paging fields.
 */
package com.pelrotia.pott.core.comment.refactor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 评论数据
 */
@Data
public class CommentEntity implements Serializable {

    @SerializedName("is_remain")
    public boolean  remain;
    public List<ItemLevel1Comment> list;
    /**
     * Gson accepts either nextStart or next_start as the JSON key for this field.
     */
    @SerializedName(value = "nextStart", alternate = "next_start")
    public int nextStart;
}
