/*
 * Binds FolderFragment's rv and layoutFolderPanel fields to views found by id in a source view,
 * and nulls them again on unbind. A missing or wrongly typed view makes findRequiredViewAsType
 * throw, naming the field in the message.
 */
package com.pelrotia.pott.core.album.fragment.photos.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

public class FolderFragment_ViewBinding implements Unbinder {
  public FolderFragment target;

  @UiThread
  public FolderFragment_ViewBinding(FolderFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", CustomRecyclerView.class);
    target.layoutFolderPanel = Utils.findRequiredViewAsType(source, R.id.layout_folder_panel, "field 'layoutFolderPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields means a second unbind throws instead of passing
    // silently.
    this.target = null;

    target.rv = null;
    target.layoutFolderPanel = null;
  }
}
