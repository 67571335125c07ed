package com.pelrotia.pott.core.searchall.http;

import com.pelrotia.pott.core.searchall.entity.SearchUserEntity;

import common.framework.core.http.EmptyData;
import common.framework.core.http.ResponseData;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 搜索接口
 */
public interface SearchAllApi {
    /**
     * 获取搜索得到的用户
     *
     * @param content 输入的内容
     * @param start 开始偏移
     * @return Flowable<ResponseData < SearchUserEntity>>
     */
    @FormUrlEncoded
    @POST("/v1/account/search/user")
    Flowable<ResponseData<SearchUserEntity>> getSearchedUser(@Field("content") String content, @Field("start") int start);

    //关注
    @FormUrlEncoded
    @POST("/v1/relation/follow/follow")
    Flowable<ResponseData<EmptyData>> attention(@Field("t_uid") String tUid);

    //取消关注
    @FormUrlEncoded
    @POST("/v1/relation/follow/unFollow")
    Flowable<ResponseData<EmptyData>> cancelAttention(@Field("t_uid") String tUid);
}
