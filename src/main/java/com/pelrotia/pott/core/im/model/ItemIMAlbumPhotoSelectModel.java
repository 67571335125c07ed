/*
 * A list row for one album folder, showing its name, a photo count and a cover image taken from
 * the folder's first photo. The adapter inflates the layout from getLayoutRes and builds a
 * ViewHolder through getViewHolderCreator. It then calls bindData, which fills the views and wires
 * a tap that passes the folder to clickListener.
 */
package com.pelrotia.pott.core.im.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;

import app.album.data.AlbumFolderInfo;
import app.filter.ui.ImageLoader;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class ItemIMAlbumPhotoSelectModel extends AdapterItem {

    public AlbumFolderInfo folder;

    /**
     * Shown exactly as passed in. It is not read from folder, so it can differ from the size of
     * the folder's photo list.
     */
    public int photoCount;

    public Utils.Callback<AlbumFolderInfo> clickListener;

    public ItemIMAlbumPhotoSelectModel(AlbumFolderInfo folder, int photoCount) {
        this.folder = folder;
        this.photoCount = photoCount;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.textFolderName.setText(folder.getFolderName());
        viewHolder.textPhotoCount.setText(String.valueOf(photoCount));
        // The folder's photo list must hold at least one photo, because an empty list makes get(0)
        // throw.
        ImageLoader.load(folder.getPhotoList().get(0).filePath, viewHolder.imageFolderCover);

        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The listener is read when the tap happens, so it can be set or replaced after
            // binding. While it is null, taps do nothing.
            if (clickListener == null) {
                return;
            }

            clickListener.call(folder);
        });
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_folder_cover)
        public ImageView imageFolderCover;

        @BindView(R.id.text_folder_name)
        public TextView textFolderName;

        @BindView(R.id.text_photo_count)
        public TextView textPhotoCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_im_album_folder;
    }

}
