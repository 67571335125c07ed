/*
 * Shared Rx error consumer that accepts any Throwable and does nothing with it.
 */
package app.filter.ui;

public final class IgnoreErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

  public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

  private IgnoreErrorConsumer() {}

  @Override
  public void accept(Throwable error) {
    // nothing
  }
}
