package com.pelrotia.pott.core.im.entity.event;

import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

/**
 * The user tapped "welcome" on a new member: open a chat with toUser and put welcomeText in the input.
 */
public class ClickWelcomeNewUserEvent {
    public final UserProfileInfoEntity toUser;
    public final String welcomeText;

    public ClickWelcomeNewUserEvent(UserProfileInfoEntity toUser, String welcomeText) {
        this.toUser = toUser;
        this.welcomeText = welcomeText;
    }

    public UserProfileInfoEntity getToUser() {
        return toUser;
    }

    public String getWelcomeText() {
        return welcomeText;
    }
}
