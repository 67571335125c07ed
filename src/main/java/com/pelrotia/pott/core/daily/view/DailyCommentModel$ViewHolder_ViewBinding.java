/*
 * Finds the single title TextView of a DailyCommentModel.ViewHolder by id when built, and fails if
 * the layout lacks it. unbind sets it back to null, and a second unbind throws because the target
 * is already cleared.
 */
package com.pelrotia.pott.core.daily.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class DailyCommentModel$ViewHolder_ViewBinding implements Unbinder {
  public DailyCommentModel.ViewHolder target;

  @UiThread
  public DailyCommentModel$ViewHolder_ViewBinding(DailyCommentModel.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyCommentModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
