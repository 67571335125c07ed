/*
 * ButterKnife binder for the empty-state holder. The constructor resolves five required views by
 * id (the tip image, the tip and time texts as MediumSizeTextView, and the content and button
 * texts) and writes them onto the holder. unbind nulls those fields once and throws on any later
 * call.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class ItemRecommendNoContentModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemRecommendNoContentModel.ViewHolder target;

  @UiThread
  public ItemRecommendNoContentModel$ViewHolder_ViewBinding(
      ItemRecommendNoContentModel.ViewHolder target, View source) {
    this.target = target;

    target.imageTip = Utils.findRequiredViewAsType(source, R.id.image_tip, "field 'imageTip'", ImageView.class);
    // The tip and time views must be MediumSizeTextView; other TextView types at these ids fail
    // the type check.
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", MediumSizeTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", MediumSizeTextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textButton = Utils.findRequiredViewAsType(source, R.id.text_button, "field 'textButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRecommendNoContentModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind throws instead of running
    // twice.
    this.target = null;

    target.imageTip = null;
    target.textTip = null;
    target.textTime = null;
    target.textContent = null;
    target.textButton = null;
  }
}
