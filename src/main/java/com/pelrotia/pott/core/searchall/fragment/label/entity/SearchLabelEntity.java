/*
 * Serializable holder for one label search result. It carries an id, name, photo count, sub flag,
 * cover and head cover images, description and a style code, each with a plain getter and setter.
 */
package com.pelrotia.pott.core.searchall.fragment.label.entity;

import java.io.Serializable;

public class SearchLabelEntity implements Serializable {

    /**
     * A fixed value keeps serialized instances readable after compatible changes to the class.
     */
    public static final long serialVersionUID = -6821435909017792108L;

    public String id;
    public String name;
    /**
     * Defaults to 0 when the source gives no value.
     */
    public int photoNum;
    /**
     * The accessors keep this exact name: isLabel_is_sub and setLabel_is_sub.
     */
    public boolean label_is_sub;
    public String cover;
    public String desc;
    /**
     * Plain int code; the class does not restrict its values.
     */
    public int UIStyle;
    public String headCover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public boolean isLabel_is_sub() {
        return label_is_sub;
    }

    public void setLabel_is_sub(boolean label_is_sub) {
        this.label_is_sub = label_is_sub;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getUIStyle() {
        return UIStyle;
    }

    public void setUIStyle(int UIStyle) {
        this.UIStyle = UIStyle;
    }

    public String getHeadCover() {
        return headCover;
    }

    public void setHeadCover(String headCover) {
        this.headCover = headCover;
    }
}
