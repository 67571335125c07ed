/*
 * Wires VisitActivity's bar views. The constructor looks up each id in source and casts it into
 * the activity's field. For the three clickable views, it also installs a listener that forwards
 * to VisitActivity.onClick. unbind reverses this and may be called only once.
 */
package com.pelrotia.pott.core.visit.acitivity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.NotificationImage;

public class VisitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  public VisitActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners after the activity's
   * fields have been cleared.
   */
  public View viewBackIcon;

  public View viewPublish;

  public View viewImageTitleRight;

  @UiThread
  public VisitActivity_ViewBinding(final VisitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the string only labels the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onClick'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", NotificationImage.class);
    viewBackIcon = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one on
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight' and method 'onClick'");
    target.imageTitleRight = Utils.castView(view, R.id.image_title_right, "field 'imageTitleRight'", ImageView.class);
    viewImageTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and then the listeners drops the references between the views and the
    // activity.
    target.backIcon = null;
    target.title = null;
    target.publish = null;
    target.imageTitleRight = null;

    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewImageTitleRight.setOnClickListener(null);
    viewImageTitleRight = null;
  }
}
