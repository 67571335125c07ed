/*
 * Shared click listener with no state that reports the click to VdsAgent and then opens the invite
 * screen through Router.
 */
package app.user.profile.listener;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.common.album.Router;

public final class DefaultClickListener implements View.OnClickListener {
    /**
     * One instance serves every view, and the private constructor prevents creating more.
     */
    public static final DefaultClickListener instance = new DefaultClickListener();

    private DefaultClickListener() {
    }

    @Override
    public final void onClick(View view) {
        VdsAgent.lambdaOnClick(view);
        Router.openInvite();
    }

}
