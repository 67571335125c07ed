/*
 * Binds the ten views of one draft-box list row to the public fields of DraftBoxModel.ViewHolder
 * and clears them again. The constructor looks up each view by id under the given root view.
 * ButterKnife's Utils calls there throw when an id is missing or a view has the wrong type. unbind
 * may run only once after construction: it sets target to null, so a second call throws
 * IllegalStateException.
 */
package com.pelrotia.pott.core.draftbox.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class DraftBoxModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null here marks the bindings as already cleared.
   */
  public DraftBoxModel.ViewHolder target;

  @UiThread
  public DraftBoxModel$ViewHolder_ViewBinding(DraftBoxModel.ViewHolder target, View source) {
    this.target = target;

    target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg, "field 'imageBg'", ImageView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", MediumSizeTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", MediumSizeTextView.class);
    target.textLabel = Utils.findRequiredViewAsType(source, R.id.textLabel, "field 'textLabel'", MediumSizeTextView.class);
    target.textEdit = Utils.findRequiredViewAsType(source, R.id.textEdit, "field 'textEdit'", TextView.class);
    target.textPublish = Utils.findRequiredViewAsType(source, R.id.textPublish, "field 'textPublish'", TextView.class);
    // Looked up without a type check, since the field is a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftBoxModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.imageBg = null;
    target.textLocation = null;
    target.textDesc = null;
    target.textTime = null;
    target.textLabel = null;
    target.textEdit = null;
    target.textPublish = null;
    target.viewLine = null;
    target.mViewPager = null;
    target.mIndicator = null;
  }
}
