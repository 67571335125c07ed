package com.pelrotia.pott.core.moment;

import com.pelrotia.pott.core.moment.entity.MomentsEntity;
import com.pelrotia.pott.core.moment.entity.NotifyEntity;

import f.p.i.d.e.BaseRepository;
import f.p.i.f.BaseResponse;

import io.reactivex.Flowable;

/**
 * Each call returns a stream of one page, starting at the given offset.
 */
public interface NotifyContract$Repository extends BaseRepository {
    Flowable<BaseResponse<MomentsEntity>> getMoments(int displayDirectly, int start);

    Flowable<BaseResponse<NotifyEntity>> getNotify(int start);
}
