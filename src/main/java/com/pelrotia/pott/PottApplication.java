/*
 * Sets up process-wide state when the app starts. attachBaseContext runs before onCreate, and it
 * stores two values read from APK entries into CommonUtils statics. onCreate first fills the
 * static holders and installs the lifecycle tracker, user cache, crash handler and request cache.
 * Only the main process then starts analytics and DNS. Every process then sets up the image
 * loader, the IM client, OAuth, the filter resources and the recorder. ResourceProvider answers
 * the recorder's resource queries, and only its preset-filter holder returns data.
 */
package com.pelrotia.pott;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.PhotonIMClient;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvetra.mmdns.DNSManager;
import com.mm.mediasdk.bean.RecorderInitConfig;
import com.mm.recorduisdk.recorder.model.MusicContent;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.pelrotia.pott.common.entity.OauthLoginManager;
import com.pelrotia.pott.framework.Utils;

import app.analytics.core.config.model.AppKeyConfig;
import app.jalnovan.main.feature.AppGlobals;
import app.resource.cache.RequestCache;
import app.context.user.CachedUser;
import app.util.ProcessUtils;
import app.util.SdkConfig;
import app.util.CommonUtils;
import app.imaging.ImageLoaders;
import app.startup.helper.AppContext;
import app.face.util.RecorderUtils;
import app.moment.resource.RecordResourceGetter;
import app.moment.resource.RecordResourceProvider;
import app.moment.resource.ResourceHolder;
import app.moment.model.FaceMaskData;
import app.moment.model.MaskItem;
import app.startup.AppInitializer;
import app.startup.CrashHandler;
import app.jalnovan.startup.common.DnsHandler;
import app.common.album.FilterResourceManager;
import app.common.album.FragmentImageLoader;
import app.jalnovan.startup.common.lifecycle.ActivityLifecycleTracker;
import app.jalnovan.startup.helper.AppInitHelper;
import app.jalnovan.startup.helper.user.DefaultUserSource;
import sdk.core.config.AppHelper;

import java.io.File;
import java.util.List;

public class PottApplication extends Application {
    /**
     * Assigned in onCreate in every process, so it stays null until onCreate has run.
     */
    public static RequestCache imManager;

    /**
     * Every holder here reports isOpen() as false. Only the preset-filter holder's get() returns
     * something other than null.
     */
    public static class ResourceProvider implements RecordResourceGetter {
        public ResourceHolder<List<MMPresetFilter>> getPresetFilters() {
            return new ResourceHolder<List<MMPresetFilter>>() {
                @Override
                public List<MMPresetFilter> get() {
                    // Each get() call goes to the loader again, because this holder keeps no copy
                    // of the list.
                    return FilterResourceManager.loadPresetFilters(false);
                }

                @Override
                public boolean isOpen() {
                    return false;
                }
            };
        }

        /**
         * This holder returns null from get(), like the thumbnail, watermark, filter-config, music
         * and sticker holders below, so callers get no files or lists from them.
         */
        public ResourceHolder<File> getCoverFiles() {
            return new ResourceHolder<File>() {
                @Override
                public File get() {
                    return null;
                }

                @Override
                public boolean isOpen() {
                    return false;
                }
            };
        }

        public ResourceHolder<File> getThumbnailFiles() {
            return new ResourceHolder<File>() {
                @Override
                public File get() {
                    return null;
                }

                @Override
                public boolean isOpen() {
                    return false;
                }
            };
        }

        public ResourceHolder<File> getWatermarkFiles() {
            return new ResourceHolder<File>() {
                @Override
                public File get() {
                    return null;
                }

                @Override
                public boolean isOpen() {
                    return false;
                }
            };
        }

        public ResourceHolder<FaceMaskData> getFilterConfigs() {
            return new ResourceHolder<FaceMaskData>() {
                @Override
                public FaceMaskData get() {
                    return null;
                }

                @Override
                public boolean isOpen() {
                    return false;
                }
            };
        }

