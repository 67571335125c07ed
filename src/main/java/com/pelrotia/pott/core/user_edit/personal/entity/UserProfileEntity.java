/*
 * Serializable bean holding one user's profile data: identity (uid, nickName, avatar, avatar_ext,
 * gender, birthday, introduction), the relation value, the two cities, counts of fans, follows,
 * marks, photos and be_like_mark_num, and the flags be_black and is_black. Every field is public
 * and also has a plain getter and setter that neither validates nor derives anything, so direct
 * field writes and setter calls are interchangeable. No method reads two fields together; each
 * value is stored and returned as given.
 */
package com.pelrotia.pott.core.user_edit.personal.entity;

import java.io.Serializable;

public class UserProfileEntity implements Serializable {

    /**
     * Fixed version stamp for Java serialization; changing it, or changing the fields
     * incompatibly, makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = -4472461465120056302L;

    /**
     * Like every field here it has no initializer, so an unset boolean reads false, an unset count
     * 0 and an unset string null; a caller cannot tell a missing value from a real zero or false.
     */
    public boolean be_black;

    public String getAvatar_ext() {
        return avatar_ext;
    }

    public void setAvatar_ext(String avatar_ext) {
        this.avatar_ext = avatar_ext;
    }

    public String avatar_ext;

    /**
     * Accessor names keep the underscores of their fields, so renaming a field needs its getter
     * and setter renamed by hand.
     */
    public boolean isBe_black() {
        return be_black;
    }

    public void setBe_black(boolean be_black) {
        this.be_black = be_black;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 用户ID
     */
    public String uid;

    /**
     * 昵称
     */
    public String nickName;


    /***
     * 头像
     */
    public String avatar;
    /**
     * 性别
     */
    public String gender;

    /**
     * 自己与对方的关系
     */
    public int relation;
    /**
     * 个人签名
     */
    public String introduction;
    /**
     * 生日
     */
    public String birthday;
    /**
     * 注册城市
     */
    public String reg_city;

    /**
     * Held as an int, unlike reg_city, which is text; the two are stored and returned
     * independently.
     */
    public int gone_city;

    public String getReg_city() {
        return reg_city;
    }

    public void setReg_city(String reg_city) {
        this.reg_city = reg_city;
    }

    public int getGone_city() {
        return gone_city;
    }

    public void setGone_city(int gone_city) {
        this.gone_city = gone_city;
    }



    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    /**
     * 用户粉丝数
     */
    public int fans;

    /**
     * 关注对象的数量
     */
    public int follow;

    public int getMark_num() {
        return mark_num;
    }

    public void setMark_num(int mark_num) {
        this.mark_num = mark_num;
    }

    public int mark_num;


    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }


    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isIs_black() {
        return is_black;
    }

    public void setIs_black(boolean is_black) {
        this.is_black = is_black;
    }

    public boolean is_black;

    public int be_like_mark_num;

    public int getPhoto_num() {
        return photo_num;
    }

    public void setPhoto_num(int photo_num) {
        this.photo_num = photo_num;
    }

    //照片总数
    public int photo_num;

    public int getBe_like_mark_num() {
        return be_like_mark_num;
    }

    public void setBe_like_mark_num(int be_like_mark_num) {
        this.be_like_mark_num = be_like_mark_num;
    }
}
