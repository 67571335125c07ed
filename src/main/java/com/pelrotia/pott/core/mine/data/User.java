/*
 * Holds a user's profile and session data as ten String fields with matching getters and setters.
 * Nothing is validated or copied, so any field may be null. Three constructors set all of the
 * fields, six of them, or none.
 */
package com.pelrotia.pott.core.mine.data;

/**
 * The fields are public as well as exposed through accessors, so callers can change them either
 * way with no check in between.
 */
public class User {

    public String uid;
    public String gender;
    public String nickName;
    public String avatar;
    public String avatar_ext;
    public String session;
    public String introduction;
    public String source;
    public String birthday;
    public String reg_city;

    /**
     * Assigns each argument to the field of the same name, in declaration order.
     */
    public User(String uid, String gender, String nickName, String avatar, String avatar_ext, String session, String introduction, String source, String birthday, String reg_city) {
        this.uid = uid;
        this.gender = gender;
        this.nickName = nickName;
        this.avatar = avatar;
        this.avatar_ext = avatar_ext;
        this.session = session;
        this.introduction = introduction;
        this.source = source;
        this.birthday = birthday;
        this.reg_city = reg_city;
    }

    /**
     * Sets the identity, avatar and session fields only. introduction, source, birthday and
     * reg_city stay null until they are set.
     */
    public User(String uid, String gender, String nickName, String avatar, String avatar_ext, String session) {
        this.uid = uid;
        this.gender = gender;
        this.nickName = nickName;
        this.avatar = avatar;
        this.avatar_ext = avatar_ext;
        this.session = session;
    }

    /**
     * All ten fields start null and must be filled through the setters or directly.
     */
    public User() {
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getAvatar_ext() {
        return avatar_ext;
    }

    public void setAvatar_ext(String avatar_ext) {
        this.avatar_ext = avatar_ext;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getReg_city() {
        return reg_city;
    }

    public void setReg_city(String reg_city) {
        this.reg_city = reg_city;
    }

    /**
     * Prints all ten fields, session included, each in single quotes. A null field appears as the
     * text null.
     */
    @Override
    public String toString() {
        return "User{" +
                "uid='" + uid + '\'' +
                ", gender='" + gender + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", avatar_ext='" + avatar_ext + '\'' +
                ", session='" + session + '\'' +
                ", introduction='" + introduction + '\'' +
                ", source='" + source + '\'' +
                ", birthday='" + birthday + '\'' +
                ", reg_city='" + reg_city + '\'' +
                '}';
    }
}
