package app.filter.ui;

/**
 * Swallows every error; share it through instance as a do-nothing error handler.
 */
public final class IgnoreErrorConsumer implements i.a.z.g_2<Throwable> {

  public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

  private IgnoreErrorConsumer() {}

  @Override
  public void accept(Throwable error) {
    // nothing
  }
}
