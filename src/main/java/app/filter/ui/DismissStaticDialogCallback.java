/*
 * Shared stateless callback that ignores its argument and dismisses the dialog held in
 * DialogHelper.progressDialog.
 */
package app.filter.ui;

import app.ui.widget.DialogHelper;
import com.pelrotia.pott.framework.Utils;

public final class DismissStaticDialogCallback implements Utils.Callback<Void> {

  public static final DismissStaticDialogCallback instance = new DismissStaticDialogCallback();

  private DismissStaticDialogCallback() {}

  @Override
  public void onResult(Void empty) {
    if (DialogHelper.progressDialog != null) {
      DialogHelper.progressDialog.dismiss();
      // Clearing the static field turns a repeated call into a no-op.
      DialogHelper.progressDialog = null;
    }
  }
}
