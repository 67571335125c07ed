/*
 * Click listener that reports the click to VdsAgent and then dismisses the dialog given at
 * construction; showConfirmDialog uses it for its cancel button.
 */
package app.im.chat.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.widget.StatusBarTintDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

    private final StatusBarTintDialog dialog;

    public DismissDialogClickListener(StatusBarTintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        VdsAgent.lambdaOnClick(it);
        dialog.dismiss();
    }
}
