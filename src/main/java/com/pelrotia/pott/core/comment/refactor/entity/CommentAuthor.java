/*
 * Serializable Lombok data holder for a comment author's avatar, nickname and uid.
 */
package com.pelrotia.pott.core.comment.refactor.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommentAuthor implements Serializable {

    public String avatar;
    public String nickName;
    public String uid;
}
