/*
 * Binds and releases the single text view of CardTitleModel.ViewHolder, following ButterKnife's
 * Unbinder contract.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class CardTitleModel$ViewHolder_ViewBinding implements Unbinder {
  public CardTitleModel.ViewHolder target;

  @UiThread
  public CardTitleModel$ViewHolder_ViewBinding(CardTitleModel.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no text_msg view, and names textMsg in the message.
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", MediumSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTitleModel.ViewHolder target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMsg = null;
  }
}
