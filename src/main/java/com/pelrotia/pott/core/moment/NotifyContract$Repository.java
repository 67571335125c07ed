package com.pelrotia.pott.core.moment;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.moment.entity.NotifyEntity;

import app.platform.framework.mvp.base.BaseRepository;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;

/**
 * Each call returns a stream of one page, starting at the given offset.
 */
public interface NotifyContract.Repository extends BaseRepository {
    Flowable<BaseResponse<MomentsEntity>> getMoments(int displayDirectly, int start);

    Flowable<BaseResponse<NotifyEntity>> getNotify(int start);
}
