/*
 * Wires the three views of one style-option holder to their layout ids and later drops them again.
 * The constructor finds each view under the source view and stores it in the holder's public
 * field. unbind nulls those fields and the stored target, so it may run only once per binding.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class ItemRouteShareStyleModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemRouteShareStyleModel.ViewHolder target;

  @UiThread
  public ItemRouteShareStyleModel$ViewHolder_ViewBinding(ItemRouteShareStyleModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageStyleBackground = Utils.findRequiredViewAsType(source, R.id.image_style_background, "field 'imageStyleBackground'", ImageView.class);
    target.viewCircleStroke = Utils.findRequiredView(source, R.id.view_circle_stroke, "field 'viewCircleStroke'");
    target.textStyleName = Utils.findRequiredViewAsType(source, R.id.text_style_name, "field 'textStyleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRouteShareStyleModel.ViewHolder target = this.target;
    // The null target marks an earlier unbind, so a second call fails here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.imageStyleBackground = null;
    target.viewCircleStroke = null;
    target.textStyleName = null;
  }
}
