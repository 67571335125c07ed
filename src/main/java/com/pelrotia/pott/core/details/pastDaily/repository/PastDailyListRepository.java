/*
 * Supplies past daily list pages by building the Retrofit API through the shared cached-service
 * factory and forwarding the start offset unchanged; the response is neither changed nor stored
 * here.
 */
package com.pelrotia.pott.core.details.pastDaily.repository;

import com.pelrotia.pott.core.details.pastDaily.PastDailyListContract$Repository;
import com.pelrotia.pott.core.details.pastDaily.http.PastDailyListApi;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public class PastDailyListRepository implements PastDailyListContract$Repository {
    @Override
    public Flowable<DataResponse<PGCEntity>> loadPastDailyListData(int start) {
        // The service is looked up on every call and the returned Flowable is passed straight back
        // to the presenter, which subscribes to it.
        return CommonUtils.createCachedService(PastDailyListApi.class).loadPastDailyListData(start);
    }
}
