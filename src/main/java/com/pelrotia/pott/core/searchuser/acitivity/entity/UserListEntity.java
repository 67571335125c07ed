/*
 * Serializable page of user rows with an is_remain flag, shaped like SearchUserEntity outside.
 * Each row here carries an introduction text and a photo count instead of a description and
 * nickname.
 */
package com.pelrotia.pott.core.searchuser.acitivity.entity;

import java.io.Serializable;
import java.util.List;

public class UserListEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored instances readable while the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = 2198574725130558553L;

    public boolean is_remain;
    public List<ListBean> list;

    public boolean isIs_remain() {
        return is_remain;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        public String uid;
        public String avatar;
        public String introduction;
        /**
         * photo_num is a primitive int, so a row whose count is never set holds 0, not null.
         */
        public int photo_num;
        /**
         * relation is an integer code kept alongside the row, like the relation field of search
         * rows.
         */
        public int relation;


        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getPhoto_num() {
            return photo_num;
        }

        public void setPhoto_num(int photo_num) {
            this.photo_num = photo_num;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }
    }
}
