/*
 * Connects the fields of DescEditModel.ViewHolder to views in its layout and releases them again.
 * The constructor looks up all eleven ids under source with ButterKnife's required lookups, which
 * throw when a view is absent or has another type, so the layout must contain every one of them.
 * unbind may run only once: it clears target first, then nulls each field.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.model;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MentionEditText;

public class DescEditModel$ViewHolder_ViewBinding implements Unbinder {
  public DescEditModel.ViewHolder target;

  @UiThread
  public DescEditModel$ViewHolder_ViewBinding(DescEditModel.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when this lookup fails.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", MentionEditText.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.imageDescBox = Utils.findRequiredViewAsType(source, R.id.image_desc_box, "field 'imageDescBox'", ImageView.class);
    target.imageAt = Utils.findRequiredViewAsType(source, R.id.image_at, "field 'imageAt'", ImageView.class);
    target.imageEye = Utils.findRequiredViewAsType(source, R.id.image_eye, "field 'imageEye'", ImageView.class);
    target.textCalendar = Utils.findRequiredViewAsType(source, R.id.text_calendar, "field 'textCalendar'", TextView.class);
    target.llCalendar = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'llCalendar'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.layoutModifyTimeTip = Utils.findRequiredViewAsType(source, R.id.layout_modify_time_tip, "field 'layoutModifyTimeTip'", LinearLayout.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", LoadMoreRecyclerView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DescEditModel.ViewHolder target = this.target;
    // target doubles as the bound flag. Clearing it before the fields makes a repeated unbind fail
    // here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDesc = null;
    target.divider = null;
    target.imageDescBox = null;
    target.imageAt = null;
    target.imageEye = null;
    target.textCalendar = null;
    target.llCalendar = null;
    target.horizontalScrollView = null;
    target.layoutModifyTimeTip = null;
    target.searchRv = null;
    target.numTv = null;
  }
}
