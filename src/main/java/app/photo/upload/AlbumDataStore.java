package app.photo.upload;

import android.text.TextUtils;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.album.data.AlbumFolderInfo;
import app.album.data.VideoInfoBean;

/**
 * The user's album as the app knows it (AppGlobals.mediaTaskHelper): the photos and videos read from
 * the device, their folders, and the photos grouped by place (country, province, city, district,
 * business, each key joining the names with "_") for the map, the album's location tab and the
 * photo pickers. Screens that need the album before it is loaded park a callback here; it runs once
 * setPhotoList hands the album in.
 */
public class AlbumDataStore {

    /** Told how far the album task has come (0-100) and when it is done. */
    public interface ProgressCallback {
        void onFinish();

        void onProgress(int progress);
    }

    public interface OnFinishCallback {
        void onFinish();
    }

    /** Gets the photos grouped by city and then by day. */
    public interface DataCallback {
        void onDataReady(Map<String, Map<String, List<PhotoInfoBean>>> albumGroup);
    }

    /** Posted on EventBus each time the album has been (re)loaded. */
    public static class LoadFinishEvent {
    }

    public List<PhotoInfoBean> photoList = new ArrayList<>();
    public List<VideoInfoBean> videoList = new ArrayList<>();
    public List<VideoInfoBean> folderList = new ArrayList<>();
    public List<AlbumFolderInfo> folderInfoList = new ArrayList<>();
    public List<AlbumFolderInfo> albumFolders = new ArrayList<>();
    public List<AlbumFolderInfo> folders = new ArrayList<>();
    /** Photos waiting in the local upload queue (filled from the database). */
    public List<PhotoInfoBean> readyPhotos = new ArrayList<>();
    public Object userInfo;

    /** City, then day: the photos of the album's location tab. */
    public Map<String, Map<String, List<PhotoInfoBean>>> photoGroups = new LinkedHashMap<>();
    public boolean loaded;
    public DataCallback pendingCallback;

    private final List<Map<String, List<PhotoInfoBean>>> levels = new ArrayList<>();
    private final List<OnFinishCallback> finishCallbacks = new ArrayList<>();
    private final List<ProgressCallback> listeners = new ArrayList<>();
    private OnFinishCallback finishCallback;

    public AlbumDataStore() {
        for (int i = 0; i < 5; i++) {
            levels.add(new LinkedHashMap<>());
        }
    }

    /** Hands in the album read from the device; groups it and tells everyone waiting. */
    public synchronized void setPhotoList(List<PhotoInfoBean> photos) {
        photoList = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
        regroup();
        loaded = true;
        DataCallback pending = pendingCallback;
        pendingCallback = null;
        if (pending != null) {
            pending.onDataReady(photoGroups);
        }
        List<OnFinishCallback> callbacks = new ArrayList<>(finishCallbacks);
        finishCallbacks.clear();
        for (OnFinishCallback callback : callbacks) {
            callback.onFinish();
        }
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
        for (ProgressCallback listener : new ArrayList<>(listeners)) {
            listener.onProgress(100);
        }
        listeners.clear();
        EventBus.getDefault().post(new LoadFinishEvent());
    }

    /** Adds one photo (taken or edited in the app) to the album. */
    public synchronized void addPhoto(PhotoInfoBean photo) {
        if (photo == null || photoList.contains(photo)) {
            return;
        }
        photoList.add(0, photo);
        regroup();
    }

