/*
 * Subscriber that only forwards its loading view to BaseSubscriber and leaves a successful
 * response unused. The model argument is not stored.
 */
package app.detail.action;

import com.pelrotia.pott.common.model.BaseNewDetailModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class IgnoreResultCallback extends BaseSubscriber {

    public IgnoreResultCallback(BaseNewDetailModel model, LoadingView loadingView) {
        super(loadingView);
    }

    @Override public void onSuccess(Object response) {
        DataResponse dataResponse = (DataResponse) response;
    }

}
