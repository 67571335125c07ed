/*
 * Gson-mapped body of the keyword-suggestion response: a list of SearchItem rows, each with a
 * type, a title and optional content.
 */
package com.pelrotia.pott.core.searchmiddle.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchMiddleModel {
    @SerializedName("is_remain")
    public boolean isRemain;

    public List<SearchItem> list;

    public static class SearchItem {
        public int type;//-1 表示“搜索全部结果”一项
        public String title;
        public String content;
    }

}
