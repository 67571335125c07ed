/*
 * Click listener that dismisses the given StatusBarTintDialog after passing the click to
 * VdsAgent.lambdaOnClick.
 */
package app.detail.action;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.widget.StatusBarTintDialog;

public final class PopupDismissClickListener implements View.OnClickListener {

    private final StatusBarTintDialog dialog;

    public PopupDismissClickListener(StatusBarTintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        StatusBarTintDialog dlog = this.dialog;
        // The click is reported first, while the dialog is still showing, and only then dismissed.
        VdsAgent.lambdaOnClick(v);
        dlog.dismiss();
    }

}
