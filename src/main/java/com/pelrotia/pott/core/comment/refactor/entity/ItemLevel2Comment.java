/*
 * Serializable Lombok data holder for a reply comment, carrying its own author and cid plus the
 * author and cid it answers.
 */
package com.pelrotia.pott.core.comment.refactor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class ItemLevel2Comment implements Serializable {

    public CommentAuthor author;
    @SerializedName("be_reply_author")
    public CommentAuthor beReplyAuthor;
    public String cid;
    @SerializedName("be_reply_cid")
    public String beReplyCid;
    public String content;
    public long time;
}
