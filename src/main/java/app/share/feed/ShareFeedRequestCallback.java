/*
 * Subscriber for the share-click report: it passes the loading view to BaseSubscriber, ignores the
 * card argument and does nothing on success.
 */
package app.share.feed;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class ShareFeedRequestCallback extends BaseSubscriber<DataResponse<Object>> {
    public ShareFeedRequestCallback(ShareFeedCard card, LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void onSuccess(DataResponse<Object> response) {
        // 上报结果无需处理
    }
}
