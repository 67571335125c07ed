/*
 * Generated ButterKnife binding for BaseChatSelectActivity. Its constructor looks up each required
 * view in the source tree, writes it into the activity's public fields, and attaches listeners
 * that call back into the activity. unbind reverses this: it clears the fields and detaches the
 * listeners so the views stop calling into the activity. The binding keeps the target and the
 * listened views so the same objects can be detached later.
 */
package com.pelrotia.pott.core.labelandat.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.NotificationImage;

public class BaseChatSelectActivity_ViewBinding implements Unbinder {
  public BaseChatSelectActivity target;

  /**
   * Kept so unbind can remove exactly the watcher added here.
   */
  public View etContentView;
  public TextWatcher etContentWatcher;

  public View backIconView;

  @UiThread
  public BaseChatSelectActivity_ViewBinding(BaseChatSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the layout lacks the id, so a
    // layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.rv_list_search, "field 'rvListSearch'");
    target.rvListSearch = Utils.castView(view, R.id.rv_list_search, "field 'rvListSearch'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = Utils.castView(view, R.id.rv_list, "field 'rvList'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onTextChanged'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
    // declared there; the other two callbacks do nothing.
    etContentWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etContentWatcher);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    target.llGroupSelect = Utils.findRequiredViewAsType(source, R.id.ll_group_select, "field 'llGroupSelect'", HorizontalScrollView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onClick'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", NotificationImage.class);
    backIconView = view;
    // The debouncing listener filters rapid repeated taps before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChatSelectActivity target = this.target;
    // A second unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListSearch = null;
    target.rvList = null;
    target.etContent = null;
    target.title = null;
    target.publish = null;
    target.llGroupSelect = null;
    target.llUser = null;
    target.backIcon = null;

    ((TextView) etContentView).removeTextChangedListener(etContentWatcher);
    etContentWatcher = null;
    etContentView = null;

    // Detaching the listener stops a late tap from reaching an unbound activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
