/*
 * Click listener that dismisses the dialog it was built with, after first passing the clicked view
 * to VdsAgent.lambdaOnClick.
 */
package app.comment.input;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.widget.StatusBarTintDialog;

public final class DismissClickListener
    implements View.OnClickListener {
  private final StatusBarTintDialog dialog;

  public DismissClickListener(StatusBarTintDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    VdsAgent.lambdaOnClick(v);
    dialog.dismiss();
  }
}
