/*
 * Links the five layout fields of UserProfileFragment to views found by id under a root view, and
 * sets them back to null on unbind.
 */
package com.pelrotia.pott.core.user.profile.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

public class UserProfileFragment_ViewBinding implements Unbinder {
  public UserProfileFragment target;

  @UiThread
  public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when an id is missing or has the
    // wrong view type, so binding fails on the first such view.
    target.layoutTitleBarView = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBarView'", LinearLayout.class);
    target.layoutMapContainer = Utils.findRequiredViewAsType(source, R.id.layout_map_container, "field 'layoutMapContainer'", RelativeLayout.class);
    target.layoutFloatView = Utils.findRequiredViewAsType(source, R.id.layout_float_view, "field 'layoutFloatView'", RelativeLayout.class);
    target.touchLinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_top_view, "field 'touchLinearLayout'", TouchLinearLayout.class);
    target.layoutFollowAndChatButton = Utils.findRequiredViewAsType(source, R.id.layout_follow_and_chat_button, "field 'layoutFollowAndChatButton'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second unbind throws because target was cleared by the first. After unbind, code must not
    // use the fragment's view fields, which are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBarView = null;
    target.layoutMapContainer = null;
    target.layoutFloatView = null;
    target.touchLinearLayout = null;
    target.layoutFollowAndChatButton = null;
  }
}
