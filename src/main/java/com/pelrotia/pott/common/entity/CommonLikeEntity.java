/*
 * Gson maps the snake_case JSON keys like_desc and like_num onto these camelCase like-summary
 * fields.
 */
package com.pelrotia.pott.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommonLikeEntity implements Serializable {
    /** 描述信息 */
    @SerializedName("like_desc")
    public String likeDesc;
    /** 喜欢数量 */
    @SerializedName("like_num")
    public int likeNum;
}
