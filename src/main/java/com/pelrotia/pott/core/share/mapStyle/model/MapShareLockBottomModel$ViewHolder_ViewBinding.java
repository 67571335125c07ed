/*
 * Fills and releases the three view fields of MapShareLockBottomModel.ViewHolder. ButterKnife.bind
 * in that holder reaches this class by its name. The constructor assigns the fields from the
 * layout, and unbind clears them.
 */
package com.pelrotia.pott.core.share.mapStyle.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;

public class MapShareLockBottomModel$ViewHolder_ViewBinding implements Unbinder {
  public MapShareLockBottomModel.ViewHolder target;

  @UiThread
  public MapShareLockBottomModel$ViewHolder_ViewBinding(MapShareLockBottomModel.ViewHolder target,
      View source) {
    // Kept so that unbind can clear the fields of this same holder later.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type. The quoted field name is what that error reports.
    target.textUploadButton = Utils.findRequiredViewAsType(source, R.id.text_upload_button, "field 'textUploadButton'", TextView.class);
    target.textUploadProgressTip = Utils.findRequiredViewAsType(source, R.id.text_upload_progress_tip, "field 'textUploadProgressTip'", TextView.class);
    target.textShareLockTitle = Utils.findRequiredViewAsType(source, R.id.text_share_lock_title, "field 'textShareLockTitle'", LagerSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapShareLockBottomModel.ViewHolder target = this.target;
    // A second unbind is rejected with an exception, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so after this call the binding keeps no reference to the holder.
    this.target = null;

    target.textUploadButton = null;
    target.textUploadProgressTip = null;
    target.textShareLockTitle = null;
  }
}
