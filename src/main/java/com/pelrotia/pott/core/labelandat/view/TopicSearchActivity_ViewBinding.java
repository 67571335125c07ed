/*
 * Generated binding that adds a cancel-button click handler on top of the base binding, and keeps
 * the button only to detach its listener later. unbind clears this level's target and listener,
 * then lets the base clear the shared fields.
 */
package com.pelrotia.pott.core.labelandat.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;

public class TopicSearchActivity_ViewBinding extends BaseLabelAndAtAndTopicActivity_ViewBinding {
  public TopicSearchActivity target;

  public View clickView;

  @UiThread
  public TopicSearchActivity_ViewBinding(TopicSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
