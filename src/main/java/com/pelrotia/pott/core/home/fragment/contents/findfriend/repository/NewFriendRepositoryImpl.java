/*
 * Each method builds a NewFriendApi service through CommonUtils.createCachedService and returns
 * the matching call's Flowable. Nothing is sent until the presenter subscribes to it. Arguments
 * pass through unchanged, so an isNotFirst of 1 becomes the form field is_not_first=1.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.repository;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.NewFriendContract$Repository;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.entity.MayBeRecogEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.http.NewFriendApi;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

import java.util.List;

public class NewFriendRepositoryImpl implements NewFriendContract$Repository {
    @Override
    public Flowable<DataResponse<MayBeRecogEntity>> getMaybeCognition(int addressBookSwitch) {
        return CommonUtils.createCachedService(NewFriendApi.class).getMaybeRecognition(addressBookSwitch);
    }

    @Override
    public Flowable<DataResponse<List<RecommendUserEntity>>> getRecommendList(int isNotFirst) {
        return CommonUtils.createCachedService(NewFriendApi.class).getRecommendList(isNotFirst);
    }
}
