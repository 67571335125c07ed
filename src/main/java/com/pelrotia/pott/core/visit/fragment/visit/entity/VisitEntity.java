/*
 * Serializable page of the visitor list: the visitor rows plus an is_remain flag, each read and
 * written through plain accessors.
 */
package com.pelrotia.pott.core.visit.fragment.visit.entity;

import java.io.Serializable;
import java.util.List;

public class VisitEntity implements Serializable {
    /**
     * A fixed id keeps Java serialization from computing its own from the class shape.
     */
    public static final long serialVersionUID = -1180524775508875968L;

    public List<ListBean> list;
    public boolean is_remain;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void addList(List<ListBean> list) {
        // Appends in place to the existing list, so it throws a NullPointerException if list was
        // never set.
        this.list.addAll(list);
    }

    public boolean isIs_remain() {
        return is_remain;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    /**
     * One visitor row. VisitModel.bindData reads its avatar, nickName, desc and uid, and passes
     * relation to RelationUtils.
     */
    public static class ListBean implements Serializable {
        public String uid;
        public String nickName;
        public String avatar;
        /**
         * Kept as the raw int and passed to RelationUtils to get the follow and mutual states.
         */
        public int relation;
        public String desc;
        public String visitDay;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getVisitDay() {
            return visitDay;
        }

        public void setVisitDay(String visitDay) {
            this.visitDay = visitDay;
        }
    }
}
