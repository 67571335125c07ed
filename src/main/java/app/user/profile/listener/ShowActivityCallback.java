/*
 * Callback that opens the user card screen using the Activity given at construction and ignores
 * its Void result.
 */
package app.user.profile.listener;

import android.app.Activity;

import com.pelrotia.pott.framework.Utils;

import app.common.album.Router;

public final class ShowActivityCallback implements Utils.Callback<Void> {
    /**
     * The Activity stays referenced for as long as this callback is held.
     */
    private final Activity activity;

    public ShowActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Void aVoid) {
        Router.openUserCard(activity);
    }

}
