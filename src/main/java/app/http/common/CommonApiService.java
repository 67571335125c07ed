/*
 * Turns app features into remote calls, and each method returns a Flowable of DataResponse from a
 * service proxy that CommonUtils builds for an API interface. Most methods target CommonCoreApi,
 * and a few go to NickSetApi, NotifyManager.NotifyApi, SettingApi, LocalApi or PhotoDescApi.
 * Methods mostly forward their arguments unchanged. Some add fixed values, a device id, or the
 * current location and user id read from AppContext at call time. The photo uploads and the
 * profile edit build multipart bodies: strings become text/plain parts through toTextBody and
 * files become image/jpeg parts named source. No field is kept, so every call asks CommonUtils for
 * its service again.
 */
package app.http.common;

import android.text.TextUtils;

import com.pelrotia.pott.common.CommonCoreApi;
import com.pelrotia.pott.common.entity.ActivityInfoDataEntity;
import com.pelrotia.pott.common.entity.AppInitEntity;
import com.pelrotia.pott.common.entity.BadgeDetailEntity;
import com.pelrotia.pott.common.entity.BadgeListEntity;
import com.pelrotia.pott.common.entity.BadgeTaskEntity;
import com.pelrotia.pott.common.entity.CollectionTipBean;
import com.pelrotia.pott.common.entity.CommonActivityEntity;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonLikeEntity;
import com.pelrotia.pott.common.entity.CommonPoiEntity;
import com.pelrotia.pott.common.entity.DistinctEntity;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.common.entity.LabelCreateEntity;
import com.pelrotia.pott.common.entity.LoginOrRegisterConfigEntity;
import com.pelrotia.pott.common.entity.MapShareChinaEntity;
import com.pelrotia.pott.common.entity.MapShareEarthEntity;
import com.pelrotia.pott.common.entity.ModifyUserEntity;
import com.pelrotia.pott.common.entity.PhotoInfoEntity;
import com.pelrotia.pott.common.entity.PraiseListEntity;
import com.pelrotia.pott.common.entity.RouteShareEntity;
import com.pelrotia.pott.common.entity.SearchLabelBean;
import com.pelrotia.pott.common.entity.SearchLabelEntity;
import com.pelrotia.pott.common.entity.UploadedPicEntity;
import com.pelrotia.pott.common.entity.UserCardEntity;
import com.pelrotia.pott.common.entity.UserListBean;
import com.pelrotia.pott.common.entity.VideoConfigBean;
import com.pelrotia.pott.core.details.location.label.entity.ShareIconEntity;
import com.pelrotia.pott.core.downloadPics.entity.UserMediaResourceEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.AccountInfoEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListParamBean;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.http.LocalApi;
import com.pelrotia.pott.core.home.notify.NotifyManager;
import com.pelrotia.pott.core.register.fragment.frag_nickname.entity.NickCheckEntity;
import com.pelrotia.pott.core.register.fragment.frag_nickname.http.NickSetApi;
import com.pelrotia.pott.core.searchall.entity.SearchShareUserEntity;
import com.pelrotia.pott.core.setting.fragment.main.entity.PicEntity;
import com.pelrotia.pott.core.setting.fragment.main.http.SettingApi;
import com.pelrotia.pott.core.share.common.entity.QuickShareUserEntity;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.http.PhotoDescApi;

import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.startup.helper.AppContext;
import app.util.CommonUtils;
import app.util.AppUtils;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.client.main.core.home.notify.NotifyEntity;
import app.jalnovan.main.feature.home.hot.tab.entity.TabEntity;
import app.common.album.StringUtils;
import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stateless, so a single instance, such as the one ApiHolder keeps, can serve every caller. Each
 * method returns the proxy's Flowable as is and never subscribes to it, which leaves threading and
 * error handling to the caller.
 */
public class CommonApiService {

