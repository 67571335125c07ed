/*
 * ButterKnife view binding for WanttModel.ViewHolder: the constructor looks up nine views in the
 * item view, eight checked against their widget class and viewBlack taken as a plain View, and
 * writes them into the holder's public fields. unbind nulls those fields and detaches the target,
 * and a second unbind throws.
 */
package com.pelrotia.pott.core.details.location.label.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class WanttModel$ViewHolder_ViewBinding implements Unbinder {
  public WanttModel.ViewHolder target;

  @UiThread
  public WanttModel$ViewHolder_ViewBinding(WanttModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or holds a different widget
    // type, so the layout and these declared types must change together.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textNick = Utils.findRequiredViewAsType(source, R.id.text_nick, "field 'textNick'", MediumSizeTextView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", MediumSizeTextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", MediumSizeTextView.class);
    target.textPraise = Utils.findRequiredViewAsType(source, R.id.text_praise, "field 'textPraise'", TextView.class);
    target.textRecommend = Utils.findRequiredViewAsType(source, R.id.text_recommend, "field 'textRecommend'", MediumSizeTextView.class);
    target.textRecommendLabel = Utils.findRequiredViewAsType(source, R.id.text_recommend_label, "field 'textRecommendLabel'", MediumSizeTextView.class);
    // findRequiredView does no class check, which fits because the field is declared as a plain
    // View.
    target.viewBlack = Utils.findRequiredView(source, R.id.view_black, "field 'viewBlack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WanttModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw above.
    this.target = null;

    target.imageBack = null;
    target.imageAvatar = null;
    target.textNick = null;
    target.textLocation = null;
    target.textDesc = null;
    target.textPraise = null;
    target.textRecommend = null;
    target.textRecommendLabel = null;
    target.viewBlack = null;
  }
}
