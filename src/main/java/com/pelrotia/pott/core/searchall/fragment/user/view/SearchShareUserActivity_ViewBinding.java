/*
 * Binds the four views of the share-user screen by id onto the activity's public fields, and
 * clears them again on unbind. Each lookup fails if its view is missing or has the wrong type, and
 * the failure message names the field.
 */
package com.pelrotia.pott.core.searchall.fragment.user.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class SearchShareUserActivity_ViewBinding implements Unbinder {
  public SearchShareUserActivity target;

  @UiThread
  public SearchShareUserActivity_ViewBinding(SearchShareUserActivity target, View source) {
    this.target = target;

    target.imageCloseButton = Utils.findRequiredViewAsType(source, R.id.image_close_button, "field 'imageCloseButton'", ImageView.class);
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.textSendButton = Utils.findRequiredViewAsType(source, R.id.text_send_button, "field 'textSendButton'", MediumSizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShareUserActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views after unbinding.
    target.imageCloseButton = null;
    target.editInput = null;
    target.recyclerView = null;
    target.textSendButton = null;
  }
}
