/*
 * Holds a list of place entries with photos and an is_remain flag; addList appends more entries to
 * the same list.
 */
package com.pelrotia.pott.core.user_edit.personal.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserMarkEntity implements Serializable {

    public static final long serialVersionUID = 8055712031252276950L;

    public boolean is_remain;
    public List<ListBean> list;


    /**
     * list has no initializer, so it must be set before this call, or addAll throws
     * NullPointerException; a null argument also throws.
     */
    public void addList(List<ListBean> listBeans) {
        list.addAll(listBeans);
    }

    @Getter
    @Setter
    public static class ListBean implements Serializable {
        public String sid;
        public String address;
        public String distance;
        public String feedid;
        public List<String> photoList;
        public String photoNum;
        public float width;
        public float height;

    }

}
