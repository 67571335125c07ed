/*
 * Serializable model of a banner list. BannerEntity wraps a list of ListBean entries, and each
 * entry describes one banner: its title, entry type, background and tag images, theme and label
 * ids and names, and an image list. Fields are public and also reachable through getters and
 * setters. Only the two id getters change their result, turning null into an empty string; every
 * other getter returns the field as stored, null included.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.entity;

import java.io.Serializable;
import java.util.List;

public class BannerEntity implements Serializable {

    public static final long serialVersionUID = 4539335031250594893L;

    /**
     * Null until set; getList returns it unchanged, so callers must check for null.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so each entry carries no reference to an enclosing BannerEntity and can be
     * serialized on its own.
     */
    public static class ListBean implements Serializable {
        /**
         * Separate version id for serializing the nested entries.
         */
        public static final long serialVersionUID = -8977250482752180386L;
        public String title;  //标题
        public String type; // 入口
        public String bg_image; // 背景图片
        public String tag_text; // 标签文案
        public String tag_image; // 标签图片
        public String theme_name; // 主题名称
        public String theme_id; // 主题id
        public String tagBgColor; // 标签背景色
        public String explain; // 介绍
        public String label_name; // 标签名称
        public String label_id; // 标签id
        public List<String> images; // 图片数组

        public String getBg_image() {
            return bg_image;
        }

        public String getExplain() {
            return explain;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<String> getImages() {
            return images;
        }

        /**
         * Turns null into "", so callers can use the id without a null check. An unset id and an
         * empty one therefore look the same.
         */
        public String getLabel_id() {
            return label_id == null ? "" : label_id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public String getTagBgColor() {
            return tagBgColor;
        }

        public String getTag_image() {
            return tag_image;
        }

        public String getTag_text() {
            return tag_text;
        }

        /**
         * Same null-to-"" rule as getLabel_id. getTheme_name has no such fallback and may return
         * null.
         */
        public String getTheme_id() {
            return theme_id == null ? "" : theme_id;
        }

        public String getTheme_name() {
            return theme_name;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Stores null as given; getLabel_id still reports "" afterwards.
         */
        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public void setTagBgColor(String tagBgColor) {
            this.tagBgColor = tagBgColor;
        }

        public void setTag_image(String tag_image) {
            this.tag_image = tag_image;
        }

        public void setTag_text(String tag_text) {
            this.tag_text = tag_text;
        }

        /**
         * A null stored here is likewise read back as "" through getTheme_id.
         */
        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public void setTheme_name(String theme_name) {
            this.theme_name = theme_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
