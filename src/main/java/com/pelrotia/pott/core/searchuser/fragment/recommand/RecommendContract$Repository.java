/*
 * Repository contract whose single call returns a Flowable of ResponseData<RecommendEntity> for a
 * start offset and total count, the same signature RecommendFriendApi exposes.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand;

import com.pelrotia.pott.core.searchuser.fragment.recommand.entity.RecommendEntity;

import app.platform.framework.mvp.base.BaseRepository;
import common.framework.core.http.ResponseData;

import io.reactivex.Flowable;

public interface RecommendContract$Repository extends BaseRepository {
    Flowable<ResponseData<RecommendEntity>> getRecommendList(int start, int totalNum);
}
