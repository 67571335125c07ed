/*
 * Looks up the point-of-interest fragment's views by id, attaches its listeners, and undoes both
 * in unbind. Each change to the search box runs the presenter's search again from page 0 with the
 * full current text. The back icon asks the step listener whether it can navigate, and the two
 * text buttons route to the fragment's onClick. unbind can run once, and a second call throws.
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

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.AddLocPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import lib.app.module.logic.UserManager;

public class BasePoiSelectFragment_ViewBinding implements Unbinder {
  public BasePoiSelectFragment target;

  public View searchView;

  public TextWatcher searchTextWatcher;

  public View backIconView;

  public View currentPoiView;

  public View selfDefView;

  @UiThread
  public BasePoiSelectFragment_ViewBinding(final BasePoiSelectFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.etSearchPoi, "field 'etSearchPoi' and method 'onTextChanged'");
    target.etSearchPoi = Utils.castView(view, R.id.etSearchPoi, "field 'etSearchPoi'", EditText.class);
    searchView = view;
    // The watcher reads target.poiParam, which initData fills, so it expects initData to have run
    // before any text change.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        ((AddLocPresenterImpl) target.mPresenter)
            .getPOI(UserManager.instance.getCurrentUser().getUid(), "" + target.poiParam.getLat(), "" + target.poiParam.getLng(), 0,
                p0.toString());
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.homeMapview = Utils.findRequiredViewAsType(source, R.id.homeMapview, "field 'homeMapview'", RelativeLayout.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backIcon, "field 'backIcon' and method 'onBackIconClick'");
    target.backIcon = Utils.castView(view, R.id.backIcon, "field 'backIcon'", ImageView.class);
    backIconView = view;
    // All three clickable views use ButterKnife's debouncing listener, which drops a click that
    // arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stepListener.canNavigate();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.frameTitle = Utils.findRequiredViewAsType(source, R.id.frame_title, "field 'frameTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCurrentPoi, "method 'onClick'");
    currentPoiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelfDef, "method 'onClick'");
    selfDefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePoiSelectFragment target = this.target;
    // Clearing target first makes a second call fail here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.etSearchPoi = null;
    target.homeMapview = null;
    target.rlMap = null;
    target.backIcon = null;
    target.title = null;
    target.frameTitle = null;

    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    currentPoiView.setOnClickListener(null);
    currentPoiView = null;
    selfDefView.setOnClickListener(null);
    selfDefView = null;
  }
}
