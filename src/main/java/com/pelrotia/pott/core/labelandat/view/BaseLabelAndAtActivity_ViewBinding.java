/*
 * Generated binding that extends the base binding. The superclass constructor binds the lists and
 * search box first, then this one binds the title, send button and back icon. unbind clears this
 * level's fields and listener before handing off to the superclass, which runs its own
 * already-cleared check on its own target.
 */
package com.pelrotia.pott.core.labelandat.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.NotificationImage;

public class BaseLabelAndAtActivity_ViewBinding extends BaseLabelAndAtAndTopicActivity_ViewBinding {
  public BaseLabelAndAtActivity target;

  public View backIconView;

  @UiThread
  public BaseLabelAndAtActivity_ViewBinding(BaseLabelAndAtActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    // The back icon is wired to onClick through a debouncing listener.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onClick'");
    target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", NotificationImage.class);
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseLabelAndAtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.publish = null;
    target.backIcon = null;

    backIconView.setOnClickListener(null);
    backIconView = null;

    // The superclass is unbound last, after this level's fields are cleared.
    super.unbind();
  }
}
