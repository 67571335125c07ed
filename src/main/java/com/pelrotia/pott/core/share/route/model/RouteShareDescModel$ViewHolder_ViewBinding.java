/*
 * Wires the four views of the route-share description holder to their layout ids and releases them
 * on unbind. textDesc is found under the id text_desc_2, and textTipBubble is typed as
 * ShareCustomTextView. Each lookup is required, so a layout that lacks one of these ids fails
 * while the binding is built.
 */
package com.pelrotia.pott.core.share.route.model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.ShareCustomTextView;

public class RouteShareDescModel$ViewHolder_ViewBinding implements Unbinder {
  public RouteShareDescModel.ViewHolder target;

  @UiThread
  public RouteShareDescModel$ViewHolder_ViewBinding(RouteShareDescModel.ViewHolder target,
      View source) {
    this.target = target;

    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc_2, "field 'textDesc'", TextView.class);
    target.textCities = Utils.findRequiredViewAsType(source, R.id.text_cities, "field 'textCities'", TextView.class);
    target.textTipBubble = Utils.findRequiredViewAsType(source, R.id.text_tip_bubble, "field 'textTipBubble'", ShareCustomTextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteShareDescModel.ViewHolder target = this.target;
    // A null target means unbind already ran; repeating it throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDesc = null;
    target.textCities = null;
    target.textTipBubble = null;
    target.llDesc = null;
  }
}
