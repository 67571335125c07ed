/*
 * Generated binding for the shared base. The constructor fetches the two lists and the search box
 * from the source view, stores them in the activity, and attaches a text watcher whose
 * after-change callback calls the activity's onTextChanged. unbind clears those fields and removes
 * the same watcher. Subclass bindings call this constructor first and this unbind last.
 */
package com.pelrotia.pott.core.labelandat.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class BaseLabelAndAtAndTopicActivity_ViewBinding implements Unbinder {
  public BaseLabelAndAtAndTopicActivity target;

  /**
   * Held so unbind can detach the exact watcher instance.
   */
  public View etContentView;
  public TextWatcher etContentWatcher;

  @UiThread
  public BaseLabelAndAtAndTopicActivity_ViewBinding(BaseLabelAndAtAndTopicActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, so a missing view fails during binding rather than
    // later.
    view = Utils.findRequiredView(source, R.id.rv_list_search, "field 'rvListSearch'");
    target.rvListSearch = Utils.castView(view, R.id.rv_list_search, "field 'rvListSearch'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = Utils.castView(view, R.id.rv_list, "field 'rvList'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onTextChanged'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    etContentWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only the after-change callback reaches the activity, with the full edited text.
        target.onTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etContentWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLabelAndAtAndTopicActivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListSearch = null;
    target.rvList = null;
    target.etContent = null;

    ((TextView) etContentView).removeTextChangedListener(etContentWatcher);
    etContentWatcher = null;
    etContentView = null;
  }
}
