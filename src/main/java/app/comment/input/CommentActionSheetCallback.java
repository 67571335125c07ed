/*
 * Confirmation callback for a comment action sheet. Confirm and cancel both dismiss the shared
 * dialog in CommentUtils, and only confirm then hands the stored action sheet data to the supplied
 * callback.
 */
package app.comment.input;

import com.pelrotia.pott.core.comment.refactor.entity.CommentActionSheetData;
import com.pelrotia.pott.framework.Utils;

import app.common.album.ConfirmCallback;

public final class CommentActionSheetCallback implements ConfirmCallback {

    public final Utils.Callback callback;

    public final CommentActionSheetData actionSheetData;

    public CommentActionSheetCallback(Utils.Callback callback,
                                      CommentActionSheetData actionSheetData) {
        this.callback = callback;
        this.actionSheetData = actionSheetData;
    }

    @Override
    public void onConfirm() {
        CommentUtils.actionDialog.dismiss();
        // The callback is raw-typed and receives the CommentActionSheetData object itself.
        callback.onResult(actionSheetData);
    }

    @Override
    public void cancel() {
        CommentUtils.actionDialog.dismiss();
    }
}
