/*
 * Binds the views of the intermediate search screen onto the activity's public fields, and
 * registers a text watcher on the input that calls the activity's onTextChanged. The input view
 * and the watcher are kept as fields, so unbind can detach that same watcher. Every other binding
 * is a typed lookup that fails when the view is missing or has the wrong type. unbind clears every
 * field and throws if it is called a second time.
 */
package com.pelrotia.pott.core.searchmiddle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class SearchMiddleActivity_ViewBinding implements Unbinder {
  public SearchMiddleActivity target;

  public View contentView;

  public TextWatcher textWatcher;

  @UiThread
  public SearchMiddleActivity_ViewBinding(SearchMiddleActivity target, View source) {
    this.target = target;

    View view;
    // The input is looked up once as a plain View and then cast, so the same object fills
    // etContent and receives the watcher.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onTextChanged'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    // Kept so that unbind can remove the listener from exactly this view.
    contentView = view;
    // Only onTextChanged forwards to the activity, and the before and after callbacks do nothing;
    // programmatic setText calls in the activity therefore also reach onTextChanged.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.loadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.loadMoreRecyclerView, "field 'loadMoreRecyclerView'", LoadMoreRecyclerView.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
    target.llHotAddress = Utils.findRequiredViewAsType(source, R.id.ll_hot_address, "field 'llHotAddress'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llHistoryAndHot = Utils.findRequiredViewAsType(source, R.id.ll_history_and_hot, "field 'llHistoryAndHot'", LinearLayout.class);
    target.ivHistoryDelete = Utils.findRequiredViewAsType(source, R.id.iv_history_delete, "field 'ivHistoryDelete'", ImageView.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.rvHotAddress = Utils.findRequiredViewAsType(source, R.id.rv_hot_address, "field 'rvHotAddress'", RecyclerView.class);
    target.historyScrollView = Utils.findRequiredViewAsType(source, R.id.history_scroll_view, "field 'historyScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMiddleActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are cleared before the watcher is removed; contentView still holds the
    // input, so the removal below reaches the right view.
    target.etContent = null;
    target.tvCancel = null;
    target.loadMoreRecyclerView = null;
    target.llHotSearch = null;
    target.llHotAddress = null;
    target.llHistory = null;
    target.llHistoryAndHot = null;
    target.ivHistoryDelete = null;
    target.flHistory = null;
    target.rvHotSearch = null;
    target.rvHotAddress = null;
    target.historyScrollView = null;

    ((TextView) contentView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    contentView = null;
  }
}
