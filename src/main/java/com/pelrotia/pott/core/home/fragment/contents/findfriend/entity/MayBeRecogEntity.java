/*
 * Holds one page of possible-acquaintance results as a serializable bean: a title, an is_remain
 * flag and a list of ListBean entries. Each entry carries a user's nickname, description, avatar,
 * uid and integer relation code. The fields are public and are also reachable through plain
 * getters and setters. The repository's getMaybeCognition delivers this object inside a
 * DataResponse.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.entity;

import java.io.Serializable;
import java.util.List;

public class MayBeRecogEntity implements Serializable {

    /**
     * A fixed serial version keeps instances readable by any build of this class with the same
     * serialized form.
     */
    public static final long serialVersionUID = -4775705283301593999L;
    public boolean is_remain;
    public String title;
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
     * ListBean must also be Serializable, or serializing the outer entity would fail whenever the
     * list holds entries.
     */
    public static class ListBean implements Serializable {

        public String nickName;
        public String desc;
        public String avatar;
        public String uid;
        public int relation;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }
    }
}
