/*
 * Stops the work behind a SubmitProgressDialog when that dialog is cancelled. Its AsyncTask is
 * cancelled with interruption allowed, and its request, if present and not already cancelled, is
 * flagged both cancelled and stopped.
 */
package app.ui.widget;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final SubmitProgressDialog owner;

    public CancelListener(SubmitProgressDialog submitProgressDialog) {
        owner = submitProgressDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.task != null) {
            owner.task.cancel(true);
        }
        if (owner.request != null) {
            if (!owner.request.cancelled) {
                owner.request.cancelled = true;
                if (!owner.request.stopped) {
                    owner.request.stopped = true;
                }
            }
        }
    }
}
