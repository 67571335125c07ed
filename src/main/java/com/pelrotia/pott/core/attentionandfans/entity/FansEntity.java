/*
 * Holds one page of a relation list as FansApi returns it: a count, an is_remain flag, and the
 * rows. Each row is a ListBean carrying a user's avatar, names, description, photo count and
 * relation code. FansPresenterImpl keeps the first page's entity and grows its list in place with
 * addList as later pages arrive.
 */
package com.pelrotia.pott.core.attentionandfans.entity;

import java.io.Serializable;
import java.util.List;

public class FansEntity implements Serializable {
    public static final long serialVersionUID = 2198574725130558553L;
    public int count;
    public boolean is_remain;
    public List<ListBean> list;

    /**
     * One row of the list; relation holds a numeric code that FansModel hands to RelationUtils to
     * pick the follow button state.
     */
    public static class ListBean {
        public String avatar;
        public String desc;
        public String introduction;
        public String nickName;
        public int photo_num;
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

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Appends in place to the existing list, so list must already be non-null or this throws
     * NullPointerException, as does a null argument. Elements are added in the argument's order,
     * and an empty argument changes nothing.
     */
    public void addList(List<ListBean> list) {
        this.list.addAll(list);
    }

    public int getCount() {
        return this.count;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public boolean isIs_remain() {
        return this.is_remain;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIs_remain(boolean is_remain) {
        this.is_remain = is_remain;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
