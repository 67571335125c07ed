package app.main.core.utils.tools.photo;

import android.text.TextUtils;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import app.jalnovan.main.feature.AppGlobals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The album photos that can unlock cities on the user's map: the located photos (those with GPS
 * and a place) that have not been uploaded yet.
 */
public class UnlockPhotoHelper {

    /** The album's located photos, as the photo database holds them. */
    public List<PhotoInfoBean> getRecords() {
        if (AppGlobals.daoManager == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(AppGlobals.daoManager.getReadyPhoto());
    }

    /** One not yet uploaded photo for each city of records, in the order of records. */
    public List<PhotoInfoBean> getPhotoList(List<PhotoInfoBean> records) {
        List<PhotoInfoBean> photos = new ArrayList<>();
        if (records == null) {
            return photos;
        }
        Set<String> cities = new HashSet<>();
        for (PhotoInfoBean photo : records) {
            if (photo == null || photo.hasUpload || TextUtils.isEmpty(photo.getCity())) {
                continue;
            }
            if (cities.add(photo.getCity())) {
                photos.add(photo);
            }
        }
        return photos;
    }
}
