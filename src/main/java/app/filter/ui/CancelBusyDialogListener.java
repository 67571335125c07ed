/*
 * Click listener that passes the view to VdsAgent.lambdaOnClick and then cancels the
 * StatusBarTintDialog given at construction.
 */
package app.filter.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.widget.StatusBarTintDialog;

public final class CancelBusyDialogListener implements View.OnClickListener {

  private final StatusBarTintDialog dialog;

  public CancelBusyDialogListener(StatusBarTintDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    VdsAgent.lambdaOnClick(v);
    dialog.cancel();
  }
}
