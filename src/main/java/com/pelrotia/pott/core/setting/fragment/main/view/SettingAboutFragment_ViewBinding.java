/*
 * Connects SettingAboutFragment to its layout. The constructor looks up the version TextView into
 * the fragment's field and attaches a debouncing click listener to each of the five link and copy
 * rows, all forwarding to the fragment's onClick. The rows are held in fields so unbind can remove
 * those listeners. unbind also clears textVersion, and a second call throws.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class SettingAboutFragment_ViewBinding implements Unbinder {
  public SettingAboutFragment target;

  public View viewHomeLink;

  public View viewCopyAppName;

  public View viewCopyNumber;

  public View viewContactUs;

  public View viewPrivacyLink;

  @UiThread
  public SettingAboutFragment_ViewBinding(final SettingAboutFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_version is missing or is not a TextView; the quoted text
    // names the field in the message.
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'textVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_home_link, "method 'onClick'");
    viewHomeLink = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not open a web page
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_copy_app_name, "method 'onClick'");
    viewCopyAppName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_copy_number, "method 'onClick'");
    viewCopyNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_contact_Us, "method 'onClick'");
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_privacy_link, "method 'onClick'");
    viewPrivacyLink = view;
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
    SettingAboutFragment target = this.target;
    // The guard relies on target being nulled on the next line, before any other field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textVersion = null;

    // Each row loses its listener so it no longer holds the fragment after bindings are cleared.
    viewHomeLink.setOnClickListener(null);
    viewHomeLink = null;
    viewCopyAppName.setOnClickListener(null);
    viewCopyAppName = null;
    viewCopyNumber.setOnClickListener(null);
    viewCopyNumber = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewPrivacyLink.setOnClickListener(null);
    viewPrivacyLink = null;
  }
}
