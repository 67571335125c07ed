/*
 * Confirm callback for the home activity's draft dialog. Both buttons dismiss the dialog, and
 * confirming also opens the draft box.
 */
package app.home.listeners;

import com.pelrotia.pott.core.home.activity.view.HomeActivity;

import app.common.album.ConfirmCallback;
import app.common.album.Router;

public class ProtocolDialogListener implements ConfirmCallback {
    public final HomeActivity activity;

    public ProtocolDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The activity's draftDialog must already be set when a button fires.
        activity.draftDialog.dismiss();
        Router.openDraftBox();
    }

    @Override
    public void cancel() {
        activity.draftDialog.dismiss();
    }
}
