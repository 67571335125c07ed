/*
 * Serializable search response made of a boolean is_remain flag and a list of user rows. Each row
 * holds a user id, avatar, description, nickname and an integer relation code, with public fields
 * next to plain getters and setters.
 */
package com.pelrotia.pott.core.searchuser.acitivity.entity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 搜索结果
 *
 */
public class SearchUserEntity implements Serializable{

    /**
     * A fixed serialVersionUID keeps stored instances readable while the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = -656720920009909226L;

    public boolean is_remain;
    /**
     * The presenter loops over this list directly when a response arrives, so a successful
     * response is expected to carry a non-null list.
     */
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
        public String desc;
        public String nickName;
        /**
         * The integer relation code is read through RelationUtils in SearchFriendModel to decide
         * the follow state and mutual-follow icon.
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * The parameter name differs from the field, but this setter still writes nickName.
         */
        public void setNickName(String nick_name) {
            this.nickName = nick_name;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }
    }
}
