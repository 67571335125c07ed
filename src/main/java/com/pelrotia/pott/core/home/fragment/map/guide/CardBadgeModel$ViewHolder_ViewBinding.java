/*
 * Binds the five views of a badge card item into CardBadgeModel.ViewHolder by resource id and
 * nulls them again on unbind. Construction must happen on the UI thread with the inflated item
 * view as source.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class CardBadgeModel$ViewHolder_ViewBinding implements Unbinder {
  public CardBadgeModel.ViewHolder target;

  @UiThread
  public CardBadgeModel$ViewHolder_ViewBinding(CardBadgeModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the view is missing or has the
    // wrong type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", MediumSizeTextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", TextView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBadgeModel.ViewHolder target = this.target;
    // Guards against a second unbind; target is nulled before the fields so the repeat is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.image = null;
    target.textMsg = null;
    target.imageDelete = null;
    target.imageBg = null;
  }
}
