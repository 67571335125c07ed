/*
 * Binds LabelActivity: the constructor looks up each view in source, assigns it to the activity's
 * fields, and attaches a click listener to the back icon and a text watcher to the edit field. The
 * views that received listeners and the watcher are kept so that unbind can detach them. unbind
 * nulls every field it set and may run only once.
 */
package com.pelrotia.pott.core.label.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.NotificationImage;

public class LabelActivity_ViewBinding implements Unbinder {
  public LabelActivity target;

  public View backIconView;

  public View etContentView;

  /**
   * Kept so that unbind removes this same watcher instance.
   */
  public TextWatcher textWatcher;

  @UiThread
  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", LoadMoreRecyclerView.class);
    target.rvListSearch = Utils.findRequiredViewAsType(source, R.id.rv_list_search, "field 'rvListSearch'", LoadMoreRecyclerView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    // The required lookup fails with an exception naming the field and method when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onClick'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", NotificationImage.class);
    backIconView = view;
    // The debouncing listener ignores rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onTextChanged'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvList = null;
    target.rvListSearch = null;
    target.publish = null;
    target.backIcon = null;
    target.etContent = null;

    // Listeners are detached so the views no longer call into the activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
    ((TextView) etContentView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    etContentView = null;
  }
}
