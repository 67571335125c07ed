/*
 * Looks up the views of a GetMoreModel.ViewHolder item layout by id and assigns them to the
 * holder's fields. unbind clears those fields again. The three background images are gathered into
 * the mImageBg array in the order listed, and GetMoreModel fills the thumbnails by that index.
 * Call unbind once, because the nulled target makes a second call throw.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class GetMoreModel$ViewHolder_ViewBinding implements Unbinder
{
  public GetMoreModel.ViewHolder target;

  @UiThread
  public GetMoreModel$ViewHolder_ViewBinding(GetMoreModel.ViewHolder target, View source)
  {
    this.target = target;

    target.imageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imageClear'", ImageView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.imageAttention = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAttention'", AttentionStateImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    // arrayFilteringNull drops null entries. Every lookup here is required and throws when its
    // view is missing, so all three views end up in the array.
    target.mImageBg = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.image_big_view_for_pager_2, "field 'mImageBg'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.image_bg_2, "field 'mImageBg'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.image_bg_3, "field 'mImageBg'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind()
  {
    GetMoreModel.ViewHolder target = this.target;
    // this.target is cleared right after this check, so a repeated unbind fails here instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClear = null;
    target.imageAvatar = null;
    target.tvInfo = null;
    target.imageAttention = null;
    target.ll1 = null;
    target.ll2 = null;
    target.mImageBg = null;
  }
}
