/*
 * Declares the Retrofit service contract for a wide range of backend calls: following users,
 * badges and tasks, activity notices, feed likes, marks and exposure logging, labels and search,
 * sharing, login and app setup, group chat invites and location upload. Each method maps to one
 * HTTP endpoint. Retrofit builds the implementation from the annotations and turns the arguments
 * into form fields, multipart parts, or no body at all. The reply is decoded into the DataResponse
 * wrapper around the entity named in the type parameter. Every method returns an RxJava 2
 * Flowable, so the Retrofit instance needs an RxJava 2 call adapter; with the standard adapter,
 * the request is sent only when the Flowable is subscribed, and each new subscription sends it
 * again. No state is kept here, so any ordering between calls is up to the callers.
 */
package com.pelrotia.pott.common;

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
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.common.entity.HotSidBean;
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
import com.pelrotia.pott.core.details.feed.entity.DetailRecommendEntity;
import com.pelrotia.pott.core.details.location.label.entity.ShareIconEntity;
import com.pelrotia.pott.core.downloadPics.entity.UserMediaResourceEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.AccountInfoEntity;
import com.pelrotia.pott.core.searchall.entity.SearchShareUserEntity;
import com.pelrotia.pott.core.share.common.entity.QuickShareUserEntity;

import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.jalnovan.main.feature.home.hot.tab.entity.TabEntity;

import app.http.common.LoginInfo;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths that begin with a slash resolve from the host root of the base URL. The few written
 * without one, such as the user media list and several label endpoints, resolve relative to the
 * base URL's path, so the two forms reach the same place only when the base URL has nothing after
 * the host. The user card and the map share info endpoints are each declared twice. For the map
 * share pair, the same path is decoded into different entity classes depending on which method is
 * called, so choosing the method chooses the model.
 */
public interface CommonCoreApi {
    /**
     * Follows the user named by t_uid, with topic sent as a separate form field beside it. Its
     * partner cancelAttention sends only the target id, so the topic context is not repeated when
     * unfollowing.
     */
    @FormUrlEncoded
    @POST("/v1/relation/follow/follow")
    Flowable<DataResponse<BaseResponse>> attention(@Field("t_uid") String toUid, @Field("topic") String topic);

    /**
     * Unfollows using the same t_uid key as attention. Callers must pass the same id string that
     * was used to follow for the two calls to refer to one relation.
     */
    @FormUrlEncoded
    @POST("/v1/relation/follow/unFollow")
    Flowable<DataResponse<BaseResponse>> cancelAttention(@Field("t_uid") String toUid);

    /**
     * Sent at launch. The int is written as its decimal text, so an addressBookSwitch of 1 goes
     * out as addressBookSwitch=1. The reply is only the base wrapper, so it reports success or
     * failure and carries no data.
     */
    @FormUrlEncoded
    @POST("/v1/common/index/startup")
    Flowable<DataResponse<BaseResponse>> startUp(@Field("addressBookSwitch") int addressBookSwitch);

    /**
     * Reports leaving the app with two int form fields, each sent as decimal text. A launchTime of
     * 0 is still sent, because Retrofit drops only null field values and a primitive int can never
     * be null.
     */
    @FormUrlEncoded
    @POST("/v1/common/index/end")
    Flowable<DataResponse<BaseResponse>> userLeaveApp(@Field("clickUploadButtonNoUpload") int clickUploadButtonNoUpload, @Field("launchTime") int launchTime);

    /**
     * Fetches one badge's details by id. badgeUploadRead uses the same badgeId key, so a detail
     * screen and its read report can pass the same id string.
     */
    @FormUrlEncoded
    @POST("/v1/badge/list/detail")
    Flowable<DataResponse<BadgeDetailEntity>> getBadgeDetail(@Field("badgeId") String badgeId);

    /**
     * Both the paging position and the task type are Strings here, unlike most list calls in this
     * interface, which take start as an int. A null for either argument is left out of the form
     * body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("/v1/user/task/taskList")
    Flowable<DataResponse<BadgeTaskEntity>> getBadgeTask(@Field("start") String start, @Field("type") String type);


    /**
     * Marks a badge as read on the server, keyed by badgeId. The reply carries only the base
     * wrapper.
     */
    @FormUrlEncoded
    @POST("/v1/badge/list/upload")
    Flowable<DataResponse<BaseResponse>> badgeUploadRead(@Field("badgeId") String badgeId);

