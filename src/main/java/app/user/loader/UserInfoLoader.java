/*
 * Callable singleton that reads AppGlobals.mediaTaskHelper.userInfo on every call, so each call
 * returns whatever value is current at that moment.
 */
package app.user.loader;

import app.jalnovan.main.feature.AppGlobals;

import java.util.concurrent.Callable;

public final class UserInfoLoader implements Callable {

    @Override
    public final Object call() {
        return AppGlobals.mediaTaskHelper.userInfo;
    }

    public static final UserInfoLoader INSTANCE;

    private UserInfoLoader() {
    }

    static {
        INSTANCE = new UserInfoLoader();
    }

}
