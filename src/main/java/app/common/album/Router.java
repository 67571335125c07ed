/*
 * Central navigation helper. Static methods build explicit Intents for the app's screens, put
 * parameters in as extras, and start them either from a passed Activity or from AppGlobals.context
 * with FLAG_ACTIVITY_NEW_TASK. Objects that are not sent as extras go through the shared static
 * map sharedExtras for the started screen to read. That map is keyed by small integers: 1 holds a
 * list model, 2 holds local list params and 3 holds photo JSON. Home routes are gated on
 * AppGlobals' permission state, badge dialogs may be held in volatile fields until a screen
 * consumes them, and crop routes write the image to the cache directory before handing file URIs
 * to UCropActivity.
 */
package app.common.album;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.BadgeListEntity;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.entity.MapCityPositionBean;
import com.pelrotia.pott.core.album.activity.view.AlbumActivity;
import com.pelrotia.pott.core.attentionandfans.view.FansActivity;
import com.pelrotia.pott.core.badge.activity.BadgeActivity;
import com.pelrotia.pott.core.badge.fragment.badgedetail.http.BadgeDetailApi;
import com.pelrotia.pott.core.comment.refactor.view.NewCommentActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailLocalDetailActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailMapGoActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailRecommendActivity;
import com.pelrotia.pott.core.details.gott.WantGoDetailActivity;
import com.pelrotia.pott.core.details.gott.WantToGoActivity;
import com.pelrotia.pott.core.details.location.creator.entity.UserRequestBean;
import com.pelrotia.pott.core.details.location.creator.view.LabelCreatorActivity;
import com.pelrotia.pott.core.details.location.creator.view.LocalDetailCreatorActivity;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.details.location.label.http.LabelApi;
import com.pelrotia.pott.core.details.location.label.view.NewLabelDetailActivity;
import com.pelrotia.pott.core.details.location.label.view.NewUserReportActivity;
import com.pelrotia.pott.core.details.location.label.view.PrizeUserActivity;
import com.pelrotia.pott.core.details.location.main.view.LocaDetailActivity;
import com.pelrotia.pott.core.details.location.main.view.LocalRecommendDetailActivity;
import com.pelrotia.pott.core.details.location.map.view.LocaDetailMapActivity;
import com.pelrotia.pott.core.draftbox.DraftBoxActivity;
import com.pelrotia.pott.core.editPic.UCropActivity;
import com.pelrotia.pott.core.guide.view.GuideActivity;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListParamBean;
import com.pelrotia.pott.core.invitecode.view.InviteActivity;
import com.pelrotia.pott.core.labelandat.view.AtActivity;
import com.pelrotia.pott.core.labelandat.view.ChatSelectActivity;
import com.pelrotia.pott.core.labelandat.view.LabelActivity;
import com.pelrotia.pott.core.labelandat.view.TopicSearchActivity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.moment.view.MomentActivity;
import com.pelrotia.pott.core.permissionreq.view.PermissionReqActivity;
import com.pelrotia.pott.core.photoselect.view.PhotoSelectInCityActivity;
import com.pelrotia.pott.core.praise.view.PraiseActivity;
import com.pelrotia.pott.core.recUser.view.RegisterRecUserActivity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.core.searchmiddle.SearchMiddleActivity;
import com.pelrotia.pott.core.searchuser.acitivity.FindNewFriendActivity;
import com.pelrotia.pott.core.share.mapStyle.view.MapShareStyleActivity;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivity;
import com.pelrotia.pott.core.user.UserCardActivity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.core.user.profile.view.UserProfileActivity;
import com.pelrotia.pott.core.user_edit.UserEditActivity;
import com.pelrotia.pott.core.videoshare.VideoShareActivity;
import com.pelrotia.pott.core.webview.WebViewActivity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.frame.FrameSurfaceView;

import app.common.SpUtils;
import app.photo.upload.TagManager;
import app.jalnovan.main.feature.AppGlobals;
import app.feed.publish.desc.DescParams;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.DetailActivityType;
import app.http.common.ObservableUtil;
import app.perf.json.JsonUtils;
import app.map.MarkerInfoBean;
import app.model.response.DataResponse;
import app.recuser.ui.RecUserHelper;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.ui.widget.StatusBarTintDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import route.launch.GotoRouter;

/**
 * ====================================================
 *
 * 功 能：路由-全局跳转
 *
 * ====================================================
 */
@SuppressWarnings({"rawtypes", "JavaReflectionMemberAccess"})
public class Router {

    // Raw resource ids of the frame animation played in every badge dialog. The static block below
    // fills it once, and showBadgeDialog hands this same list instance to each FrameSurfaceView,
    // so changing it affects every later dialog.
    public static List<Integer> frameIds = new ArrayList<>();

    static {
        // Runs when Router is first used and needs AppGlobals.context already set. It loops i from
        // 11 through 248, which is 238 names, zero-padded to three digits after "sh_00": 11 gives
        // "sh_00011" and 248 gives "sh_00248". getIdentifier returns 0 for a name it cannot find,
        // and that 0 is still added, so the list keeps one entry per i in loop order.
        for (int i = 11; i <= 248; i++) {
            String name = new StringBuilder("sh_00").append(i < 100 ? "0" : "").append(i).toString();
            int id = AppGlobals.context.getResources().getIdentifier(name, "raw",
                    AppGlobals.getProcessName());
            frameIds.add(id);
        }
    }

    // Starts toClazz with no extras inside the caller's own task. The raw Class parameter is what
    // the class-level SuppressWarnings covers.
    public static void startActivityOfClass(Activity fromActivity, Class toClazz) {
        fromActivity.startActivity(new Intent(fromActivity, toClazz));
    }

    // With both flags, any existing task for the target is cleared before it starts, so the target
    // becomes the root of its task and back does not return to fromActivity.
    public static void startActivityClearingTask(Activity fromActivity, Intent intent) {
        // Adds FLAG_ACTIVITY_CLEAR_TASK to the flags already on the intent instead of replacing them, so flags set by
        // the caller survive.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        fromActivity.startActivity(intent);
    }

    public static void startIntent(Activity fromActivity, Intent intent) {
        fromActivity.startActivity(intent);
    }

    // The result comes back to fromActivity's onActivityResult under requestCode.
    public static void startIntentForResult(Activity fromActivity, Intent intent, int requestCode) {
        fromActivity.startActivityForResult(intent, requestCode);
    }

    // Starts from the application context, which is not an Activity, and Android requires
    // FLAG_ACTIVITY_NEW_TASK for that. The routes below that call AppGlobals.context.startActivity
    // directly add the flag for the same reason.
    public static void startActivityOfClass(Class clazz) {
        Intent starter = new Intent( AppGlobals.context, clazz);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(starter);
    }

