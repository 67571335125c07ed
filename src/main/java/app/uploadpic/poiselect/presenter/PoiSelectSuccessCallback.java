/*
 * Handles a successful lookup by drawing a single map marker at the selected place, labelled with
 * the description from the response.
 */
package app.uploadpic.poiselect.presenter;

import android.view.View;
import android.widget.TextView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.DistinctEntity;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.poiselect.BasePoiSelectFragment;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.map.MarkerInfoBean;
import app.model.response.DataResponse;

public class PoiSelectSuccessCallback extends BaseSubscriber {
    public final BasePoiSelectFragment fragment;

    public PoiSelectSuccessCallback(BasePoiSelectFragment fragment, LoadingView loadingView) {
        super(loadingView);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // This is an unchecked cast. The result is assumed to be a DataResponse holding a
        // DistinctEntity.
        DataResponse<DistinctEntity> dataResponse = (DataResponse<DistinctEntity>) data;

        View view = View.inflate(fragment.getContext(), R.layout.view_map_marker, null);
        ((TextView) view.findViewById(R.id.marker_edit)).setText(dataResponse.data.getDesc());
        // Existing markers are cleared first so that only this marker remains.
        fragment.mapHelper.clearMarkers();
        // The position comes from the fragment's params, not from the response.
        fragment.mapHelper.addMarker(view, BasePoiSelectFragment.getParam(fragment).getLat(),
                BasePoiSelectFragment.getParam(fragment).getLng(),
                new MarkerInfoBean("", "", "", ""), true);
    }
}
