/*
 * Serializable user profile record: identity and display text, activity counters, a relation code
 * and two block flags. Each field is public and also has a plain getter and setter, with no
 * validation or link between fields.
 */
package com.pelrotia.pott.common.entity;

import java.io.Serializable;

public class ModifyUserEntity implements Serializable {

    /**
     * Fixed so stored instances keep deserializing; changing it breaks reading earlier serialized
     * forms.
     */
    public static final long serialVersionUID = 4707696277793498205L;

    /**
     * 修改用户信息Model
     * uid  用户uid
     * nickName 用户昵称
     * avatar 用户头像
     * placesCount	去过的地区数量
     * birthday	用户生日
     * gender	用户性别
     * reg_city	用户所在城市
     * introduction	用户简介
     */


    /**
     * 关注多少人
     */
    public int follow;


    /**
     * 被多少用户关注
     */
    public int fans;


    /**
     * 发布足迹数量
     */
    public int photo_num;


    /**
     * 去过多少地区
     */
    public int gone_city;


    /**
     * Unlike LabelBean, nothing here keys equality on uid; instances compare by identity.
     */
    public String uid;


    public String nickName;


    public String birthday;


    public String avatar;

    /**
     * mark_num	别人标记我的足迹数 num
     */
    public int mark_num;

    /**
     * be_like_mark_num	我标记别人的足迹数 num
     */
    public int be_like_mark_num;


    /**
     * 性别
     */
    public String gender;


    /**
     * 地址 省 + 市
     */

    public String reg_city;


    public  String introduction;


    /**
     * Kept apart from gone_city; no code here copies one into the other, so each must be set on
     * its own.
     */
    public int placesCount;


    /**
     * -1：自己 0：陌生人 1：已关注 2：互相关注
     */
    public int relation;

    /**
     * avatar_ext   头像扩展内容
     */
    public String avatar_ext;

    /**
     * Two independent block flags; setting one never touches the other.
     */
    public boolean be_black;
    public boolean is_black;

    public String getNickName() {
        return nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getPlacesCount() {
        return placesCount;
    }

    public String getUid() {
        return uid;
    }

    public int getFollow() {
        return follow;
    }

    public int getFans() {
        return fans;
    }

    /**
     * Counts here are ints, while LabelBean keeps its photo counts as strings.
     */
    public int getPhoto_num() {
        return photo_num;
    }

    public int getGone_city() {
        return gone_city;
    }

    /**
     * mark_num and be_like_mark_num are separate counters; neither getter derives from the other.
     */
    public int getMark_num() {
        return mark_num;
    }

    public int getBe_like_mark_num() {
        return be_like_mark_num;
    }

    /**
     * A new instance holds 0, which the relation table above reads as a stranger, until the real
     * code is set.
     */
    public int getRelation() {
        return relation;
    }

    public String getReg_city() {
        return reg_city;
    }

    public boolean isBe_black() {
        return be_black;
    }

    public void setBe_black(boolean be_black) {
        this.be_black = be_black;
    }

    public boolean isIs_black() {
        return is_black;
    }

    public void setIs_black(boolean is_black) {
        this.is_black = is_black;
    }

    /**
     * Returns the extra avatar text as stored; no parsing happens here.
     */
    public String getAvatar_ext() {
        return avatar_ext;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Changes only nickName, unlike LabelBean.setNickName, which also rewrites name.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setPhoto_num(int photo_num) {
        this.photo_num = photo_num;
    }

    public void setGone_city(int gone_city) {
        this.gone_city = gone_city;
    }

    public void setMark_num(int mark_num) {
        this.mark_num = mark_num;
    }

    public void setBe_like_mark_num(int be_like_mark_num) {
        this.be_like_mark_num = be_like_mark_num;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setPlacesCount(int placesCount) {
        this.placesCount = placesCount;
    }

    /**
     * Stores any int as given; values outside -1 to 2 are not rejected.
     */
    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setReg_city(String reg_city) {
        this.reg_city = reg_city;
    }
    public void setAvatar_ext(String avatar_ext) {
        this.avatar_ext = avatar_ext;
    }
}
