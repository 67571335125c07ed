/*
 * Attaches NewUserReportActivity's fields to views found under the source view and routes four
 * clickable views to its click handlers; unbind undoes all of it. Each required lookup fails if
 * its id is missing or the view has a different type, and the description string names the field
 * or method in that error. Click listeners are DebouncingOnClickListener instances, which drop
 * rapid repeat clicks. textRight and image_mark both call onImageMarkClicked. The clickable views
 * are kept in fields so unbind can remove their listeners.
 */
package com.pelrotia.pott.core.details.location.label.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class NewUserReportActivity_ViewBinding implements Unbinder {
  public NewUserReportActivity target;

  /**
   * These four view references exist only so unbind can detach their click listeners.
   */
  public View textRightView;

  public View ivRightView;

  public View imageMarkView;

  public View shareCardView;

  @UiThread
  public NewUserReportActivity_ViewBinding(final NewUserReportActivity target, View source) {
    this.target = target;

    View view;
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
    // The view is found once and then cast, so the same view serves as both the field and the
    // listener host.
    view = Utils.findRequiredView(source, R.id.textRight, "field 'textRight' and method 'onImageMarkClicked'");
    target.textRight = Utils.castView(view, R.id.textRight, "field 'textRight'", MediumSizeTextView.class);
    textRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageMarkClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onRightClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llUserImageList = Utils.findRequiredViewAsType(source, R.id.ll_user_image_list, "field 'llUserImageList'", LinearLayout.class);
    target.loadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.load_more_recycler_view, "field 'loadMoreRecyclerView'", LoadMoreRecyclerView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard_simple_panel, "field 'keyboard'", KeyboardSimplePanelLayout.class);
    // Bound to the same handler as textRight, so both views start a subscribe.
    view = Utils.findRequiredView(source, R.id.image_mark, "field 'imageMark' and method 'onImageMarkClicked'");
    target.imageMark = Utils.castView(view, R.id.image_mark, "field 'imageMark'", TextView.class);
    imageMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageMarkClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_card, "field 'shareCard' and method 'onShareClicked'");
    target.shareCard = Utils.castView(view, R.id.share_card, "field 'shareCard'", TextView.class);
    shareCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserReportActivity target = this.target;
    // Allows a single unbind; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.title = null;
    target.textRight = null;
    target.ivRight = null;
    target.tvDesc = null;
    target.tvName = null;
    target.tvLocation = null;
    target.llUserImageList = null;
    target.loadMoreRecyclerView = null;
    target.keyboard = null;
    target.imageMark = null;
    target.shareCard = null;
    target.vp = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // lambdas that call it.
    textRightView.setOnClickListener(null);
    textRightView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    imageMarkView.setOnClickListener(null);
    imageMarkView = null;
    shareCardView.setOnClickListener(null);
    shareCardView = null;
  }
}
