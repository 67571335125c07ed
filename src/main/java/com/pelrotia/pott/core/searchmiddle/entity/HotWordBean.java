/*
 * Gson-mapped response for the hot-word request. Its list field holds two lists of the same
 * HotWord shape: hotWord and hotCity. Each HotWord carries a display name and a goto target whose
 * action and keyword SearchWordItemModel reads on tap. Every class here implements Serializable.
 */
package com.pelrotia.pott.core.searchmiddle.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HotWordBean implements Serializable {

    public static final long serialVersionUID = 3460611314513836355L;

    @SerializedName("is_remain")
    public boolean isRemain;

    public Content list;

    public static class Content implements Serializable {
        public static final long serialVersionUID = -6859929581808819579L;
        @SerializedName("hotWord")
        public List<HotWord> hotWord;
        @SerializedName("hotCity")
        public List<HotWord> hotCity;
    }

    public static class HotWord implements Serializable {
        public static final long serialVersionUID = 3467158228083102638L;

        public String name;


        @SerializedName("goto")
        public Goto gotoBean;
    }

    public static class Goto implements Serializable {
        public static final long serialVersionUID = -3783875537070421936L;

        /**
         * Read from JSON key "a"; SearchWordItemModel acts only when it equals "goto_search".
         */
        @SerializedName("a")
        public String action;

        @SerializedName("prm")
        public Prm prm;
    }

    public static class Prm implements Serializable {
        public String keyword;
    }

}
