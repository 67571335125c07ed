/*
 * Binds the seven view fields of IMChatAlbumSelectDialog by id within the dialog layout and clears
 * them on unbind. ButterKnife.bind(this, view) in show reaches this constructor with the inflated
 * dialog view as the source.
 */
package com.pelrotia.pott.core.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class IMChatAlbumSelectDialog_ViewBinding implements Unbinder {
  public IMChatAlbumSelectDialog target;

  @UiThread
  public IMChatAlbumSelectDialog_ViewBinding(IMChatAlbumSelectDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the dialog layout or the view has another class;
    // the album list must be an IMAlbumPhotoSelectView.
    target.textAlbumBucketChoose = Utils.findRequiredViewAsType(source, R.id.text_album_bucket_choose, "field 'textAlbumBucketChoose'", TextView.class);
    target.imageCloseButton = Utils.findRequiredViewAsType(source, R.id.image_close_button, "field 'imageCloseButton'", ImageView.class);
    target.recyclerViewPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo_album, "field 'recyclerViewPhotoAlbum'", RecyclerView.class);
    target.textSendPicButton = Utils.findRequiredViewAsType(source, R.id.text_send_pic_button, "field 'textSendPicButton'", TextView.class);
    target.layoutBottomSendView = Utils.findRequiredViewAsType(source, R.id.layout_bottom_send_view, "field 'layoutBottomSendView'", RelativeLayout.class);
    target.albumPhotoSelectView = Utils.findRequiredViewAsType(source, R.id.album_photo_select_view, "field 'albumPhotoSelectView'", IMAlbumPhotoSelectView.class);
    target.imageFolderArrow = Utils.findRequiredViewAsType(source, R.id.image_folder_arrow, "field 'imageFolderArrow'", ImageView.class);
  }

  /**
   * A second call throws because the target is already null; after this the dialog holds no view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    IMChatAlbumSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAlbumBucketChoose = null;
    target.imageCloseButton = null;
    target.recyclerViewPhotoAlbum = null;
    target.textSendPicButton = null;
    target.layoutBottomSendView = null;
    target.albumPhotoSelectView = null;
    target.imageFolderArrow = null;
  }
}
