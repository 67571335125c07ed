/*
 * Subscriber for a place-mark request that updates one search row after success. It sets the
 * item's mark flag, hides the row's button and shows a marked tip. Tapping the tip opens the
 * marked-places page for the item's key, using the presenter's Activity.
 */
package app.search.location.callback;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.searchall.fragment.location.model.LocationModel;
import com.pelrotia.pott.core.searchall.fragment.location.presenter.LocationPresenterImpl;

import app.common.album.Router;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.filter.ui.ImageLoader;
import app.util.ParseUtils;

/**
 * 地点标记成功，回调
 */

public class LocationMarkCallback extends BaseSubscriber {

    public final LocationModel                               model;
    public final LocationModel.ViewHolder holder;

    public LocationMarkCallback(LocationModel model, LoadingView loadingView, LocationModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object o) {
        DataResponse response = (DataResponse) o;
        // Stores the marked state in the model, so a rebound row stays hidden.
        model.item.setIsMark(1);
        TextView tvSee = holder.tvSee;
        tvSee.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvSee, View.GONE);
        // The cast requires model.presenter to be a LocationPresenterImpl, or a ClassCastException
        // is thrown here.
        ImageLoader.showMarkedTip(((LocationPresenterImpl)model.presenter).getActivity(), model.item.getName(), view -> {
            VdsAgent.lambdaOnClick(view);
            // The latitude and longitude strings from the key are parsed to doubles and passed
            // with the country, an empty string, the address and 13.
            Router.openWantToGoMarked(((LocationPresenterImpl)model.presenter).getActivity(), model.item.getKey().getCountry(), "", model.item.getKey().getAddress(), ParseUtils.parseDouble(model.item.getKey().getSidLat()), ParseUtils.parseDouble(model.item.getKey().getSidLng()), 13);
        });
    }
}
