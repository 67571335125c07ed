package app.album.data;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the device gallery: its name, its photos (newest first) and the photo shown as its
 * cover.
 */
public class AlbumFolderInfo implements Serializable {

    public String folderName;

    public List<PhotoInfoBean> photoList = new ArrayList<>();

    public PhotoInfoBean coverPhoto;

    public AlbumFolderInfo() {
    }

    public AlbumFolderInfo(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public List<PhotoInfoBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoInfoBean> photoList) {
        this.photoList = photoList;
    }

    /**
     * The cover set for the folder, else its first photo, else null for an empty folder.
     */
    public PhotoInfoBean getCoverPhoto() {
        if (coverPhoto != null) {
            return coverPhoto;
        }
        return photoList == null || photoList.isEmpty() ? null : photoList.get(0);
    }

    public void setCoverPhoto(PhotoInfoBean coverPhoto) {
        this.coverPhoto = coverPhoto;
    }
}
