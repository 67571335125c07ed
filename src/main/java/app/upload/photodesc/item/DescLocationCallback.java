/*
 * Handles a successful location lookup by turning the returned country and city into flow-layout
 * data stored on the shared DescParams, with loading display left to BaseSubscriber through the
 * given LoadingView.
 */
package app.upload.photodesc.item;

import com.pelrotia.pott.common.entity.DistinctEntity;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescLocationModel;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;

import app.feed.publish.desc.DescParams;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class DescLocationCallback extends BaseSubscriber {

    public final DescParams descData;

    public DescLocationCallback(DescLocationModel model, LoadingView loadingView, DescParams descData) {
        super(loadingView);
        this.descData = descData;
    }

    @Override
    public void onSuccess(Object data) {
        // Assumes the payload is a DataResponse whose data is non-null; any other shape fails here
        // or on the field reads below.
        DataResponse<DistinctEntity> result = (DataResponse<DistinctEntity>)data;

        this.descData.setItemFlowLayoutData(new ItemFlowLayoutData(false,
                ItemFlowLayoutData.getTextForCityEditText(result.data.country, result.data.city),
                result.data.getCountry(),
                result.data.city));

    }
}
