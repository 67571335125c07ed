package com.pelrotia.pott.core.im.entity;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;

import app.perf.json.JsonUtils;

/**
 * Kinds of custom IM messages, carried in PhotonIMCustomBody.arg1: share cards (feed, label,
 * location, daily, profile), system tips, and the group events (0-9).
 */
public enum CustomMessageType {
    CUSTOM_MESSAGE_FEED(1),
    CUSTOM_MESSAGE_LABEL(2),
    CUSTOM_MESSAGE_LOCATION(3),
    CUSTOM_MESSAGE_DAILY(4),
    CUSTOM_MESSAGE_PROFILE(5),
    PHOTO_UP_GUIDE(6),
    CUSTOM_NOW_TO_LOOK(7),
    CUSTOM_NEW_BADGE(8),
    CUSTOM_GROUP_MESSAGE_0(100),
    CUSTOM_GROUP_MESSAGE_1(101),
    CUSTOM_GROUP_MESSAGE_2(102),
    CUSTOM_GROUP_MESSAGE_3(103),
    CUSTOM_GROUP_MESSAGE_4(104),
    CUSTOM_GROUP_MESSAGE_5(105),
    CUSTOM_GROUP_MESSAGE_6(106),
    CUSTOM_GROUP_MESSAGE_7(107),
    CUSTOM_GROUP_MESSAGE_8(108),
    CUSTOM_GROUP_MESSAGE_9(109);

    public final int typeValue;

    CustomMessageType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }

    /**
     * The line a group event shows in the chat: the desc of the group info the message carries,
     * or "" when it carries none.
     */
    public String getMessageTipText(PhotonIMMessage message) {
        if (message == null || !(message.body instanceof PhotonIMCustomBody)) {
            return "";
        }
        PhotonIMCustomBody body = (PhotonIMCustomBody) message.body;
        if (body.data == null) {
            return "";
        }
        GroupBaseInfoEntity info = JsonUtils.fromJson(new String(body.data), GroupBaseInfoEntity.class);
        return info == null || info.desc == null ? "" : info.desc;
    }

    /**
     * The type whose value is typeValue, or null when none has it.
     */
    public static CustomMessageType get(int typeValue) {
        for (CustomMessageType type : values()) {
            if (type.typeValue == typeValue) {
                return type;
            }
        }
        return null;
    }
}
