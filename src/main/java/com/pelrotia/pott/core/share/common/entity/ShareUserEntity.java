/*
 * Serializable description of a share target: an id, a nickname, avatar URLs, and flags for group
 * and official accounts. getChatType turns the group flag into 2, or 1 otherwise. equals and
 * hashCode cover all five fields in the same order (targetId, nickName, avatars, isGroup,
 * isOfficial), so equal objects hash alike.
 */
package com.pelrotia.pott.core.share.common.entity;

import app.util.StringBuilderUtil;

import java.io.Serializable;
import java.util.List;

public class ShareUserEntity implements Serializable {
    public List<String> avatars;
    public boolean isGroup;
    public boolean isOfficial;
    public String nickName;
    public String targetId;
    
    public boolean canEqual(Object obj) {
        return obj instanceof ShareUserEntity;
    }
    
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShareUserEntity)) {
            return false;
        }
        ShareUserEntity shareUserEntity = (ShareUserEntity) obj;
        if (!shareUserEntity.canEqual(this)) {
            // The other side's canEqual is checked so that a subclass refusing this class keeps
            // equality symmetric.
            return false;
        }
        String targetId = getTargetId();
        String otherTargetId = shareUserEntity.getTargetId();
        // Each nullable field treats two nulls as equal and a null against a value as unequal.
        if (targetId == null) {
            if (otherTargetId != null) {
                return false;
            }
        } else if (!targetId.equals(otherTargetId)) {
            return false;
        }
        String nickName = getNickName();
        String otherNickName = shareUserEntity.getNickName();
        if (nickName == null) {
            if (otherNickName != null) {
                return false;
            }
        } else if (!nickName.equals(otherNickName)) {
            return false;
        }
        List<String> avatars = getAvatars();
        List<String> otherAvatars = shareUserEntity.getAvatars();
        if (avatars == null) {
            if (otherAvatars != null) {
                return false;
            }
        } else if (!avatars.equals(otherAvatars)) {
            return false;
        }
        // The two booleans are compared last, after the three nullable fields.
        if (isGroup() != shareUserEntity.isGroup()) {
            return false;
        }
        return isOfficial() == shareUserEntity.isOfficial();
    }
    
    public List<String> getAvatars() {
        return this.avatars;
    }
    
    public int getChatType() {
        // Example: a group target gives 2; a one-to-one target gives 1.
        return this.isGroup ? 2 : 1;
    }
    
    public String getNickName() {
        return this.nickName;
    }
    
    public String getTargetId() {
        return this.targetId;
    }
    
    public int hashCode() {
        String targetId = getTargetId();
        // Stays 43 when avatars is null.
        int avatarsHash = 43;
        int targetIdPart = ((targetId == null ? 43 : targetId.hashCode()) + 59) * 59;
        String nickName = getNickName();
        int nickNameHash = nickName == null ? 43 : nickName.hashCode();
        List<String> avatars = getAvatars();
        if (avatars != null) {
            avatarsHash = avatars.hashCode();
        }
        // Each boolean adds 79 when true and 97 when false; the isOfficial term is written negated
        // but maps the same way. Example with all fields null and both flags false: 357642 * 59 +
        // 97 = 21100975, then * 59 + 97 = 1244957622; larger values wrap in int arithmetic.
        return ((((((targetIdPart + nickNameHash) * 59) + avatarsHash) * 59) + (isGroup() ? 79 : 97)) * 59) + (!isOfficial() ? 97 : 79);
    }
    
    public boolean isGroup() {
        return this.isGroup;
    }
    
    public boolean isOfficial() {
        return this.isOfficial;
    }
    
    public void setAvatars(List<String> list) {
        this.avatars = list;
    }
    
    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }
    
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    
    public void setOfficial(boolean isOfficial) {
        this.isOfficial = isOfficial;
    }
    
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
    
    public String toString() {
        return StringBuilderUtil.newBuilder("ShareUserEntity(targetId=").append(getTargetId()).append(", nickName=").append(getNickName())
                .append(", avatars=").append(getAvatars()).append(", isGroup=").append(isGroup())
                .append(", isOfficial=").append(isOfficial()).append(")").toString();
    }
}
