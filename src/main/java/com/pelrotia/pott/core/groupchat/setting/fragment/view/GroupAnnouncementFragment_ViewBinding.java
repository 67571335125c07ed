/*
 * Binds GroupAnnouncementFragment's six view fields to the views in its layout and clears them
 * again on unbind. ButterKnife.bind in the fragment finds this class by its name. The constructor
 * fills every field from the source view. unbind nulls them all, which is why the fragment checks
 * etDesc for null before use.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;

public class GroupAnnouncementFragment_ViewBinding implements Unbinder {
  public GroupAnnouncementFragment target;

  @UiThread
  public GroupAnnouncementFragment_ViewBinding(GroupAnnouncementFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has the wrong type, so every field is
    // non-null once construction finishes.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.textNickName, "field 'textNickName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAnnouncementFragment target = this.target;
    // Only one unbind is allowed per binding; a second call fails here because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDesc = null;
    target.textTime = null;
    target.imageAvatar = null;
    target.textNickName = null;
    target.scrollView = null;
    target.llUser = null;
  }
}
