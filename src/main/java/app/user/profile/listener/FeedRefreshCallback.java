/*
 * Shared callback with no state that ignores its Void result and opens the badge screen at index 0
 * through Router.
 */
package app.user.profile.listener;

import com.pelrotia.pott.framework.Utils;

import app.common.album.Router;

public final class FeedRefreshCallback implements Utils.Callback<Void> {
    public static final FeedRefreshCallback instance = new FeedRefreshCallback();

    private FeedRefreshCallback() {
    }

    @Override
    public final void onResult(Void aVoid) {
        Router.openBadgeByIndex(0);
    }

}
