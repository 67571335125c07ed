/*
 * Holds one MayBeRecogEntity response, a titled list of user rows plus a flag, as a Serializable
 * bean whose public fields can be read directly or through the getters and setters.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.entity;

import java.io.Serializable;
import java.util.List;

public class MayBeRecogEntity implements Serializable {

    /**
     * Fixed so serialized copies stay compatible while the fields are unchanged.
     */
    public static final long serialVersionUID = -4775705283301593999L;

    public boolean is_remain;
    public String title;
    /**
     * May be null when the response carries no rows, because nothing here substitutes an empty
     * list.
     */
    public List<ListBean> list;

    public boolean getIs_remain() {
        return is_remain;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One user row with text fields for description, nickname, uid and avatar, an int relation
     * code and a flag. The flag's accessors are isNew and setNew, so under JavaBeans naming its
     * property is new rather than isNew.
     */
    public static class ListBean implements Serializable {

        public String desc;
        public String nickName;
        public int relation;
        public String uid;
        public String avatar;
        public boolean isNew;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean aNew) {
            isNew = aNew;
        }
    }
}
