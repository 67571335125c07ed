/*
 * Binds the share button row and the unlock title of MapShareUnlockBottomModel.ViewHolder from its
 * layout, and clears both on unbind. ButterKnife.bind in the holder reaches this class by name.
 */
package com.pelrotia.pott.core.share.mapStyle.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.ShareView;

public class MapShareUnlockBottomModel$ViewHolder_ViewBinding implements Unbinder {
  public MapShareUnlockBottomModel.ViewHolder target;

  @UiThread
  public MapShareUnlockBottomModel$ViewHolder_ViewBinding(MapShareUnlockBottomModel.ViewHolder target,
      View source) {
    this.target = target;

    // Typed lookup as ShareView. If the layout has a different view class at this id, the lookup
    // fails here with an error naming bottomButtonShareView.
    target.bottomButtonShareView = Utils.findRequiredViewAsType(source, R.id.bottom_button_share_view, "field 'bottomButtonShareView'", ShareView.class);
    target.textUnlockTitle = Utils.findRequiredViewAsType(source, R.id.text_unlock_title, "field 'textUnlockTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapShareUnlockBottomModel.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomButtonShareView = null;
    target.textUnlockTitle = null;
  }
}
