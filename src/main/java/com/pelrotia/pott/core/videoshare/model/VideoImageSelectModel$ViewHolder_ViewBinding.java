/*
 * Finds the picker panel's six views by id and stores them on VideoImageSelectModel.ViewHolder,
 * requiring each one to exist. unbind nulls all six so the holder keeps no views.
 */
package com.pelrotia.pott.core.videoshare.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

public class VideoImageSelectModel$ViewHolder_ViewBinding implements Unbinder {
  public VideoImageSelectModel.ViewHolder target;

  @UiThread
  public VideoImageSelectModel$ViewHolder_ViewBinding(VideoImageSelectModel.ViewHolder target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", CustomRecyclerView.class);
    target.dragViewLayout = Utils.findRequiredViewAsType(source, R.id.dragViewLayout, "field 'dragViewLayout'", TouchLinearLayout.class);
    target.textChooseCount = Utils.findRequiredViewAsType(source, R.id.textChooseCount, "field 'textChooseCount'", TextView.class);
    // The two background layers are bound as plain Views, since only their visibility is changed.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.viewBg2 = Utils.findRequiredView(source, R.id.viewBg2, "field 'viewBg2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoImageSelectModel.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.rv = null;
    target.dragViewLayout = null;
    target.textChooseCount = null;
    target.viewBg = null;
    target.viewBg2 = null;
  }
}
