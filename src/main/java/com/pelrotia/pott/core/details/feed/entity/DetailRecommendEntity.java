/*
 * Holds one page of recommended comment details read by Gson, where the JSON key is_remain fills
 * remain; Lombok supplies accessors, equals, hashCode and toString.
 */
package com.pelrotia.pott.core.details.feed.entity;

import com.google.gson.annotations.SerializedName;
import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DetailRecommendEntity implements Serializable {
    public static final long serialVersionUID = 362673640915908103L;

    public List<CommentDetailEntity> list;

    @SerializedName("is_remain")
    public boolean remain;
}
