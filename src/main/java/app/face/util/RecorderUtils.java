/*
 * Static helpers shared by the recording and editing screens, most of them reading resources and
 * display metrics through the application context that init stores in AppContext.appContext. init
 * must therefore run before any resource, dimension, colour or export helper is called. Several
 * helpers keep process-wide state in static fields: the probed camera size list, the single active
 * video exporter and the photo edit log. Video helpers probe a file with VideoDataRetrieverBySoft,
 * fit its size to a bound and hand the result to a CompressSession. The rest are view animations,
 * keyboard handling, touch forwarding to the 3D engine window and device probes.
 */
package app.face.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.core.glcore.util.CameraHelper;
import com.core.glcore.util.PreferenceUtil;
import com.core.glcore.util.XEEngineHelper;
import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moment.mediautils.VideoDataRetrieverBySoft;
import com.talvetra.resdownloader.log.MLog;
import com.mm.base_business.base.BaseActivity;
import com.mm.mediasdk.bean.RecorderInitConfig;
import com.mm.mediasdk.log.cache.EditPhotoLogData;
import com.mm.recorduisdk.bean.FinishGotoInfo;
import com.mm.recorduisdk.bean.MomentFace;
import com.mm.recorduisdk.recorder.model.LatLonPhotoList;
import com.mm.recorduisdk.recorder.model.Photo;
import com.mm.recorduisdk.recorder.model.Video;
import com.dorviria.mcamera.filtermanager.MMFilter;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.filtermanager.filterext.BitmapBlendFilter;
import com.dorviria.xeengine.xnative.XEWindow;

import app.common.album.StringUtils;
import app.startup.helper.AppContext;
import app.error.ErrorReporter;
import app.task.TaskExecutor;
import app.util.toast.ToastHelper;
import app.device.info.DeviceInfoUtil;
import app.imaging.beauty.CompressSession;
import app.imaging.beauty.CompressTask;
import app.imaging.beauty.ImageBeautyProcessor;
import app.imaging.beauty.ImageBeautyProcessor.SdkAppConfig;
import app.imaging.beauty.ImageProcessor;
import app.media.core.FileDownloader;
import app.beauty.pipeline.CanvasFilterGroup;
import app.imaging.beauty.log.ExporterLog;
import app.media.wrap.DelegatingFloatListener;
import app.imaging.source.VideoSource;
import player.cosmos.PlayerManager;
import app.camera.facetip.FaceDetectTask;
import app.camera.facetip.FaceFileUtils;
import recorder.item.MediaItemInfo;
import app.moment.model.FaceEntry;
import app.moment.model.MaskApplyListener;
import recorder.ui.util.CompressCallbackAdapter;
import recorder.ui.util.CompressErrorHandler;
import recorder.ui.util.CompressEventListener;
import recorder.ui.util.CompressStopTask;
import recorder.ui.util.HideAnimationListener;
import recorder.ui.util.HideAndDisableAnimationListener;
import app.recorder.util.selection.SelectionResult;

import camera.size.compare.CameraSizeAscComparator;
import camera.size.compare.CameraSizeDescComparator;
import camera.size.compare.CameraSizeSortComparator;
import camera.size.model.Size2;
import app.util.CommonUtils;
import cvsdk.center.CVCenter;
import cvsdk.center.CVCenterConfigurator;
import cvsdk.center.ErrorLogProxy;
import cvsdk.info.runtime.SdkRuntime;
import cvsdk.log.config.SdkConfig;
import cvsdk.log.file.LogConfig;
import cvsdk.log.file.LogFlushTask;
import media.imagemovie.process.clip.TimeRange;
import media.imagemovie.process.clip.TimeRangeFilter;
import com.dorviria.xeengine.Engine3D;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.LineGroupFilter;
import project.android.imageprocessing.filter.processing.EmptyFilter;

public class RecorderUtils {
    /**
     * Set by init; volatile so a value stored during init is seen by threads that read it later.
     */
    public static volatile RecorderInitConfig initConfig;
    public static EditPhotoLogData photoLogData;
    public static List<Photo> photoList;
    public static LatLonPhotoList latLonPhotoList;
    /**
     * The one export in progress; exportVideo cancels any previous session before replacing it, so
     * at most one export runs through this field.
     */
    public static CompressTask videoExporter;
    /**
     * Builds the key from fixed build numbers plus channel and user id read from
     * PlayerManager.initConfig, which must already be set; RecorderUtils.initConfig is not
     * consulted.
     */
    public static String getVersionKey() {
        return SdkRuntime.buildInfo("1.2.7", 4217, PlayerManager.initConfig.getChannel(), PlayerManager.initConfig.getUserId());
    }
    /**
     * Created lazily on first call and then reused by every caller for the life of the process.
     */
    public static EditPhotoLogData getPhotoLogData() {
        if (photoLogData == null) {
            photoLogData = new EditPhotoLogData();
        }
        return photoLogData;
    }

