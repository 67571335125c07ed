/*
 * Connects PhotoSelectInCityActivity to its layout. The constructor looks up each required view in
 * the source, casts it into the activity's field, and gives the Complete, back and multi-select
 * views debouncing click listeners that call the matching handler. Those three views are kept in
 * fields of their own so that unbind can detach the listeners. unbind also clears the activity's
 * view fields and may run only once.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.NotificationImage;

public class PhotoSelectInCityActivity_ViewBinding implements Unbinder {
  public PhotoSelectInCityActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  public View viewComplete;
  public View viewBack;
  public View viewMulti;

  @UiThread
  public PhotoSelectInCityActivity_ViewBinding(final PhotoSelectInCityActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field and method names are used in the error message when a required view is
    // missing from the layout.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_view_complete, "field 'mTextViewComplete' and method 'onCompleteClicked'");
    target.mTextViewComplete = Utils.castView(view, R.id.text_view_complete, "field 'mTextViewComplete'", TextView.class);
    viewComplete = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on Complete
    // reaches onCompleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.book_store_back_icon, "field 'backIcon' and method 'onClick'");
    target.backIcon = Utils.castView(view, R.id.book_store_back_icon, "field 'backIcon'", NotificationImage.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_title_right_multi, "field 'imageTitleRightMulti' and method 'onMultiClick'");
    target.imageTitleRightMulti = Utils.castView(view, R.id.image_title_right_multi, "field 'imageTitleRightMulti'", ImageView.class);
    viewMulti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMultiClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelectInCityActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTextViewComplete = null;
    target.backIcon = null;
    target.title = null;
    target.publish = null;
    target.imageTitleRightMulti = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMulti.setOnClickListener(null);
    viewMulti = null;
  }
}
