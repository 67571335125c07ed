/*
 * Holds a user list with a remain flag and hand-written getters and setters; each ListBean item
 * carries a uid, avatar, relation, introduction and photo_num.
 */
package com.pelrotia.pott.core.searchall.entity;

import java.io.Serializable;
import java.util.List;

public class UserListEntity implements Serializable {
    /**
     * Pinned serialization version, so stored instances still deserialize after compatible edits.
     */
    public static final long serialVersionUID = 2198574725130558553L;

    public boolean is_remain;
    public List<ListBean> list;

    /**
     * Bean-style getter name for the boolean field is_remain: the "is" prefix followed by the
     * capitalized field name.
     */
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

    /**
     * Static, so items can be created and serialized without an enclosing UserListEntity.
     */
    public static class ListBean implements Serializable {
        public String uid;
        public String avatar;
        public int relation;
        public String introduction;



        public int photo_num;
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

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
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
    }
}
