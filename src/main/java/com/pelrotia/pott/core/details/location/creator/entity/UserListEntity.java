/*
 * Holds one page of users as decoded from the user-list endpoints, along with a boolean flag sent
 * with them. Presenters keep the first page as their running copy and add later pages to it
 * through addList. CreatorModel reads a ListBean's avatar, nickname, description, uid and relation
 * to draw one row.
 */
package com.pelrotia.pott.core.details.location.creator.entity;

import java.io.Serializable;
import java.util.List;

public class UserListEntity implements Serializable {
    public static final long serialVersionUID = 2198574725130558553L;
    public boolean is_remain;
    public List<ListBean> list;

    /**
     * One user in a page. uid identifies the user for profile routing and follow calls, and
     * relation is a follow-state code that RelationUtils interprets.
     */
    public static class ListBean implements Serializable {
        public String avatar;
        public String desc;
        public String introduction;
        public String nickName;
        public int photo_num;
        public String reg_city;
        /**
         * Follow state as an int code. CreatorModel tests it for mutual follow first, then for
         * one-way follow.
         */
        public int relation;
        public String uid;

        public String getAvatar() {
            return this.avatar;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getIntroduction() {
            return this.introduction;
        }

        public String getNickName() {
            return this.nickName;
        }

        public int getPhoto_num() {
            return this.photo_num;
        }

        public String getReg_city() {
            return this.reg_city;
        }

        public int getRelation() {
            return this.relation;
        }

        public String getUid() {
            return this.uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhoto_num(int photo_num) {
            this.photo_num = photo_num;
        }

        public void setReg_city(String reg_city) {
            this.reg_city = reg_city;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Appends the given entries in place to the existing list, so list must already be set (by
     * decoding or by setList) or this throws NullPointerException. Presenters call it to add later
     * pages onto the first one.
     */
    public void addList(List<ListBean> list) {
        this.list.addAll(list);
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public boolean isIs_remain() {
        return this.is_remain;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
