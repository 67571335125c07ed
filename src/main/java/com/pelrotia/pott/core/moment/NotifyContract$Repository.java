package com.pelrotia.pott.core.moment;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.moment.entity.NotifyEntity;

import app.platform.framework.mvp.base.BaseRepository;
import app.model.response.BaseResponse;

import h.a.f_2;

/**
 * Each call returns a stream of one page, starting at the given offset.
 */
public interface NotifyContract.Repository extends BaseRepository {
    f_2<BaseResponse<MomentsEntity>> getMoments(int displayDirectly, int start);

    f_2<BaseResponse<NotifyEntity>> getNotify(int start);
}
