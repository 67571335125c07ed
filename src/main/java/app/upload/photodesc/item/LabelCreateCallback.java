/*
 * Finishes creating a label on success: it stores the server-assigned id on the model's label,
 * marks it created and selected with a photo count of "0", then hands it to the model's select
 * listener when one is set.
 */
package app.upload.photodesc.item;

import com.pelrotia.pott.common.entity.LabelCreateEntity;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.LabelSearchModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class LabelCreateCallback extends BaseSubscriber {

    public final LabelSearchModel model;

    public LabelCreateCallback(LabelSearchModel model, LoadingView loadingView) {
        super(loadingView);
        this.model = model;
    }

    @Override
    public void onSuccess(Object data) {
        // Expects a DataResponse with non-null data holding the new label id.
        DataResponse<LabelCreateEntity> result = (DataResponse<LabelCreateEntity>) data;
        model.label.setHasCreated(true);
        model.label.setId(result.data.getLabel_id());
        model.label.setPhotoNum("0");
        model.label.setSelect(true);
        if (LabelSearchModel.getSelectListener(model) != null) {
            LabelSearchModel.getSelectListener(model).call(model.label);
        }
    }
}
