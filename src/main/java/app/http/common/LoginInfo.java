/*
 * Serializable holder for a login result: a token plus a nested profile of string fields, where
 * the getters and setters read and write the public fields with no checks or conversion.
 */
package app.http.common;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    /**
     * A fixed serialVersionUID lets stored LoginInfo objects be read back as long as the fields
     * stay compatible; changing the value makes Java deserialization of older data fail.
     */
    public static final long serialVersionUID = 3666166458794802152L;
    public String token;
    public UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Nested static profile with its own fixed serialVersionUID; every field is a String stored
     * exactly as set, including avatar_ext.
     */
    public static class UserInfo implements Serializable {
        public static final long serialVersionUID = 1833054257714047500L;
        public String uid;
        public String nickName;
        public String gender;
        public String birthday;
        public String avatar;
        public String avatar_ext;

        public String getAvatar() {
            return avatar;
        }

        public String getAvatar_ext() {
            return avatar_ext;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getGender() {
            return gender;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatar_ext(String avatar_ext) {
            this.avatar_ext = avatar_ext;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
