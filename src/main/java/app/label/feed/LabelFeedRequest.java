/*
 * Builds the Flowable that fetches one page of a topic feed by unpacking every FeedParam field
 * into getFeed on a LabelApi made by createCachedService.
 */
package app.label.feed;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.label.http.LabelApi;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

public final class LabelFeedRequest {
    public static Flowable<DataResponse<CommonDataEntity>> fetchLabelFeed(LabelApi.FeedParam param) {
        // All arguments are passed by position, so their order must match getFeed's parameter
        // order.
        return CommonUtils.createCachedService(LabelApi.class)
                .getFeed(param.type, param.lat, param.lng, param.country,
                        param.id, param.name, param.sort, param.page,
                        param.feedId, param.lastFeedId);
    }
}
