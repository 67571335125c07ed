/*
 * Binds the views of an activity layout to that activity's fields and attaches three click
 * handlers, then undoes all of it in unbind. The constructor looks up each view by id in the given
 * source view, casting where the target field needs a specific type. It keeps the three clickable
 * views in its own fields so that unbind can later detach their listeners. Construction must
 * happen once per target before unbind, and unbind may run only once.
 */
package com.pelrotia.pott.core.details.gott;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.momocv.R;
import com.pelrotia.pott.framework.widget.BoundsLayout;

public class WantToGoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null value here means the bindings were already released.
   */
  public WantToGoActivity target;

  /**
   * The back icon view, kept so unbind can remove its click listener after the target's field is
   * nulled.
   */
  public View viewBackIcon;

  public View viewImageView;

  public View viewIvLocation;

  @UiThread
  public WantToGoActivity_ViewBinding(final WantToGoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method so that a missing id produces a
    // readable error. The view stays in a local so it can be cast, stored and given a listener in
    // turn.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIcon' and method 'onClick'");
    target.backIcon = Utils.castView(view, R.id.iv_back, "field 'backIcon'", ImageView.class);
    viewBackIcon = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed along.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_list, "field 'imageView' and method 'onRightIconClick'");
    target.imageView = Utils.castView(view, R.id.iv_list, "field 'imageView'", ImageView.class);
    viewImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the back icon's handler, this one receives the clicked view.
        target.onRightIconClick(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_want_to_go, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'mDragView'", BoundsLayout.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.transParentView = Utils.findRequiredView(source, R.id.transparent_view, "field 'transParentView'");
    target.tabLayoutBottom = Utils.findRequiredViewAsType(source, R.id.tab_layout_bottom, "field 'tabLayoutBottom'", TabLayout.class);
    target.mViewPagerBottom = Utils.findRequiredViewAsType(source, R.id.view_pager_want_to_go_bottom, "field 'mViewPagerBottom'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onZoomClicked'");
    // Also stored uncast, because the field only needs View methods and a click listener.
    target.ivLocation = view;
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZoomClicked();
      }
    });
    target.llLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'llLayoutBottom'", LinearLayout.class);
    target.clTipsLess = Utils.findRequiredViewAsType(source, R.id.cl_more_listBottom, "field 'clTipsLess'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_less, "field 'tvSubTitle'", TextView.class);
    target.tvBubble = Utils.findRequiredViewAsType(source, R.id.tv_bubble, "field 'tvBubble'", TextView.class);
    target.clTipsBottomEmpty = Utils.findRequiredViewAsType(source, R.id.cl_more_listBottom_empty, "field 'clTipsBottomEmpty'", ConstraintLayout.class);
    target.tvBubbleEmpty = Utils.findRequiredViewAsType(source, R.id.tv_bubble_empty, "field 'tvBubbleEmpty'", TextView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantToGoActivity target = this.target;
    // A second call fails here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so the target can be
    // collected even if a later step throws.
    this.target = null;

    target.backIcon = null;
    target.title = null;
    target.imageView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.mDragView = null;
    target.rlMap = null;
    target.transParentView = null;
    target.tabLayoutBottom = null;
    target.mViewPagerBottom = null;
    target.ivLocation = null;
    target.llLayoutBottom = null;
    target.clTipsLess = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvBubble = null;
    target.clTipsBottomEmpty = null;
    target.tvBubbleEmpty = null;
    target.mAppBar = null;

    // The anonymous listeners capture the target. Detaching them keeps views that outlive the
    // activity from holding it in memory.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewImageView.setOnClickListener(null);
    viewImageView = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
  }
}
