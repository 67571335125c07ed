/*
 * Serializable Lombok data holder for a top-level comment: its author, id, text, time and its
 * replies, read from the reply_list key.
 */
package com.pelrotia.pott.core.comment.refactor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ItemLevel1Comment implements Serializable {

    public CommentAuthor author;
    public String cid;
    public String content;
    public long time;
    @SerializedName("reply_list")
    public List<ItemLevel2Comment> replyList;
}
