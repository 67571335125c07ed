/*
 * Connects a DailyUserModel.ViewHolder to its layout. The constructor finds five views in the
 * source view by id, checks that each has the expected type, and stores it in the holder's public
 * fields. unbind clears those fields and drops the holder.
 */
package com.pelrotia.pott.core.daily.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class DailyUserModel$ViewHolder_ViewBinding implements Unbinder {
  public DailyUserModel.ViewHolder holder;

  @UiThread
  public DailyUserModel$ViewHolder_ViewBinding(DailyUserModel.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so it
    // never returns null; the quoted string names the field in that exception's message.
    holder.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
    holder.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    holder.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    holder.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
    holder.userDescTv = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'userDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyUserModel.ViewHolder holder = this.holder;
    // Unbinding works only once: the first call sets holder to null, so a second call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.gridLayout = null;
    holder.ivUser = null;
    holder.titleTv = null;
    holder.descTv = null;
    holder.userDescTv = null;
  }
}
