/*
 * Binds BasePoiSelectFragment's views from an inflated layout and wires its clicks, using
 * ButterKnife's helpers. The constructor looks up each required view by id, stores it in the
 * fragment's public fields and attaches debouncing click listeners that call onBackIconClick or
 * onClick. unbind reverses this: it nulls the fragment's view fields, removes the three listeners
 * and drops its own references, so it can succeed only once.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.poiselect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;

public class BasePoiSelectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public BasePoiSelectFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  public View viewBackIcon;

  public View viewLocate;

  public View viewManualInput;

  @UiThread
  public BasePoiSelectFragment_ViewBinding(final BasePoiSelectFragment target, View source) {
    this.target = target;

    View view;
    // Each id must be present in source; a missing one makes the lookup throw.
    target.homeMapview = Utils.findRequiredViewAsType(source, R.id.home_mapview, "field 'homeMapview'", RelativeLayout.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    // back_icon is both stored in backIcon and given a listener, so the view is found once and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onBackIconClick'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackIconClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.frameTitle = Utils.findRequiredViewAsType(source, R.id.frame_title, "field 'frameTitle'", FrameLayout.class);
    target.fragPublish = Utils.findRequiredViewAsType(source, R.id.frag_publish, "field 'fragPublish'", TextView.class);
    target.llPoiSelect = Utils.findRequiredViewAsType(source, R.id.ll_poi_select, "field 'llPoiSelect'", LinearLayout.class);
    // locate and manual_input are not stored on the fragment; both route to the same onClick,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.locate, "method 'onClick'");
    viewLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_input, "method 'onClick'");
    viewManualInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePoiSelectFragment target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeMapview = null;
    target.rlMap = null;
    target.backIcon = null;
    target.title = null;
    target.frameTitle = null;
    target.fragPublish = null;
    target.llPoiSelect = null;

    // Listeners are removed so the views no longer reach the fragment through the anonymous
    // listeners, which capture target.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewLocate.setOnClickListener(null);
    viewLocate = null;
    viewManualInput.setOnClickListener(null);
    viewManualInput = null;
  }
}
