/*
 * Wraps a dialog in a Void callback that cancels it when called.
 */
package app.share.card;

import android.app.Dialog;

import com.pelrotia.pott.framework.Utils;

public final class DismissDialogCallback implements Utils.Callback<Void> {
    private final Dialog dialog;

    public DismissDialogCallback(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(Void unused) {
        // cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
