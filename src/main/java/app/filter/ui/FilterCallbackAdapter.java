package app.filter.ui;

import app.download.DownloadEvent;
import app.resource.cache.DownloadListener;
import com.mm.recorduisdk.utils.filter.Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;

/** A download listener adapter that forwards events to a FilterCallback instance */
public final class FilterCallbackAdapter extends DownloadListener {

  public final Utils.FilterCallback callback;

  public FilterCallbackAdapter(Utils.FilterCallback callback) {
    this.callback = callback;
  }

  /**
   * A null callback is allowed; events are then dropped without error.
   */
  @Override
  public void onDownload(BaseDownloadTask event) {
    if (callback != null) {
      callback.onResult(event);
    }
  }

  /** A failed task is counted too, so the batch still completes. */
  @Override
  public void onError(DownloadEvent event, Throwable error) {
    if (callback != null) {
      callback.onResult(null);
    }
  }
}
