/*
 * Fills VisitSettingFragment.switchBtn from source and clears it again in unbind.
 * findRequiredViewAsType throws if switch_btn is missing or is not a SwitchButton. A second unbind
 * throws because target is already null.
 */
package com.pelrotia.pott.core.visit.fragment.setting.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.switchbutton.SwitchButton;

public class VisitSettingFragment_ViewBinding implements Unbinder {
  public VisitSettingFragment target;

  @UiThread
  public VisitSettingFragment_ViewBinding(VisitSettingFragment target, View source) {
    this.target = target;

    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setupSwitch's null check makes it skip its work.
    target.switchBtn = null;
  }
}
