/*
 * Serializable holder that pairs one comment detail result with a list of recommended comments.
 */
package com.pelrotia.pott.core.comment.refactor.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 评论详情及推荐
 */
@Data
public class CommentMergeEntity implements Serializable {
    public static final long serialVersionUID = 4073946379679292542L;

    public CommentDetailEntity result;
    public CommentListDetailEntity recommend;

}
