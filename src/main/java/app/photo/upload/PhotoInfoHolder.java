/*
 * Holds a PhotoInfoBean; the folder list passed to the constructor is not stored.
 */
package app.photo.upload;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import app.album.data.AlbumFolderInfo;

import java.util.List;

public class PhotoInfoHolder {
    public PhotoInfoBean photoInfo;

    public PhotoInfoHolder(PhotoInfoBean photoInfoBean, List<AlbumFolderInfo> list) {
        this.photoInfo = photoInfoBean;
    }
}
