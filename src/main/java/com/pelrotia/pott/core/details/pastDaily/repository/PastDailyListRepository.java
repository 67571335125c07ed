package com.pelrotia.pott.core.details.pastDaily.repository;

import com.pelrotia.pott.core.details.pastDaily.PastDailyListContract$Repository;
import com.pelrotia.pott.core.details.pastDaily.http.PastDailyListApi;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import i.a.f_2;

public class PastDailyListRepository implements PastDailyListContract$Repository {
    @Override
    public f_2<DataResponse<PGCEntity>> loadPastDailyListData(int start) {
        // Builds the PastDailyListApi service through CommonUtils and passes the offset through
        // unchanged.
        return CommonUtils.createCachedService(PastDailyListApi.class).loadPastDailyListData(start);
    }
}
