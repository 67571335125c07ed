/*
 * Runnable that invokes the wrapped callback with a null result each time it runs.
 */
package app.comment.input;

import com.pelrotia.pott.framework.Utils;

public final class CallbackRunner implements Runnable {
  private final Utils.Callback callback;

  public final void run() {
    callback.onResult(null);
  }

  public CallbackRunner(Utils.Callback callback) {
    this.callback = callback;
  }
}
