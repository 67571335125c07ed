/*
 * Binds and releases the fragment's progress bar and list. The constructor looks up both ids in
 * the source view and stores them in the target's fields. unbind nulls those fields and the
 * target, so it succeeds only once.
 */
package com.pelrotia.pott.core.searchall.fragment.base;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class BaseSearchFragment_ViewBinding implements Unbinder {
  public BaseSearchFragment target;

  @UiThread
  public BaseSearchFragment_ViewBinding(BaseSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view is of another
    // type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchFragment target = this.target;
    // A second unbind call throws here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.rv = null;
  }
}