    /**
     * 获取视频配置
     */
    @POST("/v1/video/source/douYin")
    Flowable<DataResponse<VideoConfigBean>> getVideoConfigUrl();

    /**
     * The Java parameter is named data, but it goes out under the form key ids. The whole string
     * is sent as one field, so any joining of several play records into it must be done by the
     * caller before this call.
     */
    @FormUrlEncoded
    @POST("/v1/feed/action/videoPlayInfo")
    Flowable<DataResponse<BaseResponse>> uploadLogVideoPlayInfos(@Field("ids") String data);

    /**
     * A GET with no arguments, so the caller adds no query string and the request has no body.
     * Nothing identifying the user is supplied by this method.
     */
    @GET("/v1/user/task/sign")
    Flowable<DataResponse<BaseResponse>> badgeSign();

    /**
     * 获取滤镜资源配置
     */
    @POST("/v1/camera/source/config")
    Flowable<DataResponse<FilterResourceEntity>> loadFilterResourceData();

    /**
     * 获取当前正在举行的大活动
     */
    @POST("/v1/activity/annual/card")
    Flowable<DataResponse<ActivityInfoDataEntity>> loadCurrentActivitiesData();

    /**
     * 获取大活动的状态
     */
    @POST("/v1/activity/annual/statusNotify")
    Flowable<DataResponse<ActivityInfoDataEntity>> loadActivityStatusNotifyData();

    /**
     * 关闭当前活动
     */
    @FormUrlEncoded
    @POST("/v1/activity/common/uploadClose")
    Flowable<DataResponse<BaseResponse>> closeCurrentActivity(@Field("id") String id);

    /**
     * 获取可以进行的大活动信息
     */
    @POST("/v1/notify/recurs/get")
    Flowable<DataResponse<CommonActivityEntity>> getExposureActivityData();

    /**
     * 消除可以进行的大活动信息
     */
    @FormUrlEncoded
    @POST("/v1/notify/recurs/remove")
    Flowable<DataResponse<BaseResponse>> exposureActivityRemove(@Field("id") String id);

    /**
     * Logs feed exposure with every id packed into a single ids form field. This is the same key
     * uploadLogVideoPlayInfos uses on a different path, so the caller must build the joined string
     * for each.
     */
    @FormUrlEncoded
    @POST("/v1/feed/action/exposure")
    Flowable<DataResponse<BaseResponse>> feedExposure(@Field("ids") String ids);

    /**
     * 修改feed是否私密
     */
    @FormUrlEncoded
    @POST("/v1/feed/modify/modifyPrivate")
    Flowable<DataResponse<CommonDataEntity>> modifyPrivate(@Field("feedid") String feedId, @Field("isPrivate") int isPrivate);

    /**
     * 获取用户的媒体列表
     */
    @POST("v1/account/profile/userAllImage")
    Flowable<DataResponse<UserMediaResourceEntity>> getDownloadResourceData();

    /**
     * 删除用户的feed
     */
    @FormUrlEncoded
    @POST("/v1/feed/upload/remove")
    Flowable<DataResponse<BaseResponse>> deleteUserPic(@Field("feedid") String feedId);

    @FormUrlEncoded
    @POST("/v1/account/login/index")
    Flowable<DataResponse<LoginInfo>> login(@Field("mobile") String mobile,
                                       @Field("countryCode") String countryCode,
                                       @Field("verifyCode") String verifyCode,
                                       @Field("deviceId") String deviceId,
                                       @Field("code") String code,
                                       @Field("universeInfo") String info);

    /**
     * Requests the initial app configuration, keyed by device id and version name. The Java
     * parameter versionName travels under the shorter form key version, so renaming the parameter
     * does not change the request.
     */
    @FormUrlEncoded
    @POST("/v1/common/config/appInitConfig")
    Flowable<DataResponse<AppInitEntity>> getAppInit(@Field("deviceId") String deviceId,
                                                @Field("version") String versionName);

    /**
     * 分享feed
     */
    @FormUrlEncoded
    @POST("/v1/feed/action/shareFeed")
    Flowable<DataResponse<Object>> clickShare(@Field("feedid") String feedId,
                                         @Field("topic") String topic,
                                         @Field("source") String source);

