/*
 * Connects PraiseActivity to its layout: it looks up the title and list views and routes back-icon
 * clicks to onClick through a debouncing listener. unbind releases the target and the fields that
 * point into the layout, then detaches the click listener.
 */
package com.pelrotia.pott.core.praise.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class PraiseActivity_ViewBinding implements Unbinder {
  public PraiseActivity target;

  /**
   * Kept so unbind can detach the listener; the activity has no field for this view.
   */
  public View backView;

  @UiThread
  public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backView = view;
    // Debounced, so quick repeated taps on back call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.rvList = null;

    // Runs after the null check above, so backView is still set on the first and only allowed
    // unbind.
    backView.setOnClickListener(null);
    backView = null;
  }
}
