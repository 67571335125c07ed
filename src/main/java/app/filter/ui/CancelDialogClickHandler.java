package app.filter.ui;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

/** Cancels a dialog when the user clicks on a button. */
public final class CancelDialogClickHandler implements View.OnClickListener {

  private final Dialog dialog;

  public CancelDialogClickHandler(Dialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Uses cancel rather than dismiss, so the dialog's cancel listener also fires.
   */
  @Override
  public void onClick(View v) {
    VdsAgent.lambdaOnClick(v);
    dialog.cancel();
  }
}