    /**
     * Wraps a string as a text/plain part for the multipart methods below. When
     * StringUtils.isEmpty reports the text as empty, an empty string is sent instead, so each
     * field still produces a part rather than being dropped.
     */
    public static RequestBody toTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), StringUtils.isEmpty(text) ? "" : text);
    }

    /**
     * Passes header through untouched, and the result is a bare BaseResponse inside DataResponse,
     * so callers learn only the outcome.
     */
    public Flowable<DataResponse<BaseResponse>> uploadLogVideoPlayInfos(String header) {
        return CommonUtils.createCachedService(CommonCoreApi.class).uploadLogVideoPlayInfos(header);
    }

    /**
     * 用户的点赞或取消赞
     */
    public Flowable<DataResponse<CommonLikeEntity>> likeOrUnlike(boolean like, String travelIdStr, String id, String type) {
        // The like flag selects the endpoint. True calls postLike with the ids and type, while
        // false calls postUnLike, which takes no type, so type is ignored when unliking.
        if (like) {
            return CommonUtils.createCachedService(CommonCoreApi.class).postLike(travelIdStr, id, type);
        } else {
            return CommonUtils.createCachedService(CommonCoreApi.class).postUnLike(travelIdStr, id);
        }
    }

    public Flowable<DataResponse<Object>> clickShare(String travelIdStr, String idStr, String type) {
        return CommonUtils.createCachedService(CommonCoreApi.class).clickShare(travelIdStr, idStr, type);
    }

    /**
     * Always sends 1 and an empty distinct name as the last two values. doMarkWithTag reaches the
     * same CommonCoreApi.doMark with a caller-supplied name instead.
     */
    public Flowable<DataResponse<Object>> doMark(String sidStr, String idStr, String type) {
        return CommonUtils.createCachedService(CommonCoreApi.class).doMark(sidStr, idStr, type, 1, "");
    }

    /**
     * Same endpoint that likeOrUnlike calls when like is true, with the arguments in the same
     * positions, so either entry point yields the same call.
     */
    public Flowable<DataResponse<CommonLikeEntity>> postLike(String idStr, String userAction, String type) {
        return CommonUtils.createCachedService(CommonCoreApi.class).postLike(idStr, userAction, type);
    }

    /**
     * searchLabel, searchAT and searchLabelOld share the keyword-and-page shape and the
     * SearchLabelBean result, but each calls its own CommonCoreApi method. Switching between them
     * changes the endpoint, not the arguments.
     */
    public Flowable<DataResponse<SearchLabelBean>> searchLabel(String keyword, int page) {
        return CommonUtils.createCachedService(CommonCoreApi.class).searchLabel(keyword, page);
    }

    /**
     * Takes no arguments and returns an untyped List<Object>, as getATList does, so callers must
     * cast the elements themselves.
     */
    public Flowable<DataResponse<List<Object>>> getLabelList(){
        return CommonUtils.createCachedService(CommonCoreApi.class).getLabelList();
    }

    /**
     * Counterpart of postLike and the unlike branch of likeOrUnlike, and no type is sent.
     */
    public Flowable<DataResponse<CommonLikeEntity>> postUnLike(String idStr, String userAction) {
        return CommonUtils.createCachedService(CommonCoreApi.class).postUnLike(idStr, userAction);
    }

    /**
     * Undoes dailyLike, and both take a single id.
     */
    public Flowable<DataResponse<CommonLikeEntity>> dailyUnLike(String idStr) {
        return CommonUtils.createCachedService(CommonCoreApi.class).dailyUnLike(idStr);
    }

    /**
     * Uses NotifyManager.NotifyApi instead of CommonCoreApi, so its endpoint is defined on that
     * interface.
     */
    public Flowable<DataResponse<NotifyEntity>> getNotify() {
        return CommonUtils.createCachedService(NotifyManager.NotifyApi.class).getNotify();
    }

    /**
     * Takes only the id, while doMark needs three values plus its fixed ones.
     */
    public Flowable<DataResponse<Object>> doUnMark(String idStr) {
        return CommonUtils.createCachedService(CommonCoreApi.class).doUnMark(idStr);
    }

    public Flowable<DataResponse<CollectionTipBean>> getTipCollection() {
        return CommonUtils.createCachedService(CommonCoreApi.class).getTipCollection();
    }

    public Flowable<DataResponse<UploadedPicEntity>> getUploadedPics() {
        return CommonUtils.createCachedService(CommonCoreApi.class).getUploadedPics();
    }

    public Flowable<DataResponse<VideoConfigBean>> getVideoConfigUrl() {
        return CommonUtils.createCachedService(CommonCoreApi.class).getVideoConfigUrl();
    }

    /**
     * badgeUploadRead takes the same single badgeLevelId.
     */
    public Flowable<DataResponse<BadgeDetailEntity>> getBadgeDetail(String badgeLevelId) {
        return CommonUtils.createCachedService(CommonCoreApi.class).getBadgeDetail(badgeLevelId);
    }

    public Flowable<DataResponse<GoneCityEntity>> getGoneCity(String uid) {
        return CommonUtils.createCachedService(CommonCoreApi.class).getGoneCity(uid);
    }

    public Flowable<DataResponse<PhotoInfoEntity>> getPhotoInfo(String idStr) {
        return CommonUtils.createCachedService(CommonCoreApi.class).getPhotoInfo(idStr);
    }

    /**
     * getQuickShareUserData and getShareUserData both take tagistr but return different entity
     * types from separate endpoints.
     */
    public Flowable<DataResponse<QuickShareUserEntity>> getQuickShareUserData(String tagistr){
        return CommonUtils.createCachedService(CommonCoreApi.class).getQuickShareUserData(tagistr);
    }

    public Flowable<DataResponse<ShareIconEntity>> getShareIcon (String taid) {
        return CommonUtils.createCachedService(CommonCoreApi.class).getShareIcon(taid);
    }

    public Flowable<DataResponse<RouteShareEntity>> getRouteShare(String idStr) {
        return CommonUtils.createCachedService(CommonCoreApi.class).getRouteShare(idStr);
    }

    public Flowable<DataResponse<SearchShareUserEntity>> getShareUserData(String tagistr) {
        return CommonUtils.createCachedService(CommonCoreApi.class).getShareUserData(tagistr);
    }

    public Flowable<DataResponse<UserCardEntity>> getUserCardInfo(String id) {
        return CommonUtils.createCachedService(CommonCoreApi.class).getUserCardInfo(id);
    }

    public Flowable<DataResponse<BaseResponse>> homePageClickReceive(String idStr) {
        return CommonUtils.createCachedService(CommonCoreApi.class).homePageClickReceive(idStr);
    }

    /**
     * Goes through NickSetApi rather than CommonCoreApi and returns a NickCheckEntity.
     */
    public Flowable<DataResponse<NickCheckEntity>> getPhoneCode(String phone) {
            // This method, okProtocol, getAppInit, loginOrRegisterConfig and login use
            // createService rather than createCachedService, unlike the rest of this class. Keep
            // that choice when editing them.
            return CommonUtils.createService(NickSetApi.class).getPhoneCode(phone);
    }

    public Flowable<DataResponse<BaseResponse>> notifyUpload(String idStr) {
        return CommonUtils.createCachedService(CommonCoreApi.class).notifyUpload(idStr);
    }

    public Flowable<DataResponse<BaseResponse>> okProtocol(String taid){
        return CommonUtils.createService(CommonCoreApi.class).okProtocol(taid);
    }

    public Flowable<DataResponse<SearchLabelEntity>> searchLabelInfo(String idStr) {
        return CommonUtils.createCachedService(CommonCoreApi.class).searchLabelInfo(idStr);
    }

    public Flowable<DataResponse<BaseResponse>> badgeUploadRead(String badgeLevelId){
        return CommonUtils.createCachedService(CommonCoreApi.class).badgeUploadRead(badgeLevelId);
    }

    public Flowable<DataResponse<AccountInfoEntity>>getAccountInfo(String tagistr,String type){
        return CommonUtils.createCachedService(CommonCoreApi.class).getAccountInfo(tagistr,type);
    }

    /**
     * Pages by a lastId string plus a pageSize, unlike the page- or idx-based methods in this
     * class.
     */
    public Flowable<DataResponse<CommonDataEntity>> getUserImages(String idStr, String lastId, int pageSize) {
        return CommonUtils.createCachedService(CommonCoreApi.class).getUserImages(idStr, lastId, pageSize);
    }

    /**
     * Shortcut to getPOI for page 0 with an empty search term, using the device identifier from
     * AppContext. For example, getPoiPage("31.2", "121.4") equals
     * getPOI(AppContext.getDeviceIdentifier(), 0, "31.2", "121.4", "").
     */
    public Flowable<DataResponse<PoiSearchResult>> getPoiPage(String latitude, String longitude) {
        String deviceIdentifier = AppContext.getDeviceIdentifier();
        return getPOI(deviceIdentifier,0,latitude,longitude,"");
    }

    public Flowable<DataResponse<LabelCreateEntity>> createLabel (String labelName) {
        return CommonUtils.createCachedService(CommonCoreApi.class).createLabel(labelName);
    }

    public Flowable<DataResponse<CommonLikeEntity>> dailyLike (String taid){
        return CommonUtils.createCachedService(CommonCoreApi.class).dailyLike(taid);
    }

    public Flowable<DataResponse<BaseResponse>> subLabel (String tagistr, String taid) {
        return CommonUtils.createCachedService(CommonCoreApi.class).subLabel(tagistr, taid);
    }

    public Flowable<DataResponse<BaseResponse>> deleteUserPic (String mid) {
        return CommonUtils.createCachedService(CommonCoreApi.class).deleteUserPic(mid);
    }

    /**
     * Reads through SettingApi, not CommonCoreApi.
     */
    public Flowable<DataResponse<PicEntity>> getPicSwitch() {
        return CommonUtils.createCachedService(SettingApi.class).getPicSwitch();
    }

    public Flowable<DataResponse<BaseResponse>> exposureActivityRemove (String taid){
        return CommonUtils.createCachedService(CommonCoreApi.class).exposureActivityRemove(taid);
    }

    public Flowable<DataResponse<BaseResponse>> feedExposure (String taid) {
        return CommonUtils.createCachedService(CommonCoreApi.class).feedExposure(taid);
    }

    /**
     * Puts AppUtils.getDeviceId() ahead of taid. getPoiPage takes its device id from
     * AppContext.getDeviceIdentifier instead, so the two ids come from different helpers.
     */
    public Flowable<DataResponse<AppInitEntity>> getAppInit(String taid) {
        return CommonUtils.createService(CommonCoreApi.class).getAppInit(AppUtils.getDeviceId(),taid);
    }

    /**
     * This method and loadCurrentActivitiesData return the same ActivityInfoDataEntity type from
     * different endpoints.
     */
    public Flowable<DataResponse<ActivityInfoDataEntity>> loadActivityStatusNotifyData () {
        return CommonUtils.createCachedService(CommonCoreApi.class).loadActivityStatusNotifyData();
    }

    public Flowable<DataResponse<ActivityInfoDataEntity>> loadCurrentActivitiesData () {
        return CommonUtils.createCachedService(CommonCoreApi.class).loadCurrentActivitiesData();
    }

    public Flowable<DataResponse<LoginOrRegisterConfigEntity>> loginOrRegisterConfig () {
        return CommonUtils.createService(CommonCoreApi.class).loginOrRegisterConfig();
    }

    /**
     * Pairs with bindWechatAccount, but unbinding takes no id.
     */
    public Flowable<DataResponse<BaseResponse>> unbindWechat () {
        return CommonUtils.createCachedService(CommonCoreApi.class).unbindWechat();
    }

    public Flowable<DataResponse<Object>> clickFeed(String travelIdStr, String idStr, String type) {
        return CommonUtils.createCachedService(CommonCoreApi.class).clickFeed(travelIdStr, idStr, type);
    }

    /**
     * Takes the coordinates as doubles, whereas getPOI takes them as strings and getRecommendLocal
     * narrows them to floats.
     */
    public Flowable<DataResponse<DistinctEntity>> searchDistinct(double latitude, double longitude) {
        return CommonUtils.createCachedService(CommonCoreApi.class).searchDistinct(latitude, longitude);
    }

    public Flowable<DataResponse<SearchLabelBean>> searchAT(String keyword, int page) {
        return CommonUtils.createCachedService(CommonCoreApi.class).searchAT(keyword, page);
    }

    public Flowable<DataResponse<BaseResponse>> cancelAttention(String taid) {
        return CommonUtils.createCachedService(CommonCoreApi.class).cancelAttention(taid);
    }

    /**
     * type is an int here and is forwarded after tagistr and taid. The result is a CommonPoiEntity
     * rather than a bare BaseResponse.
     */
    public Flowable<DataResponse<CommonPoiEntity>> postNewUserAttention (String tagistr, String taid, int type){
        return CommonUtils.createCachedService(CommonCoreApi.class).postNewUserAttention(tagistr,taid,type);
    }

    public Flowable<DataResponse<BaseResponse>> hideItemFeedById(String tagistr,String taid){
        return CommonUtils.createCachedService(CommonCoreApi.class).hideItemFeedById(tagistr,taid);
    }

    /**
     * Sends a fixed "1", while getMapShareEarthInfo sends "2" to its own endpoint, and neither
     * lets the caller choose the value.
     */
    public Flowable<DataResponse<MapShareChinaEntity>> getMapShareChinaInfo(){
        return CommonUtils.createCachedService(CommonCoreApi.class).getMapShareChinaInfo("1");
    }

    public Flowable<DataResponse<MapShareEarthEntity>> getMapShareEarthInfo(){
        return CommonUtils.createCachedService(CommonCoreApi.class).getMapShareEarthInfo("2");
    }

    public Flowable<DataResponse<BaseResponse>> unSubLabel (String tagistr, String taid){
        return CommonUtils.createCachedService(CommonCoreApi.class).unSubLabel(tagistr,taid);
    }

    /**
     * Same endpoint as doMark with the same fixed 1, but the distinct name comes from the caller
     * rather than being empty.
     */
    public Flowable<DataResponse<Object>> doMarkWithTag(String taids, String ids, String type, String distinctName) {
        return CommonUtils.createCachedService(CommonCoreApi.class).doMark(taids,ids,type,1,distinctName);
    }

    /**
     * createdAt goes before sid, in the same order the CommonCoreApi method takes them.
     */
    public Flowable<DataResponse<BaseResponse>> delNotify(String createdAt,String sid){
        return CommonUtils.createCachedService(CommonCoreApi.class).delNotify(createdAt,sid);
    }

    public Flowable<DataResponse<BadgeListEntity>> getBadgeList(){
        return CommonUtils.createCachedService(CommonCoreApi.class).getBadgeList();
    }

    public Flowable<DataResponse<SearchLabelBean>> searchLabelOld(String keyword, int page){
        return CommonUtils.createCachedService(CommonCoreApi.class).searchLabelOld(keyword,page);
    }

    public Flowable<DataResponse<BaseResponse>> pushLocation(String tagistr, String taid, String url){
        return CommonUtils.createCachedService(CommonCoreApi.class).pushLocation(tagistr,taid,url);
    }

    /**
     * Sends an empty source, and attentionWithSource hits the same endpoint with a source the
     * caller gives.
     */
    public Flowable<DataResponse<BaseResponse>> attention(String taid){
        return CommonUtils.createCachedService(CommonCoreApi.class).attention(taid,"");
    }
    /**
     * session_id is forwarded as an int, and userLeaveApp also takes a session id alongside an
     * activity id.
     */
    public Flowable<DataResponse<BaseResponse>> startUp(int session_id){
        return CommonUtils.createCachedService(CommonCoreApi.class).startUp(session_id);
    }
    public Flowable<DataResponse<CommonDataEntity>> getUpdateMarkFeed(String tagistr, String taid, int page){
        // The last argument is always "new", as in getUpdateFeed.
        return CommonUtils.createCachedService(CommonCoreApi.class).getUpdateMarkFeed(tagistr,taid,page,"new");
    }

    public Flowable<DataResponse<BadgeTaskEntity>> getBadgeTask(String tagistr, String taid){
        return CommonUtils.createCachedService(CommonCoreApi.class).getBadgeTask(tagistr,taid);
    }
    public Flowable<DataResponse<BaseResponse>> closeCurrentActivity(String tagistr){
        return CommonUtils.createCachedService(CommonCoreApi.class).closeCurrentActivity(tagistr);
    }

    /**
     * Same call as attention, only with the source filled in.
     */
    public Flowable<DataResponse<BaseResponse>> attentionWithSource(String taid,String source){
        return CommonUtils.createCachedService(CommonCoreApi.class).attention(taid,source);
    }
    public Flowable<DataResponse<List<Object>>> getATList(){
        return CommonUtils.createCachedService(CommonCoreApi.class).getATList();
    }

    public Flowable<DataResponse<BaseResponse>> bindWechatAccount (String idStr){
        return CommonUtils.createCachedService(CommonCoreApi.class).bindWechatAccount(idStr);
    }

    public Flowable<DataResponse<UserMediaResourceEntity>> getDownloadResourceData() {
     return CommonUtils.createCachedService(CommonCoreApi.class).getDownloadResourceData();
    }

    public Flowable<DataResponse<CommonActivityEntity>> getExposureActivityData(){
        return CommonUtils.createCachedService(CommonCoreApi.class).getExposureActivityData();
    }

    /**
     * Forwards all six values unchanged and in order. No signing or timestamping happens here, so
     * nonce, timestamp and signature must arrive ready from the caller.
     */
    public Flowable<DataResponse<LoginInfo>> login(String phone,String tag_token,String nonce,String timestamp,String signature,String device){
        return CommonUtils.createService(CommonCoreApi.class).login(phone,tag_token,nonce,timestamp,signature,device);
    }
    /**
     * Matches getUpdateMarkFeed in its arguments and its fixed "new", and differs only in the
     * CommonCoreApi method called.
     */
    public Flowable<DataResponse<CommonDataEntity>> getUpdateFeed(String tagistr, String taid, int page){
        return CommonUtils.createCachedService(CommonCoreApi.class).getUpdateFeed(tagistr,taid,page,"new");
    }

    /**
     * Pages by idx, as getChatSelectList does.
     */
    public Flowable<DataResponse<PraiseListEntity>> getPraiseList(String idStr,int idx){
        return CommonUtils.createCachedService(CommonCoreApi.class).getPraiseList(idStr,idx);
    }

    /**
     * newp is forwarded as an int, and the response is a CommonDataEntity rather than a bare
     * status.
     */
    public Flowable<DataResponse<CommonDataEntity>> modifyPrivate(String idStr,int newp){
        return CommonUtils.createCachedService(CommonCoreApi.class).modifyPrivate(idStr,newp);
    }

    public Flowable<DataResponse<BaseResponse>> badgeSign(){
        return CommonUtils.createCachedService(CommonCoreApi.class).badgeSign();
    }

    /**
     * Builds a multipart profile update. The five text fields always go out through toTextBody,
     * while the image part is added only for a usable path.
     */
    public Flowable<DataResponse<ModifyUserEntity>> modifyUserInfo(String tagistr,String sex,String nickname,String birthday,String desc,String path){
        // Stays null unless path is non-empty and passes CommonUtils.isValidInput, so a null or
        // empty path skips the image without failing.
        MultipartBody.Part body = null;
        if(!TextUtils.isEmpty(path) && CommonUtils.isValidInput(path)){
            File myFile = new File(path);
            // The image is labelled image/jpeg under the form field source. The filename is only
            // the last path segment, so /sdcard/a/avatar.jpg gives avatar.jpg.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), myFile);
            body = MultipartBody.Part.createFormData("source", myFile.getName(), requestBody);
        }

        // Text fields go in the order tagistr, sex, nickname, birthday, desc, with the optional
        // image last. An empty nickname, for instance, still arrives as an empty part.
        return CommonUtils.createCachedService(CommonCoreApi.class).modify_userInfo(toTextBody(tagistr), toTextBody(sex), toTextBody(nickname), toTextBody(birthday), toTextBody(desc), body);
    }
    public Flowable<DataResponse<BaseResponse>> userLeaveApp(int activityId, int sessionId){
        return CommonUtils.createCachedService(CommonCoreApi.class).userLeaveApp(activityId,sessionId);
    }

    /**
     * Pages by idx, like getPraiseList.
     */
    public Flowable<DataResponse<UserListBean>> getChatSelectList(String tagistr,String taid, int idx){
        return CommonUtils.createCachedService(CommonCoreApi.class).getChatSelectList(tagistr,taid,idx);
    }
    /**
     * Reads latitude and longitude from AppContext when the method runs, not when the Flowable is
     * subscribed. It turns them into strings by concatenation, so 31.2304 becomes "31.2304".
     */
    public Flowable<DataResponse<CommonDataEntity>> getRelatedRecommend(String tagistr, int page, String tagi){
        return CommonUtils.createCachedService(CommonCoreApi.class).getRelatedRecommend(tagistr,page, "" +AppContext.getLatitude(), "" +AppContext.getLongitude(),tagi);
    }

    public Flowable<DataResponse<CommonDataEntity>> getRecommendLabel(int p, String deviceId, String taid, String arCoord){
        return CommonUtils.createCachedService(CommonCoreApi.class).getRecommendLabel(p,deviceId,taid,arCoord);
    }
    /**
     * deviceIdentifier comes from the caller here, unlike getPoiPage, which fetches its own.
     */
    public Flowable<DataResponse<CommonDataEntity>> getRecommendLocal(int page, String deviceIdentifier){
        // Casting to float keeps only about seven significant digits. A longitude of 121.4737015
        // therefore keeps only about four decimals here, while getRelatedRecommend sends the
        // value uncut.
        return CommonUtils.createCachedService(CommonCoreApi.class).getRecommendLocal(page, (float) AppContext.getLatitude(), (float) AppContext.getLongitude(), deviceIdentifier);
    }

    /**
     * code and ys are passed straight through, and empty or duplicate entries in ys are not
     * filtered here.
     */
    public Flowable<DataResponse<Object>> createGroupChat(String code,List<String>ys){
        return CommonUtils.createCachedService(CommonCoreApi.class).createGroupChat(code,ys);
    }

    /**
     * Location arrives as strings here, so the caller controls their formatting. Page 0 with an
     * empty search is what getPoiPage sends.
     */
    public Flowable<DataResponse<PoiSearchResult>>getPOI(String deviceId,int page, String lat, String lng, String search){
        return CommonUtils.createCachedService(CommonCoreApi.class).getPOI(deviceId,page,lat,lng,search);
    }

    public Flowable<DataResponse<SearchShareUserEntity>> loadMoreShareUserData(int page) {
        return CommonUtils.createCachedService(CommonCoreApi.class).loadMoreShareUserData(page);
    }

    /**
     * Uses only the given doubles and does not read AppContext, unlike getRelatedRecommend and
     * getRecommendLocal.
     */
    public Flowable<DataResponse<List<TabEntity>>>  loadHotPageTabData(double lat, double lng) {
        return CommonUtils.createCachedService(CommonCoreApi.class).loadHotPageTabData(lat, lng);
    }

    /**
     * Unpacks eight getters of param, then offset, into LocalApi.getLocalFeed. param must be
     * non-null, since each getter is called on it.
     */
    public Flowable<DataResponse<CommonDataEntity>> getLocalFeed(LocalListParamBean param, int offset) {
        return CommonUtils.createCachedService(LocalApi.class).getLocalFeed(param.getCountry(),param.getProvince(),param.getName(),
                param.getLevel(),param.getLat(),param.getLng(),param.getLocal_recommend(),param.getType(),offset);
    }

    /**
     * The uid comes from the stored user at call time, so a user must be present in daoManager.
     * The param's fields go out under the create endpoint's names; isAvatar and isShareCard are "0".
     */
    public Flowable<DataResponse<UploadEntity>> postMedia (PostPicParam postPicParam) {
        // If getUser() returned null, getUid() would throw a NullPointerException before any
        // request is built. noneOriginLocal and isPrivate become strings through + "", so a
        // boolean true gives "true" and an int 1 gives "1", and the other fields pass as they are.
        // Unlike postPic, no file part is built here.
        return CommonUtils.createCachedService(PhotoDescApi.class).postMedia(
                AppContext.daoManager.getUser().getUid(),
                postPicParam.lat,
                postPicParam.lng,
                postPicParam.desc,
                postPicParam.sid,
                postPicParam.type,
                postPicParam.address,
                postPicParam.shootingTime,
                postPicParam.noneOriginLocal + "",
                postPicParam.sidLat,
                postPicParam.sidLng,
                postPicParam.exif,
                postPicParam.addressDesc,
                postPicParam.clientUploadBid,
                postPicParam.themeId,
                postPicParam.labels,
                "0",
                "0",
                postPicParam.isPrivate + "",
                postPicParam.images,
                postPicParam.videoDuration,
                postPicParam.isVideo
        );
    }

    /**
     * Uploads a photo in one multipart request to PhotoDescApi.posPic. The file at photoPath
     * becomes the source part, and every other argument becomes a text/plain part, with numbers
     * first turned into strings.
     */
    public Flowable<DataResponse<UploadEntity>> postPic(String siteId, String photoPath, String photoDes, String uid, String photoTakeTime,
                                                           String width, String height, String endLatitude, String endLongitude,
                                                           String country, String province, String city, float latitude,
                                                           float longitude, int pic_is_secrets, String topicId, String themeId,
                                                           int privateType, String exifInfo, String exifOrientation, int isVideo) {
        // width and height fall back to 800 when missing or "0"
        String w = "800";
        String h = "800";
        // photoPath must be non-null, since new File(null) throws NullPointerException. Unlike
        // modifyUserInfo, the whole path is used as the part's filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("source", photoPath,
                RequestBody.create(MediaType.parse("image/jpeg"), new File(photoPath)));

        // For example, "1080" passes through, while "0", "" and null each end as "800". Other
        // values, such as "0.0" or " ", are kept unchanged.
        if (!TextUtils.isEmpty(width)) {
            if ("0".equals(width)) {
                width = w;
            }
        } else {
            width = w;
        }

        // Height follows the same rule as width on its own, so width "1080" with height "0" sends
        // 1080 by 800.
        if (!TextUtils.isEmpty(height)) {
            if ("0".equals(height)) {
                height = h;
            }
        } else {
            height = h;
        }

        // Floats and ints become strings by concatenation, so latitude 31.23f gives "31.23". The
        // fixed "1" between exifOrientation and isVideo does not come from any argument.
        return CommonUtils.createCachedService(PhotoDescApi.class).posPic(toTextBody(siteId), body,
                toTextBody(photoDes),
                toTextBody(uid),
                toTextBody(photoTakeTime),
                toTextBody(width),
                toTextBody(height),
                toTextBody(endLatitude),
                toTextBody(endLongitude),
                toTextBody(country),
                toTextBody(province),
                toTextBody(city),
                toTextBody(latitude + ""),
                toTextBody(longitude + ""),
                toTextBody(pic_is_secrets + ""),
                toTextBody(topicId),
                toTextBody(themeId),
                toTextBody(privateType + ""),
                toTextBody(exifInfo),
                toTextBody(exifOrientation),
                toTextBody("1"),
                toTextBody(isVideo + ""));
    }


    /**
     * tags is passed straight through together with tagGroupId, with no filtering of empty or
     * repeated entries.
     */
    public Flowable<DataResponse<BaseResponse>> multiJoin(List<String> tags, String tagGroupId){
        return CommonUtils.createCachedService(CommonCoreApi.class).multiJoin(tags,tagGroupId);
    }
}
