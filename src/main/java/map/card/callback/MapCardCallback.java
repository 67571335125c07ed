/*
 * Receives the card-data request result and passes the card data to the callback held by the
 * CardDataTask. Both paths check that callback for null.
 */
package map.card.callback;

import app.log.upload.LogReporter;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.core.home.fragment.map.presenter.MapPresenterImpl;

public class MapCardCallback extends BaseSubscriber {

    public final MapPresenterImpl.CardDataTask presenter;

    public MapCardCallback(MapPresenterImpl.CardDataTask presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onFail(String error) {
        // After the base failure handling and a log entry, null is passed on, so the callback must
        // accept null as a failure result.
        super.onFail(error);
        LogReporter.error("MAP_HOME", "getCardData error: ");
        if (presenter.callback != null) {
            presenter.callback.onResult(null);
        }
    }

    @Override
    public void onSuccess(Object value) {
        // Unchecked cast: a value of any other type throws ClassCastException here.
        DataResponse<MapCardDataEntity> response = (DataResponse<MapCardDataEntity>) value;
        if (presenter.callback != null) {
            presenter.callback.onResult(response.data);
        }
    }
}
