/*
 * Keeps the row's labelBean select flag in step with its state toggle, telling the
 * LabelPresenterImpl through onDoSelect with the row's adapter position as it is at the moment of
 * the tap.
 */
package com.app.main.feature.label.model;

import com.pelrotia.pott.core.label.model.LabelModel;
import com.pelrotia.pott.core.label.presenter.LabelPresenterImpl;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.util.ToastUtils;

/**
 * The select toggle of a picker row: a pick past the limit is rolled back; an unpick is never
 * refused.
 */
public class LabelSelectCallback implements BaseStateImageView.StateImageOperate {

    public final LabelModel model;
    public final LabelModel.ViewHolder holder;

    public LabelSelectCallback(LabelModel model, LabelModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onActivate() {
        // The flag is set before the presenter is asked, so it sees the bean already picked; a
        // false answer turns the flag back and shows a toast.
        model.labelBean.setSelect(true);
        if (!((LabelPresenterImpl) model.presenter).onDoSelect(holder.getAdapterPosition(), true, model.labelBean)) {
            model.labelBean.setSelect(false);
            ToastUtils.showToast("可选标签数量已达上限");
        }
    }

    @Override
    public void onDeactivate() {
        model.labelBean.setSelect(false);
        ((LabelPresenterImpl) model.presenter).onDoSelect(holder.getAdapterPosition(), false, model.labelBean);
    }
}
