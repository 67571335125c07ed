/*
 * Fills a vertical list with one row per folder that the global media helper has already loaded,
 * and each row keeps a link back to this presenter. A picked row calls onFolderItemSelected, which
 * first posts the folder's photos on the default EventBus for the grid, then passes the folder to
 * the optional callback.
 */
package com.pelrotia.pott.core.album.fragment.photos.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.core.album.fragment.photos.repository.PhotosRepositoryImpl;
import com.pelrotia.pott.framework.Utils;

import org.greenrobot.eventbus.EventBus;

import app.album.data.AlbumFolderInfo;
import app.album.folder.FolderListView;
import app.album.folder.item.FolderItemModel;
import app.album.pager.data.PhotoListEvent;
import app.flow.presenter.BasePresenter;
import app.jalnovan.main.feature.AppGlobals;
import app.ui.list.LoadMoreAdapter;

/**
 * The album's folder panel: one row per folder of the loaded album. Picking a folder sends its
 * photos to the photo grid (PhotoListEvent) and tells the panel's owner which folder it was.
 */
public class FolderPresenterImpl extends BasePresenter<PhotosRepositoryImpl, FolderListView> {
    /**
     * Holds the folder rows in the order of folderInfoList.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();
    public Utils.Callback<AlbumFolderInfo> selectItemFolderCallback;

    public void initFolder(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // Reads the shared folder list as it stands now, so it must be loaded before this runs; an
        // empty list gives an empty panel.
        for (AlbumFolderInfo folder : AppGlobals.mediaTaskHelper.folderInfoList) {
            FolderItemModel model = new FolderItemModel(folder);
            // Lets the row call onFolderItemSelected when it is tapped.
            model.presenter = this;
            adapter.addModel(model);
        }
    }

    public void setSelectItemFolderCallback(Utils.Callback<AlbumFolderInfo> callback) {
        this.selectItemFolderCallback = callback;
    }

    public void onFolderItemSelected(AlbumFolderInfo folder) {
        EventBus.getDefault().post(new PhotoListEvent(folder.getPhotoList()));
        // The callback is optional; with none set, only the event is posted.
        if (selectItemFolderCallback != null) {
            selectItemFolderCallback.call(folder);
        }
    }
}
