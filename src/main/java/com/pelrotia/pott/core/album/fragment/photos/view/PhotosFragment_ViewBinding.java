/*
 * Binds PhotosFragment's rv1, textChooseCount and progressBarLoading fields to views looked up by
 * id in a source view, and nulls them again on unbind. Butter Knife's findRequiredViewAsType
 * throws if a view is absent or of another type, naming the field in its message.
 */
package com.pelrotia.pott.core.album.fragment.photos.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.fastscroll.FastScrollRecyclerView;

public class PhotosFragment_ViewBinding implements Unbinder {
  public PhotosFragment target;

  @UiThread
  public PhotosFragment_ViewBinding(PhotosFragment target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", FastScrollRecyclerView.class);
    target.textChooseCount = Utils.findRequiredViewAsType(source, R.id.text_choose_count, "field 'textChooseCount'", TextView.class);
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressBarLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of passing silently.
    this.target = null;

    target.rv1 = null;
    target.textChooseCount = null;
    target.progressBarLoading = null;
  }
}
