/*
 * Subscriber used for video play uploads: it passes the LoadingView to BaseSubscriber and on
 * success only casts the response to DataResponse.
 */
package app.update;

import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;

public class VideoPlayCallback extends BaseSubscriber {
    public VideoPlayCallback(VideoExposureTracker tracker, LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void onSuccess(Object result) {
        DataResponse dataResponse = (DataResponse) result;
    }
}
