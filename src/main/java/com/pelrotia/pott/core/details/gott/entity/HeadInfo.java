/*
 * Holds the header data for the screen: a total count, a nested block with a title, content and
 * red count, and a list of strings. Its fixed serialVersionUID keeps serialized copies readable
 * while the fields are unchanged.
 */
package com.pelrotia.pott.core.details.gott.entity;

import java.io.Serializable;
import java.util.List;

public class HeadInfo implements Serializable {
    public static final long serialVersionUID = -7597469474079182957L;
    public int totalNum;
    public Local local;
    public List<String> list;
    public static class Local implements Serializable {
        public static final long serialVersionUID = -507303650036076365L;
        public String title;
        public String content;
        public int redCount;

    }
}
