/*
 * Subscriber whose success handler passes the reply's payload straight on to a raw Utils.Callback,
 * while the LoadingView goes up to BaseSubscriber.
 */
package app.main.lib.core.home.fragment.hot.frag.location.model;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityNameEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.LocationCityFilterTopBarModel;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

/**
 * Reply of /v1/address/recommend/currentCity: the name of the city the user is in goes to
 * callback.
 */
public class LocationCityCallback extends BaseSubscriber<DataResponse<LocationCityNameEntity>> {
    public final LocationCityFilterTopBarModel model;
    public final Utils.Callback callback;

    public LocationCityCallback(LocationCityFilterTopBarModel model, LoadingView view, Utils.Callback callback) {
        super(view);
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DataResponse<LocationCityNameEntity> response) {
        // Without a callback there is no one to tell, and without a reply there is nothing to pass
        // on, so both cases end quietly.
        if (callback == null || response == null) {
            return;
        }
        // data is passed on even when it is null, so the callback must cope with a missing city.
        callback.onResult(response.data);
    }
}
