package com.pelrotia.pott.core.moment;

import com.pelrotia.pott.core.moment.entity.MomentsEntity;
import com.pelrotia.pott.core.moment.entity.NotifyEntity;

import f.p.i.d.e.BaseRepository;
import f.p.i.f.BaseResponse;

import h.a.f_2;

/**
 * Each call returns a stream of one page, starting at the given offset.
 */
public interface NotifyContract$Repository extends BaseRepository {
    f_2<BaseResponse<MomentsEntity>> getMoments(int displayDirectly, int start);

    f_2<BaseResponse<NotifyEntity>> getNotify(int start);
}
