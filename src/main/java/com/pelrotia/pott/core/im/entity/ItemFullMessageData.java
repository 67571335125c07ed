/*
 * Bundles a user's profile with a current and a last PhotonIMMessage in one serializable holder.
 * The constructor stores the three references as given, and Lombok @Data adds accessors, equals
 * and hashCode.
 */
package com.pelrotia.pott.core.im.entity;

import com.galravan.photon.im.PhotonIMMessage;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import java.io.Serializable;

import lombok.Data;

@Data
public class ItemFullMessageData implements Serializable {

    public UserProfileInfoEntity userInfo;
    public PhotonIMMessage currentMessage;
    public PhotonIMMessage lastMessage;

    /**
     * Because this constructor is declared explicitly, Lombok generates no other, so every
     * instance is created through it.
     */
    public ItemFullMessageData(UserProfileInfoEntity userProfileInfoEntity, PhotonIMMessage currentMessage, PhotonIMMessage lastMessage) {
        this.userInfo = userProfileInfoEntity;
        this.currentMessage = currentMessage;
        this.lastMessage = lastMessage;
    }
}
