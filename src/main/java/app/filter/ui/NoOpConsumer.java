package app.filter.ui;

/** An no-op consumer, which actually does nothing. */
public final class NoOpConsumer implements io.reactivex.functions.Consumer<Object> {

  /**
   * Shared single instance; the private constructor prevents other copies.
   */
  public static final NoOpConsumer instance = new NoOpConsumer();

  private NoOpConsumer() {}

  @Override
  public void accept(Object ignored) {}
}
