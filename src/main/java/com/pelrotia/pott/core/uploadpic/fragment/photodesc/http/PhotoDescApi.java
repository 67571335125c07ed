/*
 * Declares the Retrofit endpoints for posting feed photos and editing posted entries. Each returns
 * an RxJava Flowable of DataResponse, and through Retrofit's call adapter the request is sent when
 * that Flowable is subscribed. The two posPic overloads go multipart, with the file and every
 * field as separate parts. posSource sends a file by itself, while posPicMulti and postMedia send
 * form fields only and refer to pictures through an images string. uploadUserEdit changes an
 * existing entry identified by feedid.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.http;

import com.pelrotia.pott.common.entity.UploadSourceEntity;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.EditResponseData;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PhotoDescApi {

    @Multipart
    @POST("/v1/feed/upload/index")
        Flowable<DataResponse<UploadEntity>> posPic(@Part("uid") RequestBody uid,
                                                           @Part MultipartBody.Part filePart,
                                                           @Part("lng") RequestBody lng,
                                                           @Part("lat") RequestBody lat,
                                                           @Part("desc") RequestBody desc,
                                                           @Part("ht") RequestBody height,
                                                           @Part("wt") RequestBody width,
                                                           @Part("sid") RequestBody sid,
                                                           @Part("type") RequestBody type,
                                                           @Part("address") RequestBody address,
                                                           @Part("shooting_time") RequestBody shootTime,
                                                           @Part("client_upload_bid") RequestBody upload_bid,
                                                           @Part("sid_lat") RequestBody sid_lat,
                                                           @Part("sid_lng") RequestBody sid_lng,
                                                           @Part("none_origin_local") RequestBody localType,
                                                           @Part("asset_id") RequestBody asset_id,
                                                           @Part("exif") RequestBody exif,
                                                           @Part("is_ai") RequestBody is_ai,
                                                           @Part("theme_id") RequestBody theme_id,
                                                           @Part("labels") RequestBody labels
    );

    /**
     * Same path and parts as the overload above, plus isAvatar and isPrivate. Java picks the
     * overload by argument count: 22 here against 20 above.
     */
    @Multipart
    @POST("/v1/feed/upload/index")
    Flowable<DataResponse<UploadEntity>> posPic(@Part("uid") RequestBody uid,
                                                  @Part MultipartBody.Part filePart,
                                                  @Part("lng") RequestBody lng,
                                                  @Part("lat") RequestBody lat,
                                                  @Part("desc") RequestBody desc,
                                                  @Part("ht") RequestBody height,
                                                  @Part("wt") RequestBody width,
                                                  @Part("sid") RequestBody sid,
                                                  @Part("type") RequestBody type,
                                                  @Part("address") RequestBody address,
                                                  @Part("shooting_time") RequestBody shootTime,
                                                  @Part("client_upload_bid") RequestBody upload_bid,
                                                  @Part("sid_lat") RequestBody sid_lat,
                                                  @Part("sid_lng") RequestBody sid_lng,
                                                  @Part("none_origin_local") RequestBody localType,
                                                  @Part("asset_id") RequestBody asset_id,
                                                  @Part("exif") RequestBody exif,
                                                  @Part("is_ai") RequestBody is_ai,
                                                  @Part("theme_id") RequestBody theme_id,
                                                  @Part("labels") RequestBody labels,
                                                  @Part("isAvatar") RequestBody isAvatar,
                                                  @Part("isPrivate") RequestBody isPrivate
    );
    /**
     * Carries only the file part. The reply is parsed as UploadSourceEntity rather than
     * UploadEntity.
     */
    @Multipart
    @POST("/v1/feed/mupload/source")
    Flowable<DataResponse<UploadSourceEntity>> posSource(
            @Part MultipartBody.Part filePart
    );

    /**
     * Form-encoded with no file. isPrivate is an int, so Retrofit always sends it as decimal text.
     * A null String field is left out of the body.
     */
    @FormUrlEncoded
    @POST("/v1/feed/mupload/index")
    Flowable<DataResponse<UploadEntity>> posPicMulti(@Field("uid") String uid,
                                                       @Field("lng") String lng,
                                                       @Field("lat") String lat,
                                                       @Field("desc") String desc,
                                                       @Field("sid") String sid,
                                                       @Field("type") String type,
                                                       @Field("address") String address,
                                                       @Field("shooting_time") String shootTime,
                                                       @Field("client_upload_bid") String upload_bid,
                                                       @Field("sid_lat") String sid_lat,
                                                       @Field("sid_lng") String sid_lng,
                                                       @Field("none_origin_local") String localType,
                                                       @Field("exif") String exif,
                                                       @Field("theme_id") String theme_id,
                                                       @Field("labels") String labels,
                                                       @Field("isPrivate") int isPrivate,
                                                       @Field("images") String images);

    /**
     * Parameter order here is lat then lng, the reverse of posPic and posPicMulti. sid_lat and
     * sid_lng are floats here but strings in posPicMulti, so callers must match this signature
     * position by position. Primitive values such as videoDuration and isVideo are always sent,
     * since they cannot be null.
     */
    @FormUrlEncoded
    @POST("/v1/feed/uploadv2/index")
    Flowable<DataResponse<UploadEntity>> postMedia(@Field("uid") String uid,
                                                     @Field("lat") String lat,
                                                     @Field("lng") String lng,
                                                     @Field("desc") String desc,
                                                     @Field("sid") String sid,
                                                     @Field("type") String type,
                                                     @Field("address") String address,
                                                     @Field("shooting_time") String shootTime,
                                                     @Field("none_origin_local") String localType,
                                                     @Field("sid_lat") float sid_lat,
                                                     @Field("sid_lng") float sid_lng,
                                                     @Field("exif") String exif,
                                                     @Field("address_desc") String addressDesc,
                                                     @Field("client_upload_bid") String clientUploadBid,
                                                     @Field("theme_id") String theme_id,
                                                     @Field("labels") String labels,
                                                     @Field("isAvatar") String isAvatar,
                                                     @Field("isShareCard") String isShareCard,
                                                     @Field("isPrivate") String isPrivate,
                                                     @Field("images") String images,
                                                     @Field("videoDuration") long duration,
                                                     @Field("isVideo") int isVideo);

     /**
      * Keyed by feedid and returning EditResponseData rather than UploadEntity. The float, int and
      * long parameters are always sent as decimal text; null strings are left out.
      */
     @FormUrlEncoded
     @POST("/v1/feed/modify/index")
     Flowable<DataResponse<EditResponseData>> uploadUserEdit(@Field("feedid") String feedId,
                                                               @Field("desc") String desc,
                                                               @Field("sid") String sid,
                                                               @Field("sid_lat") float sid_lat,
                                                               @Field("sid_lng") float sid_lng,
                                                               @Field("address") String address,
                                                               @Field("address_desc") String addressDesc,
                                                               @Field("labels") String labels,
                                                               @Field("isPrivate") int isPrivate,
                                                               @Field("shooting_time") long shooting_time,
                                                               @Field("images") String images);
}
