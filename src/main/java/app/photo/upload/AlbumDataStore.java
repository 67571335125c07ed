package app.photo.upload;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mm.recorduisdk.recorder.model.Video;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.PhotoInfoEntity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import app.album.data.AlbumFolderInfo;
import app.album.data.VideoInfoBean;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.model.response.DataResponse;
import app.task.TaskExecutor;
import app.util.ScreenUtils;
import app.util.TimeUtils;
import pott.app.core.module.photo.scan.PhotoScanCallback;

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
            // heard on the main thread, as setPhotoList's listeners are, whichever thread adds it
            app.common.UiThreadPoster.post(() -> listener.onProgress(100));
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

    /** True while loadPhotos reads the device's album. */
    public volatile boolean loading;

    /**
     * Reads the device's photos (newest first) in the background, keeps the places already found for
     * them (saved in the database), builds the folders (all photos first, then one per device
     * folder), asks the server for the places of those with a position and no place yet and hands
     * the album in; the callback, when given, runs once it is loaded.
     */
    public void loadPhotos(OnFinishCallback callback) {
        // A load already running serves this caller too.
        synchronized (this) {
            if (loading) {
                if (callback != null) {
                    finishCallbacks.add(callback);
                }
                return;
            }
            loading = true;
        }
        TaskExecutor.runAsync(() -> {
            Map<String, PhotoInfoBean> located = new LinkedHashMap<>();
            for (PhotoInfoBean saved : AppGlobals.daoManager.getAllPhotos()) {
                located.put(saved.filePath, saved);
            }
            List<PhotoInfoBean> photos = queryDevicePhotos();
            videoList = queryDeviceVideos();
            for (PhotoInfoBean photo : photos) {
                PhotoInfoBean saved = located.get(photo.filePath);
                if (saved != null) {
                    copyPlace(saved, photo);
                }
            }
            return photos;
        }, photos -> {
            List<AlbumFolderInfo> photoFolders = buildFolders(photos);
            folderInfoList = photoFolders;
            folders = photoFolders;
            albumFolders = photoFolders;
            Queue<PhotoInfoBean> unplaced = new ArrayDeque<>();
            for (PhotoInfoBean photo : photos) {
                if (TextUtils.isEmpty(photo.country) && !photo.hasRequestLat) {
                    unplaced.add(photo);
                }
            }
            requestLocations(unplaced, placed -> {
                loading = false;
                setPhotoList(photos);
                if (callback != null) {
                    callback.onFinish();
                }
            });
        });
    }

    /**
     * Compares the folder with the device's photos in the background; the callback then hears the
     * photos the folder lacks (when any), the folder's photos without a place, and when to check
     * for deleted files.
     */
    public void scanNewPhotos(AlbumFolderInfo folder, PhotoScanCallback callback) {
        TaskExecutor.runAsync(() -> {
            Set<String> known = new LinkedHashSet<>();
            for (PhotoInfoBean photo : folder.getPhotoList()) {
                known.add(photo.filePath);
            }
            List<PhotoInfoBean> fresh = new ArrayList<>();
            for (PhotoInfoBean photo : queryDevicePhotos()) {
                if (!known.contains(photo.filePath)) {
                    fresh.add(photo);
                }
            }
            return fresh;
        }, fresh -> {
            if (!fresh.isEmpty()) {
                callback.onNewPhotos(fresh);
            }
            List<PhotoInfoBean> unlocated = new ArrayList<>();
            for (PhotoInfoBean photo : folder.getPhotoList()) {
                if (TextUtils.isEmpty(photo.country) && !photo.hasRequestLat) {
                    unlocated.add(photo);
                }
            }
            callback.onPhotosScanned(unlocated);
            callback.onCheckDeleted();
        });
    }

    /**
     * Asks the server for the places of the queued photos that have a position (one request for all
     * of them), writes country, province, city, district and business into them, saves them and
     * regroups the album. done hears true once they are placed, false when the request failed.
     */
    public void requestLocations(Queue<PhotoInfoBean> queue, Utils.Callback<Boolean> done) {
        List<PhotoInfoBean> photos = new ArrayList<>();
        JSONArray positions = new JSONArray();
        try {
            for (PhotoInfoBean photo : queue) {
                if (photo.hasGpsInfo()) {
                    JSONObject position = new JSONObject();
                    position.put("lat", photo.lat);
                    position.put("lng", photo.lng);
                    positions.put(position);
                    photos.add(photo);
                }
            }
        } catch (Exception e) {
            done.call(false);
            return;
        }
        queue.clear();
        if (photos.isEmpty()) {
            done.call(true);
            return;
        }
        ObservableUtil.subscribe(ObservableUtil.instance.getPhotoInfo(positions.toString()),
                new BaseSubscriber<DataResponse<PhotoInfoEntity>>(null) {
                    @Override
                    public void onSuccess(DataResponse<PhotoInfoEntity> response) {
                        List<PhotoInfoEntity.ListBean> places = response == null || response.data == null
                                ? null : response.data.getList();
                        for (int i = 0; places != null && i < places.size() && i < photos.size(); i++) {
                            PhotoInfoEntity.ListBean place = places.get(i);
                            PhotoInfoBean photo = photos.get(i);
                            photo.hasRequestLat = true;
                            if (place == null) {
                                continue;
                            }
                            photo.country = place.getCountry();
                            photo.province = place.getProvince();
                            photo.city = place.getCity();
                            photo.distinct = place.getDistrict();
                            photo.business = place.getBusiness();
                            photo.address_description = place.getFormattedAddress();
                        }
                        AppGlobals.daoManager.savePhotos(photos);
                        synchronized (AlbumDataStore.this) {
                            regroup();
                        }
                        done.call(true);
                    }

                    @Override
                    public void onFail(String message) {
                        done.call(false);
                    }
                });
    }

    private static void copyPlace(PhotoInfoBean from, PhotoInfoBean to) {
        to.country = from.country;
        to.province = from.province;
        to.city = from.city;
        to.distinct = from.distinct;
        to.business = from.business;
        to.address_description = from.address_description;
        to.hasRequestLat = from.hasRequestLat;
        to.hasUpload = from.hasUpload;
    }

    /** All photos first, then one folder per device folder, in the order their newest photo comes. */
    private static List<AlbumFolderInfo> buildFolders(List<PhotoInfoBean> photos) {
        List<AlbumFolderInfo> result = new ArrayList<>();
        AlbumFolderInfo all = new AlbumFolderInfo(ScreenUtils.getString(R.string.album_all_photos));
        all.setPhotoList(new ArrayList<>(photos));
        result.add(all);
        Map<String, AlbumFolderInfo> byName = new LinkedHashMap<>();
        for (PhotoInfoBean photo : photos) {
            String name = photo.folderName == null ? "" : photo.folderName;
            AlbumFolderInfo folder = byName.get(name);
            if (folder == null) {
                folder = new AlbumFolderInfo(name);
                byName.put(name, folder);
            }
            folder.getPhotoList().add(photo);
        }
        result.addAll(byName.values());
        return result;
    }

    /** The device's videos, newest first, with size, length, folder, shooting time and position. */
    @SuppressWarnings("deprecation")
    private static List<VideoInfoBean> queryDeviceVideos() {
        List<VideoInfoBean> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.LATITUDE,
                MediaStore.Video.Media.LONGITUDE};
        try (Cursor cursor = AppGlobals.context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                if (TextUtils.isEmpty(cursor.getString(0))) {
                    continue;
                }
                Video video = new Video(cursor.getString(0));
                video.setWidth(cursor.getInt(1));
                video.setHeight(cursor.getInt(2));
                video.duration = cursor.getLong(3);
                video.latitude = cursor.getDouble(7);
                video.longitude = cursor.getDouble(8);
                VideoInfoBean bean = new VideoInfoBean(video);
                long taken = cursor.getLong(4);
                bean.modifyTime = cursor.getLong(5) * 1000L;
                bean.shooting_time = String.valueOf((taken > 0 ? taken : bean.modifyTime) / 1000L);
                bean.folderName = cursor.getString(6);
                bean.time = TimeUtils.formatDuration(video.duration);
                videos.add(bean);
            }
        } catch (Exception e) {
            // no storage access: no videos
        }
        return videos;
    }

    /** The device's photos, newest first, with size, folder, shooting time and position. */
    @SuppressWarnings("deprecation")
    private static List<PhotoInfoBean> queryDevicePhotos() {
        List<PhotoInfoBean> photos = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE};
        SimpleDateFormat exifFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.CHINA);
        try (Cursor cursor = AppGlobals.context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                PhotoInfoBean photo = new PhotoInfoBean();
                photo.filePath = path;
                photo.width = String.valueOf(cursor.getInt(1));
                photo.length = String.valueOf(cursor.getInt(2));
                long taken = cursor.getLong(3);
                photo.modifyTime = cursor.getLong(4) * 1000L;
                photo.shooting_time = exifFormat.format(new java.util.Date(taken > 0 ? taken : photo.modifyTime));
                photo.folderName = cursor.getString(5);
                photo.lat = cursor.getDouble(6);
                photo.lng = cursor.getDouble(7);
                photos.add(photo);
            }
        } catch (Exception e) {
            // no storage access: the album stays empty
        }
        return photos;
    }
}
