/*
 * Holds one user or group entry in plain public fields, with getters, setters and a Lombok
 * builder. Identity rests on uid and nickName alone: equals and hashCode read only those two
 * fields. Whether the entry is a group chat depends only on groupBaseInfo being non-null, and
 * getChatType and getChatWith both branch on that through isGroupChat.
 */
package com.pelrotia.pott.common.entity;

import android.text.TextUtils;

import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Builder;

/**
 * Java serialization of an instance also writes groupBaseInfo and reason, so those objects must
 * themselves be serializable or writing fails.
 */
public class CommonSimpleUser implements Serializable  {
    public String uid;
    public String avatar;
    public String nickName;
    public String desc;
    public String introduction;
    public String recommendReason;
    public String topic;
    public String city;
    public String gender;
    public String onlineStatus;
    public boolean isKol;
    public int relation;
    public int photoNum;
    public boolean shareable;
    public GroupBaseInfoEntity groupBaseInfo;
    public List<String> reason;
    public String reason_string;

    /**
     * Entries with the same uid and nickName are equal even when avatar, city or any other field
     * differs. The exact class check means a subclass instance never equals a plain
     * CommonSimpleUser.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CommonSimpleUser.class != o.getClass()) return false;

        CommonSimpleUser that = (CommonSimpleUser) o;

        // TextUtils.equals treats two nulls as equal, so two entries with a null uid and the same
        // nickName match.
        if (!TextUtils.equals(uid, that.getUid())) {
            return false;
        }
        return TextUtils.equals(nickName, that.getNickName());
    }

    /**
     * Mixes the same two fields that equals compares, so equal entries hash alike. A null field
     * adds 0, e.g. a null uid and a null nickName give 31 * 0 + 0 = 0.
     */
    @Override
    public int hashCode() {
        int result = uid != null ? uid.hashCode() : 0;
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        return result;
    }

    public String getAvatar() {
        return avatar;
    }

    // 2 for a group chat, 1 for a one-to-one chat
    public int getChatType() {
        return isGroupChat() ? 2 : 1;
    }

    /**
     * Gives the group's gid for a group entry and the uid otherwise, so callers get the id that
     * matches getChatType.
     */
    public String getChatWith() {
        return isGroupChat() ? groupBaseInfo.getGid() : uid;
    }

    public String getCity() {
        return city;
    }

    public String getDesc() {
        return desc;
    }

    public String getGender() {
        return gender;
    }

    public GroupBaseInfoEntity getGroupBaseInfo() {
        return groupBaseInfo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public List<String> getReason() {
        return reason;
    }

    public String getReason_string() {
        return reason_string;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public int getRelation() {
        return relation;
    }

    public String getTopic() {
        return topic;
    }

    public String getUid() {
        return uid;
    }

    public boolean isGroupChat() {
        return groupBaseInfo != null;
    }

    public boolean isKol() {
        return isKol;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Passing null switches the entry to a one-to-one chat: getChatType turns from 2 to 1, and
     * getChatWith turns from the gid to uid.
     */
    public void setGroupBaseInfo(GroupBaseInfoEntity groupBaseInfo) {
        this.groupBaseInfo = groupBaseInfo;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setKol(boolean kol) {
        isKol = kol;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPhotoNum(int photoNum) {
		this.photoNum = photoNum;
	}

    public void setReason(List<String> reason) {
        this.reason = reason;
    }

    public void setReason_string(String reason_string) {
        this.reason_string = reason_string;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public CommonSimpleUser() {
    }

    @Builder
    public CommonSimpleUser(String uid, String avatar, String nickName, String desc, String introduction, String recommendReason, String topic, String city, String gender, String onlineStatus, boolean isKol, int relation, int photoNum, boolean shareable, GroupBaseInfoEntity groupBaseInfo, List<String> reason, String reason_string) {
        this.uid = uid;
        this.avatar = avatar;
        this.nickName = nickName;
        this.desc = desc;
        this.introduction = introduction;
        this.recommendReason = recommendReason;
        this.topic = topic;
        this.city = city;
        this.gender = gender;
        this.onlineStatus = onlineStatus;
        this.isKol = isKol;
        this.relation = relation;
        this.photoNum = photoNum;
        this.shareable = shareable;
        this.groupBaseInfo = groupBaseInfo;
        this.reason = reason;
        this.reason_string = reason_string;
    }
}
