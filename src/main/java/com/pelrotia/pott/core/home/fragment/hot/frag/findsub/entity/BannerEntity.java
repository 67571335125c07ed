/*
 * Serializable model for the banner theme list: a list of ListBean entries, each a flat set of
 * string fields for theme, label, type, text, images and tag styling. Getters return the fields as
 * stored, except for the two ids, which turn null into an empty string.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity;

import java.io.Serializable;
import java.util.List;

public class BannerEntity implements Serializable {

    /**
     * A fixed version id lets serialized instances stay readable while the fields stay compatible.
     */
    public static final long serialVersionUID = 4539335031250594893L;
    /**
     * May be null when never set, so callers must check it before iterating.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * The nested bean has its own version id because it is serialized along with the list.
         */
        public static final long serialVersionUID = -8977250482752180386L;

        public String theme_id;
        public String theme_name;
        public String label_id;
        public String label_name;
        public String type;
        public String explain;
        public String bg_image;
        /**
         * Image strings for the theme; the getter returns null if none were set.
         */
        public List<String> images;


        public String tag_image;
        public String tag_text;
        public String tagBgColor;
        public String title;

        public String getBg_image() {
            return bg_image;
        }

        public String getExplain() {
            return explain;
        }

        public List<String> getImages() {
            return images;
        }

        /**
         * Null becomes "", so callers can compare or concatenate the label id without a null
         * check.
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
         * Same null-to-empty rule as getLabel_id; the name fields get no such default and may
         * return null.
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


        /**
         * Setters store values unchanged, including null; the empty-string default applies only
         * when reading.
         */
        public void setBg_image(String bg_image) {
            this.bg_image = bg_image;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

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
