/*
 * Rx consumer that discards whatever value it receives and calls the stored callback with null.
 */
package app.filter.ui;

import com.pelrotia.pott.framework.Utils;

public final class ClearCallbackConsumer implements io.reactivex.functions.Consumer<Object> {

  private final Utils.Callback callback;

  public ClearCallbackConsumer(Utils.Callback callback) {
    this.callback = callback;
  }

  @Override
  public void accept(Object ignored) {
    callback.onResult(null);
  }
}
