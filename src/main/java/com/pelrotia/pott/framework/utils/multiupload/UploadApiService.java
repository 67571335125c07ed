/*
 * Retrofit interface for multipart uploads: each method sends one file part together with guid,
 * length and offset text parts, and the two methods differ only in their video or image endpoint.
 */
package com.pelrotia.pott.framework.utils.multiupload;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadApiService {

    /**
     * Returns a plain Call with the raw ResponseBody, so the caller picks synchronous or queued
     * execution and parses the reply itself.
     */
    @Multipart
    @POST("/v1/video/upload/multiPartUpload")
    Call<ResponseBody> uploadVideo(@Part MultipartBody.Part file,
                                   @Part("guid") RequestBody guid,
                                   @Part("length") RequestBody length,
                                   @Part("offset") RequestBody offset);

    @Multipart
    @POST("/v1/video/upload/multiPartUploadImage")
    Call<ResponseBody> uploadImage(@Part MultipartBody.Part file,
                                   @Part("guid") RequestBody guid,
                                   @Part("length") RequestBody length,
                                   @Part("offset") RequestBody offset);


}
