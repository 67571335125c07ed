package app.ui.util;

import android.text.TextUtils;

import app.jalnovan.main.feature.AppGlobals;

/**
 * Who is signed in: the signed-in user's id and whether an id is theirs.
 */
public class UserIdentity {

    /** The signed-in user's id, or "" when nobody is signed in. */
    public static String getUserId() {
        String uid = AppGlobals.daoManager == null ? null : AppGlobals.daoManager.getLoginUserId();
        return uid == null ? "" : uid;
    }

    public static boolean isCurrentUser(String uid) {
        return !TextUtils.isEmpty(uid) && uid.equals(getUserId());
    }

    /** True for a real id that is not the signed-in user's. */
    public static boolean isOtherUser(String uid) {
        return !TextUtils.isEmpty(uid) && !uid.equals(getUserId());
    }
}
