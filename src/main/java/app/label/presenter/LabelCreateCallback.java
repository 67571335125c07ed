/*
 * Handles a label-creation response by turning the local label into a created, selected label. It
 * takes the new id from the response, then asks the presenter to select it at the holder's adapter
 * position; a refusal leaves it unselected and shows a limit toast.
 */
package app.label.presenter;

import com.pelrotia.pott.common.entity.LabelCreateEntity;
import com.pelrotia.pott.core.labelandat.model.LabelModel;
import com.pelrotia.pott.core.labelandat.presenter.BaseLabelAndAtPresenterImpl;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.ToastUtils;

public class LabelCreateCallback extends BaseSubscriber {
    public final LabelModel model;
    public final LabelModel.ViewHolder holder;

    public LabelCreateCallback(LabelModel model, LoadingView view, LabelModel.ViewHolder holder) {
        super(view);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast assumes the subscriber receives a DataResponse carrying a LabelCreateEntity.
        DataResponse<LabelCreateEntity> response = (DataResponse<LabelCreateEntity>) o;
        model.label.setHasCreated(true);
        model.label.setId(response.data.getLabel_id());
        // A newly created label starts with a photo count of "0".
        model.label.setPhotoNum("0");
        model.label.setSelect(true);
        // onDoSelect returning false means the presenter refused the selection, so the flag set
        // above is cleared again.
        if (!((BaseLabelAndAtPresenterImpl) model.presenter).onDoSelect(holder.getAdapterPosition(), true, model.label)) {
            model.label.setSelect(false);
            ToastUtils.showToast("可选标签数量已达上限");
        }
    }
}
