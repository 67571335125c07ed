/*
 * Handles a successful unmark request on a label item. It clears the list bean's mark flag, lowers
 * its mark count by one and rebinds the mark views.
 */
package app.detail.action;

import com.pelrotia.pott.common.model.BaseLabelModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class MarkRemoveCallback extends BaseSubscriber {

    public final BaseLabelModel.ViewHolder holder;
    public final BaseLabelModel model;

    public MarkRemoveCallback(BaseLabelModel model, LoadingView loadingView, BaseLabelModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        DataResponse dataResponse = (DataResponse) response;
        model.listBean.setSid_is_mark(0);
        // Lowered by one, so 3 becomes 2, before bindMarkTo reads it.
        model.listBean.setSid_mark_num(model.listBean.getSid_mark_num() - 1);
        BaseLabelModel.bindMarkTo(model, holder);
    }

}
