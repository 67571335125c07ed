/*
 * Links the five @BindView fields of NotifyCommentDetailActivity to views found by id under a
 * source view, and clears them again on unbind.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.comment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

public class NotifyCommentDetailActivity_ViewBinding implements Unbinder {
  public NotifyCommentDetailActivity target;

  @UiThread
  public NotifyCommentDetailActivity_ViewBinding(NotifyCommentDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout change surfaces here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
    target.layoutNoneComment = Utils.findRequiredViewAsType(source, R.id.layout_none_comment, "field 'layoutNoneComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyCommentDetailActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, which is why the activity's setLoading checks
    // recyclerView for null.
    target.recyclerView = null;
    target.swipeLayout = null;
    target.backIcon = null;
    target.title = null;
    target.layoutNoneComment = null;
  }
}