    private void regroup() {
        for (Map<String, List<PhotoInfoBean>> level : levels) {
            level.clear();
        }
        photoGroups = new LinkedHashMap<>();
        for (PhotoInfoBean photo : photoList) {
            if (TextUtils.isEmpty(photo.country)) {
                continue;
            }
            String[] names = {photo.country, photo.province, photo.city, photo.distinct, photo.business};
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < names.length; i++) {
                if (i > 0) {
                    key.append('_');
                }
                key.append(names[i] == null ? "" : names[i]);
                add(levels.get(i), key.toString(), photo);
            }
            String city = TextUtils.isEmpty(photo.city) ? photo.country : photo.city;
            Map<String, List<PhotoInfoBean>> days = photoGroups.get(city);
            if (days == null) {
                days = new LinkedHashMap<>();
                photoGroups.put(city, days);
            }
            add(days, dayOf(photo), photo);
        }
    }

    private static void add(Map<String, List<PhotoInfoBean>> map, String key, PhotoInfoBean photo) {
        List<PhotoInfoBean> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(photo);
    }

    /** The day part ("yyyy-MM-dd" or "yyyy:MM:dd") of the shooting time, or "" when unknown. */
    private static String dayOf(PhotoInfoBean photo) {
        String time = photo.shooting_time;
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        int space = time.indexOf(' ');
        return space > 0 ? time.substring(0, space) : time;
    }

    /** Photos by place at a level: 1 country ... 5 business; empty for any other level. */
    public Map<String, List<PhotoInfoBean>> getByLevel(int level) {
        if (level < 1 || level > levels.size()) {
            return Collections.emptyMap();
        }
        return levels.get(level - 1);
    }

    public Map<String, List<PhotoInfoBean>> getCountryMap() {
        return getByLevel(1);
    }

    public Map<String, List<PhotoInfoBean>> getCityMap() {
        return getByLevel(3);
    }

    public Map<String, List<PhotoInfoBean>> getCityPhotoMap() {
        return getByLevel(3);
    }

    public Map<String, List<PhotoInfoBean>> getAlbumPhotoMap() {
        return getByLevel(3);
    }

    public Map<String, Map<String, List<PhotoInfoBean>>> getGroupMap() {
        return photoGroups;
    }

    public Set<String> getCountries() {
        return new LinkedHashSet<>(getCountryMap().keySet());
    }

    public Set<String> getCities() {
        return new LinkedHashSet<>(getCityMap().keySet());
    }

    public int getCountryCount() {
        return getCountryMap().size();
    }

    public int getCityCount() {
        return getCityMap().size();
    }

    /** City of the newest located photo, or "" when none. */
    public String getCityName() {
        PhotoInfoBean newest = newestLocated();
        return newest == null || newest.city == null ? "" : newest.city;
    }

    /** Province of the newest located photo, or "" when none. */
    public String getProvinceName() {
        PhotoInfoBean newest = newestLocated();
        return newest == null || newest.province == null ? "" : newest.province;
    }

    private PhotoInfoBean newestLocated() {
        PhotoInfoBean newest = null;
        for (PhotoInfoBean photo : photoList) {
            if (!TextUtils.isEmpty(photo.city) && (newest == null || photo.modifyTime > newest.modifyTime)) {
                newest = photo;
            }
        }
        return newest;
    }

    /** A day group can still be chosen while one of its photos has not been uploaded. */
    public boolean getGroupLabel(String key) {
        for (Map<String, List<PhotoInfoBean>> days : photoGroups.values()) {
            List<PhotoInfoBean> photos = days.get(key);
            if (photos != null) {
                for (PhotoInfoBean photo : photos) {
                    if (!photo.hasUpload) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A group is highlighted when it holds a photo new since the last visit. */
    public boolean isHighlighted(List<PhotoInfoBean> photos) {
        if (photos == null) {
            return false;
        }
        for (PhotoInfoBean photo : photos) {
            if (photo.isNew) {
                return true;
            }
        }
        return false;
    }

    public List<PhotoInfoBean> getTotalList() {
        return photoList;
    }

    public List<PhotoInfoBean> getUploadedList() {
        List<PhotoInfoBean> uploaded = new ArrayList<>();
        for (PhotoInfoBean photo : photoList) {
            if (photo.hasUpload) {
                uploaded.add(photo);
            }
        }
        return uploaded;
    }

    public boolean isReady() {
        return loaded;
    }

    /** True while the photo waits in the upload queue. */
    public synchronized boolean isUploading(String filePath) {
        if (filePath == null) {
            return false;
        }
        for (PhotoInfoBean photo : readyPhotos) {
            if (filePath.equals(photo.filePath)) {
                return true;
            }
        }
        return false;
    }

    public boolean fileExists(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    /** Runs the callback once the album is loaded (at once when it already is). */
    public synchronized void addFinishCallback(OnFinishCallback callback) {
        if (callback == null) {
            return;
        }
        if (loaded) {
            callback.onFinish();
        } else {
            finishCallbacks.add(callback);
        }
    }

    public void setFinishCallback(OnFinishCallback callback) {
        this.finishCallback = callback;
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        setFinishCallback(callback);
    }

    /** The listener hears progress 100 once the album is loaded (at once when it already is). */
    public synchronized void addListener(ProgressCallback listener) {
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onProgress(100);
        } else {
            listeners.add(listener);
        }
    }

    /** A photo edited in place (new file, same place): kept in the album and regrouped. */
    public synchronized void updatePhoto(PhotoInfoBean photo) {
        if (photo == null) {
            return;
        }
        if (!photoList.contains(photo)) {
            photoList.add(0, photo);
        }
        regroup();
    }
}
