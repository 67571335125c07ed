package app.album.data;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import java.util.List;

/**
 * Told when the device album has been read (photo folders and video list) and when a photo of it
 * changed afterwards.
 */
public interface AlbumDataCallback {

    void onFoldersLoaded(List<AlbumFolderInfo> data, List<VideoInfoBean> videoFolderInfos);

    void onPhotoChanged(PhotoInfoBean photoInfoBean, List<AlbumFolderInfo> data, List<VideoInfoBean> videoFolderInfos);
}
