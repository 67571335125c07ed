/*
 * Home screen presenter: its constructor sets up an analytics user id, a video recorder SDK, a
 * location config and a background service, and its methods then send requests through
 * ObservableUtil.instance and act on each reply in a BaseSubscriber callback. Replies drive UI
 * such as a full-screen exposure dialog, an activity popup window, update prompts and notify
 * banners, or they update shared preferences and the global photo list in
 * AppGlobals.mediaTaskHelper. Some state is shared statically with other classes:
 * DialogHelper.dialog and ImageLoader.exposureTimer. The avatar flow runs in order: uploadAvatar
 * reads saved preferences, handleFetchAvatarLocation resolves coordinates and a place, and then
 * the photo is posted.
 */
package com.pelrotia.pott.core.home.activity.presenter;

import app.ui.widget.StatusBarTintDialog;
import app.ui.widget.DialogHelper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.mm.mediasdk.bean.RecorderInitConfig;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.ActivityInfoDataEntity;
import com.pelrotia.pott.common.entity.CommonActivityEntity;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.core.activities.ActivityPopWindow;
import com.pelrotia.pott.core.home.activity.HomeContract;
import com.pelrotia.pott.core.home.activity.repository.HomeRepositoryImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.AccountInfoEntity;
import com.pelrotia.pott.core.mine.data.Notify;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.launcherbadge.alive.service.DaemonService;

import app.startup.helper.AppContext;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.ScreenUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.home.tips.NotifyView;
import app.home.avatar.AvatarUploadCallback;
import app.main.base.module.home.tab.hot.exposure.ExposureCountDownTimer;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.http.common.ObservableUtil;
import app.update.AppUpdateManager;
import app.main.base.net.update.UpdatePermissionCallback;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.common.album.Router;
import app.common.album.StringUtils;
import app.photo.upload.AlbumDataStore;
import app.photo.upload.TagManager;
import app.log.upload.LogReporter;
import com.pelrotia.pott.framework.permission.PermissionHelper;
import app.filter.ui.ImageLoader;
import app.imaging.beauty.log.ExporterLog;
import app.face.util.RecorderUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import app.model.response.BaseResponse;
import com.pelrotia.pott.common.entity.CommonPoiEntity;

public class HomePresenterImpl extends HomeContract.Presenter<HomeRepositoryImpl> {

    /**
     * The same constant is used both as the preferences key for the comma-joined emoji list and as
     * the name of the array read from the asset JSON in getAccountInfo.
     */
    public static final String USER_EMOJI = "";

    /**
     * Runs before init(), so it cannot use mView. The analytics user id is set only when a
     * logged-in user is stored; otherwise that step is skipped.
     */
    public HomePresenterImpl() {
        User loggerUserDao = AppGlobals.daoManager.getUser();
        if (loggerUserDao != null) {
            AbstractGrowingIO.getInstance().setUserId(loggerUserDao.getUid());
        }
        initMOMOVideoSDK();
        initMapShareVideoConfig();

        // Called on every construction, so each new presenter asks for the service again; the call
        // is expected to handle a service that is already running.
        DaemonService.ensureServiceRunning(AppContext.context.getApplicationContext());
    }

    /**
     * Holds the popup created by the latest handleCurrentActivityPopWindow call; that method
     * dismisses the previous one before replacing it.
     */
    public ActivityPopWindow popWindow;

