/*
 * Carries the values gathered across the registration steps as public mutable fields.
 * RegisterGlobals keeps one shared instance in userBean.
 */
package app.register.model;

import app.util.AppUtils;

import java.io.File;

public class UserRegisterBean {

    public String deviceId;

    public String nickName;

    public String gender;
    public String mobile;


    public String code;

    public String countryCode = "86";

    public String password;

    public String verifyCode;

    public String unionId;

    /**
     * 注册邀请码
     */
    public String inviteCode;

    /**
     * 广告兴趣
     */
    public String adInterestType;

    public String smsCode;

    public String universeInfo;

    /**
     * 头像文件对象
     */
    public File avatar;

    /**
     * 注册服务协议是否同意
     */
    public boolean agreedToTerms;

    /**
     * Set when only the invitation step is left to do; RegisterActivity then opens on it.
     */
    public boolean invitationCodePending;

    {
        // The initializer block runs before either constructor body, so every bean gets a device
        // id from AppUtils when it is created.
        deviceId = AppUtils.getDeviceId();
    }
    public UserRegisterBean() {
    }

    /**
     * Used when only the ad interest is known up front. Every other field except deviceId and
     * countryCode starts unset.
     */
    public UserRegisterBean(String adInterestType) {
        this.adInterestType = adInterestType;
    }

    @Override
    public String toString() {
        // Includes the fields listed here and leaves out password, smsCode, inviteCode,
        // universeInfo and the two flags.
        return "UserRegisterBean{" +
                "nickName='" + nickName + '\'' +
                ", gender='" + gender + '\'' +
                ", mobile='" + mobile + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", unionid='" + unionId + '\'' +
                ", code='" + code + '\'' +
                ", avatar=" + avatar +
                ", adInterestType=" + adInterestType +
                '}';
    }
}
