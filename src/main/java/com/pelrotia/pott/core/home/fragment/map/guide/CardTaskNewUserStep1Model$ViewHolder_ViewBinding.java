/*
 * Connects the fields of CardTaskNewUserStep1Model.ViewHolder to the views of one task card layout
 * and later releases them, following ButterKnife's Unbinder contract. The constructor fills all
 * ten view fields from the inflated item view. unbind nulls the same ten fields and the target
 * reference, so a binding can be cleared only once.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class CardTaskNewUserStep1Model$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, and is null afterwards; that null is how a second unbind
   * is detected.
   */
  public CardTaskNewUserStep1Model.ViewHolder target;

  /**
   * Each lookup finds the view by id under source and casts it to the given class. ButterKnife
   * throws an IllegalStateException naming the quoted field when a required id is missing from the
   * layout, so the layout and this field list must change together.
   */
  @UiThread
  public CardTaskNewUserStep1Model$ViewHolder_ViewBinding(CardTaskNewUserStep1Model.ViewHolder target,
      View source) {
    this.target = target;

    target.imageEarthFrame = Utils.findRequiredViewAsType(source, R.id.image_earth_frame, "field 'imageEarthFrame'", SVGAImageView.class);
    target.textCountryNum = Utils.findRequiredViewAsType(source, R.id.text_country_num, "field 'textCountryNum'", MediumSizeTextView.class);
    target.textCityNum = Utils.findRequiredViewAsType(source, R.id.text_city_num, "field 'textCityNum'", MediumSizeTextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_checkIn, "field 'tvCheckIn'", ImageView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageTitle'", ImageView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.imageIconRedNow = Utils.findRequiredViewAsType(source, R.id.image_icon_red_now, "field 'imageIconRedNow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTaskNewUserStep1Model.ViewHolder target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line in this method.
    target.imageEarthFrame = null;
    target.textCountryNum = null;
    target.textCityNum = null;
    target.tvCheckIn = null;
    target.imageTitle = null;
    target.imageDelete = null;
    target.imageBg = null;
    target.textTitle = null;
    target.textContent = null;
    target.imageIconRedNow = null;
  }
}
