/*
 * On each click, passes the view to VdsAgent.lambdaOnClick and then cancels the Dialog supplied at
 * construction.
 */
package app.filter.ui;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

public final class CancelDialogClickListener implements View.OnClickListener {
  private final Dialog dialog;

  public CancelDialogClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    VdsAgent.lambdaOnClick(v);
    dialog.cancel();
  }
}
