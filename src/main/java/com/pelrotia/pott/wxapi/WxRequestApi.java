package com.pelrotia.pott.wxapi;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.GET;

/**
 * 微信接口
 */
public interface WxRequestApi {
    //获取微信token
    @GET("/sns/oauth2/access_token")
    Flowable<DataResponse<Object>> getWxData(@Field("appid") String wxAppId, @Field("secret") String wxAppSecret,
                                               @Field("grant_type") String grantType, @Field("code") String code);
}
