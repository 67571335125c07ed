/*
 * Key listener that removes the pop-up window's mask when BACK is pressed.
 */
package app.filter.widget;

import android.view.KeyEvent;
import android.view.View;

import com.mm.recorduisdk.widget.DirectoriesPopWindow;

/** Handles the BACK key for a DirectoriesPopWindow. */
public class BackKeyDismissListener implements View.OnKeyListener {

  public final DirectoriesPopWindow window;

  public BackKeyDismissListener(DirectoriesPopWindow window) {
    this.window = window;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      DirectoriesPopWindow.removeMask(window);
      // Returning true consumes BACK; any other key returns false and is left to other handlers.
      return true;
    }
    return false;
  }
}
