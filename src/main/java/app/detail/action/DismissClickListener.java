/*
 * Click listener that first reports each click to the VdsAgent tracking hook and then dismisses
 * the StatusBarTintDialog it was built with.
 */
package app.detail.action;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.widget.StatusBarTintDialog;

public final class DismissClickListener implements View.OnClickListener {

    private final StatusBarTintDialog dialog;

    public DismissClickListener(StatusBarTintDialog statusBarTintDialog) {
        this.dialog = statusBarTintDialog;
    }

    @Override
    public final void onClick(View view) {
        StatusBarTintDialog statusBarTintDialog = this.dialog;
        // The dialog is read into a local before this call, and dismissal always follows the
        // tracking hook.
        VdsAgent.lambdaOnClick(view);
        statusBarTintDialog.dismiss();
    }
}
