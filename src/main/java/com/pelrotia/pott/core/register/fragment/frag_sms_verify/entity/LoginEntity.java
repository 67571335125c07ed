/*
 * Holds the login reply: token is the session token and userInfo the profile fields, all kept as
 * strings, gender and birthday included. Only getters are declared, so the public fields are the
 * only way to set the values.
 */
package com.pelrotia.pott.core.register.fragment.frag_sms_verify.entity;

import java.io.Serializable;

/**
 * Login answer: the session token and the user's basic profile.
 */
public class LoginEntity implements Serializable {

    public String token;
    /**
     * May be null when the reply lacks it; getUserInfo returns that as it is.
     */
    public UserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean implements Serializable {
        public String uid;
        public String nickName;
        public String gender;
        public String birthday;
        public String avatar;
        public String avatar_ext;

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatar_ext() {
            return avatar_ext;
        }
    }
}
