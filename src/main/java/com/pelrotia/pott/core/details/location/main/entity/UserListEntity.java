/*
 * Carries one page of users as serializable beans, with a flag recording whether more entries
 * remain. Getters and setters are written by hand with names that keep the snake_case field names.
 */
package com.pelrotia.pott.core.details.location.main.entity;

import java.io.Serializable;
import java.util.List;

public class UserListEntity implements Serializable {

    public static final long serialVersionUID = 2198574725130558553L;

    public List<ListBean> list;
    public boolean is_remain;

    public List<ListBean> getList() {return list;}
    /**
     * Bean introspection strips "is" from isIs_remain and lowercases the next letter, so the
     * property name comes out as is_remain, matching the field.
     */
    public boolean isIs_remain() {return is_remain;}

    public void setIs_remain(boolean is_remain) {this.is_remain = is_remain;}
    public void setList(List<ListBean> list) {this.list = list;}

    /**
     * ListBean declares no serialVersionUID, so the JVM computes one from its structure and adding
     * or renaming a field breaks reading older serialized lists.
     */
    public static class ListBean implements Serializable {
        public String uid;
        public String avatar;
        public int relation;
        public String introduction;
        public int photo_num;

        public String getUid() {return uid;}
        public String getAvatar() {return avatar;}
        public int getRelation() {return relation;}
        public String getIntroduction() {return introduction;}
        public int getPhoto_num() {return photo_num;}

        public void setUid(String uid) {this.uid = uid;}
        public void setAvatar(String avatar) {this.avatar = avatar;}
        public void setRelation(int relation) {this.relation = relation;}
        public void setIntroduction(String introduction) {this.introduction = introduction;}
        public void setPhoto_num(int photo_num) {this.photo_num = photo_num;}
    }
}
