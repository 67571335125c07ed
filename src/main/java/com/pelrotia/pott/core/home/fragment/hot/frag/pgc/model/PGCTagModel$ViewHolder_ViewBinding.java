/*
 * ButterKnife binding that assigns the tag holder's four view fields from the item layout and
 * clears them again in unbind. A missing or mistyped view makes the constructor throw. A second
 * unbind also throws, because the holder reference is cleared first.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.pgc.model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class PGCTagModel$ViewHolder_ViewBinding implements Unbinder {
  public PGCTagModel.ViewHolder holder;

  @UiThread
  public PGCTagModel$ViewHolder_ViewBinding(PGCTagModel.ViewHolder holder, View source) {
    this.holder = holder;

    // Each field maps to exactly one id, and the label string is only used in the error raised
    // when that id is absent.
    holder.textTagName = Utils.findRequiredViewAsType(source, R.id.text_tag_name, "field 'textTagName'", MediumSizeTextView.class);
    holder.textTagMsg = Utils.findRequiredViewAsType(source, R.id.text_tag_msg, "field 'textTagMsg'", TextView.class);
    holder.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
    holder.textUpdate = Utils.findRequiredViewAsType(source, R.id.text_update, "field 'textUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PGCTagModel.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.textTagName = null;
    holder.textTagMsg = null;
    holder.layoutImage = null;
    holder.textUpdate = null;
  }
}