    /**
     * Returns the meta-data channel when it is usable, otherwise the fallback derived from the raw
     * channel; "invalid" is assigned before any lookup so an exception (including a null meta
     * value hitting equals) yields "invalid" rather than null.
     */
    public static String getChannel(Context context) {
        String result = null;
        try {
            result = "invalid";
            String channel = DeviceInfoUtil.readChannel(context);
            String value = DeviceInfoUtil.readMetaChannel(context, channel);
            result = (value.equals("invalid") || value.isEmpty()) ? DeviceInfoUtil.getChannelFallback(channel) : value;
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * The argument is used as a dimension resource id and resolved to whole pixels.
     */
    public static int getDimenPixelSize(int itemPreviewWidth) {
        return AppContext.appContext.getResources().getDimensionPixelSize(itemPreviewWidth);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return AppContext.appContext.getResources().getDisplayMetrics();
    }

    public static Drawable getDrawable(int backgroundId) {
        return AppContext.appContext.getResources().getDrawable(backgroundId);
    }

    /**
     * Display.getRealMetrics is reached by reflection and reports the full panel height including
     * system bars; if the call throws or yields 0 or less, the usable height from the resource
     * metrics is returned instead.
     */
    public static int getRealScreenHeight() {
        WindowManager windowManager = (WindowManager) AppContext.appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int realScreenHeight = 0;
        @SuppressWarnings("rawtypes")
        Class displayClass;
        try {
            displayClass = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            realScreenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (realScreenHeight <= 0) {
            realScreenHeight = getScreenHeight();
        }
        return realScreenHeight;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthRaw() {
        return AppContext.appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * Detects a display cutout through vendor-specific checks selected by Build.MANUFACTURER; any
     * manufacturer not matched, and any failed reflection call, gives false.
     */
    public static boolean hasNotch() {
        boolean ret = false;
        if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            try {
                Class<?> FtFeature = Class.forName("android.util.FtFeature");
                if (FtFeature != null) {
                    Method method = FtFeature.getMethod("isFeatureSupport", int.class);
                    if (method != null) {
                        // The feature flag constant is passed unchanged to the vendor method; a
                        // null reply leaves the result false.
                        Object supported = method.invoke(FtFeature, 0x00000020);
                        if (supported != null) {
                            ret = (Boolean) supported;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return ret;
        } else if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            try {
                Class<?> aClass = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
                Object o = aClass.getMethod("hasNotchInScreen").invoke(aClass);
                ret = (boolean) o;
            } catch (Throwable ignored) {
            }
            return ret;
        } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            // For this manufacturer the answer is a system feature flag from the package manager;
            // no reflection is involved.
            return AppContext.appContext.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } else if (MiuiNotchHelper.isMiui()) {
            // Only this branch caches: cachedResult below zero means not yet probed, 1 means a
            // notch and 0 means none, so the property is read once per process.
            if (MiuiNotchHelper.cachedResult >= 0) {
                return MiuiNotchHelper.cachedResult == 1;
            }

            Properties systemProperties = new Properties();
            String property = null;
            // Below API 26 the property is parsed directly from build.prop under the system root
            // directory; the stream is closed in finally whether or not loading succeeds.
            if (Build.VERSION.SDK_INT < 26) {
                FileInputStream buildProp = null;
                try {
                    buildProp = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                    systemProperties.load(buildProp);
                    property = systemProperties.getProperty("ro.miui.notch", null);
                } catch (IOException e) {
                    MDLog.printErrStackTrace("MomoVideoSDK", e);
                } finally {
                    closeQuietly(buildProp);
                }
            } else {
                try {
                    // From API 26 the value comes from the hidden android.os.SystemProperties.get
                    // through reflection; a failure in that call leaves the property null.
                    Method getMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
                    property = systemProperties.getProperty("ro.miui.notch");
                    if (property == null) {
                        try {
                            property = (String) getMethod.invoke(null, "ro.miui.notch");
                        } catch (Exception ignored) {
                        }
                    }
                    if (property != null) {
                        property = property.toLowerCase();
                    }
                } catch (Exception e) {
                    MDLog.printErrStackTrace("MomoVideoSDK", e);
                }
            }
            // Only the exact string "1" counts as a notch; null, empty or any other value caches
            // 0.
            if (!TextUtils.isEmpty(property) && "1".equals(property)) {
                MiuiNotchHelper.cachedResult = 1;
            } else {
                MiuiNotchHelper.cachedResult = 0;
            }
            return MiuiNotchHelper.cachedResult == 1;
        }
        return false;
    }

    public static void initWorker() {
        // Submits a CompressStopTask to TaskExecutor under the given numeric queue argument.
        TaskExecutor.execute(2, new CompressStopTask());
    }
    /**
     * Cache filled by loadCameraSizes; an empty or null value makes the next call probe again.
     */
    public static List<Size2> cameraSizes;
    /**
     * Fades from fully transparent to opaque over 300 ms; fillAfter keeps the final alpha applied
     * after the animation ends.
     */
    public static void fadeIn(View input) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        alphaAnimation.setStartTime(300);
        alphaAnimation.setFillAfter(true);
        input.startAnimation(alphaAnimation);
    }
    public static int getColorRes(int colorRes) {
        return AppContext.appContext.getResources().getColor(colorRes);
    }
    /**
     * Sets the global exporter log level before creating the session; createEditor sets a
     * different level, so whichever factory ran last decides the level.
     */
    public static CompressTask createExporter() {
        ExporterLog.setLevel(2);
        return new CompressSession();
    }

    public static Drawable getDrawableById(int id) {
        return AppContext.appContext.getResources().getDrawable(id);
    }

    /**
     * Fixed preview bound used by isOversized: 720 on the short side and 1280 on the long side.
     */
    public static final int[] getPreviewSize() {
        return new int[]{720, 1280};
    }
    /**
     * Mirror of fadeIn; with fillAfter the view stays transparent afterwards but its visibility is
     * not changed, so it still occupies layout.
     */
    public static void fadeOut(View input) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setStartTime(300);
        alphaAnimation.setFillAfter(true);
        input.startAnimation(alphaAnimation);
    }

    /**
     * A video is oversized when its short side exceeds 720 or its pixel count exceeds 720 x 1280 =
     * 921600; for 1080 x 1920 the short side 1080 > 720 gives true, while 720 x 1280 gives false
     * on both tests.
     */
    public static final boolean isOversized(@NonNull Video v) {
        int[] size = getPreviewSize();
        int maxPixels = size[0] * size[1];
        int minSize = Math.min(v.getWidth(), v.height);
        // The product is taken in long so large dimensions cannot overflow int before the
        // comparison.
        long pixels = (long) v.getWidth() * (long) v.height;
        return minSize > size[0] || pixels > maxPixels;
    }

    /**
     * Does nothing when the activity is null or destroyed or the result is null; otherwise the
     * result is delivered through returnResult.
     */
    public static void returnResultIfReady(BaseActivity currentActivity, SelectionResult<? extends Parcelable> selectionResult) {
        if (currentActivity != null && !currentActivity.isDestroyed() && selectionResult != null) {
            List<?> results = selectionResult.getResults();

            if (results != null && !results.isEmpty() && !selectionResult.isOverwrite()
                    && TextUtils.equals(selectionResult.getType(), "IMAGE")) {
                returnResult(currentActivity, selectionResult);
                return;
            }

            returnResult(currentActivity, selectionResult);
        }
    }

    /**
     * Delegates to closeAll, which ignores null and swallows IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        closeAll(closeable);
    }

    public static ImageProcessor createEditor() {
        ExporterLog.setLevel(3);
        return new ImageBeautyProcessor();
    }

    /**
     * Falls back to an EmptyFilter when the index is outside the list (for a list of 3, index 3 or
     * -1), when the entry is null, or when the entry names a lookup or manifest path but neither
     * file exists on disk.
     */
    public static BasicFilter buildPresetFilter(int effectIndex, List<MMPresetFilter> presetFilters) {
        if (effectIndex >= presetFilters.size() || effectIndex < 0) {
            return new EmptyFilter();
        }
        MMPresetFilter presetFilter = presetFilters.get(effectIndex);
        if (presetFilter == null) {
            return new EmptyFilter();
        }
        if (presetFilter != null && (presetFilter.lookupUrl != null || presetFilter.manifestUrl != null)) {
            File load = presetFilter.lookupUrl != null ? new File(presetFilter.lookupUrl) : null;
            File manifest = presetFilter.manifestUrl != null ? new File(presetFilter.manifestUrl) : null;
            if ((load == null || !load.exists()) && (manifest == null || !manifest.exists())) {
                return new EmptyFilter();
            }
        }

        // A preset with neither path set skips the file check and is built straight from its
        // process units.
        return new LineGroupFilter(MMFilter.getFilterGroupByUnits(presetFilter.getProcessUnits(), AppContext.appContext));
    }
    public static int getColorValue(int idc) {
        return AppContext.appContext.getResources().getColor(idc);
    }

    /**
     * Returns the camera preview sizes from the static cache, else from the default preferences
     * under key "3", else by probing both cameras; the result can be null when probing fails.
     */
    public static List<Size2> loadCameraSizes(Context context) {
        if (cameraSizes != null && !cameraSizes.isEmpty()) {
            return cameraSizes;
        }

        List<Size2> sizeList = null;

        sizeList = new ArrayList<Size2>();
        boolean needAddToCache = false;

        {
            // The stored text holds one "width,height" pair per line, written with CRLF endings
            // that readLine strips.
            String text = PreferenceUtil.getDefault(context).getString(Integer.toString(3), null);

            if (text != null) {
                try {
                    BufferedReader bufferReader = new BufferedReader(new InputStreamReader(
                            new ByteArrayInputStream(text.getBytes(Charset.forName("utf8"))),
                            Charset.forName("utf8")));
                    try {
                        String lineTxt = null;
                        while ((lineTxt = bufferReader.readLine()) != null) {
                            String[] split = lineTxt.split(",");
                            // A malformed line stops parsing and is only logged by the inner
                            // catch; sizes read before it are kept and the cache is not rebuilt.
                            sizeList.add(new Size2(Integer.parseInt(split[0]), Integer.parseInt(split[1])));
                        }
                    } catch (Exception e) {
                        MDLog.e("Camera", "Read camera support resolution failed !!!" + e.toString());
                    } finally {
                        bufferReader.close();
                    }
                } catch (Exception e) {
                    MDLog.e("Camera", "Read camera support resolution failed !!!" + e.toString());
                    // Reached only when an exception escapes the inner block, for example from
                    // close; the probe then rebuilds the list.
                    needAddToCache = true;
                }
            } else {
                needAddToCache = true;
            }
        }

        if (needAddToCache) {
            try {

                // Each camera is opened only long enough to read its parameters and then released
                // before the next is opened.
                Camera film = Camera.open(0);
                Camera.Parameters parameters = film.getParameters();
                List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                film.release();

                Collections.sort(supportedPreviewSizes, new CameraSizeAscComparator());

                Camera film2 = Camera.open(1);
                List<Camera.Size> secondPreviewSizes = film2.getParameters().getSupportedPreviewSizes();
                film2.release();

                Collections.sort(secondPreviewSizes, new CameraSizeDescComparator());
                List<Camera.Size> filmEx = new ArrayList<Camera.Size>();
                // Keeps every size of camera 0 that camera 1 also supports, in the ascending order
                // of camera 0's list; a size listed twice by camera 1 is added twice.
                for (Camera.Size support : supportedPreviewSizes) {
                    for (Camera.Size support_b : secondPreviewSizes) {
                        if (support.width == support_b.width && support.height == support_b.height) {
                            filmEx.add(support);
                        }
                    }
                }
                for (Camera.Size support : filmEx) {
                    sizeList.add(new Size2(support.width, support.height));
                }
                Collections.sort(filmEx, new CameraSizeSortComparator());
            } catch (Throwable e) {
                // Any failure, such as a device with fewer than two cameras, discards the list:
                // nothing is persisted and null is cached and returned.
                sizeList = null;
            }

            if (sizeList != null) {
                StringBuilder sb = new StringBuilder();
                for (Size2 size : sizeList) {
                    sb.append(size.width + "," + size.height + "\r\n");
                }

                // Persists the intersection in the same "w,h" per-line format the read path
                // parses, so later calls skip opening the cameras.
                PreferenceUtil.getEditor(context).putString(Integer.toString(3),
                        sb.toString()).commit();
            }
        }

        cameraSizes = sizeList;
        {

            StringBuilder sb = null;
            if (sizeList != null && !sizeList.isEmpty()) {
                sb = new StringBuilder();
                int len = sizeList.size();
                for (int i = 0; i < len; ++i) {
                    Size2 size = sizeList.get(i);
                    if (size != null)
                        sb.append(size.width).append("x").append(size.height).append("\n");
                }
            }

            String strs = (sb != null ? sb.toString() : null);
            if (strs != null) {
                int len = strs.length();
            }
        }
        return cameraSizes;

    }
    /**
     * Maps a screen point into the engine window's coordinate space before the native hit test;
     * with a 1080-wide screen and a 540-wide window, x = 300 becomes 150.
     */
    public static boolean isTouchOnWindow(float x, float y) {
        Engine3D engine3D = XEEngineHelper.get();
        if (engine3D == null) {
            return false;
        }
        XEWindow window = engine3D.getWindow();
        if (window == null) {
            return false;
        }
        // A released window reports size 0 and the final check returns false without touching the
        // native handle.
        int windowWidth = window.isReleased() ? 0 : window.nativeGetWidth(window.nativeHandle);
        int windowHeight = window.isReleased() ? 0 : window.nativeGetHeight(window.nativeHandle);
        x = x * windowWidth / getScreenWidth();
        y = y * windowHeight / getScreenHeight();
        return !window.isReleased() && window.nativeHandleToucheHitTest(window.director.nativeHandle, x, y);
    }

    /**
     * Accepts a null array and null elements; IOException from any close is ignored so the
     * remaining closeables are still closed.
     */
    public static void closeAll(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Must run before the other helpers because it stores the application in the context holders
     * they read.
     */
    public static void init(Application application, RecorderInitConfig initConfig) {
        RecorderUtils.initConfig = initConfig;
        ToastHelper.appContext = application;
        AppContext.appContext = application;
        CommonUtils.appContext = application;

        CVCenter cvCenter = CVCenter.getInstance();
        SdkAppConfig appConfig = new SdkAppConfig(initConfig.getPath());
        // The CV center and its logging are configured only when no app id is set yet or the id
        // from the config path differs; a repeat call with the same id only logs.
        if (TextUtils.isEmpty(cvCenter.appId) || !cvCenter.appId.equals(appConfig.appId)) {
            cvCenter.context = application.getApplicationContext();
            cvCenter.appId = appConfig.appId;
            cvCenter.configurator = new CVCenterConfigurator(cvCenter, appConfig);
            Context context = cvCenter.context;
            SdkConfig sdkConfig = cvCenter.configurator;
            LogConfig.context = context.getApplicationContext();
            if (sdkConfig != null) {
                LogConfig.rootDir = sdkConfig.getRootDir();
                LogConfig.logDir = sdkConfig.getLogDir();
                LogConfig.maxLogSize = 110;
                LogConfig.serverUrl = sdkConfig.getServerUrl();
                if (sdkConfig.isLogEnabled()) {
                    LogConfig.enabled = true;
                    // Log initialisation has to run on the main looper, so from a worker thread it
                    // is posted as a LogFlushTask instead of run inline.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        new Handler(Looper.getMainLooper()).post(new LogFlushTask(context));
                    } else {
                        LogConfig.init(context);
                    }
                }
                MLog.d("MMfileLog---", "registerErrorLogProxy", new Object[0]);
                ErrorLogProxy errorLogProxy = new ErrorLogProxy(cvCenter);
                // The first error log proxy registered is kept; later ones do not replace it.
                if (SdkRuntime.errorLogProxy == null) {
                    SdkRuntime.errorLogProxy = errorLogProxy;
                }
            } else {
                throw new IllegalArgumentException("SDKConfig should not be null");
            }

        } else {
            MLog.d("CVCenter---------", "CVCenter is init for this appid: " + cvCenter.appId, new Object[0]);

        }
        // Runs on every init call, whether or not the center was reconfigured above, followed by
        // storing the config path for SdkRuntime.
        CVCenter.getInstance().configure(null, 12, 5, 2, 10, 3);
        SdkRuntime.path = initConfig.getPath();
    }

    /**
     * Fills duration (retriever duration divided by 1000), width, height, rotation into type and
     * frame rate into scale; returns false if the retriever cannot open the file or throws, and an
     * empty path throws NullPointerException.
     */
    public static final boolean loadVideoInfo(@NonNull Video video) {
        String filePath = video.path;
        if (TextUtils.isEmpty(filePath)) {
            throw new NullPointerException("Video path cannot be null.");
        } else {
            boolean ret = false;
            VideoDataRetrieverBySoft retriever = new VideoDataRetrieverBySoft();
            try {
                if (retriever.init(filePath)) {
                    video.duration = retriever.getDuration() / 1000L;
                    video.setWidth(retriever.getWidth());
                    video.height = retriever.getHeight();
                    video.type = retriever.getRotation();
                    video.scale = retriever.getFrameRate();
                    ret = true;
                }
            } catch (Throwable e) {
                ErrorReporter.getInstance().report(e);
            } finally {
                // Released in finally so the retriever is freed even after a failed init or a
                // thrown error.
                retriever.release();
            }
            return ret;
        }
    }
    /**
     * At density 3.0, 10 dp rounds to 30 px.
     */
    public static int dipToPx(float value) {
        // Rounds the float result of applyDimension to the nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, AppContext.appContext.getResources().getDisplayMetrics()));
    }

    /**
     * Hides the soft keyboard only when the activity has a focused view whose window token can be
     * used; otherwise nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) AppContext.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static Size2 findMatchingCameraSize(Context context, Size2 size2, int cameraDevice, float cameraRatio) {
        //加载相机支持分辨率
        List<Size2> support = loadCameraSizes(context);
        //获取特定分辨率
        return CameraHelper.seletecMatchSize(support, size2, cameraDevice, cameraRatio);
    }
    /**
     * The bounds are set from the drawable's minimum size because setCompoundDrawables uses the
     * bounds as given and does not measure the drawable itself.
     */
    public static void setDrawableTop(TextView textView, int id) {
        Drawable drawable = AppContext.appContext.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * The results are always added under the result key; with no finish info the intent is built
     * but never used, and the activity stays open.
     */
    public static void returnResult(BaseActivity activity, SelectionResult<? extends Parcelable> result) {
        Intent i = new Intent();

        FinishGotoInfo finishInfo = result.getFinishInfo();
        i.putParcelableArrayListExtra(result.getResultKey(), result.getResults());
        if (finishInfo != null) {

            if (finishInfo.getExtras() != null) {
                i.putExtras(finishInfo.getExtras());
            }

            // An animated finish returns RESULT_OK to the caller; otherwise a non-empty target
            // class is started with the same intent and extras, and the current activity finishes
            // only when finishing is enabled.
            if (finishInfo.isAnimated()) {
                activity.setResult(Activity.RESULT_OK, i);

                activity.finish();
            } else if (!TextUtils.isEmpty(finishInfo.getTarget())) {
                i.setComponent(new ComponentName(activity, finishInfo.getTarget()));
                activity.startActivity(i);
                if (finishInfo.isFinishEnabled()) activity.finish();
            }

        }
    }

    public static int dipToPxByDisplay(float dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getDisplayMetrics()));
    }
    /**
     * Deletes only paths containing "local_trans", so other files passed in are left alone; the
     * result of delete is ignored.
     */
    public static void deleteLocalFile(String path) {
        if (!StringUtils.isEmpty(path) && path.contains("local_trans")) {
            File file = new File(path);
            file.delete();
        }
    }
    /**
     * Starts one parent height above the view (RELATIVE_TO_PARENT -1) and ends at its laid-out
     * position; the view is made visible and enabled before the motion is seen.
     */
    public static void slideInFromTop(final View view, long duration) {
        float distance = 0;
        float perDistance = 0;
        float percent = -1;
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, distance, Animation.ABSOLUTE, perDistance, Animation.RELATIVE_TO_PARENT, percent, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(duration);
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        view.startAnimation(animation);
        view.setEnabled(true);
    }

    /**
     * Moves the view from its position to one parent height above; the listener receives
     * disableOnHidden and the view to act on when the animation ends.
     */
    public static void slideOutToTop(final View view, final boolean disableOnHidden, long duration) {
        float distance = 0;
        float pendingDistance = 0;
        float percent = -1;
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, distance, Animation.ABSOLUTE, pendingDistance, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, percent);
        animation.setDuration(duration);
        animation.setAnimationListener(new HideAndDisableAnimationListener(disableOnHidden, view));
        view.startAnimation(animation);

    }
    /**
     * Chains an EmptyFilter head, then the canvas overlay, then the blend bitmap; each optional
     * stage is skipped when its bitmap is null or recycled, so two nulls give a chain holding only
     * the EmptyFilter.
     */
    public static BasicFilter buildFilterChain(Bitmap cameraFilterBitmap,Bitmap canvasBitmap) {
        //空滤镜做为初始
        List<BasicFilter> filterUnits = new ArrayList<>();

        filterUnits.add(new EmptyFilter());

        if (null != canvasBitmap && !canvasBitmap.isRecycled() ) {
            CanvasFilterGroup canvasFilterGroup = new CanvasFilterGroup();
            canvasFilterGroup.setCanvasBitmap(canvasBitmap);
            filterUnits.add(canvasFilterGroup);

        }

        //滤镜Bitmap
        if (cameraFilterBitmap != null && !cameraFilterBitmap.isRecycled()) {
            BitmapBlendFilter bitmapBlendFilter = new BitmapBlendFilter();
            bitmapBlendFilter.setBlendBitmap(cameraFilterBitmap);

            filterUnits.add(bitmapBlendFilter);
        }

        LineGroupFilter filterGroup = new LineGroupFilter(filterUnits);

        return filterGroup;

    }

    /**
     * Exports a video to a new MP4 in the cache directory; the listener hears onCompressStart
     * first, and when the cache directory is missing the method returns with no further callback.
     */
    public static void exportVideo(final Video video, int maxWidth, int maxHeight, final CompressEventListener compressListener) {
        compressListener.onCompressStart();
        File cacheDir = AppContext.appContext.getCacheDir();
        if (cacheDir == null) {
            return;
        }
        // Only one export runs at a time: a previous session is cancelled before the static field
        // is replaced.
        if (videoExporter != null) {
            ((CompressSession) videoExporter).cancel();
        }
        videoExporter = createExporter();
        ((CompressSession) videoExporter).videoProcess.setEnabled(false);
        // The output name is the current time in milliseconds, so two exports in the same
        // millisecond would share a path.
        String outputVideoFilePath = cacheDir.getAbsolutePath() + File.separator + String.valueOf(System.currentTimeMillis()) + ".mp4";
        // maxWidth bounds the short side and maxHeight the long side; see calcAspectFitSize.
        int[] previewSize = calcAspectFitSize(video, new int[]{maxWidth, maxHeight});
        // scale is overwritten here and its integer value passed to configure, replacing any frame
        // rate stored by loadVideoInfo; fps gets a fixed value only when not positive.
        video.scale = 20.0F;
        if (video.fps <= 0) {
            video.fps = 6291456;
        }

        ((CompressSession) videoExporter).configure(previewSize[0], previewSize[1], (int) video.scale, video.fps);


        String filePath = video.path;
        long duration = 0L;
        VideoDataRetrieverBySoft retriever = new VideoDataRetrieverBySoft();

        try {
            // Duration is read again from the file rather than trusted from the Video object; if
            // probing fails it becomes 0.
            if (retriever.init(filePath)) {
                duration = retriever.getDuration() / 1000L;

            }
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(e);
        } finally {
            retriever.release();
        }
        video.duration = duration;

        TimeRangeFilter timeRangeFilter = new TimeRangeFilter();
        // Covers the whole clip from 0 to the measured duration at scale 1.0.
        TimeRange timeRange = new TimeRange(0L, video.duration, 1.0F);
        timeRangeFilter.setTimeRangeScales(timeRange);

        ((CompressSession) videoExporter).videoProcess.addProgressListener(new DelegatingFloatListener(
                new CompressCallbackAdapter(compressListener, video, outputVideoFilePath)));

        ((CompressSession) videoExporter).videoProcess.setErrorListener(new CompressErrorHandler(compressListener, video));
        // Listeners are attached before start so no event is missed; if start fails the listener
        // gets onCompressFailed and the time range and output path are never set.
        if (!((CompressSession) videoExporter).start(video.path, null, 0, 0, 100, 0)) {
            compressListener.onCompressFailed(video);
            return;
        }

        ((CompressSession) videoExporter).setTimeRangeFilter(timeRangeFilter);
        ((CompressSession) videoExporter).setOutputPath(outputVideoFilePath);
    }
    /**
     * Forwards the event to the engine window with no return value; a missing engine, window or
     * event makes it a no-op.
     */
    public static void dispatchTouch(MotionEvent event, View view) {
        Engine3D engine3D = XEEngineHelper.get();
        if (engine3D == null) {
            return;
        }
        XEWindow window = engine3D.getWindow();
        if (window == null || event == null) {
            return;
        }
        window.handleViewTouchEvent(event, view, null);
    }
    /**
     * The view is made focusable and focused first because the input method only shows for a view
     * that holds focus.
     */
    public static void showKeyboard(Activity activity, View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED, null);
    }
    /**
     * Runs the runnable on the RxJava io scheduler; an Exception from it is printed and onComplete
     * is still signalled, and the subscription is not kept so the work cannot be cancelled.
     */
    public static void runInBackground(Runnable r) {
        Observable.unsafeCreate(observer -> {
            try {
                r.run();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            observer.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(item -> {
                }, Throwable::printStackTrace);
    }
    /**
     * Scales the video to fit the bound, keeping aspect ratio: maxSize[0] caps the short side and
     * maxSize[1] the long side whatever the orientation; dimensions are truncated to int.
     */
    public static final int[] calcAspectFitSize(Video video, int[] maxSize) {
        int[] dst = new int[2];
        int[] src = new int[]{video.getWidth(), video.height};
        float maxXYRatio = (float) maxSize[0] / (float) maxSize[1];
        int shortIdx;
        int longIdx;
        if (src[0] > src[1]) {
            shortIdx = 1;
            longIdx = 0;
        } else {
            shortIdx = 0;
            longIdx = 1;
        }

        // ratio of the short side to the long side
        float srcXYRatio = (float) src[shortIdx] / (float) src[longIdx];
        // A source wider than the bound's ratio is limited by the short side; 1000 x 1000 gives
        // ratio 1 > 0.5625, so both sides become 720.
        if (srcXYRatio > maxXYRatio) {
            dst[shortIdx] = maxSize[0];
            dst[longIdx] = (int) (dst[shortIdx] / srcXYRatio);
        } else {
            dst[longIdx] = maxSize[1];
            dst[shortIdx] = (int) (dst[longIdx] * srcXYRatio);
        }

        return dst;
    }
    /**
     * Face detection runs on TaskExecutor under the given numeric queue argument; results reach
     * the listener passed to the task.
     */
    public static void loadFaceAsync(MomentFace face, MaskApplyListener listener) {
        FaceDetectTask task = new FaceDetectTask(face, listener);
        TaskExecutor.execute(3, task);
    }
    public static VideoSource createVideoSource(String videoPath) {
        VideoSource source = new VideoSource(videoPath);
        return source;
    }
    /**
     * Formats milliseconds as zero-padded minutes and seconds with no hours field: 125000 gives
     * "02:05" and 3600000 gives "60:00".
     */
    public static String formatDuration(int duration) {
        StringBuilder timeBuilder = new StringBuilder();
        int minutes = duration / 1000 / 60;
        int seconds = duration / 1000 % 60;
        if (minutes < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(minutes);
        timeBuilder.append(":");
        if (seconds < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(seconds);
        return timeBuilder.toString();
    }

    /**
     * Swaps width and height for 90 or 270 degree rotation so they describe the displayed frame,
     * e.g. 1920 x 1080 at 90 becomes 1080 x 1920; the swap also runs when loading failed.
     */
    public static boolean loadVideoAndFixRotation(Video video) {
        boolean success = loadVideoInfo(video);
        if (video.type == 90 || video.type == 270) {
            int temp = video.getWidth();
            video.setWidth(video.height);
            video.height = temp;
        }
        return success;
    }
    /**
     * Animates only when visibility actually changes and returns null otherwise; showing fades 0
     * to 1 over 150 ms, hiding fades 1 to 0 over 100 ms and sets GONE.
     */
    public static Animation toggleViewWithFade(View view, boolean visible) {
        Animation animation = null;
        long duration;
        if (visible) {
            duration = 150L;
        } else {
            duration = 100L;
        }
        boolean startShow = false;
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                startShow = true;
            }
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                startShow = true;
            }
        }
        if (startShow) {
            float startAlpha;
            if (visible) {
                startAlpha = 0F;
            } else {
                startAlpha = 1F;
            }
            animation = createAlphaAnimation(startAlpha, 1F - startAlpha, duration);
            // Any running animation is cleared first so it cannot overwrite the new fade.
            view.clearAnimation();
            view.startAnimation(animation);
            int newVisible = visible ? View.VISIBLE : View.GONE;
            view.setVisibility(newVisible);
            VdsAgent.onSetViewVisibility(view, newVisible);
        }
        return animation;
    }
    /**
     * Returns the first face named faceName inside an entry named itemName, searching later
     * entries with the same name if the first lacks it; entry and face names must be non-null, and
     * no match gives null.
     */
    public static MomentFace findFace(List<FaceEntry> faceList, String itemName, String faceName) {
        if (faceList != null && !faceList.isEmpty()) {
            for (FaceEntry entry : faceList) {
                if (entry.name.equals(itemName)) {
                    List<MomentFace> entries = entry.faceList;
                    if (entries != null) {
                        for (MomentFace face : entries) {
                            if (face.getName().equals(faceName)) {
                                return face;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }
    /**
     * True when the face's directory from FaceFileUtils exists; its contents are not checked.
     */
    public static boolean hasFaceFile(MomentFace face) {
        File faceDir = FaceFileUtils.getFaceDir(face);
        return faceDir.exists();
    }
    public static boolean isResourceReady(MediaItemInfo mediaItem) {
        // A null item gives false; otherwise the answer is the downloader's isDownloading state
        // for the thumbnail path.
        if (mediaItem == null) return false;
        FileDownloader downloader = FileDownloader.getInstance();
        return downloader.isDownloading(mediaItem.thumbPath);
    }
    /**
     * Starts one parent height below the view and slides up to its position; the animation is
     * returned so the caller can attach listeners.
     */
    public static Animation slideInFromBottom(View view, long duration) {
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(duration);
        view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        view.startAnimation(animation);
        return animation;
    }

    /**
     * Scales each axis independently, so aspect ratio is not preserved: 200 x 100 to 100 x 100
     * uses scaleX 0.5 and scaleY 1; a null bitmap gives null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int destWidth, int destHeight) {
        if (bitmap == null) return null;
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleX = destWidth / (float) srcWidth;
        float scaleY = destHeight / (float) srcHeight;
        matrix.postScale(scaleX, scaleY);
        // The filter flag enables bilinear filtering while resampling.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
        return result;
    }
    /**
     * Slides from the view's position down by one parent height; the listener gets disableOnHidden
     * and the view for the end of the animation.
     */
    public static void slideOutToBottom(final View view, final boolean disableOnHidden, long duration) {
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, 1);
        animation.setDuration(duration);
        animation.setAnimationListener(new HideAnimationListener(disableOnHidden, view));
        view.startAnimation(animation);
    }
    public static Animation createAlphaAnimation(float startAlpha, float endAlpha, long duration) {
        AlphaAnimation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration(duration);
        return animation;
    }
    /**
     * Reads the cid of mmcblk1 when its type line is "sd", otherwise of mmcblk0 when its type is
     * "mmc"; any missing file, empty read or exception leaves the empty string.
     */
    public static String readSdCardCid() {
        String mdev = "";
        try {
            if ((new File("/sys/block/mmcblk1/device/type")).exists()) {
                FileReader fileReader = new FileReader("/sys/block/mmcblk1/device/type");
                boolean hasSdCardCid;
                try {
                    hasSdCardCid = new BufferedReader(fileReader).readLine().toLowerCase().contentEquals("sd");
                } finally {
                    closeQuietly(fileReader);
                }
                if (hasSdCardCid) {
                    FileReader fileReader1 = new FileReader("/sys/block/mmcblk1/device/" + "cid");
                    try {
                        BufferedReader bufferedReader = new BufferedReader(fileReader1);
                        mdev = bufferedReader.readLine();
                    } finally {
                        closeQuietly(fileReader1);
                    }
                    // An SD card cid wins, so the internal block device is only checked when no SD
                    // card is reported.
                    return mdev;
                }
            }
            if ((new File("/sys/block/mmcblk0/device/type")).exists()) {
                FileReader fileReader = new FileReader("/sys/block/mmcblk0/device/type");
                boolean hasMemoryCardCid;
                try {
                    hasMemoryCardCid = new BufferedReader(fileReader).readLine().toLowerCase().contentEquals("mmc");
                } finally {
                    closeQuietly(fileReader);
                }
                if (hasMemoryCardCid) {
                    FileReader fileReader1 = new FileReader("/sys/block/mmcblk0/device/" + "cid");
                    try {
                        BufferedReader bufferedReader = new BufferedReader(fileReader1);
                        mdev = bufferedReader.readLine();
                    } finally {
                        closeQuietly(fileReader1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mdev;
    }
    /**
     * Returns "invalid" without the Wi-Fi state permission or on any exception; the all-zero
     * placeholder addresses returned by the platform are also mapped to "invalid".
     */
    public static String getWifiMacAddress(Context context) {
        String wifiMac = "invalid";
        try {
            if (DeviceInfoUtil.hasPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                android.net.wifi.WifiInfo info = wifi.getConnectionInfo();
                String macAddress = info.getMacAddress();
                if (!macAddress.isEmpty()) {
                    if (macAddress.equals("02:00:00:00:00:00") || macAddress.equals("00:00:00:00:00:00") || macAddress.equals("")) {
                        macAddress = "invalid";
                    }
                }
                wifiMac = macAddress;
            }
        } catch (Exception e) {

        }
        return wifiMac;
    }
}
