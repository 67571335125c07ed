package com.pelrotia.pott.core.home.activity.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Interest tags offered by /v1/discovery/interest/list.
 */
public class HobbyEntity implements Serializable {
    public List<HobbyData> list;

    public List<HobbyData> getList() {
        return list;
    }

    /**
     * One interest tag. The picker keys its selection by id and shows name; the whole object is
     * sent back on commit.
     */
    public static class HobbyData implements Serializable {
        public String id;
        public String name;
    }
}
