/*
 * Connects the four views of NewMapFillDataIntoBottomModel.ViewHolder to their layout ids on
 * construction, and releases them on unbind. The holder's ButterKnife.bind call reaches this class
 * by its name.
 */
package com.pelrotia.pott.core.share.mapStyle.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LagerSizeTextView;

public class NewMapFillDataIntoBottomModel$ViewHolder_ViewBinding implements Unbinder {
  public NewMapFillDataIntoBottomModel.ViewHolder target;

  @UiThread
  public NewMapFillDataIntoBottomModel$ViewHolder_ViewBinding(
      NewMapFillDataIntoBottomModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is absent or the view has another type. A layout
    // mismatch therefore surfaces when the holder is created, not on first use.
    target.textVisitedDesc = Utils.findRequiredViewAsType(source, R.id.text_visited_desc, "field 'textVisitedDesc'", LagerSizeTextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", LagerSizeTextView.class);
    target.imageBottomQrCode = Utils.findRequiredViewAsType(source, R.id.image_bottom_qr_code, "field 'imageBottomQrCode'", ImageView.class);
    target.layoutDescInfoBorder = Utils.findRequiredViewAsType(source, R.id.layout_desc_info_border, "field 'layoutDescInfoBorder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMapFillDataIntoBottomModel.ViewHolder target = this.target;
    // Throws on a repeated unbind, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views, even if the holder outlives
    // them.
    target.textVisitedDesc = null;
    target.textDesc = null;
    target.imageBottomQrCode = null;
    target.layoutDescInfoBorder = null;
  }
}
