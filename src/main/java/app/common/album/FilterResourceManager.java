package app.common.album;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.google.gson.Gson;
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.core.photoselect.enitity.data.StoreFilterResourceData;

import app.jalnovan.main.feature.AppGlobals;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The filter store: the manifest kept in preferences and the lookup files downloaded for it under
 * files/filters.
 */
public class FilterResourceManager {
    public static final String SP_NAME = "sp_filter_resource";
    public static final String KEY_STORE_DATA = "key_filter_store_data";

    public static StoreFilterResourceData storeData;
    public static int retryCount;

    /**
     * Reads the stored manifest; an absent or unreadable one leaves an empty store.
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
    }

    public static StoreFilterResourceData getStoreData() {
        return storeData;
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static File getFilterDir() {
        File dir = new File(AppGlobals.context.getFilesDir(), "filters");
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
     * The original (no filter) entry, which has no lookup file, comes only with includeOriginal.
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
                if (includeOriginal) {
                    list.add(filter);
                }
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
            list.add(filter);
        }
        return list;
    }
}
