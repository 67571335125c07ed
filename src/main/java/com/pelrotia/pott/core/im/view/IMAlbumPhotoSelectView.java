/*
 * Lists album folders as rows in a vertical RecyclerView so the user can pick one. loadAlbums
 * turns each usable folder into an ItemIMAlbumPhotoSelectModel that carries the caller's click
 * listener and the number of its photos that still exist on disk.
 */
package com.pelrotia.pott.core.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.model.ItemIMAlbumPhotoSelectModel;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;

import app.album.data.AlbumFolderInfo;
import app.ui.list.LoadMoreAdapter;
import app.filter.ui.ViewUtil;

import java.io.File;
import java.util.List;

public class IMAlbumPhotoSelectView extends RelativeLayout {


    /**
     * Initialized before the constructor body runs, so the three-argument constructor can attach
     * it to the RecyclerView.
     */
    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();

    public IMAlbumPhotoSelectView(Context context) {
        this(context, null);
    }

    /**
     * Folders that are null or have no existing files are skipped; for example, a folder listing
     * 10 photos of which 7 files exist becomes one row with count 7. Items are appended, so
     * calling this twice adds the folders again.
     */
    public void loadAlbums(List<AlbumFolderInfo> albumFolderInfoList, Utils.Callback<AlbumFolderInfo> clickListener) {
        for (AlbumFolderInfo albumFolderInfo : albumFolderInfoList) {
            int count = 0;
            if (albumFolderInfo != null) {
                for (PhotoInfoBean bean : albumFolderInfo.getPhotoList()) {
                    if(ViewUtil.isFileExists(new File(bean.filePath))){
                        count++;
                    }
                }
            }
            if (count <= 0) {
                continue;
            }
            ItemIMAlbumPhotoSelectModel model = new ItemIMAlbumPhotoSelectModel(albumFolderInfo, count);
            model.clickListener = clickListener;
            adapter.addItem(model);
        }
    }

    public IMAlbumPhotoSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors all end here; the layout is inflated into this view itself.
     */
    public IMAlbumPhotoSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View rootView = inflate(context, R.layout.view_im_album_photo_select_layout, this);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_photo);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
}
