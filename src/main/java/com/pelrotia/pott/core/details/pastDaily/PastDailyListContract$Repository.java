/*
 * Declares the data source for the past daily list: one paged fetch that takes a start offset and
 * streams back the wrapped response.
 */
package com.pelrotia.pott.core.details.pastDaily;

import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface PastDailyListContract$Repository extends BaseModel {
    Flowable<DataResponse<PGCEntity>> loadPastDailyListData(int start);
}
