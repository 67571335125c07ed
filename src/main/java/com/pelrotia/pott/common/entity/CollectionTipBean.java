package com.pelrotia.pott.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description 我的收藏提示
 */
@Data
public class CollectionTipBean implements Serializable {
    /** 背景图 */
    public String image;
    /** 图标 */
    public String imageIcon;
    /** 标题 */
    public String title;
    /** 说明 */
    public String desc;
    /** 按钮文案*/
    public String buttonText;
    /** 图片跳转 */
    @SerializedName("goto")
    public GotoBean gotoX;
}
