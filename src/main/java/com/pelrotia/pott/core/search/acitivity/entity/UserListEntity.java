/*
 * Carries a list of user rows with an is_remain flag, shaped like SearchUserEntity. The difference
 * is that each ListBean holds introduction and photo_num instead of desc and nickName. Fields are
 * public, and the getters and setters read and write them directly, so both routes see the same
 * value.
 */
package com.pelrotia.pott.core.search.acitivity.entity;

import java.io.Serializable;
import java.util.List;

public class UserListEntity implements Serializable {

    /**
     * Fixes the stream version of this class; the nested ListBean declares none and gets one
     * computed from its fields.
     */
    public static final long serialVersionUID = 2198574725130558553L;
    public boolean is_remain;
    public List<ListBean> list;

    public List<ListBean> getList() {
        return this.list;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isIs_remain() {
        return this.is_remain;
    }

    public static class ListBean implements Serializable {
        public String avatar;
        public String introduction;
        /**
         * photo_num and relation are ints, so a row whose setters were never called reads 0 for
         * both rather than null.
         */
        public int photo_num;
        public int relation;
        public String uid;

        public String getAvatar() {
            return this.avatar;
        }

        public String getIntroduction() {
            return this.introduction;
        }

        public int getPhoto_num() {
            return this.photo_num;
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

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setPhoto_num(int photo_num) {
            this.photo_num = photo_num;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
