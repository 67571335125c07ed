/*
 * Holds process-wide state and helpers as static members: shared service objects, cached server
 * data, the last location, the device id and the signed-in user. Loaders ask for the current
 * location, call an API through ObservableUtil, then pass the result to an optional callback and
 * cache it in memory or in SharedPreferences as JSON. Matching getters read those caches back.
 * init must run first, because it creates daoManager, which the notify, album-config, gone-city
 * and logout code all use. Other methods decide when to show notification prompts from stored day
 * or period counters, build view animations, and reset state on logout.
 */
package app.jalnovan.main.feature;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.R;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.galravan.photon.push.PhotonPushManager;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.pelrotia.pott.common.entity.AppInitEntity;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.common.entity.LoginOrRegisterConfigEntity;
import com.pelrotia.pott.common.entity.PhotoInfoEntity;
import com.pelrotia.pott.core.details.location.label.entity.ShareIconEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.http.FindApi;
import com.pelrotia.pott.core.home.notify.NotifyManager;
import com.pelrotia.pott.core.mine.data.AlbumSetConfig;
import com.pelrotia.pott.core.mine.data.Notify;
import com.pelrotia.pott.core.mine.db.DaoManager;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.core.splash.http.SplashApi;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.wxapi.WXOperator;

import app.context.user.CachedUser;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.platform.base.AppContextHolder;
import app.model.response.DataResponse;
import app.net.client.OkHttpClientFactory;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.jalnovan.main.common.SignatureHelper;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.log.upload.LogReporter;
import com.pelrotia.pott.framework.permission.PermissionHelper;
import app.common.album.Constants;
import app.common.album.LocationHelper;
import app.common.album.PushHelper;
import app.common.album.Router;
import app.common.album.StatsManager;
import app.common.album.StringUtils;
import app.upload.multipart.UploadRecordRepository;
import app.photo.upload.AlbumDataStore;
import app.photo.upload.TagManager;
import app.workflow.chain.WorkNode;
import app.workflow.chain.Workflow;
import badge.presenter.BadgeHelper;
import app.jalnovan.main.feature.home.hot.tab.entity.TabEntity;
import app.home.tips.NewUserTips;
import app.home.tips.UnlockTipManager;
import app.im.chat.IMReceiveHelper;
import app.map.share.video.config.MapVideoConfigManager;
import app.feed.publish.desc.DescParams;
import app.http.common.ApiHolder;
import app.http.common.MediaDataParser;
import app.http.common.ObservableUtil;
import app.share.ShareVideoHelper;
import app.filter.ui.ImageLoader;
import app.util.AppUtils;
import app.geo.CoordinateUtils;
import app.ui.widget.StatusBarTintDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppGlobals {
    public static Application application;

    /**
     * Must be non-null before getProcessName or getPackageName run; init assigns appContext, not
     * this field.
     */
    public static Context context;

    /**
     * The application context, set by init.
     */
    public static Context appContext;

    /**
     * Held weakly so a finished activity can be collected; getTopActivity returns null once it is
     * cleared or when the field was never set.
     */
    public static WeakReference<Activity> topActivity;

    public static String processName;

    /**
     * Read by getDeviceIdentifier; null means no user is signed in.
     */
    public static CachedUser currentUser;

    /**
     * Last non-zero latitude seen by getLatitude, returned when the current fix is missing.
     */
    public static double cachedLatitude;
    /**
     * Copied from a Pott preferences flag in init; false when the flag was never written.
     */
    public static boolean isFirstStart;
    /**
     * Last non-zero longitude seen by getLongitude, returned when the current fix is missing.
     */
    public static double cachedLongitude;
    /**
     * In-memory result of loadGoneCity, reused when it is called with useCache true and returned
     * to the callback on failure.
     */
    public static GoneCityEntity goneCity;
    /**
     * Set by the first successful loadFindTabList and returned by every later call without a
     * network request.
     */
    public static FindTabListEntity findTabList;
    /**
     * volatile, so a write from one thread is seen by readers on other threads.
     */
    public static volatile ShareIconEntity shareIcon;
    public static ShareVideoHelper cacheHolder;
    /**
     * Filled from the default preferences each time hasOaid runs, and written by initOaid.
     */
    public static String oaid; // 设备唯一id
    /**
     * First item of the most recent non-empty loadLatestPhoto response.
     */
    public static PhotoInfoEntity.ListBean lastPhoto;

    /**
     * Created in init; every method that touches it needs init to have run first.
     */
    public static DaoManager daoManager;

    public static AlbumDataStore mediaTaskHelper = new AlbumDataStore();

    /**
     * Both names refer to one instance, so state set through either is seen through the other.
     */
    public static AlbumDataStore albumDataStore = mediaTaskHelper;

    public static ApiHolder requestHelper = new ApiHolder();

    /**
     * Alias of requestHelper; both fields point at the same ApiHolder.
     */
    public static ApiHolder apiHolder = requestHelper;

    public static WXOperator wxOperator = new WXOperator();

    public static NotifyManager notifyManager = new NotifyManager();

    public static PushHelper shareManager = new PushHelper();

    public static StatsManager sessionManager = new StatsManager();
    public static BadgeHelper pageHelper = new BadgeHelper();
    public static UnlockTipManager tagManager = new UnlockTipManager();
    public static NewUserTips hotTabsManager = new NewUserTips();


    /**
     * Accepted keystore SHA-1 fingerprints for isSignatureWhitelisted; the list is immutable, so
     * adding entries means replacing the field.
     */
    public static List<String> signatureWhitelist = Collections.singletonList("C3:E1:F9:F1:B4:01:4C:9A:66:35:A3:DC:54:4B:54:C8:F9:9E:29:53");
    public static TagManager uploadManager = new TagManager();
    /**
     * Cache of stored album configs, filled lazily under the AppGlobals class lock by saveAppInit
     * and findAlbumConfig.
     */
    public static List<AlbumSetConfig> albumConfigs = new ArrayList<>();
    public static MapVideoConfigManager locationHelper = new MapVideoConfigManager();

    /**
     * Parses the config saved by saveLoginRegisterConfig; a missing or unparsable entry gives
     * false.
     */
    public static boolean shouldSkipInvitedCode() {
        LoginOrRegisterConfigEntity entity = JsonUtils.fromJson(SpUtils.getDefault().preferences.getString("key_login_register_config", ""), LoginOrRegisterConfigEntity.class);
        return entity != null && entity.isSkipInvitedCodeFrame();
    }

    public static void loadAppConfig(final Utils.Callback<AppConfigEntity> callback, LoadingView loadingView) {
        // The server call waits for a location reply; a null location sends empty strings for
        // latitude and longitude.
        LocationHelper.getInstance(AppContextHolder.context).requestLocation((aMapLocation) -> {
            String latitude1 = aMapLocation == null ? "" : CommonUtils.nullToEmptyString(String.valueOf(aMapLocation.getLatitude()));
            String longitude1 = aMapLocation == null ? "" : CommonUtils.nullToEmptyString(String.valueOf(aMapLocation.getLongitude()));
            ObservableUtil.subscribe(
                    CommonUtils.createCachedService(SplashApi.class).loadAppConfigData(
                            AppUtils.getDeviceId(), latitude1, longitude1),
                    new BaseSubscriber<DataResponse<AppConfigEntity>>(loadingView) {
                        @Override
                        public void onSuccess(DataResponse<AppConfigEntity> response) {
                            // A failed or empty reply leaves the callback uncalled and the saved
                            // config unchanged.
                            if (response == null || response.data == null) {
                                return;
                            }

                            if (callback != null) {
                                callback.onResult(response.data);
                            }

                            // Saved after the callback, so getAppConfig called inside the callback
                            // still returns the previous copy.
                            saveAppConfig(response.data);
                        }
                    });
        });
    }

    public static void loadAppInit(final Utils.Callback<AppInitEntity> callback) {
        ObservableUtil.subscribe(
                ObservableUtil.instance.getAppInit(String.valueOf(175)),
                new BaseSubscriber<DataResponse<AppInitEntity>>(null) {
                    @Override
                    public void onSuccess(DataResponse<AppInitEntity> response) {
                        // The callback gets response.data as is; getAppInitEntity later turns a
                        // missing or unparsable entry into an empty entity.
                        if (callback != null) {
                            callback.onResult(response.data);
                        }

                        // Stored as JSON under the key getAppInitEntity reads back.
                        SpUtils.getDefault().preferences.edit().putString("key_app_init_config_data", JsonUtils.toJson(response.data)).apply();
                    }
                }
        );
    }

    public static void loadFindTabList(final Utils.Callback<FindTabListEntity> callback) {
        // Once cached, the list is not refreshed for the life of the process; a null server result
        // leaves the cache empty, so the next call fetches again.
        if (findTabList != null) {
            if (callback != null) {
                callback.onResult(findTabList);
            }
            return;
        }
        LocationHelper.getInstance(AppContextHolder.context).requestLocation((aMapLocation) -> {
            ObservableUtil.subscribe(
                    CommonUtils.createCachedService(FindApi.class).getFindTabList((float) aMapLocation.getLatitude(), (float) aMapLocation.getLongitude()),
                    new BaseSubscriber<DataResponse<FindTabListEntity>>(null) {
                        @Override
                        public void onSuccess(DataResponse<FindTabListEntity> data) {
                            AppGlobals.findTabList = data.data;
                            if (callback != null) {
                                callback.onResult(findTabList);
                            }
                        }
                    });
        });
    }

    public static AppInitEntity getAppInitEntity() {
        AppInitEntity entity = JsonUtils.fromJson(SpUtils.getDefault().preferences.getString("key_app_init_config_data", ""), AppInitEntity.class);
        // Never returns null: a missing or unparsable entry gives a new AppInitEntity.
        return entity == null ? new AppInitEntity() : entity;
    }


    public static List<TabEntity> getHotTabList() {
        List<TabEntity> fromJson = JsonUtils.fromJson(SpUtils.getDefault().preferences.getString("key_hot_tab_data", "")
                , new TypeToken<List<TabEntity>>() {
                }.getType());
        // Null and empty parse results both become an immutable empty list.
        return CommonUtils.isEmptyList(fromJson) ? Collections.emptyList() : fromJson;

    }

    /** The signed-in user's id (callers send it as uid); empty when nobody is signed in. */
    public static String getDeviceIdentifier() {
        // Yields null when currentUser is null; callers such as updateNotifyNid test the result
        // with StringUtils.isEmpty.
        return currentUser == null ? null : currentUser.resolveUserId();
    }

    public static LatLng getCorrectedLatLng() {
        // Without coarse-location permission, or with no last fix, the result is (0, 0).
        if (!hasLocationPermission(AppContextHolder.context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return new LatLng(0, 0);
        }
        AMapLocation aMapLocation = LocationHelper.getInstance(AppContextHolder.context).getLastLocation();
        if (aMapLocation == null) {
            return new LatLng(0, 0);
        }
        double originLongitude = aMapLocation.getLongitude();
        double originlatitude = aMapLocation.getLatitude();

        // Approximate the inverse of the coordinate transform by fixed-point iteration
        int count = 1;
        LatLng latLng = CoordinateUtils.transformLatLng(originlatitude, originLongitude);

        // The first estimate subtracts transformLatLng at the original point from the original;
        // the loop then recomputes it from the current estimate. With count 1 the loop runs once,
        // so transformLatLng is called twice in total; raising count adds passes.
        double disLatitude = originlatitude - latLng.latitude;
        double disLongitude = originLongitude - latLng.longitude;
        for (int i = 0; i < count; i++) {
            latLng = CoordinateUtils.transformLatLng(disLatitude, disLongitude);
            disLatitude = originlatitude - latLng.latitude;
            disLongitude = originLongitude - latLng.longitude;
        }
        return new LatLng(disLatitude, disLongitude);
    }

    public static DescParams getCurrentDescParams() {
        String json = getPottPreferences().preferences.getString("Pott_Current_DescParams", "");
        // An empty string, which saveCurrentDescParams(null) also writes, means nothing is stored
        // and gives null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.fromJson(json, DescParams.class);
    }

    public static long getLastPhotoTime() {
        // 0 when no photo time has been saved.
        return getPottPreferences().preferences.getLong("SP_KEY_LAST_PHOTO", 0);
    }

    public static double getLatitude() {
        // Without permission this returns 0 even if cachedLatitude holds an earlier value.
        if (!hasLocationPermission(AppContextHolder.context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return 0;
        }
        AMapLocation aMapLocation = LocationHelper.getInstance(AppContextHolder.context).getLastLocation();

        double latitude = (aMapLocation == null) ? 0 : aMapLocation.getLatitude();
        // Only non-zero readings update the cache; for example, a fix at 31.2 is cached, and a
        // later null location still returns 31.2.
        if (latitude != 0) {
            cachedLatitude = latitude;
        }
        return cachedLatitude;
    }

    public static long getPushRequestDay() {
        // Read through getAll because the key holds an int after savePushRequestTime but a long
        // after setPushRequestTime; Number covers both, and anything else gives 0.
        Object value = getPottPreferences().preferences.getAll().get("PUSH_PER_REQ");
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }


    public static double getLongitude() {
        if (!hasLocationPermission(AppContextHolder.context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return 0;
        }

        AMapLocation aMapLocation = LocationHelper.getInstance(AppContextHolder.context).getLastLocation();

        double longitude = (aMapLocation == null) ? 0 : aMapLocation.getLongitude();
        // Same caching rule as getLatitude, applied to cachedLongitude.
        if (longitude != 0) {
            cachedLongitude = longitude;
        }
        return AppGlobals.cachedLongitude;
    }


    public static Notify getNotify() {
        return daoManager.getNotify();
    }

    public static long getRecommendSiteTimestamp() {
        // -1 means no timestamp was ever stored.
        return getPottPreferences().preferences.getLong("SP_KEY_RECOMMEND_SITE_NEW", -1);
    }

    public static SpUtils getPottPreferences() {
        return SpUtils.getInstance("Pott");
    }

    public static IWXAPI getWxApi() {
        return wxOperator.getApi();
    }

    public static boolean hasOaid() {
        // Reloads the static oaid field from preferences as a side effect, so callers can read
        // oaid right after.
        oaid = SpUtils.getDefault().preferences.getString("key_this_device_oaid", ""); // 设备唯一id
        return !TextUtils.isEmpty(oaid);
    }

    public static boolean isRedPointReceived() {
        try {
            // Any exception while reading the flag gives false.
            return getPottPreferences().preferences.getBoolean("SP_KEY_RECEIVE_RED_POINT_NEW", false);
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isPerReqDone() {
        return getPottPreferences().preferences.getBoolean("SP_KEY_PER_REQ", false);
    }


    /**
     * 当通知权限未开启并且7天打开一次
     *
     * @return
     */
    public static boolean shouldPushRequest() {
        try {
            // Counts whole days since the epoch (86,400,000 ms each) and compares them with the
            // stored day number. For example, today 19,700 and stored 19,693 give 7, so it asks
            // again if notifications are off. With nothing stored, the default 0 makes the first
            // check pass.
            return !PermissionHelper.isNotificationEnabled()
                    && (System.currentTimeMillis() / 86400000L - getPottPreferences().preferences.getInt("PUSH_PER_REQ", 0)) >= 7;
        } catch (Exception e) {
        }
        // Any exception, such as a ClassCastException when PUSH_PER_REQ holds a long, lands here
        // and returns true.
        return true;
    }

    public static void setMapShareOpened() {
        SpUtils preferences = getPottPreferences();
        preferences.preferences.edit().putBoolean("SP_KEY_HAS_OPEN_MAP_SHARE", true).apply();
    }

    public static void resetHobbyShown() {
        SpUtils.getDefault().preferences.edit().putBoolean("has_show_hobby", false).apply();
    }

    public static void savePushRequestTime() {
        SpUtils preferences = getPottPreferences();

        // Stores the day number that shouldPushRequest compares against; an int holds day counts
        // easily.
        int days = (int) (System.currentTimeMillis() / 86400000L);
        preferences.preferences.edit().putInt("PUSH_PER_REQ", days).apply();
    }

    public static void setPerReqDone() {
        SpUtils preferences = getPottPreferences();
        preferences.preferences.edit().putBoolean("SP_KEY_PER_REQ", true).apply();
    }

    public static boolean shouldShowHobby() {
        // Defaults to true, so the hobby screen shows until something stores false;
        // resetHobbyShown writes false.
        return SpUtils.getDefault().preferences.getBoolean("has_show_hobby", true);
    }

    public static boolean isSignatureWhitelisted() {
        SignatureHelper checker = new SignatureHelper();
        // True only when SignatureHelper's SHA-1 for the signing key exactly matches an entry in
        // signatureWhitelist, including case and colons.
        return signatureWhitelist.contains(checker.getKeyStoreSha1());
    }


    public static GoneCityEntity getGoneCity() {
        return goneCity;
    }

    public static void playStaggeredAnimation(View view, int times, final int[] start, final int[] end) {
        // Nodes are keyed by i * start.length + j; for example, times 2 with 3 angles gives ids 0
        // to 5, and id 4 (i 1, j 1) rotates from start[1] to end[1]. end must be at least as long
        // as start.
        SparseArray<WorkNode> nodes = new SparseArray<>();
        for (int i = 0; i < times; i++) {
            for (int j = 0; j < start.length; j++) {
                final int index = j;

                // index is a final copy of j so the lambda captures this iteration's value.
                WorkNode rotate = new WorkNode(i * start.length + j, node -> {
                    RotateAnimation animation = createRotateAnimation(start[index], end[index], 50);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        // node.run() is called only when this rotation ends, so whatever run
                        // triggers waits for the 50 ms animation to finish.
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ((WorkNode) node).run();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    view.startAnimation(animation);
                });

                nodes.append(rotate.nodeId, rotate);
            }
        }

        Workflow flow = new Workflow(nodes);
        flow.start();
    }

    public static RotateAnimation createRotateAnimation(float start, float end) {
        // Default duration is 200 ms.
        return createRotateAnimation(start, end, 200);
    }

    public static RotateAnimation createRotateAnimation(float start, float end, long duration) {
        // Pivots at the view's centre, half its own width and height.
        RotateAnimation rotate = new RotateAnimation(start, end,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(duration);
        rotate.setRepeatCount(0);
        // Keeps the view at the end angle after the animation instead of snapping back.
        rotate.setFillAfter(true);
        return rotate;
    }

    public static boolean shouldShowFindGuide() {
        // Defaults to false, so the guide stays hidden unless something stores true.
        return SpUtils.getDefault().preferences.getBoolean("key_should_show_find_guide", false);
    }

    public static int getFindTabPosition(List<TabEntity> list) {
        // Falls back to position 1 when no FIND tab is found.
        return indexOfTab(list, TabEntity.TabType.FIND, 1);
    }

    public static void updateNotifyNid(Notify notify) {
        // A null notify is ignored.
        if (notify == null) return;
        try {
            if (StringUtils.isEmpty(notify.getNid())) {
                // A missing nid is filled with the user id, or "noUid" when no user is signed in;
                // an existing nid is kept.
                notify.setNid(StringUtils.isEmpty(getDeviceIdentifier()) ? "noUid" : getDeviceIdentifier());
            }
            daoManager.setNotify(notify);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AppConfigEntity getAppConfig() {
        // Reads the separate sp_app_config file written by saveAppConfig; never returns null.
        AppConfigEntity entity = JsonUtils.fromJson(SpUtils.getInstance("sp_app_config").preferences.getString("key_app_config", ""), AppConfigEntity.class);
        return entity == null ? new AppConfigEntity() : entity;
    }

    public static void saveNotify(Notify notify) {
        daoManager.saveNotify(notify);
    }

    public static void saveAppInit(AppInitEntity entity) {
        // Each parsed album config is persisted before the entity is posted, so subscribers that
        // read the DAO see the new rows.
        List<AppInitEntity.AlbumSetConfigBean> albumSetConfigBeans = MediaDataParser.parseAlbumConfigs(entity);
        for (AppInitEntity.AlbumSetConfigBean albumSetConfigBean : albumSetConfigBeans) {
            daoManager.saveAlbumConfig(new AlbumSetConfig(albumSetConfigBean.name,
                    albumSetConfigBean.country, albumSetConfigBean.province, albumSetConfigBean.city));
        }
        // Subscribers registered with the default EventBus for AppInitEntity receive the whole
        // entity.
        org.greenrobot.eventbus.EventBus.getDefault().post(entity);

        // Loads the DAO list only when the cache is empty, under the same class lock as
        // findAlbumConfig.
        synchronized (AppGlobals.class) {
            if (albumConfigs.size() == 0) {
                albumConfigs = daoManager.getAlbumConfig();
            }
        }
    }

    public static void loadGoneCity(boolean useCache, final Utils.Callback<GoneCityEntity> callback) {
        // The cached path calls callback without a null check, so callers passing useCache true
        // need a non-null callback.
        if (useCache && goneCity != null) {
            callback.onResult(goneCity);
            return;
        }
        // Needs a stored user, since the uid comes from daoManager.getUser().
        ObservableUtil.subscribe(ObservableUtil.instance.getGoneCity(daoManager.getUser().getUid())
                , new BaseSubscriber<DataResponse<GoneCityEntity>>(null) {
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        if (callback != null) {
                            callback.onResult(goneCity);
                        }
                    }

                    @Override
                    public void onSuccess(DataResponse<GoneCityEntity> data) {
                        new StringBuilder().append("onSuccess: ").append(data.data.toString()).toString();
                        // Replaces the cache with the new result before notifying.
                        AppGlobals.goneCity = data.data;
                        if (callback != null) {
                            callback.onResult(AppGlobals.getGoneCity());
                        }
                    }
                });
    }

    public static void saveAppConfig(AppConfigEntity data) {
        // Pairs with getAppConfig: same file and same key.
        SpUtils sp = SpUtils.getInstance("sp_app_config");
        sp.preferences.edit().putString("key_app_config", JsonUtils.toJson(data)).apply();
    }

    public static void loadLatestPhoto(final PhotoListCallback callback) {
        // A zero latitude or longitude, which the getters return without permission or a fix, ends
        // here with a null result.
        if (CoordinateUtils.isZeroCoordinate(getLatitude()) || CoordinateUtils.isZeroCoordinate(getLongitude())) {
            if (callback != null) {
                callback.onPhotoLoaded(null);
            }
            return;
        }
        try {
            // The request body is a one-item JSON array such as [{"lat":31.2,"lng":121.4}].
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("lat", getLatitude());
            object.put("lng", getLongitude());
            jsonArray.put(object);
            ObservableUtil.subscribe(ObservableUtil.instance.getPhotoInfo(jsonArray.toString())
                    , new BaseSubscriber<DataResponse<PhotoInfoEntity>>(null) {
                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                            if (callback != null) {
                                callback.onPhotoLoaded(null);
                            }
                        }

                        @Override
                        public void onSuccess(DataResponse<PhotoInfoEntity> data) {
                            // An empty list reports null and leaves lastPhoto unchanged.
                            if (data.data.getList().isEmpty()) {
                                if (callback != null) {
                                    callback.onPhotoLoaded(null);
                                }
                                return;
                            }
                            // Only the first photo is kept and returned.
                            lastPhoto = data.data.getList().get(0);
                            if (callback != null) {
                                callback.onPhotoLoaded(data.data.getList().get(0));
                            }
                        }
                    });
        } catch (Exception e) {
            // JSONObject.put throws JSONException for non-finite numbers; such failures are
            // printed and the callback is not called.
            e.printStackTrace();
        }
    }

    public static void saveLoginRegisterConfig(LoginOrRegisterConfigEntity entity) {
        SpUtils.getDefault().preferences.edit().putString("key_login_register_config", JsonUtils.toJson(entity)).apply();
    }

    public static AlbumSetConfig findAlbumConfig(String province) {
        synchronized (AppGlobals.class) {
            // Loads lazily from the DAO; an empty DAO result leaves the list empty, so the next
            // call tries again.
            if (albumConfigs.size() == 0) {
                albumConfigs = daoManager.getAlbumConfig();
            }
            // An exact name match wins first, then the entry named "default".
            for (AlbumSetConfig albumConfig : albumConfigs) {
                if (albumConfig.getName().equals(province)) {
                    return albumConfig;
                }
            }
            for (AlbumSetConfig albumConfig : albumConfigs) {
                if (albumConfig.getName().equals("default")) {
                    return albumConfig;
                }
            }
        }
        // With neither match, a new unsaved config carries the province name and "-1" for country,
        // province and city.
        return new AlbumSetConfig(province, "-1", "-1", "-1");
    }

    public static String getImageUrl(boolean needScale, String url) {
        try {
            // On any exception the failure is logged with the url and "" is returned, so callers
            // get an empty string rather than an exception.
            return ImageLoader.buildImageUrl(needScale, url);
        } catch (Exception e) {
            e.printStackTrace();
            LogReporter.error("tag_load_picture", "获取图片地址失败：" + url + "/" + CommonUtils.nullToEmptyString(e.getMessage()));
            return "";
        }
    }

    public static String getImageUrlWithParam(boolean needScale, String url, Constants constants) {
        try {
            // Returns "" on failure, without the remote log that getImageUrl sends.
            return ImageLoader.buildImageUrlWithParam(needScale, url, constants);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getImageUrlByParam(String title, Constants constants) {
        try {
            return ImageLoader.buildImageUrlByParam(title, constants);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean hasLocationPermission(@NonNull Context context, @NonNull String permission) {
        // Works for any permission string; the location getters pass ACCESS_COARSE_LOCATION.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void saveCurrentDescParams(DescParams descParams) {
        // A null value stores "", which getCurrentDescParams reads back as null.
        String json = descParams == null ? "" : JsonUtils.toJson(descParams);
        getPottPreferences().preferences.edit().putString("Pott_Current_DescParams", json).apply();
    }

    public static void saveLastPhotoTime(long now) {
        SpUtils preferences = getPottPreferences();
        preferences.preferences.edit().putLong("SP_KEY_LAST_PHOTO", now).apply();


    }

    public static void saveRegisterTimestamp(long timestamp) {
        SpUtils sp = SpUtils.getDefault();
        sp.preferences.edit().putLong("key_register_success_timestamp", timestamp).apply();
    }

    public static void setPushRequestTime(long time) {
        SpUtils preferences = getPottPreferences();

        // Stores a long under the key that savePushRequestTime fills with an int; logoutUser
        // passes 0.
        preferences.preferences.edit().putLong("PUSH_PER_REQ", time).apply();
    }

    public static boolean isDefaultText(String content) {
        // True only for exact equality with the input-hint string resource; null content gives
        // false.
        String textInputHint = CommonUtils.getString(R.string.app_globals_text_input_hint);
        return textInputHint.equals(content);
    }

    public static void setRecommendSiteTimestamp(long timestamp) {
        SpUtils preferences = getPottPreferences();

        preferences.preferences.edit().putLong("SP_KEY_RECOMMEND_SITE_NEW", timestamp).apply();
    }

    public static void init(Application application) {
        // daoManager must exist before anything below runs, and before any later call that uses
        // the DAO.
        appContext = application.getApplicationContext();
        daoManager = new DaoManager(application);
        // The user agent is set with the device id: at once when one is stored, or later when the
        // SDK or the one-second fallback supplies it.
        initOaid(application, (adaptedOaid) -> {
            OkHttpClientFactory.initUserAgent(application, CommonUtils.getFolderName(), adaptedOaid);
        });
        wxOperator.init(application);

        // Defaults to false when the flag was never written.
        isFirstStart = getPottPreferences().preferences.getBoolean("MapCardModelDataFIRST_START", false);
    }

    public static void setRedPointReceived(boolean b) {
        SpUtils preferences = getPottPreferences();
        preferences.preferences.edit().putBoolean("SP_KEY_RECEIVE_RED_POINT_NEW", b).apply();
    }

    /**
     * Prompts at most once per interval, and only while notifications are off. Time is counted in
     * units of 100,000,000 ms, and a new prompt needs a gap of at least 6.048 such units (one week) since the
     * stored value. With nothing stored, the default 0 makes the gap the whole current count, so
     * the first call qualifies.
     */
    public static void showNotifyDialog(Context context, NotifyType type) {
        // The stored value is a truncated int, while the left side keeps its fraction; for
        // example, now at 17,000.5 units and stored 16,994 give 6.5, which is enough to show.
        if (!PermissionHelper.isNotificationEnabled()
                && System.currentTimeMillis() / 100000000.0
                - getPottPreferences().preferences.getInt("PER_REQ_AFTER_OPERATE", 0) >= 6.048) {

            // The period is stored before the dialog is built, so the interval restarts even if
            // inflating or showing fails.
            SpUtils preferences = getPottPreferences();
            int period = (int) (System.currentTimeMillis() / 100000000L);
            preferences.preferences.edit().putInt("PER_REQ_AFTER_OPERATE", period).apply();
            View view = View.inflate(context, R.layout.item_app_globals, null);
            ((TextView) view.findViewById(R.id.text_title)).setText(type.title);
            ((TextView) view.findViewById(R.id.app_globals_view)).setText(type.content);

            Dialog dialog = StatusBarTintDialog.showDialog(context, view, Gravity.CENTER);
            // The backdrop, the close icon and the settings button all dismiss the dialog; only
            // the settings button opens system settings first.
            view.findViewById(R.id.parent).setOnClickListener((v) -> dialog.cancel());
            view.findViewById(R.id.image_clear).setOnClickListener((v) -> dialog.cancel());
            view.findViewById(R.id.app_globals_view_2).setOnClickListener((v) -> {
                PermissionHelper.openSettings();
                dialog.cancel();
            });
        }

    }

    public static void logoutUser(boolean forceClear) {
        // Runs when a user is stored, or in every case with forceClear.
        if (daoManager.getLoginUserFromSP() != null || forceClear) {
            // The push alias is removed using the uid read before deleteUser runs.
            PhotonPushManager.getInstance().unAlias(daoManager.getUser().getUid());
            daoManager.deleteUser();
            SpUtils.getDefault().preferences.edit().putBoolean("clickUploadButtonNoUpload", false).apply();
            // Resets the push prompt counter, so shouldPushRequest measures its gap from zero.
            setPushRequestTime(0);

            Router.openGuide();
            CommonUtils.sayRetrofit = null;
            // Walks from the last index down to 0, finishing each activity without an exit
            // transition.
            for (int i = Utils.ActivityStack.activities.size() - 1; i >= 0; i--) {
                Activity activity = Utils.ActivityStack.activities.get(i);
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
            IMReceiveHelper.HelperHolder.INSTANCE.logout(false);

            // Nulls the static UploadRecordRepository instance, as sayRetrofit was above, then
            // clears the cached notify page and map card data and resets the recommend index.
            UploadRecordRepository.instance = null;
            SpUtils.getDefault().preferences.edit().putString("key_cache_notify_page", "").apply();
            getPottPreferences().preferences.edit().putString("MapCardModelDataCache", "").apply();
            getPottPreferences().preferences.edit().putInt("RecommendTodayPresenter_INDEX_KEY", 0).apply();
        }
    }

    public static TranslateAnimation createTranslateAnimation(
            float start, float end) {
        // Default duration is 200 ms, with no listener.
        return createTranslateAnimation(start, end, 200);
    }

    public static TranslateAnimation createTranslateAnimation(
            float start, float end, long duration) {
        return createTranslateAnimation(start, end, duration, null);
    }

    public static TranslateAnimation createTranslateAnimation(
            float start, float end, long duration, Animation.AnimationListener listener) {
        // Moves only vertically: X stays 0, and start and end are fractions of the view's own
        // height; for example, start 1 and end 0 slide the view in from one height below.
        TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF, end);
        trans.setInterpolator(new LinearInterpolator());
        trans.setDuration(duration);
        if (listener != null) {
            trans.setAnimationListener(listener);
        }
        return trans;
    }

    public static void animateInt(int start, int end, int delay, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator distanceAnim = ValueAnimator.ofInt(start, end);
        // The delay parameter is used as the duration, not a start delay.
        distanceAnim.setDuration(delay);
        distanceAnim.setRepeatCount(0);
        // RESTART has no effect with a repeat count of 0; the animation runs once.
        distanceAnim.setRepeatMode(ValueAnimator.RESTART);
        distanceAnim.addUpdateListener(listener);
        distanceAnim.start();
    }

    public static void animateIntWithCallback(int start, int end, int delay, ValueAnimator.AnimatorUpdateListener listener, AnimationEndCallback callback) {
        ValueAnimator anim = ValueAnimator.ofInt(start, end);
        anim.setDuration(delay);
        anim.setRepeatCount(0);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.addUpdateListener(listener);
        // callback must be non-null; start fires when the animation begins and onEnd when it ends.
        // Android also calls onAnimationEnd after cancel, so a cancelled run still reaches onEnd.
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anim.start();
    }

    public static void showNotifyPrompt(Context context, NotifyType type) {
        // PUBLISH fetches the gone-city data fresh and shows the dialog only when the user has at
        // least 2 photos; other types go straight to showNotifyDialog, which applies its own
        // interval check.
        if (type == NotifyType.PUBLISH) {
            loadGoneCity(false, entity -> {
                if (entity == null) {
                    // A null result is logged with the session shown only as *** or empty, so its
                    // value never reaches the log.
                    LogReporter.error("TAG_LOGIN", "AppToolRequest: t :"
                            + (TextUtils.isEmpty(daoManager.getUser().getSession()) ? "" : "***"));
                    return;
                }
                if (entity.getPhoto_num() >= 2) {
                    AppGlobals.showNotifyDialog(context, type);
                }
            });
        } else {
            showNotifyDialog(context, type);
        }
    }

    public static void initOaid(Context context, Utils.Callback<String> callback) {

        // A stored id answers at once; with a null callback the SDK path still runs.
        if (hasOaid() && callback != null) {
            callback.onResult(oaid);
            return;
        }
        // A one-element array lets the SDK lambda record that it answered, so the delayed task
        // does not answer a second time.
        final boolean[] answered = {false};
        try {
            MdidSdkHelper.InitSdk(context, true, (boolean isSupported, IdSupplier supplier) -> {
                // Skips when an id was stored in the meantime; hasOaid also reloads oaid.
                if (hasOaid()) return;
                // A null supplier stores an empty string, which hasOaid treats as no id.
                oaid = supplier == null ? "" : supplier.getOAID();
                SpUtils.getDefault().preferences.edit().putString("key_this_device_oaid", oaid).apply(); // 设备唯一id

                if (callback != null) {
                    answered[0] = true;
                    callback.onResult(oaid);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback writes a UUID only when a callback exists. With a null callback and no SDK
        // result, no id is stored. A callback not yet answered gets the id another path stored.
        UiThreadPoster.postDelayed(() -> {
            if (hasOaid()) {
                if (callback != null && !answered[0]) callback.onResult(oaid);
                return;
            }
            if (callback != null) {
                // The random UUID is persisted, so later hasOaid calls treat it as the device id
                // and a late SDK reply is ignored.
                oaid = UUID.randomUUID().toString();
                SpUtils.getDefault().preferences.edit().putString("key_this_device_oaid", oaid).apply(); // 随机设备唯一id
                callback.onResult(oaid);
            }
        }, 1000);

    }


    /**
     * Both methods are required, since the listener calls each without a null check.
     */
    public interface AnimationEndCallback {
        void onEnd();

        void start();
    }

    /**
     * Receives null when there is no location, the request fails or the list is empty; otherwise
     * it receives the first photo.
     */
    public interface PhotoListCallback {
        void onPhotoLoaded(PhotoInfoEntity.ListBean entity);
    }

    public static int getFollowTabPosition(List<TabEntity> list) {
        // Falls back to position 0.
        return indexOfTab(list, TabEntity.TabType.FOLLOW, 0);
    }

    public static int indexOfTab(List<TabEntity> list, TabEntity.TabType tab, int defaultPos) {
        if (list == null) {
            // A null list falls back to the hot tabs saved in preferences.
            list = getHotTabList();
        }
        // list cannot be null here, since getHotTabList never returns null; an empty list gives
        // defaultPos.
        if (list == null || list.size() <= 0) return defaultPos;
        for (int i = 0; i < list.size(); i++) {
            // Tabs match by activity value, so the first tab with the same activity as tab wins;
            // for example, a FIND match at index 2 returns 2.
            if (list.get(i).getActivity().equals(tab.getActivity())) {
                return i;
            }
        }

        return defaultPos;
    }

    public static Activity getTopActivity() {
        if (topActivity != null) {

            return topActivity.get();
        }

        return null;
    }

    public static String getProcessName() {
        // Computed once and cached; a name such as "pkg:remote" is cut at the last colon to "pkg".
        if (processName == null) {
            processName = context.getPackageName();
            if (processName.indexOf(":") >= 0) {
                processName = processName.substring(0, processName.lastIndexOf(":"));
            }

        }
        return processName;
    }


    public static boolean isAppInBackground(Context context) {
        // Scans running processes for one named like the package. Returns true when that process's
        // importance is anything but IMPORTANCE_FOREGROUND, and false when it is foreground or not
        // listed.
        ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
            if (procInfo.processName.equals(context.getPackageName())) {
                context.getPackageName();

                String msg = "此appimportace =" + procInfo.importance + ",context.getClass().getName()=" + context.getClass().getName();
                if (procInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    context.getPackageName();
                    msg = "处于后台" + procInfo.processName;

                    return true;
                } else {
                    context.getPackageName();
                    msg = "处于前台" + procInfo.processName;

                    break;
                }
            }
        }
        return false;
    }

    public static AppConfigEntity getAppConfigEntity() {
        return getAppConfig();
    }

    public static String getDeviceId() {
        return getDeviceIdentifier();
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static int getPageSize(int type) {
        // Type 1 uses pages of 500 items; every other value uses 50.
        return type == 1 ? 500 : 50;
    }

    /**
     * Each constant carries a dialog title, body text and a numeric code from 1 to 12; the body
     * may contain the 「用户名」 placeholder that setNickName fills.
     */
    public enum NotifyType {
        PUBLISH("开启消息通知", "不错过任何点赞、评论与关注，同时得到精美的通知徽章", 1),
        LIKED_AND_COMMENTED("开启消息通知", "不错过任何点赞、评论与关注，同时得到精美的通知徽章", 2),
        ATTENTION_RECOMMEND("开启消息通知", "不错过「用户名」分享的有趣又好玩的地点，同时还将得到精美的通知徽章", 3),
        ATTENTION_FIND_NEW_FRIEND("开启消息通知", "不错过「用户名」分享的有趣又好玩的地点，同时还将得到精美的通知徽章", 4),
        ATTENTION_MAY_BE_RECOGNIZED("开启消息通知", "不错过「用户名」分享的有趣又好玩的地点，同时还将得到精美的通知徽章", 5),
        ATTENTION_CONTRACT("开启消息通知", "不错过「用户名」分享的有趣又好玩的地点，同时还将得到精美的通知徽章", 6),
        ATTENTION_USER_PROFILE("开启消息通知", "不错过「用户名」分享的有趣又好玩的地点，同时还将得到精美的通知徽章", 7),
        COMMENT_REPLAY("开启消息通知", "不错过「用户名」的回复、点赞与私信，同时还将得到精美的通知徽章", 8),
        COMMENT_COMMENT("开启消息通知", "不错过「用户名」的回复、点赞与私信，同时还将得到精美的通知徽章", 9),
        COMMENT_IM("开启消息通知", "不错过「用户名」的回复、点赞与私信，同时还将得到精美的通知徽章", 10),
        COMMENT_IM_EXIT("开启消息通知", "不错过「用户名」的回复、点赞与私信，同时还将得到精美的通知徽章", 11),
        BUTTON_SAVE("确定不再接收消息通知么？", "你将错过重要私信、评论等重要信息，还将失去通知徽章", 12);

        /**
         * Mutable and shared: setNickName overwrites it on the constant itself.
         */
        public String content;
        public String title;
        public String nickName;
        public int type;
        /**
         * The unreplaced text, kept so setNickName always substitutes into the original.
         */
        private final String contentTemplate;

        NotifyType(String title, String content, int type) {
            this.content = content;
            this.contentTemplate = content;
            this.type = type;
            this.title = title;
        }

        /**
         * Writes into the shared enum constant, so the change is seen by every later use of that
         * type. Each call rebuilds the text from the original template, so it shows the latest
         * nickname.
         */
        public NotifyType setNickName(String nickName) {
            this.nickName = nickName;
            String replace = "「用户名」";
            this.content = contentTemplate.replace(replace, "  " + nickName + "  ");
            return this;
        }
    }

    /** Keeps the mobile number the user signed up with. */
    public static void saveMobile(String mobile) {
        getPottPreferences().preferences.edit().putString("Pott_Mobile", mobile).apply();
    }

    /** The album photos that could unlock cities on the map. */
    public static app.main.core.utils.tools.photo.UnlockPhotoHelper photoHelper = new app.main.core.utils.tools.photo.UnlockPhotoHelper();
}
