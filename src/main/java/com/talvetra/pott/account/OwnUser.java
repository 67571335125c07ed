package com.talvetra.pott.account;

import app.context.user.BaseUser;
import app.context.user.UserInfo;

/**
 * The signed-in user: a BaseUser whose adaptive user is the wrapped one.
 */
public class OwnUser extends BaseUser {
    public OwnUser(UserInfo user) {
        setUser(user);
    }

    @Override
    public <T extends UserInfo> T getAdaptiveUser() {
        return (T) mBase;
    }
}
