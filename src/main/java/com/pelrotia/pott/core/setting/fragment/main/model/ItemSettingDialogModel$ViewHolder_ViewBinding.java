/*
 * Binds the seven views of a settings-dialog row into an ItemSettingDialogModel.ViewHolder: the
 * icon, the title, the new marker, the download progress bar, its text and its container, and a
 * spacer. Each lookup throws if the id is missing or its view has another type. unbind clears
 * holder first, then every field, and throws on a second call.
 */
package com.pelrotia.pott.core.setting.fragment.main.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class ItemSettingDialogModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, so null means the bindings were cleared.
   */
  public ItemSettingDialogModel.ViewHolder holder;

  @UiThread
  public ItemSettingDialogModel$ViewHolder_ViewBinding(ItemSettingDialogModel.ViewHolder holder, View source) {
    this.holder = holder;

    holder.imageDrawableIcon = Utils.findRequiredViewAsType(source, R.id.image_drawable_icon, "field 'imageDrawableIcon'", ImageView.class);
    holder.textMainTitle = Utils.findRequiredViewAsType(source, R.id.text_main_title, "field 'textMainTitle'", TextView.class);
    holder.ivNewMarker = Utils.findRequiredViewAsType(source, R.id.iv_new_marker, "field 'ivNewMarker'", ImageView.class);
    holder.progressBarDownload = Utils.findRequiredViewAsType(source, R.id.progress_bar_download, "field 'progressBarDownload'", ProgressBar.class);
    holder.textDownloadProgress = Utils.findRequiredViewAsType(source, R.id.text_download_progress, "field 'textDownloadProgress'", TextView.class);
    // The container is what ItemSettingDialogModel shows or hides, while the bar and the text
    // inside it carry the value.
    holder.layoutDownloadProgress = Utils.findRequiredViewAsType(source, R.id.layout_download_progress, "field 'layoutDownloadProgress'", FrameLayout.class);
    // The spacer's height is set from the item type each time a row is bound.
    holder.spaceBlank = Utils.findRequiredViewAsType(source, R.id.space_blank, "field 'spaceBlank'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSettingDialogModel.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imageDrawableIcon = null;
    holder.textMainTitle = null;
    holder.ivNewMarker = null;
    holder.progressBarDownload = null;
    holder.textDownloadProgress = null;
    holder.layoutDownloadProgress = null;
    holder.spaceBlank = null;
  }
}
