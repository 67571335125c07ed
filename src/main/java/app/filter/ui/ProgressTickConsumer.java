/*
 * Rx consumer that calls the listener's onUpdate once per emitted Long, ignoring the value itself.
 */
package app.filter.ui;

import app.ui.recycler.support.UpdateListener;

public final class ProgressTickConsumer implements io.reactivex.functions.Consumer<Long> {

  private final UpdateListener ticker;

  public ProgressTickConsumer(UpdateListener ticker) {
    this.ticker = ticker;
  }

  @Override
  public void accept(Long aLong) {
    ticker.onUpdate();
  }
}
