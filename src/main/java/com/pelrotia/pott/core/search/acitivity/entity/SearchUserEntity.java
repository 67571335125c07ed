/*
 * Holds one user-search result: the repository's searchUser(keyword, page) emits it wrapped in an
 * HttpResponse. An is_remain flag sits beside a list of ListBean rows, each carrying avatar, desc,
 * nickName, relation and uid. Every field is public and also reachable through a getter and setter
 * that read and write it directly.
 */
package com.pelrotia.pott.core.search.acitivity.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 搜索用户
 */
public class SearchUserEntity implements Serializable {

    /**
     * Keeps the serialized form compatible while fields change; ListBean declares none, so its
     * version is computed from its own fields.
     */
    public static final long serialVersionUID = -656720920009909226L;
    public boolean is_remain;
    public List<ListBean> list;

    /**
     * Returns the stored list itself, so changes made through it alter this entity; it is null
     * until set.
     */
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
        public String desc;
        public String nickName;

        public int relation;
        public String uid;

        public String getAvatar() {
            return this.avatar;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getNickName() {
            return this.nickName;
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

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
