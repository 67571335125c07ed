/*
 * Binds the four views of a folder row into a FolderModel.ViewHolder by id, and clears them again
 * on unbind. The constructor looks up each view under the source view and casts it to the field's
 * type. unbind drops the holder reference first, so a second call throws instead of running twice.
 */
package com.pelrotia.pott.core.photoselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.photoselect.widget.GFImageView;

public class FolderModel$ViewHolder_ViewBinding implements Unbinder {
  public FolderModel.ViewHolder holder;

  @UiThread
  public FolderModel$ViewHolder_ViewBinding(FolderModel.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or has a different view type.
    holder.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", GFImageView.class);
    holder.mTvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'mTvFolderName'", TextView.class);
    holder.mTvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'mTvPhotoCount'", TextView.class);
    holder.mIvFolderCheck = Utils.findRequiredViewAsType(source, R.id.iv_folder_check, "field 'mIvFolderCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderModel.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what lets the check above catch a
    // repeated unbind.
    this.holder = null;

    holder.mIvCover = null;
    holder.mTvFolderName = null;
    holder.mTvPhotoCount = null;
    holder.mIvFolderCheck = null;
  }
}
