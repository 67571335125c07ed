/*
 * Shared callback with no state that ignores its Void result and opens the user edit screen
 * through Router.
 */
package app.user.profile.listener;

import com.pelrotia.pott.framework.Utils;

import app.common.album.Router;

public final class FeedClearCallback implements Utils.Callback<Void> {
    public static final FeedClearCallback instance = new FeedClearCallback();

    private FeedClearCallback() {
    }

    @Override
    public final void onResult(Void aVoid) {
        Router.openUserEdit();
    }

}
