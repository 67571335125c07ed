/*
 * Connects CommonSettingFragment to its layout. The constructor looks up both switch views into
 * the fragment's fields. It also attaches a debouncing click listener to each of the four action
 * rows, and each listener forwards to the fragment's onClick. The row views are kept in fields so
 * unbind can detach those listeners. unbind also clears the fragment's switch fields and may run
 * only once.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.switchbutton.SettingItemSwitch;

public class CommonSettingFragment_ViewBinding implements Unbinder {
  public CommonSettingFragment target;

  public View viewAccount;

  public View viewQuitLogin;

  public View viewNotifySwitch;

  public View viewPicSwitch;

  @UiThread
  public CommonSettingFragment_ViewBinding(final CommonSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // SettingItemSwitch; the quoted text names the field in that message.
    target.nightSwitchButton = Utils.findRequiredViewAsType(source, R.id.item_night_switch, "field 'nightSwitchButton'", SettingItemSwitch.class);
    target.itemRecommendSwitch = Utils.findRequiredViewAsType(source, R.id.item_recommend_switch, "field 'itemRecommendSwitch'", SettingItemSwitch.class);
    view = Utils.findRequiredView(source, R.id.item_account, "method 'onClick'");
    viewAccount = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on quit login does not
    // build two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quitLogin, "method 'onClick'");
    viewQuitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_notify_switch, "method 'onClick'");
    viewNotifySwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pic_switch, "method 'onClick'");
    viewPicSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSettingFragment target = this.target;
    // target is cleared before anything else, so a second unbind hits this guard instead of a null
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nightSwitchButton = null;
    target.itemRecommendSwitch = null;

    // The listeners are removed so the row views stop holding a reference to the fragment once the
    // bindings are cleared.
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewQuitLogin.setOnClickListener(null);
    viewQuitLogin = null;
    viewNotifySwitch.setOnClickListener(null);
    viewNotifySwitch = null;
    viewPicSwitch.setOnClickListener(null);
    viewPicSwitch = null;
  }
}