    // 缓存上个界面跳转过来的数据
    public static Map<Integer, Object> sharedExtras = new ConcurrentHashMap<>();

    // Stores entity in sharedExtras under source. A null entity is skipped because
    // ConcurrentHashMap rejects null values, and skipping it leaves any entity cached earlier
    // under that key in place. The detail routes below all cache their list model under key 1.
    public static void cacheEntity(int source, CommonDataEntity entity) {
        if (entity != null) {
            sharedExtras.put(source, entity);
        }
    }

    // Reads without removing, so a value stays in sharedExtras until another call overwrites or
    // removes it. Returns null when nothing is cached under source.
    public static Object getCachedEntity(int source) {
        return sharedExtras.get(source);
    }

    // The guide starts in a new task because no Activity is available here. runIfLoggedIn falls
    // back to this method when there is no session.
    public static void openGuide() {
        Intent guideIntent = new Intent( AppGlobals.context, GuideActivity.class);
        guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(guideIntent);
    }

    /** Runs the action for a signed-in user (one with a session); anyone else goes to the guide. */
    public static void runIfLoggedIn(Utils.Callback<Object> action) {
        // All three checks must pass: a DAO manager, a user from it, and a non-empty session
        // string. The action is then invoked directly, on the calling thread, with a null
        // argument.
        if (AppGlobals.daoManager != null && AppGlobals.daoManager.getUser() != null
                && !TextUtils.isEmpty(AppGlobals.daoManager.getUser().getSession())) {
            action.onResult(null);
        } else {
            openGuide();
        }
    }

    // Opens the same guide screen as openGuide, but inside the caller's task, so no NEW_TASK flag
    // is added.
    public static void openGuideFromActivity(Activity activity) {
        Intent guideIntent = new Intent( activity, GuideActivity.class);
        activity.startActivity(guideIntent);
    }

