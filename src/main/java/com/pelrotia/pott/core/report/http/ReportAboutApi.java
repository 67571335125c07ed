/*
 * Declares Retrofit endpoints for the report flow: fetching reasons for a type, committing a
 * report as form fields, and uploading a screenshot as multipart. Each call returns an RxJava
 * Flowable whose item wraps the server reply in a DataResponse. The upload reply carries a
 * ReportScreenShotPicData holding a guid.
 */
package com.pelrotia.pott.core.report.http;

import com.pelrotia.pott.core.report.entity.ReportReasonEntity;
import com.pelrotia.pott.core.report.entity.ReportScreenShotPicData;

import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ReportAboutApi {

    /**
     * 获取举报原因数据
     */
    @FormUrlEncoded
    @POST("/v1/report/handle/reportReason")
    Flowable<DataResponse<ReportReasonEntity>> loadReportReasonData(@Field("type") int type);


    /**
     * Sends each argument as a url-encoded form field under its annotated name; the feed id goes
     * out as lowercase feedid.
     */
    @FormUrlEncoded
    @POST("/v1/report/handle/commit")
    Flowable<DataResponse<BaseResponse>> submitReport(
            @Field("fr") String fr,
            @Field("beReporter") String beReporter,
            @Field("childType") String childType,
            @Field("cid") String cid,
            @Field("desc") String desc,
            @Field("fatherType") int fatherType,
            @Field("feedid") String feedid,
            @Field("images") String images
    );

    /**
     * Sends the single file part as multipart form data.
     */
    @Multipart
    @POST("/v1/report/handle/source")
    Flowable<DataResponse<ReportScreenShotPicData>> uploadIMReportScreenShot(@Part MultipartBody.Part file);
}
