package com.app.main.feature.label.model;

import com.pelrotia.pott.core.label.model.LabelModel;
import com.pelrotia.pott.core.label.presenter.LabelPresenterImpl;
import com.pelrotia.pott.common.entity.LabelCreateEntity;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.ToastUtils;

/**
 * A label created from the picker takes the server's id, starts at "0" photos and is picked at
 * once under the same limit as a manual pick, rolled back if refused.
 */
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
        DataResponse<LabelCreateEntity> response = (DataResponse<LabelCreateEntity>) o;
        model.labelBean.setHasCreated(true);
        model.labelBean.setId(response.data.getLabel_id());
        model.labelBean.setPhotoNum("0");
        model.labelBean.setSelect(true);
        if (!((LabelPresenterImpl) model.presenter).onDoSelect(holder.getAdapterPosition(), true, model.labelBean)) {
            model.labelBean.setSelect(false);
            ToastUtils.showToast("可选标签数量已达上限");
        }
    }
}
