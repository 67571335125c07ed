/*
 * Utils.Callback that cancels the dialog passed to its constructor on each result, ignoring the
 * result value itself.
 */
package app.share.card;

import android.app.Dialog;

import com.pelrotia.pott.framework.Utils;

public final class CancelDialogCallbackB implements Utils.Callback{
  private final Dialog dialog;

  public CancelDialogCallbackB(final Dialog dialog) {
    this.dialog=dialog;
  }

  @Override
  public final void onResult(final Object result) {
    dialog.cancel();
  }
}
