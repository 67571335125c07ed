/*
 * Loads face-effect config data of type T, preferring what the subclass's readResource returns. It
 * falls back to the registered RecordResourceProvider when that read throws, returns null, or
 * carries a version other than the one stored under key_moment_face_version. After a fallback read
 * it copies the loader's config file to the data's path. The registered getter must be a
 * PottApplication.ResourceProvider, because that cast sits outside any try.
 */
package app.moment.model;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.camera.facetip.FaceConfigLoader;
import app.moment.resource.RecordResourceGetter;
import app.moment.resource.RecordResourceProvider;
import app.moment.resource.ResourceHolder;

import com.pelrotia.pott.PottApplication;

import cosmos.api.PrefsStore;
import app.common.util.FileUtils;

/**
 * <b>ResourceLoader</b>
 * 特效配置文件加载器
 */

public abstract class ResourceLoader<T extends FaceMaskData> {

    @WorkerThread
    public T load() {
        FaceMaskData data;
        // Locking on the runtime class serializes loads across every instance of the same
        // subclass, so two threads can't refetch and copy at the same time.
        synchronized (this.getClass()) {
            try {
                data = readResource();
            } catch (Exception ignore) {
                data = null;
            }
            // 本地没有数据或版本不一致时，重新从资源提供者读取
            boolean writable = data != null ? data.version
                    != PrefsStore.prefs.getInt("key_moment_face_version", -1) : true;
                // Example: local data with version 3 and a stored preference of 3 is kept. A
                // stored 2, or no stored value (read as -1), triggers a refetch.
                if (writable) {
                    Exception e = null;
                    // Local data is discarded before the refetch, so any failure below makes load
                    // return null rather than the stale local copy.
                    data = null;
                    RecordResourceGetter getter = null;
                    try {
                        // getInstance throws IllegalStateException when nothing is registered. The
                        // exception is printed later, and data stays null.
                        getter = RecordResourceProvider.getInstance();
                    } catch (Exception oops) {
                        e = oops;
                    }
                    if (getter != null) {
                        PottApplication.ResourceProvider getterImpl = (PottApplication.ResourceProvider) getter;
                        try {
                            ResourceHolder<FaceMaskData> holder = getterImpl.getFilterConfigs();
                            // Only an opened holder is read; a closed one leaves data null.
                            if (holder.isOpen()) {
                                data = holder.get();
                            }
                        } catch (Exception oops) {
                            e = oops;
                            data = null;
                        }
                    }
                    if (e != null) e.printStackTrace();
                    if (data != null) {
                        try {
                            // An empty path skips the copy. Copy errors, including a failed cast
                            // to FaceConfigLoader, are swallowed and do not change the returned
                            // data.
                            if (!TextUtils.isEmpty(data.getPath())) {
                                FileUtils.copyFile(((FaceConfigLoader) this).getConfigFile(), data.getPath());
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        return (T) data;
    }

    public abstract T readResource();
}
