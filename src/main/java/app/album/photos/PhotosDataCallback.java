/*
 * Receives loaded album folders, hands the photo folders to the presenter and the video folders to
 * the data store, then refreshes the view on the main thread.
 */
package app.album.photos;

import com.pelrotia.pott.core.album.fragment.photos.presenter.PhotosPresenterImpl;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import app.album.data.AlbumDataCallback;
import app.album.data.AlbumFolderInfo;
import app.album.data.VideoInfoBean;
import app.album.folder.PhotoFolderView;
import app.common.UiThreadPoster;
import app.photo.upload.AlbumDataStore;

import java.util.List;

public class PhotosDataCallback implements AlbumDataCallback {
    public final PhotosPresenterImpl presenter;
    public final AlbumDataStore listAdapter;

    public PhotosDataCallback(PhotosPresenterImpl presenter, AlbumDataStore listAdapter) {
        this.presenter = presenter;
        this.listAdapter = listAdapter;
    }

    @Override
    public void onFoldersLoaded(List<AlbumFolderInfo> data, List<VideoInfoBean> videoFolderInfos) {
        // The presenter's current folder count is passed along with the new data.
        presenter.saveBindDataForTabAdapter(data, presenter.allFolderInfoList.size());
        listAdapter.folderList = videoFolderInfos;
        // The view is checked inside the runnable, when it runs on the main thread, because it may
        // have been cleared after the post.
        Runnable runnable = () -> {
            if (presenter.mView == null) {
                return;
            }
            presenter.mView.notifyDataChanged();
        };
        UiThreadPoster.mainHandler.post(runnable);
    }

    @Override
    public void onPhotoChanged(PhotoInfoBean photoInfoBean, List<AlbumFolderInfo> data, List<VideoInfoBean> videoFolderInfos) {
    }
}