    /**
     * Plain GET with no parameters that returns the list of uploaded album pictures. There is no
     * paging argument, so one call covers whatever the server returns.
     */
    @GET("/v1/feed/album/bidList")
    Flowable<DataResponse<UploadedPicEntity>> getUploadedPics();

    /**
     * Profile edit sent as a multipart body. Each named RequestBody becomes a part with that name.
     * The last argument is an unnamed MultipartBody.Part, which Retrofit requires to carry its own
     * part name and file name. Retrofit leaves out any part whose argument is null, so a caller
     * can change only the nickname by passing null for the other fields and for the file. Each
     * RequestBody sets its own media type, and that type appears in its part header.
     */
    @Multipart
    @POST("/v1/account/profile/modify")
    Flowable<DataResponse<ModifyUserEntity>> modify_userInfo(
            @Part("nickName") RequestBody nickName,
            @Part("gender") RequestBody gender,
            @Part("birthday") RequestBody birthday,
            @Part("reg_city") RequestBody regCity,
            @Part("introduction") RequestBody intro,
            @Part MultipartBody.Part file
    );

    /**
     * 获得用户卡片信息
     */
    @FormUrlEncoded
    @POST("/v1/account/profile/userCard")
    Flowable<DataResponse<UserCardEntity>> getUserCardInfo(@Field("t_uid") String uid);

    /**
     * 上传通知权限状态
     */
    @FormUrlEncoded
    @POST("/v1/account/rights/upload")
    Flowable<DataResponse<BaseResponse>> notifyUpload(@Field("notificaion_enabel") String notificaionEnabel);

    /**
     * 获得用户卡片
     */
    @FormUrlEncoded
    @POST("/v1/account/profile/userCard")
    Flowable<DataResponse<UserCardEntity>> getUserCard(@Field("t_uid") String uid);

    /**
     * 获得用户的图片列表
     */
    @FormUrlEncoded
    @POST("/v1/feed/list/userImages")
    Flowable<DataResponse<CommonDataEntity>> getUserImages(@Field("t_uid") String uid, @Field("type") String type, @Field("start") int start);

    /**
     * 获得新注册用户的推荐数据
     */
    @FormUrlEncoded
    @POST("v1/feed/follow/userRegister3Minute")
    Flowable<DataResponse<CommonPoiEntity>> postNewUserAttention(@Field("lat") String lat, @Field("lng") String lng, @Field("size") int size);

    /**
     * 不喜欢推荐的用户
     */
    @FormUrlEncoded
    @POST("/v1/relation/recommend/dislike")
    Flowable<DataResponse<BaseResponse>> postDisLike(@Field("uid") String uid);

    /**
     * 获得世界地图的分享信息
     */
    @FormUrlEncoded
    @POST("/v1/user/map/getMapShareInfo")
    Flowable<DataResponse<MapShareEarthEntity>> getMapShareEarthInfo(@Field("type") String type);

    /**
     * 获得国内地图的分享信息
     */
    @FormUrlEncoded
    @POST("/v1/user/map/getMapShareInfo")
    Flowable<DataResponse<MapShareChinaEntity>> getMapShareChinaInfo(@Field("type") String type);

    /**
     * 获得默认的分享ICON
     */
    @FormUrlEncoded
    @POST("/v1/wechat/sharecode/get")
    Flowable<DataResponse<ShareIconEntity>> getShareIcon(@Field("params") String params);

    /**
     * 获得附近的POI
     */
    @FormUrlEncoded
    @POST("/v1/feed/upload/nearByPoi")
    Flowable<DataResponse<PoiSearchResult>> getPOI(@Field("uid") String uid,
                                              @Field("start") int start,
                                              @Field("lat") String lat,
                                              @Field("lng") String lng,
                                              @Field("keyword") String key);

    /**
     * 获得去过的城市
     */
    @FormUrlEncoded
    @POST("/v1/account/profile/goneCityV2")
    Flowable<DataResponse<GoneCityEntity>> getGoneCity(@Field("t_uid") String tuid);

    /**
     * 根据照片信息获得POI
     */
    @FormUrlEncoded
    @POST("/v1/feed/album/imagePoi")
    Flowable<DataResponse<PhotoInfoEntity>> getPhotoInfo(@Field("data") String data);

