/*
 * ButterKnife binding for the recommend view holder. The constructor looks up each annotated view
 * in the item's view tree and assigns it to the holder's public fields, and unbind later nulls
 * those same fields. One instance serves one holder, and unbind may run only once.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.pgc.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class PGCRecommendModel$ViewHolder_ViewBinding implements Unbinder {
  public PGCRecommendModel.ViewHolder holder;

  @UiThread
  public PGCRecommendModel$ViewHolder_ViewBinding(PGCRecommendModel.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing or the view has another type. A layout
    // that lacks any of these views therefore fails here, not on first use.
    holder.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", ImageView.class);
    holder.textTag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'textTag'", MediumSizeTextView.class);
    holder.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", MediumSizeTextView.class);
    holder.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    holder.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    holder.textPraise = Utils.findRequiredViewAsType(source, R.id.text_praise, "field 'textPraise'", TextView.class);
    // Each lookup throws on a missing view, so no null reaches arrayFilteringNull. The array keeps
    // all three avatars in id order 1, 2, 3, which bindData indexes as 0 to 2.
    holder.avatars = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'avatars'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'avatars'", CircleImageView.class),
        Utils.findRequiredViewAsType(source, R.id.avatar_3, "field 'avatars'", CircleImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PGCRecommendModel.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before the fields, so a repeated unbind hits the exception
    // above instead of nulling twice.
    this.holder = null;

    holder.image1 = null;
    holder.textTag = null;
    holder.textDesc = null;
    holder.textNum = null;
    holder.layoutBottom = null;
    holder.textPraise = null;
    holder.avatars = null;
  }
}
