/*
 * Click listener that passes the view to VdsAgent.lambdaOnClick, then dismisses, rather than
 * cancels, the given StatusBarTintDialog.
 */
package app.filter.ui;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.widget.StatusBarTintDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

  private final StatusBarTintDialog dialog;

  public DismissDialogClickListener(StatusBarTintDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    VdsAgent.lambdaOnClick(v);
    dialog.dismiss();
  }
}
