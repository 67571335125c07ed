/*
 * Retrofit interface with two form-encoded POST calls, each returning a Flowable of the decoded
 * body wrapped in DataResponse.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.http;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.entity.MayBeRecogEntity;

import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewFriendApi {
    /**
     * The argument is sent as the form field address_book_switch, and the reply holds a single
     * MayBeRecogEntity.
     */
    @FormUrlEncoded
    @POST("/v1/user/recommend/index")
    Flowable<DataResponse<MayBeRecogEntity>> getMaybeRecognition(@Field("address_book_switch") int AddressBookSwitch);

    /**
     * Unlike the call above, this one returns a list of RecommendUserEntity, each with its own
     * title and entries.
     */
    @FormUrlEncoded
    @POST("/v1/user/recommend/listV3")
    Flowable<DataResponse<List<RecommendUserEntity>>> getRecommendList(@Field("is_not_first") int isNotFirst);
}
