/*
 * Subscriber that hands the city list of a successful reply to a callback supplied by the caller,
 * after checking that the presenter still has its view.
 */
package lib.app.main.core.home.fragment.hot.frag.location.subscriber;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter.BaseLocationPresenter;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

/**
 * Reply of /v1/address/recommend/cityList: the cities go to onSuccess while the screen is shown.
 */
public class LocationCityListSubscriber extends BaseSubscriber<DataResponse<LocationCityListEntity>> {
    public final BaseLocationPresenter presenter;
    public final Utils.Callback<LocationCityListEntity> onSuccess;

    public LocationCityListSubscriber(BaseLocationPresenter presenter, LoadingView view, Utils.Callback<LocationCityListEntity> onSuccess) {
        super(view);
        this.presenter = presenter;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onSuccess(DataResponse<LocationCityListEntity> response) {
        // A null mView means the screen is no longer attached, so the reply is dropped. A null
        // response or callback is dropped too, so onResult never runs without a response, though
        // response.data itself may be null.
        if (presenter.mView == null || response == null || onSuccess == null) {
            return;
        }
        onSuccess.onResult(response.data);
    }
}