    // Wraps tag and sid in one UserRequestBean under the "bean" extra. openLabelCreator sends the
    // same bean type under the same key to LabelCreatorActivity.
    public static void openCreatorLocalDetail(String tag, String sid) {
        UserRequestBean bean = new UserRequestBean(tag, sid);
        Intent intent = new Intent( AppGlobals.context, LocalDetailCreatorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bean", bean);
        AppGlobals.context.startActivity(intent);
    }

    // Passes the search key object itself under "key" rather than a "bean" extra.
    public static void openCreatorLocalDetailByKey(SearchLocationEntity.ListBean.KeyBean key) {
        Intent intent = new Intent( AppGlobals.context, LocalDetailCreatorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key", key);
        AppGlobals.context.startActivity(intent);
    }

    // Opens the place detail in the caller's task. tag and goToId go under "go_to_type" and
    // "go_to_id", the same keys that openLocaDetailById and openLocalDetailWithIds use.
    public static void openLocalDetail(Activity activity, String tag, String goToId) {
        Intent intent = new Intent(activity, LocaDetailActivity.class);
        intent.putExtra("go_to_type", tag);
        intent.putExtra("go_to_id", goToId);
        activity.startActivity(intent);
    }


    public static void openLocalRecommendDetail(Context activity, String sid) {
        Intent intent = new Intent(activity, LocalRecommendDetailActivity.class);
        intent.putExtra("sid", sid);
        activity.startActivity(intent);
    }

    public static void openLocalRecommendDetailWithDesc(Context activity, String sid, String shareDesc) {
        Intent intent = new Intent(activity, LocalRecommendDetailActivity.class);
        intent.putExtra("sid", sid);
        // The only difference from openLocalRecommendDetail is the added "share_im_desc" extra.
        intent.putExtra("share_im_desc", shareDesc);
        activity.startActivity(intent);
    }

    // The feed is serialized to a JSON string under "key_item_feed_data" rather than put in as an
    // object. The flag for showing the soft keyboard is fixed to false.
    public static void openComment(CommonDataEntity.ListBean feedBean, FeedExposureEntity.Source source) {
        Intent intent = new Intent( AppGlobals.context, NewCommentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_item_feed_data", JsonUtils.toJson(feedBean));
        intent.putExtra("key_item_feed_auto_show_soft_input", false);
        AppGlobals.context.startActivity(intent);
    }

    // The key object goes to LocaDetailActivity under "key", unlike the id-based variants, which
    // send "go_to_type" and "go_to_id".
    public static void openLocalDetailByKey(SearchLocationEntity.ListBean.KeyBean key) {
        Intent intent = new Intent( AppGlobals.context, LocaDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key", key);
        AppGlobals.context.startActivity(intent);

    }

    public static void openLocaDetailById(String type, String id) {
        Intent intent = new Intent( AppGlobals.context, LocaDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("go_to_type", type);
        intent.putExtra("go_to_id", id);
        AppGlobals.context.startActivity(intent);
    }

    // Sends the same id extras as openLocaDetailById, plus "sid" and "uid".
    public static void openLocalDetailWithIds( String goToType, String goToId, String sid, String uid) {
        Intent intent = new Intent( AppGlobals.context, LocaDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("go_to_type", goToType);
        intent.putExtra("go_to_id", goToId);
        intent.putExtra("sid", sid);
        intent.putExtra("uid", uid);
        AppGlobals.context.startActivity(intent);
    }

    public static void openFeed(Activity activity, String feedId) {
        // The target class comes from DetailActivityType.Feed, and "enterType" carries that
        // constant's ordinal as a plain int. Reordering DetailActivityType's constants therefore
        // changes every enterType value this file sends.
        Intent intent = new Intent(AppGlobals.context, DetailActivityType.Feed.activityClass);
        intent.putExtra("feedId", feedId);
        intent.putExtra("enterType", DetailActivityType.Feed.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    // Fixes joinNewOrHot to "new". openLabelPage in turn fixes feedId to "", which reaches the
    // screen as an empty "scrollFeedId".
    public static void openFeedInfo( String country, String id, String labelTime, String labelName, String feedId) {
        openLabelDetail(country, id, labelTime, labelName, feedId, "new");
    }

    public static void openLabelPage(String country, String id, String labelTime, String labelName) {
        openFeedInfo(country, id, labelTime, labelName, "");
    }

    public static void openLabelDetail( String country, String id, String labelTime, String labelName, String feedId, String joinNewOrHot) {
        // Fetches the label first and opens NewLabelDetailActivity only from onSuccess, so the
        // screen appears after the network round trip and this method opens nothing for a failed
        // request. Latitude and longitude are sent as decimal strings built by concatenation, and
        // the last query argument is fixed at 0.
        ObservableUtil.subscribe(CommonUtils.createCachedService(LabelApi.class).getFeedInfo(
                country, labelTime, "" + AppGlobals.getLatitude(), "" + AppGlobals.getLongitude(), labelName, 0), new BaseSubscriber<DataResponse<LabelEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<LabelEntity> entity) {
                Intent intent = new Intent( AppGlobals.context, NewLabelDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Key-to-argument mapping: "country" gets country, "feedId" gets id, "id" gets
                // labelTime, "name" gets labelName and "scrollFeedId" gets feedId.
                intent.putExtra("country", country);
                intent.putExtra("feedId", id);
                intent.putExtra("id", labelTime);
                intent.putExtra("name", labelName);
                intent.putExtra("scrollFeedId", feedId);
                intent.putExtra("joinNewOrHot", joinNewOrHot);
                // "type" is the only value taken from the response, and entity.data is
                // dereferenced here without a check.
                intent.putExtra("type", entity.data.getType());
                AppGlobals.context.startActivity(intent);
            }
        });
    }

    public static void openReportByType(String city, String categoryType, String id, String sort, int type) {
        // Type 0 opens the label detail with the four arguments moved into openFeedInfo's slots:
        // city as country, categoryType as id, id as labelTime and sort as labelName, plus an
        // empty feedId. Any other type, for example 1, opens NewUserReportActivity with the same
        // four values.
        if(type == 0) {
            openFeedInfo(city, categoryType, id, sort, "");
        } else {
            openNewUserReport(city, categoryType, id, sort);
        }
    }

    // Uses the same keys as the label detail ("country", "feedId", "id", "name"), so both branches
    // of openReportByType deliver city, categoryType, id and sort under matching names.
    public static void openNewUserReport(String city, String categoryType, String id, String sort) {
        Intent intent = new Intent( AppGlobals.context, NewUserReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("country", city);
        intent.putExtra("feedId", categoryType);
        intent.putExtra("id", id);
        intent.putExtra("name", sort);
        AppGlobals.context.startActivity(intent);
    }

    public static void openPrizeUser(String feedId) {
        Intent intent = new Intent( AppGlobals.context, PrizeUserActivity.class);
        intent.putExtra("prizeId", feedId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }

    public static void openMoment() {
        Intent intent = new Intent( AppGlobals.context, MomentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }

    public static void openHomeOrLogin(Activity activity, String codeId, boolean showInviteDialog) {
        // Gate first: until AppGlobals reports the permission request done, only the permission
        // screen opens, carrying showInviteDialog. After that, a true showInviteDialog combined
        // with RecUserHelper's check leads to RegisterRecUserActivity with codeId. Otherwise home
        // opens as the root of a fresh task, with "uid" set only when codeId is non-empty.
        if(!AppGlobals.isPerReqDone()) {
            openPermissionReq(showInviteDialog);
            return;
        }
        if (showInviteDialog && RecUserHelper.shouldShowRegAfterRecommend()){
            RegisterRecUserActivity.start(activity, codeId);
        }else{
            Intent homeIntent = new Intent(activity, HomeActivity.class);
            if (!TextUtils.isEmpty(codeId)) {
                homeIntent.putExtra("uid", codeId);
            }
            homeIntent.setFlags(homeIntent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(homeIntent);
        }

    }

    // Same permission gate as openHomeOrLogin. clearTask only decides whether FLAG_ACTIVITY_CLEAR_TASK is added to
    // the flags.
    public static void openHomeWithUid(boolean clearTask, Activity activity, String uid) {
        if(!AppGlobals.isPerReqDone()) {
            openPermissionReq(false);
            return;
        }
        // Built on the caller's activity. As in openHomeOrLogin, "uid" is added only when it is
        // non-empty.
        Intent intent = new Intent(activity, HomeActivity.class);
        if (!TextUtils.isEmpty(uid)) {
            intent.putExtra("uid", uid);
        }

        if (clearTask) {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }else {
            activity.startActivity(intent);
        }
    }


    // "key_after_register" carries showInviteCode. openHomeWithUid always passes false here.
    public static void openPermissionReq(boolean showInviteCode) {
        Intent intent = new Intent( AppGlobals.context, PermissionReqActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_after_register", showInviteCode);
        AppGlobals.context.startActivity(intent);
    }

    // Request code 102 is a literal shared by all three upload routes that expect a result, so the
    // caller's onActivityResult sees 102 whichever one was used. The "from" value "draft" is the
    // only difference from openUpload.
    public static void openUploadFromDraft(Activity activity, DescParams params) {
        Intent intent = new Intent(activity, UploadActivity.class);
        String paramString = JsonUtils.toJson(params);
        intent.putExtra("descParams", paramString);
        intent.putExtra("from" ,"draft");
        activity.startActivityForResult(intent, 102);
    }

    public static void openUpload(Activity activity, DescParams params) {
        Intent intent = new Intent(activity, UploadActivity.class);
        String paramString = JsonUtils.toJson(params);
        intent.putExtra("descParams", paramString);
        activity.startActivityForResult(intent, 102);
    }

    // Sends the feed item object itself with "fromReEdit" true and its list position. It starts
    // with startActivity, so no result returns to the caller.
    public static void openUploadReEdit(Activity activity, CommonDataEntity.ListBean item, int position) {
        Intent intent = new Intent(activity, UploadActivity.class);
        intent.putExtra("data", item);
        intent.putExtra("fromReEdit", true);
        intent.putExtra("position", position);
        activity.startActivity(intent) ;
    }

    public static void openUploadWithPhoto(Activity activity, PhotoInfoBean photo, DescParams params) {
        List<PhotoInfoBean> photos = new ArrayList<>();
        photos.add(photo);
        Intent intent = new Intent(activity, UploadActivity.class);
        // Mutates the caller's params: their photo list is replaced by a new one-element list
        // holding photo before serialization, and the change remains on the caller's object.
        params.setPhotos(photos);
        String paramString = JsonUtils.toJson(params);
        intent.putExtra("descParams", paramString);
        activity.startActivityForResult(intent, 102);
    }

    public static void openDraftBox() {
        startActivityOfClass(DraftBoxActivity.class);
    }

    public static void openAlbum(Activity activity) {
        // Opens with no label, isSameCity false and clearTask false.
        openAlbumWithLabelOptions(activity, null, false, false);
    }

    public static void openAlbumWithLabel(Activity activity, LabelBean labelBean, boolean clearTask) {
        openAlbumWithLabelOptions(activity, labelBean, clearTask, false);
    }

    public static void openAlbumWithCallback(Activity activity, PoiSearchResult.PoiItem poiItem) {
        // Like the other album routes, this does nothing unless activity is a FragmentActivity.
        // The POI item goes as the last launchAlbum argument, with no label.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        AlbumActivity.launchAlbum(activity, false, false, null, poiItem);
    }

    public static void openAlbumWithDefaults(Activity activity) {
        // isSameCity true, no label, no task clearing.
        openAlbumWithLabelOptions(activity, null, true, false);
    }

    public static void openAlbumWithLabelOptions(Activity activity, LabelBean labelBean, boolean isSameCity, boolean clearTask) {
        // For a plain Activity the call returns with nothing started and no error raised.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        AlbumActivity.launchAlbum(activity, isSameCity, clearTask, labelBean, null);
    }

    // Starts HomeActivity in the caller's task with "isMark" true and the marker level under
    // "level". lat and lng are sent as double extras.
    public static void openHomeMap(Activity from, double lat, double lng, int MarkerLevel) {
        Intent intent = new Intent(from, HomeActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("isMark", true);
        intent.putExtra("level", MarkerLevel);
        from.startActivity(intent);
    }


    // Sends the same map extras as openHomeMap to WantToGoActivity, plus title under "country",
    // address under "feedid" and label under "address".
    public static void openWantToGoMarked(Activity from,String title, String address, String label, double lat, double lng, int MarkerLevel) {
        Intent intent = new Intent(from, WantToGoActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("isMark", true);
        intent.putExtra("country",title);
        intent.putExtra("feedid",address);
        intent.putExtra("level", MarkerLevel);
        intent.putExtra("address", label);
        from.startActivity(intent);
    }

    public static void openWantToGo(boolean hasBubble) {
        Intent intent = new Intent(AppGlobals.context, WantToGoActivity.class);
        intent.putExtra("hasBubble", hasBubble);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }


    public static void openMapDetail(double lat, double lng, String mapTitle,String mapSubTitle) {
        Intent intent = new Intent(AppGlobals.context, LocaDetailMapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("mapTitle", mapTitle);
        intent.putExtra("mapSubTitle", mapSubTitle);
        AppGlobals.context.startActivity(intent);
    }

    // 复制内容后打开微信
    public static void openWeChat(Activity activity, String wechatId) {
        ClipboardManager cmb = (ClipboardManager) AppGlobals.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The id is placed on the clipboard as plain text before the launch, so the user can paste
        // it in the other app.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", wechatId));
        Intent intent = new Intent();
        // The intent names one fixed external component with ACTION_MAIN and CATEGORY_LAUNCHER, so
        // that app opens at its launcher screen in its own task.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        activity.startActivity(intent);
    }

    // 跳转到微博用户主页
    public static void openWeibo(Context context, String uid) {
        new Intent("android.intent.action.VIEW");
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                packageManager.getPackageInfo("com.sina.weibo",
                        0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The profile opens in the in-app web view through openWebView, with uid appended to a
        // fixed address without encoding.
        openWebView("http://weibo.cn/qr/userinfo?uid=" + uid);
    }

    public static void openUserProfile(String id, String source) {
        // This method and openUserProfileById hand UserProfileActivity.start the application
        // context. The other two overloads pass the caller's context, and all of them use an empty
        // source except this one.
        UserProfileActivity.start( AppGlobals.context, id, source);
    }

    public static void openUserProfileById(String uid) {
        UserProfileActivity.start( AppGlobals.context, uid, "");
    }

    public static void openUserProfileFromActivity(Activity context, String id) {
        UserProfileActivity.start(context, id, "");
    }

    public static void openUserProfileFromContext(Context context, String id) {
        UserProfileActivity.start(context, id, "");
    }

    public static void openInvite() {
        startActivityOfClass(InviteActivity.class);
    }

    public static void openUserCard(Activity from) {
        Intent intent = new Intent(from, UserCardActivity.class);
        from.startActivity(intent);
    }

    public static void openTopicSearch(Activity from) {
        from.startActivity(new Intent(from, TopicSearchActivity.class));
    }

    public static void openWebView(String url) {
        Intent intent = new Intent( AppGlobals.context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // "key_url" is the only extra. openWebViewWithTitle adds "key_title", and
        // openWebViewFromBottom sends its URL under the same key.
        intent.putExtra("key_url", url);
        AppGlobals.context.startActivity(intent);
    }

    public static void openWebViewWithTitle(String url, String title) {
        Intent intent = new Intent( AppGlobals.context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        AppGlobals.context.startActivity(intent);
    }

    public static void openWantGoDetail(String country, String city) {
        Intent intent = new Intent( AppGlobals.context, WantGoDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("country", city);
        intent.putExtra("city", country);
        AppGlobals.context.startActivity(intent);
    }

    // Starts in the caller's task. "key_show_from_bottom" is always true here, and the title bar
    // flag comes from hideTitle.
    public static void openWebViewFromBottom(Activity from, String url, boolean hideTitle) {
        Intent intent = new Intent(from, WebViewActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_hide_title_bar", hideTitle);
        intent.putExtra("key_show_from_bottom", true);
        from.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly for the two animations to
        // replace the default transition.
        from.overridePendingTransition(R.anim.open_enter, R.anim.bottom_silent);

    }

    public static void openBadgeByIndex(int index) {
        // index is boxed to an Integer because openActivityWithExtra takes a Serializable.
        // openBadgeKing boxes its boolean the same way.
        Router.openActivityWithExtra(BadgeActivity.class, "index", index);
    }

    public static void openBadgeKing(boolean first) {
        Router.openActivityWithExtra(BadgeActivity.class, "king", first);
    }

    public static void openBadgeById(String id) {
        openActivityWithExtra(BadgeActivity.class, "badgeId", id);
    }

    // The parameter's static type is Serializable, so every value routed here goes through
    // Intent.putExtra(String, Serializable), whatever its runtime type. The activity starts from
    // the application context in a new task.
    public static void openActivityWithExtra(Class clazz, String key, Serializable value) {
        Intent intent = new Intent(AppGlobals.context, clazz);
        intent.putExtra(key, value);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }

    public static void openPraise(String feedId) {
        openActivityWithExtra(PraiseActivity.class, "feedId", feedId);
    }

    public static void openUserEdit() {
        startActivityOfClass(UserEditActivity.class);
    }


    // Set by handleBadge when one specific badge arrives while HomeActivity is on top.
    // consumePendingHomeBadge shows it and clears it. Volatile, so a write on one thread is
    // visible to readers on other threads.
    public static volatile BadgeListEntity.BaseListBean pendingHomeBadge;
    // Set by handleBadge for another specific badge while FindNewFriendActivity is on top.
    // showBadgeDialog clears it whenever it gets past its null-activity check.
    public static volatile BadgeListEntity.BaseListBean pendingFriendBadge;

    // Null beans are ignored. Two badge ids, compared as exact strings, may be deferred when their
    // matching screen is on top. Any other id, and either of those two on other screens, shows the
    // dialog at once. The first id passes an empty callback and the other branches pass null.
    public static void handleBadge(BadgeListEntity.BaseListBean baseListBean) {
        if (baseListBean == null) {
            return;
        }
        if ("5paw5omL5b6956ug".equals(baseListBean.getBadgeId())) {
            Activity activity = AppGlobals.getTopActivity();
            // Deferred only if HomeActivity is the top activity at this moment. The bean then
            // waits in pendingHomeBadge, and no dialog is shown and no read is reported until
            // consumePendingHomeBadge runs.
            if (activity instanceof HomeActivity) {
                pendingHomeBadge = baseListBean;
                return;
            }
            showBadgeDialog(baseListBean, result -> {});
        } else if ("5YWz5rOo5paw5pyL5Y+LXjE=".equals(baseListBean.getBadgeId())) {
            Activity activity = AppGlobals.getTopActivity();
            // Held in pendingFriendBadge instead of shown. Nothing in Router shows it from there,
            // and the next badge dialog of any kind clears it.
            if (activity instanceof FindNewFriendActivity) {
                pendingFriendBadge = baseListBean;
                return;
            }
            showBadgeDialog(baseListBean, (null));
        } else {
            showBadgeDialog(baseListBean, (null));
        }
    }
    /**
     * 检查是否有待展示的首页优先级徽章
     */
    public static void consumePendingHomeBadge(Utils.Callback<Void> callback) {
        // The field is cleared right after showBadgeDialog returns, so a second call before the
        // dialog closes finds nothing and runs its callback at once. callback runs only when
        // showBadgeDialog calls back: on cancel, on a tap on the dialog's root view, or
        // immediately when there is no top activity.
        if (pendingHomeBadge != null) {
            showBadgeDialog(pendingHomeBadge, result -> {
                pendingHomeBadge = null;
                callback.onResult(null);
            });
            pendingHomeBadge = null;
        } else {
            // 没有待处理的徽章，直接执行回调
            callback.onResult(null);
        }
    }

    // Without a top activity the callback runs immediately and nothing is shown or reported.
    // Otherwise the badge is reported as read through BadgeDetailApi, and the dialog is built from
    // dialog_badge_in_time and shown at the bottom of the top activity.
    public static void showBadgeDialog(BadgeListEntity.BaseListBean baseListBean, Utils.Callback<Void> callback) {
        Activity activity = AppGlobals.getTopActivity();
        if (activity == null) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        // Clears any deferred friend badge for every dialog shown, including dialogs for other
        // badges.
        pendingFriendBadge = null;
        // The read report is fire-and-forget: onSuccess is empty, and the dialog is built without
        // waiting for the response.
        ObservableUtil.subscribe(CommonUtils.createCachedService(BadgeDetailApi.class).uploadRead(baseListBean.getBadgeId()), new BaseSubscriber<DataResponse>(null) {

            @Override
            public void onSuccess(DataResponse entity) {
            }
        });
        // Inflated with the application context; only the Dialog itself is tied to the top
        // activity.
        View view = View.inflate(AppGlobals.context, R.layout.dialog_badge_in_time, null);
        ImageView ivBadge = view.findViewById(R.id.iv_badge);
        MediumSizeTextView tvDesc = view.findViewById(R.id.tv_desc);
        TextView tvCreateTime = view.findViewById(R.id.tv_create_time);
        MediumSizeTextView btnOK = view.findViewById(R.id.btn_ok);
        LinearLayout ll_content = view.findViewById(R.id.ll_content);
        FrameSurfaceView frameSurfaceView = view.findViewById(R.id.surfaceView);
        // Every dialog plays the shared frameIds list. The surface view is hidden once its
        // callback reports play index 236.
        frameSurfaceView.setBitmapIds(frameIds);
        frameSurfaceView.setDuration(2380);
        frameSurfaceView.setRepeatTimes(0);
        frameSurfaceView.setCallback(playIndex -> {
            if (playIndex == 236) {
                frameSurfaceView.setVisibility(View.GONE);
            }
        });
        frameSurfaceView.start();
        ImageLoader.load(ivBadge, baseListBean.getUrl());
        tvDesc.setText(baseListBean.getDesc());
        tvCreateTime.setText(baseListBean.getReceive_time());
        // The content background is a shape built from the badge's color string, with a 10 dp
        // corner radius converted to pixels.
        ll_content.setBackground(ImageLoader.createShapeDrawable(baseListBean.getColor(),"", 0, ScreenUtils.dpToPx(10.0f)));
        Dialog dialog = StatusBarTintDialog.showDialog(activity, view, Gravity.BOTTOM);
        // The button shows the badge's own text when that is non-empty. For a new-user badge the
        // check below then overrides it with badge_change_sex, so the later check wins.
        if (!StringUtils.isEmpty(baseListBean.getButtonText())) {
            btnOK.setText(baseListBean.getButtonText());
        }

        if (baseListBean.isNewUserBadge()) {
            String changeSexDesc = CommonUtils.getString(R.string.badge_change_sex);
            btnOK.setText(changeSexDesc);
        }

        // OK dismisses the dialog without running callback. For a new-user badge it then starts
        // home at tab index 0 from the application context.
        btnOK.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
            if (baseListBean.isNewUserBadge()) {
                //新用户去逛逛
                Intent intent = GotoRouter.createHomeIntent(false);
                intent.putExtra("tabIndex", 0);
                AppGlobals.context.startActivity(intent);
            }
        });
        // Cancelling runs callback. dismiss() does not fire this listener, so the OK and content
        // taps skip callback.
        dialog.setOnCancelListener(dialog1 -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onResult(null);
            }
        });
        // Tapping the content card dismisses the dialog and opens BadgeActivity for this badge id,
        // without running callback.
        ll_content.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
            Router.openBadgeById(baseListBean.getBadgeId());
        });

        // A tap that reaches the root view, outside the clickable content card, dismisses the
        // dialog and runs callback.
        view.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dialog.dismiss();
            if (callback != null) {
                callback.onResult(null);
            }
        });
    }


    public static void openLabelSelect(Activity activity, List<LabelBean> labelBeans) {
        Intent intent = new Intent(activity, LabelActivity.class);
        // The result returns under ALBUM_LABEL_REQ_CODE (100). The cast needs a Serializable list
        // implementation such as ArrayList; any other list throws ClassCastException.
        intent.putExtra("labelBeans", (Serializable) labelBeans);
        activity.startActivityForResult(intent, ALBUM_LABEL_REQ_CODE);
    }

    public static void openAtSelect(int hasSelectedTotal, int hasSelectedIds, Activity activity,
                                    boolean fromDrawerDialog) {
        // hasSelectedTotal goes under "selectIndex" and hasSelectedIds under "hasSelectNum". The
        // result returns under ALBUM_AT_REQ_CODE (101), the same code both chat-select routes use.
        Intent intent = new Intent(activity, AtActivity.class);
        intent.putExtra("selectIndex", hasSelectedTotal);
        intent.putExtra("hasSelectNum", hasSelectedIds);
        intent.putExtra("key_from_drawer_dialog", fromDrawerDialog);
        activity.startActivityForResult(intent, ALBUM_AT_REQ_CODE);
    }

    public static void openChatSelect(Activity activity, int selectIndex){
        Intent intent = new Intent(activity, ChatSelectActivity.class);
        intent.putExtra("currentGroupSize", selectIndex);
        activity.startActivityForResult(intent, ALBUM_AT_REQ_CODE);
    }

    public static void openChatSelectWithEntity(Activity activity, UserProfileInfoEntity entity, int selectIndex){
        Intent intent = new Intent(activity, ChatSelectActivity.class);
        intent.putExtra("currentGroupSize", selectIndex);
        intent.putExtra("selectedUser", entity);
        activity.startActivityForResult(intent, ALBUM_AT_REQ_CODE);
    }

    public static void openRecommendFeed(Activity activity, int position, String feedId, String recommendType, String labelParam, int tabType, String recommendCity) {
        Intent intent;
        // Branches in order: "label" or "sid" opens RecommendLabel with labelParam; "local" opens
        // RecommendLocal; anything else, including null or empty, checks the
        // "key_recommend_switch" preference (default false) for RelatedRecommend with
        // recommendCity, and otherwise opens plain Recommend. For example, "sid" leads to
        // RecommendLabel, and null with the switch off leads to Recommend.
        if (!StringUtils.isEmpty(recommendType) && (recommendType.equals("label") || recommendType.equals("sid"))) {
            intent = new Intent(activity, DetailActivityType.RecommendLabel.activityClass);
            intent.putExtra("labelParam", labelParam);
            intent.putExtra("recommendType", recommendType);
        } else if (!StringUtils.isEmpty(recommendType) && recommendType.equals("local")) {
            intent = new Intent(activity, DetailActivityType.RecommendLocal.activityClass);
            intent.putExtra("recommendType", recommendType);
        } else if (SpUtils.getDefault().preferences.getBoolean("key_recommend_switch", false)) {
            intent = new Intent(activity, DetailActivityType.RelatedRecommend.activityClass);
            intent.putExtra("recommendCity", recommendCity);
        } else {
            intent = new Intent(activity, DetailActivityType.Recommend.activityClass);
        }
        // position, feedId and tabType are added whichever branch chose the class.
        intent.putExtra("position", position);
        intent.putExtra("feedId", feedId);
        intent.putExtra("tabType", tabType);
        activity.startActivity(intent);
    }

    public static void openLocalFeed(Activity activity, CommonDataEntity aModel, int position, LocalListParamBean localListParamBean, String paramSecondId) {
        Intent intent = new Intent(activity, DetailActivityType.LOCAL.activityClass);
        intent.putExtra("position", position);
        intent.putExtra("feedId", paramSecondId);
        intent.putExtra("enterType", DetailActivityType.LOCAL.ordinal());
        // The list model goes into sharedExtras key 1 and the params into key 2, not into extras.
        // A null localListParamBean leaves any earlier key-2 value in place, just as a null aModel
        // does for key 1.
        cacheEntity(1, aModel);
        if(localListParamBean != null) {
            sharedExtras.put(2, localListParamBean);
        }
        activity.startActivity(intent);
    }

    public static void openRecommendDetail(Activity from, CommonDataEntity data, int position) {
        Intent intent = new Intent(from, DetailRecommendActivity.class);
        intent.putExtra("position", position);
        // "from" is fixed to "badge", and the list model is cached in key 1 as on the other detail
        // routes.
        intent.putExtra("from", "badge");
        intent.putExtra("enterType", DetailActivityType.Recommend.ordinal());
        cacheEntity(1, data);
        from.startActivity(intent);
    }


    public static void openMyLikePhotos(Activity from, CommonDataEntity data, int position, int isMine, String feedId) {
        Intent intent = new Intent(from, DetailActivityType.MY_LIKE_PHOTOS.activityClass);
        intent.putExtra("position", position);
        intent.putExtra("feedId", feedId);
        // isMine is sent under "page_num".
        intent.putExtra("page_num", isMine);
        intent.putExtra("enterType", DetailActivityType.MY_LIKE_PHOTOS.ordinal());
        cacheEntity(1, data);
        from.startActivity(intent);
    }

    public static void openUserTimeline(Activity from, CommonDataEntity data, int position, String uid, int mCurrentPage) {
        Intent intent = new Intent(from, DetailActivityType.USER_TIMELINE.activityClass);
        intent.putExtra("t_uid", uid);
        intent.putExtra("enterType", DetailActivityType.USER_TIMELINE.ordinal());
        intent.putExtra("position", position);
        // mCurrentPage is sent under "nextStart".
        intent.putExtra("nextStart", mCurrentPage);
        cacheEntity(1, data);
        from.startActivity(intent);
    }

    public static void openUserLabel(Activity from, CommonDataEntity data, int position, String uid, String feedId, String labelTime, int mCurrentPage) {
        Intent intent = new Intent(from, DetailActivityType.USER_LABEL.activityClass);
        intent.putExtra("t_uid", uid);
        intent.putExtra("enterType", DetailActivityType.USER_LABEL.ordinal());
        intent.putExtra("position", position);
        intent.putExtra("feedId", feedId);
        // labelTime is sent under "label_id", and "hideDetailTime" is fixed to false.
        intent.putExtra("label_id", labelTime);
        intent.putExtra("hideDetailTime", false);
        intent.putExtra("nextStart", mCurrentPage);
        cacheEntity(1, data);
        from.startActivity(intent);
    }

    public static void openUserFeed(Activity from, CommonDataEntity data, int position, String cityCode, String uid, String feedId) {
        Intent intent = new Intent(from, DetailActivityType.User.activityClass);
        intent.putExtra("uid", cityCode);
        intent.putExtra("t_uid", uid);
        intent.putExtra("enterType", DetailActivityType.User.ordinal());
        intent.putExtra("position", position);
        intent.putExtra("feedId", feedId);
        intent.putExtra("hideDetailTime", false);
        cacheEntity(1, data);
        from.startActivity(intent);
    }

    public static void openLocDetail(Activity from, String orderType, CommonDataEntity aModel, int position, String labelName, String labelTime, String paramSecondId) {
        Intent intent = new Intent(from, DetailLocalDetailActivity.class);
        // The label name goes under "type", the order under "sort" and labelTime under "id".
        intent.putExtra("type", labelName);
        intent.putExtra("sort", orderType);
        intent.putExtra("id", labelTime);
        intent.putExtra("enterType", DetailActivityType.LocDetail.ordinal());
        intent.putExtra("position", position);
        intent.putExtra("feedId", paramSecondId);
        cacheEntity(1, aModel);
        from.startActivity(intent);
    }

    public static void openHomeTab(Activity from, int type, int index) {
        Intent intent = new Intent(from, HomeActivity.class);
        intent.putExtra("tabIndex", type);
        // type is sent under "tabIndex" and index under "fragIndex". openHomeTabWithUpload adds
        // "subFragIndex" and the upload item.
        intent.putExtra("fragIndex", index);
        from.startActivity(intent);
    }

    public static void openHomeTabWithUpload(Activity from, int type, int index, int subIndex, TagManager.UploadItem pam) {
        Intent intent = new Intent(from, HomeActivity.class);
        intent.putExtra("tabIndex", type);
        intent.putExtra("fragIndex", index);
        intent.putExtra("subFragIndex", subIndex);
        intent.putExtra("uploadParam", pam);
        from.startActivity(intent);
    }

    public static void openTheme(BannerEntity.ListBean bean) {
        Intent intent = new Intent( AppGlobals.context, DetailActivityType.Theme.activityClass);
        // bean must be non-null: its theme id is read before the bean itself is added under
        // "BannerEntityListBean".
        intent.putExtra("themeId", bean.getTheme_id());
        intent.putExtra("BannerEntityListBean", bean);
        intent.putExtra("enterType", DetailActivityType.Theme.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }

    public static void openCollection(Activity from, String country, String city, String tag, String id, CommonDataEntity aModel, int position, String paramSecondId, String sort) {
        // The intent is built on the application context with NEW_TASK but started from from. The
        // model goes to sharedExtras key 1.
        Intent intent = new Intent( AppGlobals.context, DetailActivityType.COLLECTION.activityClass);
        intent.putExtra("country", country);
        intent.putExtra("id", city);
        intent.putExtra("name", tag);
        intent.putExtra("time", id);
        intent.putExtra("enterType", DetailActivityType.COLLECTION.ordinal());
        intent.putExtra("sort", sort);
        intent.putExtra("position", position);
        intent.putExtra("feedId", paramSecondId);
        cacheEntity(1, aModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    public static void openSearch(String city, CommonDataEntity aModel, int position, String paramSecondId) {
        Intent intent = new Intent( AppGlobals.context, DetailActivityType.SEARCH.activityClass);
        intent.putExtra("keyword", city);
        intent.putExtra("enterType", DetailActivityType.SEARCH.ordinal());
        intent.putExtra("position", position);
        intent.putExtra("feedId", paramSecondId);
        cacheEntity(1, aModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }

    public static void openSearchHeader(SearchLocationEntity.ListBean.KeyBean key, String city, CommonDataEntity aModel, int position, String paramSecondId) {
        Intent intent = new Intent( AppGlobals.context, DetailActivityType.SEARCH_HEADER.activityClass);
        intent.putExtra("key", key);
        intent.putExtra("sort", city);
        intent.putExtra("enterType", DetailActivityType.SEARCH_HEADER.ordinal());
        intent.putExtra("position", position);
        intent.putExtra("feedId", paramSecondId);
        cacheEntity(1, aModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }

    public static void openAttentionMark(Activity from, String id, String time) {
        // Only ids and the enter type are sent; nothing is cached in sharedExtras.
        Intent intent = new Intent( AppGlobals.context, DetailActivityType.ATTENTION_MARK.activityClass);
        intent.putExtra("id", id);
        intent.putExtra("time", time);
        intent.putExtra("enterType", DetailActivityType.ATTENTION_MARK.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    public static void openAttentionLabel(Activity fragmentActivity, String country, String city, String tag, String id) {
        Intent intent = new Intent( AppGlobals.context, DetailActivityType.ATTENTION_LABEL.activityClass);
        intent.putExtra("country", country);
        intent.putExtra("id", city);
        intent.putExtra("name", tag);
        intent.putExtra("time", id);
        intent.putExtra("enterType", DetailActivityType.ATTENTION_LABEL.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Removing key 1 before starting means the target finds no list model left there by an
        // earlier detail route.
        sharedExtras.remove(1);
        fragmentActivity.startActivity(intent);
    }


    public static void openNewTask(int acceptNum, boolean isMarker) {
        Intent intent = new Intent( AppGlobals.context, DetailActivityType.NEW_TASK.activityClass);
        intent.putExtra("enterType", DetailActivityType.NEW_TASK.ordinal());
        intent.putExtra("likeNum", acceptNum);
        intent.putExtra("fromMark", isMarker);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }

    public static void openMapGo(MarkerInfoBean markInfoBean) {
        Intent intent = new Intent( AppGlobals.context, DetailMapGoActivity.class);
        intent.putExtra("markInfoBean", markInfoBean);
        // DetailMapGoActivity is named directly, while "enterType" still carries MAP_GO's ordinal.
        intent.putExtra("enterType", DetailActivityType.MAP_GO.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }

    public static void openMarker(String type, String markDate, String imPath, String uid) {
        Intent intent = new Intent( AppGlobals.context, DetailActivityType.Marker.activityClass);
        intent.putExtra("t_uid", type);
        intent.putExtra("country", markDate);
        intent.putExtra("city", imPath);
        intent.putExtra("distinct", uid);
        intent.putExtra("enterType", DetailActivityType.Marker.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }

    public static void openFeedList(List<String> list, int position, String secondIds) {
        Intent intent = new Intent( AppGlobals.context, DetailActivityType.FeedS.activityClass);
        // The ids list is sent as a Serializable extra, with the same cast rule as
        // openLabelSelect. secondIds goes under "feedId".
        intent.putExtra("feedIds", (Serializable) list);
        intent.putExtra("enterType", DetailActivityType.FeedS.ordinal());
        intent.putExtra("position", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("feedId", secondIds);
        AppGlobals.context.startActivity(intent);
    }

    public static void openPhotoSelectInCity(Context mActivity, List<PhotoInfoBean> photosInfoBeans, String cityName, LabelBean labelBean, boolean fromDrawerDialog) {
        Intent intent = new Intent(mActivity, PhotoSelectInCityActivity.class);
        intent.putExtra("city", cityName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bean", labelBean);
        intent.putExtra("fromMap", fromDrawerDialog);
        // The photo list travels as JSON in sharedExtras key 3, not as an extra. A null list
        // removes key 3, while a list whose JSON comes back null leaves any earlier key-3 value in
        // place.
        if (photosInfoBeans != null) {
            String json = JsonUtils.toJson(photosInfoBeans);
            if (json != null) {
                sharedExtras.put(3, json);
            }
        } else {
            sharedExtras.remove(3);
        }
        mActivity.startActivity(intent);
    }

    public static void openLabelCreator(UserRequestBean bean) {
        Intent intent = new Intent( AppGlobals.context, LabelCreatorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bean", bean);
        AppGlobals.context.startActivity(intent);
    }

    public static void openFindNewFriend(Activity mContext, boolean fromFollow) {
        Intent intent = new Intent(mContext, FindNewFriendActivity.class);
        // fromFollow controls "key_show_search_user_bar", and the tip flag is always false.
        intent.putExtra("key_show_search_user_bar", fromFollow);
        intent.putExtra("key_show_search_user_bar_tip", false);
        mContext.startActivity(intent);
    }

    public static void openFans(String uid, int page) {
        Intent intent = new Intent( AppGlobals.context, FansActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("t_uid", uid);
        intent.putExtra("page", page);
        AppGlobals.context.startActivity(intent);
    }

    public static void openSearchMiddle() {
        startActivityOfClass(SearchMiddleActivity.class);
    }

    public static void openMapShareStyle(int shareDialogTagId) {
        // The tag id is boxed and sent under "key_tag_index".
        openActivityWithExtra(MapShareStyleActivity.class, "key_tag_index", shareDialogTagId);
    }

    public static void openVideoShare(Activity mContext, VideoShareParam param) {
        // Does nothing for a null or finishing activity. param is serialized to a JSON string
        // under "param".
        if (mContext != null && !mContext.isFinishing()) {
            Intent intent = new Intent(mContext, VideoShareActivity.class);
            intent.putExtra("param", JsonUtils.toJson(param));
            mContext.startActivity(intent);
        }
    }

    // Request codes returned by the label picker (100) and by the at and chat pickers (101). The
    // upload routes use 102, and the crop routes use the code the caller supplies.
    private static final int ALBUM_LABEL_REQ_CODE = 100;
    private static final int ALBUM_AT_REQ_CODE = 101;

    // Payload that openVideoShare serializes to JSON for VideoShareActivity.
    public static class VideoShareParam {
        public int firstNumber;
        public int secondNumber;
        public String type;
        public List<MapCityPositionBean> pointsList;

        /**
         * switchIndex maps to firstNumber, status to secondNumber and extra to type. pointsList is
         * stored as given.
         */
        public VideoShareParam(int switchIndex, int status, List<MapCityPositionBean> pointsList, String extra) {
            this.firstNumber = switchIndex;
            this.secondNumber = status;
            this.type = extra;
            this.pointsList = pointsList;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("MyRouter.VideoShareParam(firstNumber=");
            sb.append(this.firstNumber);
            sb.append(", secondNumber=");
            sb.append(this.secondNumber);
            sb.append(", pointsList=");
            sb.append(this.pointsList);
            sb.append(", type=");
            String result = sb.append(this.type).append(")").toString();
            return result;
        }
    }

    public static void openRectCropImageFromPath(Activity mContext, String imagePath, int requestCode) {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file. openCropImage
        // then substitutes a 1×1 bitmap, so the rectangle crop screen still opens.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        openCropImage(mContext, bitmap, false, requestCode);
    }

    // Circular crop, type 1, with the same null handling as openRectCropImageFromPath.
    public static void openCropImageFromPath(Activity mContext, String mAvatarPath, int requestCode) {
        Bitmap bitmap = BitmapFactory.decodeFile(mAvatarPath);
        openCropImage(mContext, bitmap, true, requestCode);
    }

    // Writes the bitmap to pott.jpeg in the cache directory and sends its URI, plus an output URI
    // in the same directory, to UCropActivity. Each call overwrites both fixed file names. The
    // passed bitmap is recycled once written, so the caller must not use it afterwards.
    public static void openCropImage(Activity mContext, Bitmap bitmap, boolean isCircle, int requestCode) {
        if (bitmap == null) {
            // 1×1 ARGB_4444 placeholder used when there is nothing to crop.
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }
        String fileName = new StringBuilder().append(File.separator).append("pott.jpeg").toString();
        String path = AppGlobals.context.getCacheDir().getAbsolutePath() + fileName;
        try {
            // An IOException, including a failure to open the file, is printed, and the method
            // goes on to the crop screen. The outer catch sees only unchecked throwables, because
            // IOException is handled inside, so it can recycle the bitmap and rethrow without a
            // throws clause.
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(path);
                BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
                try {
                    // JPEG at quality 100. The flush runs only if compress reports success, and
                    // close runs in finally either way.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                        bos.flush();
                    }
                } finally {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            throw th;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        Uri source = Uri.fromFile(new File(path));
        File cacheDir = AppGlobals.context.getCacheDir();
        String cropFileName = new StringBuilder().append(File.separator).append("pott_crop_file.jpg").toString();
        Uri result = Uri.fromFile(new File(cacheDir, cropFileName));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.pelrotia.pott.InputUri", source);
        bundle.putParcelable("com.pelrotia.pott.OutputUri", result);
        // 按屏幕与图片的宽高比计算裁剪输出的最大尺寸，最小为 10
        float sc = (float) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight();
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        int width;
        int height;
        // Worked case on a 1080×1920 screen, where sc = 0.5625. A 4000×2000 photo has ratio 2 >
        // sc, so width = 540 and height = 270. A 1000×2000 photo has ratio 0.5 and takes the else
        // branch: height = 960, width = 480. A 10000×10 strip gives width 540 and height (int)
        // 0.54 = 0, which the floor below raises to 10.
        if (ratio > sc) {
            width = ScreenUtils.getScreenWidth() / 2;
            height = (int) (width / ratio);
        } else {
            height = ScreenUtils.getScreenHeight() / 2;
            width = (int) (height * ratio);
        }
        int maxHeight = height < 10 ? 10 : height;
        bundle.putInt("com.pelrotia.pott.MaxSizeX", width < 10 ? 10 : width);
        bundle.putInt("com.pelrotia.pott.MaxSizeY", maxHeight);
        // Crop type 1 is the circle and 2 the rectangle, both under "CROP_TYPE_POTT". The URIs and
        // maximum sizes use the package-prefixed keys above.
        if (isCircle) {
            bundle.putInt("CROP_TYPE_POTT", 1);
        } else {
            bundle.putInt("CROP_TYPE_POTT", 2);
        }
        // The target is set after the bundle is built, and the result returns to mContext under
        // requestCode.
        intent.setClass(mContext, UCropActivity.class);
        intent.putExtras(bundle);
        mContext.startActivityForResult(intent, requestCode);
    }

    // Creates a plain-text clip labelled "Label" that replaces whatever was on the clipboard.
    // openWeChat copies the same way.
    public static void copyToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager) AppGlobals.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
    }

    /**
     * Map sharing draws the map from the album's photo places: asks for the album first, then
     * opens the map share styles; a refusal opens nothing.
     */
    public static void openMapSharePermission(FragmentActivity activity) {
        // Returns without asking for the permission when the activity is null or finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        com.pelrotia.pott.framework.permission.PermissionHelper.requestPermissions(
                new com.pelrotia.pott.framework.permission.PermissionHelper(activity),
                (Utils.Callback<Boolean>) granted -> {
                    if (granted) {
                        // A grant opens MapShareStyleActivity with "key_tag_index" 0.
                        openMapShareStyle(0);
                    }
                }, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
