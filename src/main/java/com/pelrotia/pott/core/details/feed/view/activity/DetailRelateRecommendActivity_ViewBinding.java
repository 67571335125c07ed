/*
 * Binds the similarTv text view of DetailRelateRecommendActivity and sends its debounced clicks to
 * onSimilarClick, on top of the base feed-details bindings. unbind clears this class's binding
 * before the base class clears its own.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity_ViewBinding;

public class DetailRelateRecommendActivity_ViewBinding extends BaseFeedFlowDetailsActivity_ViewBinding {
  public DetailRelateRecommendActivity target;

  public View similarTvView;

  @UiThread
  public DetailRelateRecommendActivity_ViewBinding(DetailRelateRecommendActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.similarTv, "field 'similarTv' and method 'onSimilarClick'");
    target.similarTv = Utils.castView(view, R.id.similarTv, "field 'similarTv'", TextView.class);
    // The found view is kept so unbind can remove its click listener.
    similarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimilarClick();
      }
    });
  }

  @Override
  public void unbind() {
    DetailRelateRecommendActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.similarTv = null;

    similarTvView.setOnClickListener(null);
    similarTvView = null;

    // The base bindings are released last, after this subclass's own.
    super.unbind();
  }
}
