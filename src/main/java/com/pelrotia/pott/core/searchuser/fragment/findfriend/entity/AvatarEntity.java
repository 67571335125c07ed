package com.pelrotia.pott.core.searchuser.fragment.findfriend.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Avatars of recommended users, shown stacked on the find-friends entry.
 */
public class AvatarEntity implements Serializable {
    public static final long serialVersionUID = 5164300972128349131L;

    public List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