    /**
     * Returns a paged list of users who liked a feed. The parameter named data is the feed id,
     * sent under feedid. start is the paging offset, sent as decimal text, so a start of 20 goes
     * out as start=20.
     */
    @FormUrlEncoded
    @POST("/v1/feed/like/likeUsers")
    Flowable<DataResponse<PraiseListEntity>> getPraiseList(@Field("feedid") String data, @Field("start") int start);

    /**
     * 创建一个标签
     */
    @FormUrlEncoded
    @POST("/v1/label/search/createLabel")
    Flowable<DataResponse<LabelCreateEntity>> createLabel(@Field("content") String content);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/v1/feed/like/like")
    Flowable<DataResponse<CommonLikeEntity>> postLike(@Field("feedid") String feedid,
                                                 @Field("topic") String topic,
                                                 @Field("source") String source);

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("/v1/feed/like/unlike")
    Flowable<DataResponse<CommonLikeEntity>> postUnLike(@Field("feedid") String feedid,
                                                   @Field("topic") String topic);

    /**
     * 每日点赞
     *
     * @param pid dailyId
     */
    @FormUrlEncoded
    @POST("/v1/inventory/like/like")
    Flowable<DataResponse<CommonLikeEntity>> dailyLike(@Field("pid") String pid);

    /**
     * 每日取消点赞
     *
     * @param pid dailyId
     */
    @FormUrlEncoded
    @POST("/v1/inventory/like/unlike")
    Flowable<DataResponse<CommonLikeEntity>> dailyUnLike(@Field("pid") String pid);


    /**
     * 获取附近的推荐列表
     */
    @FormUrlEncoded
    @POST("/v1/local/feed/list")
    Flowable<DataResponse<CommonDataEntity>> getRecommendLocal(@Field("start") int start, @Field("lat") float lat, @Field("lng") float lng, @Field("feedid") String feedid);

    /**
     * 获取更新标记列表
     *
     * @param sort 排序类型
     */
    @FormUrlEncoded
    @POST("/v1/feed/mark/markSidUpdateList")
    Flowable<DataResponse<CommonDataEntity>> getUpdateMarkFeed(@Field("id") String id, @Field("time") String time, @Field("start") int start, @Field("sort") String sort);

    /**
     * Returns related recommendations for the discovery screen, decoded into
     * DetailRecommendEntity. By contrast, getRelatedRecommend uses a different path and returns
     * CommonDataEntity. The float coordinates are converted to text with their Java string form,
     * so 31.2f is sent as lat=31.2, while other calls in this interface take coordinates as String
     * or double.
     */
    @FormUrlEncoded
    @POST("/v1/discovery/feed/relatedRecommendList")
    Flowable<DataResponse<DetailRecommendEntity>> getRelatedRecommendByFind(@Field("feedid") String id, @Field("topic") String topic,
                                                                       @Field("recommendCity") String recommendCity,
                                                                       @Field("lat") float lat,
                                                                       @Field("lng") float lng,
                                                                       @Field("start") int start);

    /**
     * 相关推荐
     */
    @FormUrlEncoded
    @POST("/v1/feed/recommend/feedRelatedRecommend")
    Flowable<DataResponse<CommonDataEntity>> getRelatedRecommend(@Field("feedid") String feedid, @Field("type") int type, @Field("lat") String lat, @Field("lng") String lng, @Field("recommendCity") String recommendCity);

    /**
     * 获取更新标签列表
     *
     * @param sort 排序类型
     */
    @FormUrlEncoded
    @POST("/v1/label/sub/labelUpdateList")
    Flowable<DataResponse<CommonDataEntity>> getUpdateFeed(@Field("id") String id, @Field("time") String time, @Field("start") int start, @Field("sort") String sort);

    /**
     * 关注标签
     *
     * @param labelId 标签Id
     */
    @FormUrlEncoded
    @POST("/v1/label/sub/subLabel")
    Flowable<DataResponse<BaseResponse>> subLabel(@Field("label_id") String labelId, @Field("label_name") String label_name);

