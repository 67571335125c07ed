/*
 * Serializable data holder for banner themes. The outer object keeps a list of ListBean entries,
 * each with a theme id and name, explain text, background and tag image strings, and a list of
 * image strings. Fields are public and can also be reached through plain getters and setters,
 * which store and return references as given with no checks.
 */
package com.pelrotia.pott.core.home.fragment.hot.entity;

import java.io.Serializable;
import java.util.List;

public class BannerEntity implements Serializable {
    /**
     * Kept fixed so Java serialization keeps accepting instances written with this value; changing
     * it makes those instances fail to read back.
     */
    public static final long serialVersionUID = 4539335031250594893L;
    public List<ListBean> list;

    public List<ListBean> getList() {
        return this.list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested so it serializes without an outer instance, and it must stay Serializable
     * because the list elements are written together with the outer object.
     */
    public static class ListBean implements Serializable {
        public static final long serialVersionUID = -8977250482752180386L;
        public String bg_image;
        public String explain;
        public List<String> images;
        public String tag_image;
        public String theme_id;
        public String theme_name;

        public String getBg_image() {
            return this.bg_image;
        }

        public String getExplain() {
            return this.explain;
        }

        public List<String> getImages() {
            return this.images;
        }

        public String getTag_image() {
            return this.tag_image;
        }

        public String getTheme_id() {
            return this.theme_id;
        }

        public String getTheme_name() {
            return this.theme_name;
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

        public void setTag_image(String tag_image) {
            this.tag_image = tag_image;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public void setTheme_name(String theme_name) {
            this.theme_name = theme_name;
        }
    }
}
