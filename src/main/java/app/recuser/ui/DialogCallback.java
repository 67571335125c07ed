/*
 * Adapts a Utils callback to a confirm dialog: confirming invokes it with null, cancelling does
 * nothing, and a null callback makes confirm a no-op.
 */
package app.recuser.ui;

import com.pelrotia.pott.framework.Utils;

import app.common.album.ConfirmCallback;

public final class DialogCallback implements ConfirmCallback {

    public final Utils.Callback<Void> callback;

    public DialogCallback(Utils.Callback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onConfirm() {
        if (this.callback == null) {
            return;
        }

        this.callback.onResult(null);
    }
}