    /**
     * 取消关注标签
     *
     * @param labelId 标签Id
     */
    @FormUrlEncoded
    @POST("/v1/label/sub/unSubLabel")
    Flowable<DataResponse<BaseResponse>> unSubLabel(@Field("label_id") String labelId, @Field("label_name") String label_name);


    /**
     * 通过id屏蔽feed
     */
    @FormUrlEncoded
    @POST("v1/label/list/hiddenFeed")
    Flowable<DataResponse<BaseResponse>> hideItemFeedById(@Field("feedid")String feedid,@Field("lid")String lid);

    /**
     * 获取推荐标签信息
     *
     * @param page 分页起始位置
     */
    @FormUrlEncoded
    @POST("v1/label/recommendv2/feedList")
    Flowable<DataResponse<CommonDataEntity>> getRecommendLabel(@Field("start") int page, @Field("feedid") String feedId, @Field("recommendType") String recommendType, @Field("recommendParams") String recommendParams);

    //=========================================搜索相关==================================

    /**
     * 搜索普通标签详情
     */
    @FormUrlEncoded
    @POST("/v1/label/search/searchLabel")
    Flowable<DataResponse<SearchLabelBean>> searchLabel(@Field("content") String content, @Field("start") int start);

    /**
     * 获取账号信息
     */
    @FormUrlEncoded
    @POST("v1/account/profile/accountInfo")
    Flowable<DataResponse<AccountInfoEntity>> getAccountInfo(@Field("lng") String lng, @Field("lat") String lat);


    /**
     * 获取标签列表
     */
    @GET("/v1/label/search/labelList")
    Flowable<DataResponse<List<Object>>> getLabelList();

    /**
     * 当前定位地址搜索
     *
     * @param lat lng 当前位置经纬度
     */
    @FormUrlEncoded
    @POST("/v1/feed/upload/searchDistrict")
    Flowable<DataResponse<DistinctEntity>> searchDistinct(@Field("lat") double lat, @Field("lng") double lng);

    /**
     * 搜索用户
     */
    @FormUrlEncoded
    @POST("/v1/feed/aite/searchUser")
    Flowable<DataResponse<SearchLabelBean>> searchAT(@Field("content") String content, @Field("start") int start);

    /**
     * 获取AT列表
     */
    @GET("/v1/feed/aite/userList")
    Flowable<DataResponse<List<Object>>> getATList();

    /**
     * 新搜索老标签
     *
     * @param page 分页起始位置
     */
    @FormUrlEncoded
    @POST("/v1/label/search/searchLabelFilterZeroV2")
    Flowable<DataResponse<SearchLabelBean>> searchLabelOld(@Field("content") String content, @Field("start") int page);

    //==========================================分享服务==================================

    /**
     * 通过包含的标签，搜索推荐标签
     */
    @FormUrlEncoded
    @POST("/v1/label/search/labelInfo")
    Flowable<DataResponse<SearchLabelEntity>> searchLabelInfo(@Field("labels") String value);

    /**
     * 获取快速分享用户列表
     */
    @FormUrlEncoded
    @POST("/v1/user/share/quickShare")
    Flowable<DataResponse<QuickShareUserEntity>> getQuickShareUserData(@Field("gid") String gid);

    /**
     * 获取路线分享信息
     */
    @FormUrlEncoded
    @POST("v1/feed/share/ymdFeedShare")
    Flowable<DataResponse<RouteShareEntity>> getRouteShare(@Field("time") String time);

    /**
     * 保存访问记录
     */
    @FormUrlEncoded
    @POST("/v1/user/visitor/saveVisitor")
    Flowable<DataResponse<BaseResponse>> saveVisit(
           @Field("be_visit") String visit
    );

    /**
     * 获取分享用户的列表
     */
    @FormUrlEncoded
    @POST("/v1/user/share/recommendV2")
    Flowable<DataResponse<SearchShareUserEntity>> getShareUserData(@Field("keyword") String value);

    /**
     * 获取分享用户的列表
     */
    @FormUrlEncoded
    @POST("/v1/user/share/getMoreV2")
    Flowable<DataResponse<SearchShareUserEntity>> loadMoreShareUserData(@Field("page") int value);

//============ 热点页右上角tab接口
    @FormUrlEncoded
    @POST("/v1/account/profile/recommendTabFrameControl")
    Flowable<DataResponse<List<TabEntity>>> loadHotPageTabData(@Field("lat") double lat, @Field("lng") double lng);

