/*
 * Binds GetMoreRecommendActivity's title, list and swipe-layout fields to views found in the
 * source view. It routes clicks on action_menu_presenter to the activity's onClick through a
 * debouncing listener, and unbind undoes this once.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.getmore.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class GetMoreRecommendActivity_ViewBinding implements Unbinder {
  public GetMoreRecommendActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  public View view2131296330;

  @UiThread
  public GetMoreRecommendActivity_ViewBinding(final GetMoreRecommendActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has another type,
    // so the layout must contain all three ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv'", LoadMoreRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.action_menu_presenter, "method 'onClick'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoreRecommendActivity target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;
    target.swipeLayout = null;

    // Clears the listener, which captures target, so the view no longer refers to the activity.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
