package app.main.lib.http;

import com.pelrotia.pott.common.CommonCoreApi;

import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.util.CommonUtils;

/**
 * Requests the home pages send without waiting on the reply: marking a place as wanted
 * (/v1/feed/mark/mark) and taking the mark back (/v1/feed/mark/unMark).
 */
public class HomeHttpTask {

    public static class Holder {
        public static final HomeHttpTask INSTANCE = new HomeHttpTask();
    }

    /** Marks the place sid (from the feed feedId, under topic) as wanted. */
    public void addFavourite(String feedId, String sid, String topic) {
        ObservableUtil.subscribe(CommonUtils.createCachedService(CommonCoreApi.class).doMark(feedId, sid, topic, 0, ""),
                new BaseSubscriber<DataResponse<Object>>(null) {
                    @Override
                    public void onSuccess(DataResponse<Object> response) {
                    }
                });
    }

    /** Takes back the wanted mark of the place sid. */
    public void removeFavourite(String sid) {
        ObservableUtil.subscribe(CommonUtils.createCachedService(CommonCoreApi.class).doUnMark(sid),
                new BaseSubscriber<DataResponse<Object>>(null) {
                    @Override
                    public void onSuccess(DataResponse<Object> response) {
                    }
                });
    }
}
