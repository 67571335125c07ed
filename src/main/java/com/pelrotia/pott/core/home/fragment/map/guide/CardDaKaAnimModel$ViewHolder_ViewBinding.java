/*
 * Binds the eight views of the animated check-in card into CardDaKaAnimModel.ViewHolder, including
 * an SVGA player, a progress row and a progress bar. unbind nulls them all. Construction must run
 * on the UI thread with the inflated item view as source.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class CardDaKaAnimModel$ViewHolder_ViewBinding implements Unbinder {
  public CardDaKaAnimModel.ViewHolder target;

  @UiThread
  public CardDaKaAnimModel$ViewHolder_ViewBinding(CardDaKaAnimModel.ViewHolder target,
      View source) {
    this.target = target;

    // The SVGA view must really be an SVGAImageView in the layout, or this lookup throws
    // IllegalStateException.
    target.imageEarthFrame = Utils.findRequiredViewAsType(source, R.id.image_earth_frame, "field 'imageEarthFrame'", SVGAImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", MediumSizeTextView.class);
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", TextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tvCheckIn'", TextView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.imageUpload = Utils.findRequiredViewAsType(source, R.id.image_upload, "field 'imageUpload'", ImageView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    // The id here is progressBar, unlike the snake_case ids used for the other views.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDaKaAnimModel.ViewHolder target = this.target;
    // A repeated unbind throws here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is released here so the holder no longer references
    // the views.
    target.imageEarthFrame = null;
    target.textTitle = null;
    target.textMsg = null;
    target.tvCheckIn = null;
    target.imageDelete = null;
    target.imageUpload = null;
    target.llProgress = null;
    target.progressBar = null;
  }
}
