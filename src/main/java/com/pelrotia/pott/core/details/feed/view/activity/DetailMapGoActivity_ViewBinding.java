/*
 * Binds the two map icons of DetailMapGoActivity to its click handlers and releases those
 * bindings, along with the base activity's, in unbind. The debouncing listeners call
 * onNavigationIconClick and onLocIvClick.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity_ViewBinding;

public class DetailMapGoActivity_ViewBinding extends BaseFeedFlowDetailsActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by the first unbind; a null value means the bindings are
   * already gone.
   */
  public DetailMapGoActivity target;

  public View navigationView;

  public View locationView;

  @UiThread
  public DetailMapGoActivity_ViewBinding(final DetailMapGoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the view; the text names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'onNavigationIconClick'");
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onLocIvClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocIvClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    navigationView.setOnClickListener(null);
    navigationView = null;
    locationView.setOnClickListener(null);
    locationView = null;

    // Base-class bindings are cleared here as well, and the separate base activity check makes a
    // repeat call throw at this point too.
    BaseFeedFlowDetailsActivity baseActivity = activity;
    if (baseActivity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    baseActivity.mSuperSwipeSwitchRefreshLayout = null;
    baseActivity.mRv = null;
    baseActivity.mAppBar = null;
    baseActivity.floatBtn = null;
    baseActivity.textRight = null;
    baseActivity.titleTv = null;
    baseActivity.progressCircle = null;
    baseActivity.taskTitle = null;
    baseActivity.textLikeNum = null;
    baseActivity.rlNewTask = null;
    baseActivity.keyboard = null;
    baseActivity.mDragView = null;
    baseActivity.rlMap = null;
    baseActivity.viewHeader = null;
    baseActivity.ivNavigation = null;
    baseActivity.ivLocation = null;
    baseActivity.similarTv = null;
    // Removes the base-class click listeners the same way as this class's own.
    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
    similarTvView.setOnClickListener(null);
    similarTvView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
