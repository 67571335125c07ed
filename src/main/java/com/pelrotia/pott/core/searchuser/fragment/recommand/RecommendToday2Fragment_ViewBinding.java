/*
 * Connects the fragment to its layout. The constructor looks up each view by id, stores it in the
 * matching fragment field, and routes taps on two views to `onClick` through debouncing listeners.
 * `unbind` reverses every assignment and detaches both listeners. It can run only once per
 * binding.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.stack_layout.StackLayout;
import com.yy.mobile.rollingtextview.RollingTextView;

public class RecommendToday2Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`; a null value means the bindings are already
   * gone.
   */
  public RecommendToday2Fragment target;

  /**
   * The two click sources are kept so `unbind` can detach their listeners.
   */
  public View viewLayoutCommentGuide;

  public View viewOnClick;

  @UiThread
  public RecommendToday2Fragment_ViewBinding(final RecommendToday2Fragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws when the id is missing from the layout or the view has the
    // wrong type, so layout and field types must stay in step.
    target.textCommentGuide = Utils.findRequiredViewAsType(source, R.id.text_comment_guide, "field 'textCommentGuide'", MediumSizeTextView.class);
    View view;
    // The guide layout is both a field and a click source, so it is looked up first and then cast.
    view = Utils.findRequiredView(source, R.id.layout_comment_guide, "field 'layoutCommentGuide' and method 'onClick'");
    target.layoutCommentGuide = Utils.castView(view, R.id.layout_comment_guide, "field 'layoutCommentGuide'", LinearLayout.class);
    viewLayoutCommentGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutNoContent = Utils.findRequiredViewAsType(source, R.id.layout_no_content, "field 'layoutNoContent'", LinearLayout.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", RelativeLayout.class);
    target.keyboardSimplePanelLayout = Utils.findRequiredViewAsType(source, R.id.keyboardSimplePanelLayout, "field 'keyboardSimplePanelLayout'", KeyboardSimplePanelLayout.class);
    target.mLlEmoji = Utils.findRequiredViewAsType(source, R.id.mLlEmoji, "field 'mLlEmoji'", LinearLayout.class);
    target.mEmojiScrollView = Utils.findRequiredViewAsType(source, R.id.mEmojiScrollView, "field 'mEmojiScrollView'", HorizontalScrollView.class);
    target.textCurrentIndex = Utils.findRequiredViewAsType(source, R.id.text_current_index, "field 'textCurrentIndex'", RollingTextView.class);
    target.textCurrentTotal = Utils.findRequiredViewAsType(source, R.id.text_current_total, "field 'textCurrentTotal'", TextView.class);
    target.stackLayout = Utils.findRequiredViewAsType(source, R.id.stackLayout, "field 'stackLayout'", StackLayout.class);
    // The page root is only a click target, so no fragment field is set for it.
    view = Utils.findRequiredView(source, R.id.recommend_today2_view, "method 'onClick'");
    viewOnClick = view;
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
    RecommendToday2Fragment target = this.target;
    // A second call fails fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCommentGuide = null;
    target.layoutCommentGuide = null;
    target.layoutNoContent = null;
    target.layoutComment = null;
    target.keyboardSimplePanelLayout = null;
    target.mLlEmoji = null;
    target.mEmojiScrollView = null;
    target.textCurrentIndex = null;
    target.textCurrentTotal = null;
    target.stackLayout = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through
    // `onClick`.
    viewLayoutCommentGuide.setOnClickListener(null);
    viewLayoutCommentGuide = null;
    viewOnClick.setOnClickListener(null);
    viewOnClick = null;
  }
}
