package app.ui.widget;

import com.pelrotia.pott.framework.Utils;

import app.filter.ui.ImageLoader;

public final class CancelAfterCallback implements Utils.Callback<Void> {

  public final Utils.Callback<Void> delegate;

  public CancelAfterCallback(Utils.Callback<Void> delegate) {
    this.delegate = delegate;
  }

  /**
   * The delegate is notified first, with null. If it throws, the exposure timer is not
   * stopped.
   */
  @Override public void onResult(Void input) {
    delegate.onResult(null);
    ImageLoader.stopExposureTimer();
  }

}
