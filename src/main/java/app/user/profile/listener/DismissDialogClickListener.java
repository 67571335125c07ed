/*
 * Click listener bound to one dialog: it reports the click to VdsAgent first and then dismisses
 * that dialog.
 */
package app.user.profile.listener;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.widget.StatusBarTintDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * Holds the dialog that every click on the view dismisses.
     */
    private final StatusBarTintDialog dialog;

    public DismissDialogClickListener(StatusBarTintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        VdsAgent.lambdaOnClick(view);
        dialog.dismiss();
    }

}
