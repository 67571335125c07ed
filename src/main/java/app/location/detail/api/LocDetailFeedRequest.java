/*
 * Builds the location detail feed request as an RxJava Flowable from a cached LocDetailApi
 * service.
 */
package app.location.detail.api;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.main.http.LocDetailApi;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public final class LocDetailFeedRequest {

    public static Flowable<DataResponse<CommonDataEntity>> fetchFeed(LocDetailApi.FeedParam p) {
        // FeedParam fields are passed to getFeed in the order type, id, lat, lng, page, sort; a
        // null p throws on the first field read.
        return CommonUtils.createCachedService(LocDetailApi.class)
                .getFeed(p.type, p.id, p.lat, p.lng, p.page, p.sort);
    }

}
