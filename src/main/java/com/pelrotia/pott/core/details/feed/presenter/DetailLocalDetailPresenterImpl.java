/*
 * Pages the detail feed of one location id: a pull asks from cursor 0 and a load-more from the
 * adapter's current item count, both through getReal.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.repository.DetailRepositoryImpl;

public class DetailLocalDetailPresenterImpl extends BaseDetailPresenterImpl<DetailRepositoryImpl> {
    public String id;

    @Override
    public void notifyLoadMore() {
        getPicDetailByLocDetail(id, adapter.getItemCount());
    }

    @Override
    public void notifyPull() {
        getPicDetailByLocDetail(id, 0);
    }

    public void getPicDetailByLocDetail(String id, int cursor) {
        getReal(cursor, id, cursor);
    }

    public void initDataByLocDetail(String id, CommonDataEntity commonDataEntity, int position) {
        // Stored before initDataAndType so every later pull and load-more reuses this id.
        this.id = id;
        initDataAndType(commonDataEntity, position, FeedExposureEntity.Source.LOCATION);
    }
}
