/*
 * Serializable list of comment details, plus a flag telling whether more remain.
 */
package com.pelrotia.pott.core.comment.refactor.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 推荐评论
 */
@Data
public class CommentListDetailEntity implements Serializable {
    /**
     * Fixes the serialized form's version id.
     */
    public static final long serialVersionUID = -3911073239131439016L;
    public List<CommentDetailEntity> list;
    public boolean is_remain;

}
