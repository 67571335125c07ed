/*
 * Binds the progress bar, progress text, progress container and download-all button of the picture
 * download row into NotifyDownloadPictureModel.ViewHolder, and clears them again. Each lookup by
 * id throws if the view is missing or not of the expected type.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class NotifyDownloadPictureModel$ViewHolder_ViewBinding implements Unbinder {
  public NotifyDownloadPictureModel.ViewHolder target;

  @UiThread
  public NotifyDownloadPictureModel$ViewHolder_ViewBinding(
      NotifyDownloadPictureModel.ViewHolder target, View source) {
    this.target = target;

    target.progressBarDownload = Utils.findRequiredViewAsType(source, R.id.progress_bar_download, "field 'progressBarDownload'", ProgressBar.class);
    target.textDownloadProgress = Utils.findRequiredViewAsType(source, R.id.text_download_progress, "field 'textDownloadProgress'", TextView.class);
    target.layoutDownloadProgress = Utils.findRequiredViewAsType(source, R.id.layout_download_progress, "field 'layoutDownloadProgress'", FrameLayout.class);
    target.textAllDownloadButton = Utils.findRequiredViewAsType(source, R.id.text_all_download_button, "field 'textAllDownloadButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyDownloadPictureModel.ViewHolder target = this.target;
    // A second unbind finds target already null and throws. The fields are cleared only on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarDownload = null;
    target.textDownloadProgress = null;
    target.layoutDownloadProgress = null;
    target.textAllDownloadButton = null;
  }
}
