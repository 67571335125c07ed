/*
 * Utils.Callback that cancels the dialog passed to its constructor on each result, ignoring the
 * result value itself.
 */
package app.share.card;

import android.app.Dialog;

import com.pelrotia.pott.framework.Utils;

public final class CancelDialogCallbackE implements Utils.Callback{
  private final Dialog dialog;

  public CancelDialogCallbackE(final Dialog dialog) {
    this.dialog=dialog;
  }

  @Override
  public final void onResult(final Object result) {
    dialog.cancel();
  }
}
