package app.common.album;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.google.gson.Gson;
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.core.photoselect.enitity.data.StoreFilterResourceData;

import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.pelrotia.pott.common.CommonCoreApi;
import com.pelrotia.pott.framework.Utils;

import app.common.util.FileUtils;
import app.download.DownloadEvent;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.model.response.DataResponse;
import app.resource.cache.DownloadListener;
import app.task.TaskExecutor;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The filter store: the manifest kept in preferences and the lookup files downloaded for it under
 * the cache's filters dir (CommonUtils.getFiltersDir), where the filter items look for them.
 */
public class FilterResourceManager {
    public static final String SP_NAME = "sp_filter_resource";
    public static final String KEY_STORE_DATA = "key_filter_store_data";

    public static StoreFilterResourceData storeData;
    public static int retryCount;

    /**
     * Reads the stored manifest (an absent or unreadable one leaves an empty store), then asks the
     * server for the current one.
     */
    public static void init() {
        Context context = AppGlobals.context;
        String json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_STORE_DATA, "");
        StoreFilterResourceData data = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                data = new Gson().fromJson(json, StoreFilterResourceData.class);
            } catch (RuntimeException e) {
                data = null;
            }
        }
        storeData = data == null ? new StoreFilterResourceData() : data;
        requestStoreData();
    }

    public static StoreFilterResourceData getStoreData() {
        return storeData;
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static File getFilterDir() {
        File dir = new File(CommonUtils.getFiltersDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Where the file downloaded from url is kept: named after the URL's last path segment.
     */
    public static File getLocalFile(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return new File(getFilterDir(), TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name);
    }

    /**
     * One preset filter for each manifest filter whose lookup file is on disk, in manifest order.
     * The original (no filter) entry, which has no lookup file, is listed too, whatever includeOriginal
     * says: the panels show it and pick a filter by its place here (getFilterIndex).
     */
    public static List<MMPresetFilter> loadPresetFilters(boolean includeOriginal) {
        if (storeData == null || storeData.getManifest() == null || storeData.getManifest().getFilters() == null) {
            return Collections.emptyList();
        }
        List<MMPresetFilter> list = new ArrayList<>();
        for (FilterResourceEntity.ItemFilter item : storeData.getManifest().getFilters()) {
            MMPresetFilter filter = new MMPresetFilter();
            filter.name = item.getDisplayName();
            filter.tag = item.getCategory();
            if (item.isOriginal()) {
                list.add(filter);
                continue;
            }
            if (!isValidUrl(item.getLookUp())) {
                continue;
            }
            File lookup = getLocalFile(item.getLookUp());
            if (!lookup.exists()) {
                continue;
            }
            filter.lookupUrl = lookup.getAbsolutePath();
            // the renderer (RecorderUtils.buildPresetFilter) opens both files: the manifest is the unpacked folder
            filter.manifestUrl = lookup.getAbsolutePath().replace(".zip", "");
            list.add(filter);
        }
        return list;
    }

    /** Preference key of the map "category + index" -> unlock animation still to be played. */
    public static final String KEY_UNLOCK_ANIM_MAP = "key_filter_unlock_anim_map_data";

    /**
     * Keeps the manifest with its "new" flag: the store shown with hasNew false once the user has
     * opened the filter panel. A null manifest keeps the one stored.
     */
    public static void refreshStore(boolean hasNew, FilterResourceEntity.Manifest manifest) {
        if (storeData == null) {
            storeData = new StoreFilterResourceData();
        }
        storeData.setHasNew(hasNew);
        if (manifest != null) {
            storeData.setManifest(manifest);
        }
        AppGlobals.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_STORE_DATA, new Gson().toJson(storeData)).apply();
    }

    public static List<FilterResourceEntity.ItemFilter> getManifestFilters() {
        if (storeData == null || storeData.getManifest() == null || storeData.getManifest().getFilters() == null) {
            return Collections.emptyList();
        }
        return storeData.getManifest().getFilters();
    }

    /** The manifest filter with this display name, or null. */
    public static FilterResourceEntity.ItemFilter findFilter(String displayName) {
        for (FilterResourceEntity.ItemFilter item : getManifestFilters()) {
            if (TextUtils.equals(item.getDisplayName(), displayName)) {
                return item;
            }
        }
        return null;
    }

    /** Position of the named filter among the preset filters the camera and editor swipe through; 0 if absent. */
    public static int getFilterIndex(String displayName) {
        List<MMPresetFilter> filters = loadPresetFilters(false);
        for (int i = 0; i < filters.size(); i++) {
            if (TextUtils.equals(filters.get(i).name, displayName)) {
                return i;
            }
        }
        return 0;
    }

    public static int getFilterCount() {
        return loadPresetFilters(false).size();
    }

    /** The manifest category of this key, or an empty one (no animation, no frames). */
    public static FilterResourceEntity.Category findCategory(String category) {
        if (storeData != null && storeData.getManifest() != null && storeData.getManifest().getCategory() != null) {
            FilterResourceEntity.Category found = storeData.getManifest().getCategory().get(category);
            if (found != null) {
                return found;
            }
        }
        return new FilterResourceEntity.Category();
    }

    /** The map saved under KEY_UNLOCK_ANIM_MAP; empty when none is saved. */
    public static Map<String, Boolean> getUnlockAnimMap() {
        // The file SpUtils.getDefault() writes: the filter items save the map there.
        String json = AppGlobals.context.getSharedPreferences("", Context.MODE_PRIVATE).getString(KEY_UNLOCK_ANIM_MAP, "");
        Map<String, Boolean> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                map = new Gson().fromJson(json, new TypeToken<Map<String, Boolean>>() {
                }.getType());
            } catch (RuntimeException e) {
                map = null;
            }
        }
        return map == null ? new HashMap<>() : map;
    }

    /** Whether the filter keyed "category + index" still has its unlock animation to play. */
    public static boolean hasUnlockAnim(String key) {
        return Boolean.TRUE.equals(getUnlockAnimMap().get(key));
    }

    /** Where a downloaded resource is kept: the filters dir plus the URL's last path segment. */
    public static String localPath(String url) {
        return CommonUtils.getFiltersDir() + CommonUtils.getLastPathSegment(url);
    }

    /**
     * The URLs whose file is not downloaded yet. A zip already on disk but not unpacked is
     * unpacked in the background.
     */
    public static List<String> filterMissing(List<String> urls) {
        List<String> missing = new ArrayList<>();
        for (String url : urls) {
            String path = localPath(url);
            if (CommonUtils.isValidInput(path)) {
                String unzipPath = path.replace(".zip", "");
                if (!path.equals(unzipPath) && !CommonUtils.isValidInput(unzipPath)) {
                    TaskExecutor.runAsync(() -> FileUtils.unzip(path, unzipPath));
                }
            } else {
                missing.add(url);
            }
        }
        return missing;
    }

    /** The filter's unpacked lookup folder and its category's animation folder. */
    public static List<File> toFileList(FilterResourceEntity.ItemFilter itemFilter) {
        List<File> files = new ArrayList<>();
        if (isValidUrl(itemFilter.getLookUp())) {
            files.add(new File(localPath(itemFilter.getLookUp()).replace(".zip", "")));
        }
        files.add(new File(CommonUtils.getFiltersDir() + itemFilter.getCategory()));
        return files;
    }

    /** Downloads the URLs together into the filters dir; listener hears each task that ends. */
    public static void downloadAll(List<String> urls, Utils.Callback<BaseDownloadTask> listener) {
        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            BaseDownloadTask task = FileDownloader.getImpl().create(urls.get(i));
            task.setTag(i + 1);
            task.setPath(localPath(urls.get(i)), false);
            tasks.add(task);
        }
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(new DownloadListener() {
            @Override
            public void onDownload(BaseDownloadTask task) {
                listener.call(task);
            }

            @Override
            public void onError(DownloadEvent event, Throwable error) {
                listener.call(null);
            }
        });
        queueSet.disableCallbackProgressTimes();
        queueSet.setAutoRetryTimes(1);
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }

    /**
     * Counts the ended downloads in retryCount; when all of downloads (URLs or their tasks) have
     * ended, unpacks the zips and hands the filter's files to callback.
     */
    public static void onDownloaded(Object callback, List<?> downloads, FilterResourceEntity.ItemFilter itemFilter, BaseDownloadTask task) {
        retryCount++;
        if (retryCount < downloads.size()) {
            return;
        }
        TaskExecutor.runAsync(() -> {
            for (Object download : downloads) {
                String url = download instanceof BaseDownloadTask ? ((BaseDownloadTask) download).getUrl() : String.valueOf(download);
                String path = localPath(url);
                if (path.endsWith(".zip") && CommonUtils.isValidInput(path)) {
                    FileUtils.unzip(path, path.replace(".zip", ""));
                }
            }
            List<File> files = toFileList(itemFilter);
            if (callback instanceof Utils.Callback) {
                ((Utils.Callback) callback).call(files);
            } else if (callback instanceof com.mm.recorduisdk.utils.filter.Utils.Callback) {
                ((com.mm.recorduisdk.utils.filter.Utils.Callback) callback).call(files);
            }
        });
    }

    /** Asks the server for the filter configuration and keeps its manifest (see onStoreData). */
    public static void requestStoreData() {
        ObservableUtil.subscribe(CommonUtils.createCachedService(CommonCoreApi.class).loadFilterResourceData(),
                new BaseSubscriber<DataResponse<FilterResourceEntity>>(null) {
                    @Override
                    public void onSuccess(DataResponse<FilterResourceEntity> response) {
                        if (response != null && response.data != null && response.data.getManifest() != null) {
                            onStoreData(response.data.getManifest());
                        }
                    }
                });
    }

    /**
     * Keeps the server's manifest. Filters it adds to an earlier stored manifest make the store
     * "new" (the panel's tip) and get their unlock animation to play once.
     */
    public static void onStoreData(FilterResourceEntity.Manifest manifest) {
        List<FilterResourceEntity.ItemFilter> old = getManifestFilters();
        Set<String> oldKeys = new HashSet<>();
        for (FilterResourceEntity.ItemFilter item : old) {
            oldKeys.add(item.getCategory() + item.getIndex());
        }
        boolean hasNew = storeData != null && storeData.isHasNew();
        Map<String, Boolean> unlockAnimMap = getUnlockAnimMap();
        if (!old.isEmpty() && manifest.getFilters() != null) {
            for (FilterResourceEntity.ItemFilter item : manifest.getFilters()) {
                String key = item.getCategory() + item.getIndex();
                if (!item.isOriginal() && !oldKeys.contains(key)) {
                    hasNew = true;
                    unlockAnimMap.put(key, true);
                }
            }
            AppGlobals.context.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                    .putString(KEY_UNLOCK_ANIM_MAP, new Gson().toJson(unlockAnimMap)).apply();
        }
        refreshStore(hasNew, manifest);
    }
}
