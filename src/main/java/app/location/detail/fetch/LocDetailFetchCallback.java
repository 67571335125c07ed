/*
 * Subscriber for location detail fetches that hands the loading view to BaseSubscriber; on success
 * it only casts the result to DataResponse.
 */
package app.location.detail.fetch;

import com.pelrotia.pott.core.details.location.main.view.LocaDetailActivity;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class LocDetailFetchCallback extends BaseSubscriber {

    public LocDetailFetchCallback(LocaDetailActivity view, LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a DataResponse throws ClassCastException here.
        DataResponse response = (DataResponse) result;



    }

}
