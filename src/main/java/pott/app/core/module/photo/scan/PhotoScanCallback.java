package pott.app.core.module.photo.scan;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import java.util.List;

/**
 * Hears a rescan of an album folder (AlbumDataStore.scanNewPhotos), in this order: the device photos
 * the folder did not hold yet (only when there are some), the folder's photos still without a place,
 * and last the moment to drop photos whose files are gone.
 */
public abstract class PhotoScanCallback {

    public abstract void onNewPhotos(List<PhotoInfoBean> list);

    public void onPhotosScanned(List<PhotoInfoBean> list) {
    }

    public abstract void onCheckDeleted();
}
