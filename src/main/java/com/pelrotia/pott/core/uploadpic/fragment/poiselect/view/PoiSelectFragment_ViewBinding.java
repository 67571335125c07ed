/*
 * Wires PoiSelectFragment's views and listeners to its layout and removes them again on unbind.
 * The constructor assigns each bound field, attaches a text watcher to the search box that
 * re-queries places on every edit, and attaches a debounced click listener to the back icon.
 * unbind nulls the same fields and detaches both listeners; mapView is not touched here.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import common.pott.app.core.Api;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class PoiSelectFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  public PoiSelectFragment target;

  /**
   * Kept together with the watcher below so that unbind can detach that same watcher from this
   * same view.
   */
  public View viewSearchPoi;

  public TextWatcher searchPoiTextWatcher;

  public View viewBackIcon;

  @UiThread
  public PoiSelectFragment_ViewBinding(final PoiSelectFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'mRv'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_search_poi, "field 'etSearchPoi' and method 'onTextChanged'");
    target.etSearchPoi = Utils.castView(view, R.id.et_search_poi, "field 'etSearchPoi'", EditText.class);
    viewSearchPoi = view;
    searchPoiTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.presenter.getPOI(Api.userSession.getUserInfo().getUid(), target.photoInfo.lat + "", target.photoInfo.lng + "", 0, s.toString());
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchPoiTextWatcher);
    target.homeMapview = Utils.findRequiredViewAsType(source, R.id.home_mapview, "field 'homeMapview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onBackIconClick'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
    viewBackIcon = view;
    // Wrapped in ButterKnife's debouncing listener; the click only calls stepListener.canNavigate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stepListener.canNavigate();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.frameTitle = Utils.findRequiredViewAsType(source, R.id.frame_title, "field 'frameTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiSelectFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.etSearchPoi = null;
    target.homeMapview = null;
    target.backIcon = null;
    target.title = null;
    target.frameTitle = null;

    ((TextView) viewSearchPoi).removeTextChangedListener(searchPoiTextWatcher);
    searchPoiTextWatcher = null;
    viewSearchPoi = null;

    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
  }
}
