/*
 * Renders one album folder as a list row and reports a tap on it to the photo-select presenter.
 * bindData fills the row from the folder: the folder's cover photo, its name, a photo count
 * formatted through a string resource, and a check mark shown only when the folder name equals the
 * current folder name given at construction. ViewHolder gets its views through ButterKnife.
 * getLayoutRes and getViewHolderCreator tell the adapter which layout to inflate and how to wrap
 * it.
 */
package com.pelrotia.pott.core.photoselect.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.startup.helper.AppContext;
import app.album.data.AlbumFolderInfo;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.presenter.PhotoSelectPresenter;
import com.pelrotia.pott.core.photoselect.widget.GFImageView;

/**
 * 文件目录Item
 */

public class FolderModel extends PresenterAdapter {
    public AlbumFolderInfo folder;
    public String currentFolderName;

    /**
     * currentFolderName must be non-null, because bindData calls equals on it.
     */
    public FolderModel(@NonNull AlbumFolderInfo folder, String currentFolderName) {
        this.folder = folder;
        this.currentFolderName = currentFolderName;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PhotoInfoBean bean = folder.getCoverPhoto();
        // With no cover photo the path stays empty, and Glide's error and placeholder settings
        // decide what is shown.
        String path = "";
        if (null != bean) {
            path = bean.filePath;
        }
        // Sets the folder icon before the request starts, so a reused row doesn't show the
        // previous folder's cover while loading.
        viewHolder.mIvCover.setImageResource(R.imageb.ic_folder);
        Drawable errorDrawable = AppContext.context.getResources().getDrawable(R.imageb.ic_folder);
        // The cover is decoded at 200 by 200 pixels and cached on disk but not in memory.
        RequestBuilder<Drawable> builder = Glide.with(AppContext.context)
                .load("file://" + path)
                .error(errorDrawable)
                .placeholder(errorDrawable)
                .override(200,200)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .error(R.color.design_dark_default_color_error)
                .placeholder(R.color.design_dark_default_color_error);

        builder.into(viewHolder.mIvCover);
        viewHolder.mTvFolderName.setText(folder.getFolderName());
        // A folder whose photo list is null counts as 0 photos.
        int size = 0;
        if (null != folder.getPhotoList()) {
            size = folder.getPhotoList().size();
        }

        viewHolder.mTvPhotoCount.setText(AppContext.context.getString(
                R.stringb.folder_text,
                size));

        // Marks the folder currently being browsed; with currentFolderName Camera, only the Camera
        // row shows its check.
        if (currentFolderName.equals(folder.getFolderName())) {
            viewHolder.mIvFolderCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvFolderCheck.setVisibility(View.GONE);
        }

        // presenter comes from PresenterAdapter and must be a PhotoSelectPresenter, or the cast
        // throws on tap.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((PhotoSelectPresenter) presenter).onFolderItemSelected(folder);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_folder;
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.iv_cover)
        public GFImageView mIvCover;
        @BindView(R.id.iv_folder_check)
        public ImageView mIvFolderCheck;
        @BindView(R.id.tv_folder_name)
        public TextView mTvFolderName;
        @BindView(R.id.tv_photo_count)
        public TextView mTvPhotoCount;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
