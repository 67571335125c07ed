package com.pelrotia.pott.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of users who liked a photo or won a label prize, each with the viewer's follow relation
 * to them.
 */
public class PraiseListEntity implements Serializable {

    public List<ListBean> list;

    public boolean is_remain;

    public int next_start;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Appends a later page to this one.
     */
    public void addList(List<ListBean> more) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (more != null) {
            list.addAll(more);
        }
    }

    public boolean isRemain() {
        return is_remain;
    }

    public int getNextStart() {
        return next_start;
    }

    public static class ListBean implements Serializable {
        public String uid;
        public String nickName;
        public String avatar;
        public String desc;
        /**
         * Follow relation between the viewer and this user.
         */
        public int relation;

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }
    }
}