    /**
     * 解除绑定微信
     */
    @POST("/v1/account/profile/unBindWx")
    Flowable<DataResponse<BaseResponse>> unbindWechat();

    /**
     * 首页任务点击
     *
     * @param taskId 任务id
     */
    @FormUrlEncoded
    @POST("/v1/homepage/task/clickReceive")
    Flowable<DataResponse<BaseResponse>> homePageClickReceive(@Field("id") String taskId);

    /**
     * 绑定微信接口服务
     */
    @FormUrlEncoded
    @POST("/v1/account/profile/bindWx")
    Flowable<DataResponse<BaseResponse>> bindWechatAccount(@Field("code") String code);

    /**
     * 点击feed
     */
    @FormUrlEncoded
    @POST("/v1/feed/action/clickFeed")
    Flowable<DataResponse<Object>> clickFeed(@Field("feedid") String fid,
                                        @Field("topic") String topic,
                                        @Field("source") String source);


/********************热点页**********************/

    /**
     * 做标记
     */
    @FormUrlEncoded
    @POST("/v1/feed/mark/mark")
    Flowable<DataResponse<Object>> doMark(@Field("feedid") String fid,
                                @Field("sid") String sid,
                                @Field("topic") String topic,
                                @Field("isNotify") int isNotify,
                                @Field("source") String source);

    /**
     * 取消做标记
     */
    @FormUrlEncoded
    @POST("/v1/feed/mark/unMark")
    Flowable<DataResponse<Object>> doUnMark(@Field("sid") String sid);

    /**
     * @param lat lng 用户当前的地理位置
     * @return 返回一个热点标签
     */
    @FormUrlEncoded
    @POST("/v1/feed/upload/hotSidNotify")
    Flowable<DataResponse<HotSidBean>> hotSidNotify(@Field("lat") float lat, @Field("lng") float lng);
/********************热点页**********************/

    /******************************消息中心相关******************************/

    /**
     * 获取可邀请加入群聊的用户列表
     */
    @FormUrlEncoded
    @POST("/v1/im/index/inviteList")
    Flowable<DataResponse<UserListBean>> getChatSelectList(@Field("keyword") String keyWord, @Field("gid") String gid, @Field("start") int start);


    /**
     * 删除消息
     */
    @FormUrlEncoded
    @POST("/v1/notify/list/delNotify")
    Flowable<DataResponse<BaseResponse>> delNotify(@Field("notifyId") String notifyId, @Field("type") String type);

    /**
     * 邀请用戶
     */
    @FormUrlEncoded
    @POST("/v1/im/group/multiJoin")
    Flowable<DataResponse<BaseResponse>> multiJoin(@Field("invites[]") List<String> invites, @Field("gid") String gid);

    /**
     * 创建群聊
     */
    @FormUrlEncoded
    @POST("/v1/im/group/create")
    Flowable<DataResponse<Object>> createGroupChat(@Field("name") String groupName, @Field("invites[]") List<String> invites);

    /**
     * 获得徽章的列表
     */
    @GET("/v1/badge/list/listV3")
    Flowable<DataResponse<BadgeListEntity>> getBadgeList();

    /**
     * 获得收藏提示
     */
    @GET("/v1/activity/notify/collection")
    Flowable<DataResponse<CollectionTipBean>> getTipCollection();

    /**
     * 获取登录或注册配置
     */
    @POST("/v1/common/config/loginOrRegisterConfig")
    Flowable<DataResponse<LoginOrRegisterConfigEntity>> loginOrRegisterConfig();

    /**
     * Records agreement to the protocol for a device id. It takes only deviceId and no user field,
     * and the reply is the base wrapper, so the caller learns only whether the call succeeded.
     */
    @FormUrlEncoded
    @POST("/v1/common/config/agreeProtocol")
    Flowable<DataResponse<BaseResponse>> okProtocol(@Field("deviceId") String deviceId);


    /**
     * 上传当前定位
     */
    @FormUrlEncoded
    @POST("/v1/user/location/signLoca")
    Flowable<DataResponse<BaseResponse>> pushLocation(
            @Field("uid") String uid,
            @Field("lng") String lng,
            @Field("lat") String lat
    );


}
