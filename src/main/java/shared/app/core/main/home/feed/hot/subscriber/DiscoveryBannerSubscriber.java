/*
 * Passes the city list of a successful reply to a callback, unless the presenter's view is null,
 * the reply is null or no callback was given; in any of those cases the reply is dropped without a
 * call.
 */
package shared.app.core.main.home.feed.hot.subscriber;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.core.home.fragment.hot.presenter.HotPresenterImpl;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

/**
 * Reply of /v1/discovery/banner/cityList: the cities go to callback while the hot tab is shown.
 */
public class DiscoveryBannerSubscriber extends BaseSubscriber<DataResponse<LocationCityListEntity>> {
    public final HotPresenterImpl presenter;
    public final Utils.Callback<LocationCityListEntity> callback;

    public DiscoveryBannerSubscriber(HotPresenterImpl presenter, LoadingView view, Utils.Callback<LocationCityListEntity> callback) {
        super(view);
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DataResponse<LocationCityListEntity> response) {
        // The presenter's view is checked on each reply, so a reply that arrives after that view
        // was set to null reaches no callback.
        if (presenter.mView == null || response == null || callback == null) {
            return;
        }
        callback.onResult(response.data);
    }
}