    /**
     * Asks the server for exposure activity data and, if a strong-exposure entry is present,
     * builds and shows a dialog with a live countdown and an animated avatar.
     */
    public void checkExposureActivityData(final FragmentActivity activity) {
        ObservableUtil.subscribe(ObservableUtil.instance.getExposureActivityData(), new BaseSubscriber<DataResponse<CommonActivityEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<CommonActivityEntity> response) {
                if (response == null || response.data == null) {
                    return;
                }
                CommonActivityEntity entity = response.data;

                // DialogHelper.dialog is a static slot shared with other code; when any dialog is
                // already held there, the new one is dropped so two never stack.
                if (DialogHelper.dialog != null) {
                    return;
                }

                CommonActivityEntity.CommonActivityData strongExposureInfo = entity.getStrongExposureInfo();
                // The activity is checked only after the reply arrives, because it may have
                // finished while the request was in flight.
                if (strongExposureInfo == null || activity == null || activity.isFinishing()) {
                    return;
                }

                View layout = ScreenUtils.getLayoutView(R.layout.dialog_strong_exposure);
                ImageView head_avatar_iv = layout.findViewById(R.id.head_avatar_iv);
                LargerSizeTextView dialog_title = layout.findViewById(R.id.dialog_title);

                TextView dialog_content = layout.findViewById(R.id.dialog_content);
                LargerSizeTextView join_button = layout.findViewById(R.id.join_button);
                LargerSizeTextView dialog_time = layout.findViewById(R.id.dialog_time);

                dialog_title.setText(CommonUtils.nullToEmptyString(strongExposureInfo.getTitle()));
                dialog_content.setText(CommonUtils.nullToEmptyString(strongExposureInfo.getContent()));
                join_button.setText(CommonUtils.nullToEmptyString(strongExposureInfo.getButtonText()));
                // A malformed or null color string from the server makes Color.parseColor throw,
                // which aborts the rest of this callback before any dialog appears.
                join_button.setTextColor(Color.parseColor(strongExposureInfo.getButtonTextColor()));
                // The server sends the remaining time in seconds; for example 90 becomes 90000 ms
                // here and in the timer below.
                dialog_time.setText(DateUtils.formatTime(strongExposureInfo.getTimeRemain() * 1000L));

                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(strongExposureInfo.getButtonBgColor()));
                drawable.setShape(GradientDrawable.RECTANGLE);
                // A rounded rectangle with a 4 dp corner radius, filled with the server-provided
                // button color, becomes the join button background.
                drawable.setCornerRadius(ScreenUtils.dpToPx(4));
                join_button.setBackground(drawable);

                ImageLoader.setOnClickListener(layout, view -> ImageLoader.handleExposureClick(strongExposureInfo, view));
                // The old timer is stopped before the static field is replaced, so only one
                // countdown keeps updating a time label.
                ImageLoader.stopExposureTimer();

                // Counts down from the remaining time in 1000 ms ticks and updates dialog_time on
                // each tick.
                ImageLoader.exposureTimer = new ExposureCountDownTimer(strongExposureInfo.getTimeRemain() * 1000L,
                        1000L, strongExposureInfo, dialog_time);
                ImageLoader.exposureTimer.start();

                AnimationDrawable animationDrawable = new AnimationDrawable();
                animationDrawable.setOneShot(true);
                Resources ressource = AppContext.context.getResources();
                // Frames are looked up as raw resources named with two digits: i = 5 gives "05"
                // and i = 12 gives "12", so the names run "00" to "37".
                int total = 38;
                for (int i = 0; i < total; i++) {
                    String filename;
                    if (i < 10) {
                        filename = "0" + i;
                    } else {
                        filename = String.valueOf(i);
                    }
                    // The package used for the lookup is the process name. A missing frame returns
                    // id 0, and getDrawable then throws Resources.NotFoundException.
                    int id = ressource.getIdentifier("" + filename, "raw", AppContext.getProcessName());
                    // Each frame is shown for 33 ms, and setOneShot(true) above makes the
                    // animation play once and stop on the last frame.
                    animationDrawable.addFrame(ressource.getDrawable(id), 33);
                }
                head_avatar_iv.setImageDrawable(animationDrawable);
                // Starting is posted 400 ms later rather than done at once, which gives the dialog
                // time to appear before the animation runs.
                UiThreadPoster.postDelayed(animationDrawable::start, 400L);

                // Storing the dialog in the shared static slot is what makes the guard at the top
                // of this callback block later exposure dialogs.
                DialogHelper.dialog = StatusBarTintDialog.createDialog(activity, layout, R.style.StrongExposureDialog);
                DialogHelper.dialog.setOnCancelListener(dialogInterface -> ImageLoader.handleExposureCancel(strongExposureInfo, dialogInterface));
            }
        });
    }

    /**
     * Redirects a share that came from the system gallery to the upload screen.
     */
    @Override
    public void checkFromSystemGalleryShare(Intent intent) {
        boolean fromSystemGallery = intent.getBooleanExtra("key_from_system_gallery", false);
        TagManager.UploadItem uploadParam = (TagManager.UploadItem) intent.getSerializableExtra("uploadParam");

        // Only a gallery share with no prepared uploadParam is forwarded. The same intent is
        // retargeted with setClass, so all of its extras reach UploadActivity unchanged.
        if (fromSystemGallery && uploadParam == null) {
            final FragmentActivity mActivity = mView.getActivity();
            intent.setClass(mActivity, UploadActivity.class);
            Router.startIntent(mActivity, intent);
        }
    }

    /**
     * Sends the current latitude and longitude as strings and, on reply, keeps the locally stored
     * emoji list in sync with the account's recently used emojis.
     */
    public void getAccountInfo() {
        ObservableUtil.subscribe(ObservableUtil.instance
                .getAccountInfo(String.valueOf(AppGlobals.getLatitude()), String.valueOf(AppGlobals.getLongitude())), new BaseSubscriber<DataResponse<AccountInfoEntity>>(mView){
            @Override
            public void onSuccess(DataResponse<AccountInfoEntity> response) {
                SharedPreferences preferences = SpUtils.getDefault().preferences;
                String userEmoji = "";
                // A blank stored list means first use. The list is then seeded from the bundled
                // asset, and the recommend switch is saved as true only when the server value
                // equals 1.
                if (StringUtils.isBlank(preferences.getString(USER_EMOJI, ""))) {
                    SpUtils.getDefault().preferences.edit()
                            .putBoolean("", response.data.getFeedRelatedRecommendSwitch() == 1).apply();

                    //如果本地存储为空，则从assert拿原始数据
                    String stringJson = ImageLoader.readAssetText("customConfigdir/user_emoji.json", AppContext.context);
                    // If reading or parsing the asset fails, userEmoji stays empty and an empty
                    // value is stored. The next reply then sees a blank list and tries seeding
                    // again.
                    try {
                        JSONObject jsonObject = new JSONObject(stringJson);
                        JSONArray emojiArray = jsonObject.getJSONArray(USER_EMOJI);
                        String emojiStr = emojiArray.join(",");
                        userEmoji += emojiStr;
                    } catch (Exception e) {
                    }

                    SpUtils.getDefault().preferences.edit().putString(USER_EMOJI, userEmoji).apply();
                } else {
                    // When the stored list already exists, nothing is saved if the server sends no
                    // used emojis.
                    List<String> accountUseEmojiList = response.data.getUserUseEmojiList();
                    if (!CommonUtils.isEmptyList(accountUseEmojiList)) {
                        String userEmojiStr = SpUtils.getDefault().preferences.getString(USER_EMOJI, "");
                        userEmoji += userEmojiStr;
                        String[] userEmojiArray = userEmojiStr.split(",");
                        List<String> userList = new ArrayList<>(userEmojiArray.length);
                        Collections.addAll(userList, userEmojiArray);
                        // Merge example: stored "a,b,c" and account [c,d] leave local [a,b], so
                        // the account list becomes [c,d,a,b] and "c,d,a,b" is saved. The account's
                        // emojis come first, followed by the local ones it lacks.
                        userList.removeAll(accountUseEmojiList);
                        accountUseEmojiList.addAll(userList);
                        String emojiStr = TextUtils.join(",", accountUseEmojiList.toArray(new String[accountUseEmojiList.size()]));
                        SpUtils.getDefault().preferences.edit().putString(USER_EMOJI, emojiStr).apply();
                    }
                }
            }
        });
    }

    /**
     * Loads the visited-city data through AppGlobals, passing false, and relays the result; a null
     * callback is allowed and just drops the result.
     */
    @Override
    public void getUserAlreadyPostPhoto(final Utils.Callback<GoneCityEntity> callback) {
        AppGlobals.loadGoneCity(false, new Utils.Callback<GoneCityEntity>() {
            @Override
            public void onResult(GoneCityEntity data) {
                if (callback != null) {
                    callback.call(data);
                }
            }
        });
    }

    public void handleCurrentActivityPopWindow(FragmentActivity activity) {
        if (popWindow != null) {
            popWindow.dismiss();
        }
        // Aspect ratio passed to the popup: 280 dp over 348 dp, about 0.805, whatever the screen
        // density.
        final float ratio = ScreenUtils.dpToPx(280) * 1.0f / ScreenUtils.dpToPx(348);
        // The new window is created before the request, so the field is replaced at once even if
        // no data ever arrives.
        popWindow = new ActivityPopWindow(activity);
        // The subscriber gets no view, so this request runs without any view-bound handling in
        // BaseSubscriber.
        ObservableUtil.subscribe(ObservableUtil.instance.loadCurrentActivitiesData(), new BaseSubscriber<DataResponse<ActivityInfoDataEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<ActivityInfoDataEntity> res) {
                if (activity == null || activity.isFinishing() || res == null || res.data == null) {
                    return;
                }
                ActivityInfoDataEntity data = res.data;
                // The callback reads the field rather than a local, so it fills whichever window
                // the field holds when the reply arrives.
                popWindow.setActivityInfo(data);
                // The fake id is taken from the last path segment of the activity URL and set
                // before the window is shown.
                data.setFakeId(CommonUtils.getLastPathSegment(data.getUrl()));
                popWindow.show(activity.getWindow().getDecorView(), ratio);
            }
        });
    }

    /**
     * Loads the app config, then clears old notifies and starts either the test-device beta update
     * path or the normal new-version path.
     */
    @Override
    public void loadAppConfigData() {
        AppGlobals.loadAppConfig(entity -> {
            if (mView == null) {
                return;
            }
            mView.clearNotifies();
            AppUpdateManager appUpdateManager = new AppUpdateManager();
            // On a test device, a beta build is fetched only when the stored update switch is on
            // and the beta config gives a non-empty URL; the fetched JSON is then passed to
            // checkUpdate.
            if (appUpdateManager.isTestMobile()) {
                FragmentActivity activity = mView.getActivity();
                boolean isOpen = SpUtils.getDefault().preferences.getBoolean("key_update_switch_status", false);
                if (isOpen) {
                    AppConfigEntity.BetaConfig betaConfig = appUpdateManager.getBetaConfig();
                    String configUrl = betaConfig != null ? betaConfig.getConfigUrl() : "";
                    if (!TextUtils.isEmpty(configUrl)) {
                        appUpdateManager.downloadApk(configUrl, jsonObjectRes -> appUpdateManager.checkUpdate(activity, jsonObjectRes));
                    }
                }

            } else {
                if (appUpdateManager.hasNewVersion()) {
                    FragmentActivity activity = mView.getActivity();
                    if (appUpdateManager.hasNewVersion()) {
                        // Any previously downloaded APK is deleted before storage permissions are
                        // requested. The update then continues from UpdatePermissionCallback.
                        appUpdateManager.deleteApk();
                        UpdatePermissionCallback permissionCallback = new UpdatePermissionCallback(appUpdateManager, activity);
                        PermissionHelper.requestPermissions(new PermissionHelper(activity), permissionCallback,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE"});
                    }
                }
            }
        }, mView);
    }

    /**
     * Reports app start-up to the server, sending 1 when contacts read permission is granted and 0
     * otherwise. A failure is only logged.
     */
    public void notifyStartToServer() {
        String[] permissions = new String[]{"android.permission.READ_CONTACTS"};
        int readContact = PermissionHelper.hasPermissions(AppContext.context, permissions) ? 1 : 0;//读取通讯录状态
        ObservableUtil.subscribe(ObservableUtil.instance.startUp(readContact), new BaseSubscriber<DataResponse<BaseResponse>>(null) {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                LogReporter.error("TAG_LOGIN", "startUp onFailed");
            }

            @Override
            public void onSuccess(DataResponse<BaseResponse> data) {
                MDLog.i("TAG_LOGIN", "startUp");
            }
        });
    }

    /**
     * Reports whether notifications are enabled, as "1" or "0". Both outcomes go to the error log
     * under the same tag, so the result can be found there.
     */
    public void notifyStateUpload() {
        String status = "0";//预设未开启, 1是已开启
        boolean notifyEnable = PermissionHelper.isNotificationEnabled();
        if (notifyEnable) {
            status = "1";
        }
        ObservableUtil.subscribe(ObservableUtil.instance.notifyUpload(status), new BaseSubscriber<DataResponse<BaseResponse>>(null) {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                LogReporter.error("BADGE_TAG", "通知状态上传失败" + msg);
            }

            @Override
            public void onSuccess(DataResponse<BaseResponse> data) {
                LogReporter.error("BADGE_TAG", "通知状态上传成功");
            }
        });
    }

    /**
     * Posts the current location with the given type. On success the global notify manager is
     * refreshed; a failure is ignored.
     */
    public void postNewUserNotAttention(int type){
        ObservableUtil.subscribe(ObservableUtil.instance
                .postNewUserAttention(String.valueOf(AppGlobals.getLatitude()), String.valueOf(AppGlobals.getLongitude()), type), new BaseSubscriber<DataResponse<CommonPoiEntity>>(null){
            @Override
            public void onSuccess(DataResponse<CommonPoiEntity> data) {
                AppGlobals.notifyManager.refresh();
            }
        });
    }

    /**
     * super.init must run first, since it sets up the view and lifecycle that the observers below
     * depend on.
     */
    @Override
    public void init(NotifyView view, Lifecycle lifecycle) {
        super.init(view, lifecycle);
        // Each observer checks mView for null, because data changes may arrive after the view has
        // been detached.
        observeDataChange("KEY_HOME_TAB_SHOW", boolean.class, aBoolean -> {
            if (mView != null) {
                mView.setTabBarVisible(aBoolean);
            }
        });
        observeDataChange("KEY_HOME_NOTIFY", Notify.class, notify -> {
            if (mView != null) {
                mView.showNotify(notify);
            }
        });
        observeDataChange("KEY_HOME_NOTIFY", Notify.class, notify -> {
            if (mView != null) {
                mView.showNotify(notify);
            }
        });
    }

    /**
     * 上传头像
     */
    @Override
    public void uploadAvatar() {
        // The avatar path and its source URL are both read from the "Pott" preferences file. With
        // no saved path, nothing is uploaded.
        String localAvatarPath = SpUtils.getInstance("Pott").preferences.getString("selectAvatar", "");
        String localAvatarUrl = SpUtils.getInstance("Pott").preferences.getString("src", "");
        if (TextUtils.isEmpty(localAvatarPath)) return;

        // With no source URL, the path itself is used to look up the photo below.
        if (TextUtils.isEmpty(localAvatarUrl)) {
            localAvatarUrl = localAvatarPath;
        }

        PhotoInfoBean photoInfoBean = null;
        // Finds the first global photo whose filePath equals the URL; when none matches, null is
        // passed on and a new bean is built from the path.
        for (PhotoInfoBean bean : AppGlobals.mediaTaskHelper.photoList) {
            if (bean.filePath.equals(localAvatarUrl)) {
                photoInfoBean = bean;
                break;
            }
        }

        handleFetchAvatarLocation(photoInfoBean, localAvatarUrl, localAvatarPath);
    }


    /**
     * Fills in missing coordinates, clears the saved avatar preferences, looks up nearby places
     * and, when at least one is found, posts the photo with the first place.
     */
    private void handleFetchAvatarLocation(PhotoInfoBean photoInfoBean, String avatarLocalUrl, String avatarPath) {
        if (photoInfoBean == null) {
            photoInfoBean = new PhotoInfoBean();
            photoInfoBean.setFilePath(avatarPath);
        }
        double lat = photoInfoBean.lat;
        double lng = photoInfoBean.lng;
        // A coordinate of exactly 0 counts as missing and is replaced by the current device
        // location.
        if (lat == 0) {
            //没有经纬度
            lat = AppGlobals.getLatitude();
        }
        if (lng == 0) {
            //没有经纬度
            lng = AppGlobals.getLongitude();
        }
        StringBuilder builder = new StringBuilder("");
        builder.append(photoInfoBean.lat);
        builder.append(" -- ");
        builder.append(photoInfoBean.lng);
        builder.append("当前位置都没有经纬度:");
        builder.append(AppGlobals.getLatitude());
        builder.append(" -- ");
        builder.append(AppGlobals.getLongitude());
        LogReporter.error("TAG_UPLOAD_PIC", builder.toString());
        // When both coordinates are still 0, the method returns before the preferences are
        // cleared, so a later uploadAvatar call retries with the same saved photo.
        if (lat == 0 && lng == 0) {
            return;
        }
        photoInfoBean.lat = lat;
        photoInfoBean.lng = lng;

        // The preferences are cleared before the request, so a failed place lookup or post is not
        // retried from them.
        SpUtils.getInstance("Pott").preferences.edit().putString("selectAvatar", "").apply();
        SpUtils.getInstance("Pott").preferences.edit().putString("src", "").apply();

        String alpha = "";
        alpha += photoInfoBean.toString();
        final PhotoInfoBean finalBean = photoInfoBean;
        //获取poi
        ObservableUtil.subscribe(ObservableUtil.instance.getPoiPage("" + photoInfoBean.lat,
                "" + photoInfoBean.lng), new AvatarUploadTask() {
            @Override
            public void onSuccess(DataResponse<PoiSearchResult> data) {
                // EXIF is read from the original file, before the copy below replaces filePath.
                finalBean.setExif(ImageLoader.readExif(avatarPath));

                //把本地图片复制到私有目录
                String locpath = AppContext.context.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + "postpic.jpg";
                ImageLoader.copyFile(avatarPath, locpath);
                finalBean.filePath = locpath;
                finalBean.CLIENT = finalBean.bid;

                //无原图
                finalBean.none_origin_local = (finalBean.lat == 0 || finalBean.lng == 0) ? 1 : 0;

                PoiSearchResult buildResponse = data.data;
                // With a null or empty place list nothing is posted, although the cache copy has
                // already been made.
                if (buildResponse.getList() != null && buildResponse.getList().size() != 0) {
                    finalBean.UID = AppContext.daoManager.getUser().getUid();

                    // Only the first place is used; its name, coordinates, type and id go into the
                    // post.
                    finalBean.ADDRESS = buildResponse.getList().get(0).getName();
                    finalBean.sid_lat = (float) buildResponse.getList().get(0).getLat();
                    finalBean.sid_lng = (float) buildResponse.getList().get(0).getLng();

                    finalBean.TYPE = buildResponse.getList().get(0).getType();
                    finalBean.SID = buildResponse.getList().get(0).getSid();

                    //本地修改Poi
                    AlbumDataStore mediaTaskHelper = AppGlobals.mediaTaskHelper;
                    PhotoInfoBean cur = finalBean;
                    // Every global photo entry that PhotoInfoBean.equals matches with this bean
                    // gets the new place data, so the local album agrees with what is posted.
                    for (PhotoInfoBean uploadPhotoInfoDao : mediaTaskHelper.photoList) {
                        if (uploadPhotoInfoDao.equals(cur)) {
                            uploadPhotoInfoDao.updatePoi(cur);
                        }
                    }
                    //发送上传图片接口
                    ObservableUtil.subscribe(ObservableUtil.instance.postPic(AppContext.daoManager.getUser().getUid(),
                            finalBean.filePath,
                            "" + finalBean.lng,
                            "" + finalBean.lat,
                            finalBean.DESC,
                            finalBean.length,
                            finalBean.width,
                            finalBean.SID,
                            finalBean.TYPE,
                            finalBean.ADDRESS,
                            finalBean.shooting_time,
                            finalBean.CLIENT,
                            finalBean.sid_lat,
                            finalBean.sid_lng,
                            finalBean.none_origin_local,
                            "",
                            finalBean.exif,
                            finalBean.is_ai,
                            "", "", 0), new AvatarUploadCallback(this, null));

                }

            }
        });
    }

    /**
     * Turns off exporter logging and starts the recorder SDK with the app version code, version
     * name and device identifier.
     */
    private void initMOMOVideoSDK() {
        ExporterLog.enabled = false;
        String deviceIdentifier = AppGlobals.getDeviceIdentifier();
        RecorderInitConfig recorderInitParams = new RecorderInitConfig(
                "", AppUtils.getVersionCode(),
                AppUtils.getVersionName(), deviceIdentifier, null
        );
        RecorderUtils.init(AppContext.application, recorderInitParams);
    }

    private void initMapShareVideoConfig() {
        AppGlobals.locationHelper.requestConfig();
    }


    /**
     * Reply of the place lookup for the avatar photo; on success the photo is posted.
     */
    public abstract static class AvatarUploadTask extends BaseSubscriber<DataResponse<PoiSearchResult>> {
        /**
         * Passes no view to BaseSubscriber, so the lookup is not tied to any screen.
         */
        public AvatarUploadTask() {
            super(null);
        }
    }

}
