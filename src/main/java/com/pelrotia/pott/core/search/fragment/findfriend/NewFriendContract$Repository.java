/*
 * Declares the data source for the find-friend screen. Each of its four calls returns an RxJava
 * Flowable of an HttpResponse, so callers subscribe to get the avatar, either MayBeRecogEntity
 * list, or a list of RecommendUserEntity groups.
 */
package com.pelrotia.pott.core.search.fragment.findfriend;

import com.app.base.http.HttpResponse;
import app.platform.framework.mvp.base.BaseRepository;

import com.pelrotia.pott.core.searchuser.fragment.findfriend.entity.AvatarEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.MayBeRecogEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface NewFriendContract$Repository extends BaseRepository {
    Flowable<HttpResponse<AvatarEntity>> getAvatar();//获取头像

    Flowable<HttpResponse<MayBeRecogEntity>> getMaybeCognition(int p);//可能认识

    Flowable<HttpResponse<MayBeRecogEntity>> getNewFriend(int p);//新朋友

    Flowable<HttpResponse<List<RecommendUserEntity>>> getRecommendList(int p);//获取推荐用户列表
}
