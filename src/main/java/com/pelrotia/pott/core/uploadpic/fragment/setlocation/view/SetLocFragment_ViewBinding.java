/*
 * Binds SetLocFragment's views through ButterKnife, run by ButterKnife.bind from onCreateView. It
 * fills the view fields, attaches a watcher to the name field that starts POI searches, and sets
 * up the info-button click. unbind undoes each of these using the references kept here.
 */
package com.pelrotia.pott.core.uploadpic.fragment.setlocation.view;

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

public class SetLocFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, which makes a second unbind fail.
   */
  public SetLocFragment target;

  public View nameView;

  public TextWatcher nameTextWatcher;

  public View infoView;

  @UiThread
  public SetLocFragment_ViewBinding(final SetLocFragment target, View source) {
    this.target = target;

    View view;
    target.mEditTextCity = Utils.findRequiredViewAsType(source, R.id.top, "field 'mEditTextCity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'mEditTextName' and method 'onNameTextChanged'");
    target.mEditTextName = Utils.castView(view, R.id.content, "field 'mEditTextName'", EditText.class);
    nameView = view;
    // Typing in the name field switches to POI mode. With a city selected, it searches POIs for
    // the typed text from offset 0; without one it only changes the mode.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        SetLocFragment fragment = target;
        fragment.searchType = 1;
        if (fragment.selectedCity != null) {
          fragment.mPresenter.searchPoiByCity(p0.toString(), 0, fragment.selectedCity.getCountry(), fragment.selectedCity.getCity());
        }
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    target.mTextViewIsWhere = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTextViewIsWhere'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.history, "field 'mRecyclerView'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'onInfoClicked'");
    infoView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive too soon after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLocFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextCity = null;
    target.mEditTextName = null;
    target.mTextViewIsWhere = null;
    target.mRecyclerView = null;

    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;

    infoView.setOnClickListener(null);
    infoView = null;
  }
}