        public ResourceHolder<List<MusicContent>> getMusicList() {
            return new ResourceHolder<List<MusicContent>>() {
                @Override
                public List<MusicContent> get() {
                    return null;
                }

                @Override
                public boolean isOpen() {
                    return false;
                }
            };
        }

        public ResourceHolder<List<MaskItem>> getStickerList() {
            return new ResourceHolder<List<MaskItem>>() {
                @Override
                public List<MaskItem> get() {
                    return null;
                }

                @Override
                public boolean isOpen() {
                    return false;
                }
            };
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // TextUtils.isEmpty is true for both null and "", so either result falls back to "pott".
        CommonUtils.folderName = CommonUtils.getApkEntrySuffix(this, "META-INF/channel_");
        if (TextUtils.isEmpty(CommonUtils.folderName)) {
            CommonUtils.folderName = "pott";
        }
        // This check turns a null result into "", so later code always sees a non-null deviceTag.
        CommonUtils.deviceTag = CommonUtils.getApkEntrySuffix(this, "META-INF/ad_");
        if (TextUtils.isEmpty(CommonUtils.deviceTag)) {
            CommonUtils.deviceTag = "";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These statics are set first, so they are already filled before any of the init calls
        // below run.
        AppGlobals.application = this;
        AppGlobals.context = getApplicationContext();
        AppContext.context = AppGlobals.context;
        Utils.init(this);
        AppInitHelper.init(this);
        // Between the assignment above and this line, AppContext.context holds
        // getApplicationContext(). From here on it holds the Application object itself.
        AppContext.context = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        AppGlobals.currentUser = new CachedUser(new DefaultUserSource());
        // This replaces the default uncaught-exception handler for every thread in this process,
        // including any handler installed earlier.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        imManager = new RequestCache(this);
        // Analytics, DNS and the app-key config are set up only in the main process. Other
        // processes skip straight to the image loader below.
        if (ProcessUtils.isMainProcess(this, true)) {
            Configuration gioConfig = new Configuration();
            gioConfig.trackAllFragments();
            // attachBaseContext has already run by this point, so the channel is derived after the
            // CommonUtils.folderName fallback has been applied.
            gioConfig.setChannel(CommonUtils.getFolderName());
            GrowingIO.startWithConfiguration(this, gioConfig);
            // The log line runs only if loadLibrary returns normally. An UnsatisfiedLinkError
            // skips the log and propagates out of the lambda.
            DNSManager.setLibraryLoader(name -> {
                System.loadLibrary(name);
                MDLog.v("MMDNS", "System.loadLibrary(%s) success", name);
            });
            // The library loader is registered before this init call.
            DNSManager.init(getApplicationContext(), new DnsHandler(), "main");
            DNSManager.getInstance("YOUR_APP_ID").openAll(true);
            AppKeyConfig gioAppConfig = new AppKeyConfig("YOUR_APP_KEY");
            // When the key is empty, AppHelper.config keeps whatever value it already had.
            if (!TextUtils.isEmpty(gioAppConfig.appKey)) {
                AppHelper.config = gioAppConfig;
            }
        }
        // This line and everything after it run in every process, not only the main one.
        ImageLoaders.Holder.INSTANCE.loader = new FragmentImageLoader();
        PhotonIMClient.getInstance().init(this, "YOUR_APP_ID");
        PhotonIMClient.getInstance().supportGroup();
        OauthLoginManager.of().init("YOUR_APP_ID", true);
        FilterResourceManager.init();
        ResourceProvider rs = new ResourceProvider();
        // The getter is assigned only after this call, so RecorderUtils.init still sees the
        // earlier RecordResourceProvider.instance.
        RecorderUtils.init(this,
                new RecorderInitConfig(
                        "YOUR_APP_ID",
                        SdkConfig.getFrameRate(getApplicationContext()),
                        SdkConfig.getCodec(getApplicationContext()),
                        null, null)
        );
        RecordResourceProvider.instance = rs;
        // This runs last, after the recorder setup and the provider assignment. It receives
        // AppGlobals.context, which is the application context, not this.
        new AppInitializer().initSdks(AppGlobals.context);
    }
}
