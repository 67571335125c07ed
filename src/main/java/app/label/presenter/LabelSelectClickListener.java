/*
 * Links a label's state-image toggle to the presenter's selection. Activating sets the label's
 * select flag first, then asks the presenter; deactivating clears the flag and reports it. Both
 * calls pass the holder's current adapter position, so the holder must still be bound when the
 * toggle fires.
 */
package app.label.presenter;

import com.pelrotia.pott.core.labelandat.model.LabelModel;
import com.pelrotia.pott.core.labelandat.presenter.BaseLabelAndAtPresenterImpl;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.util.ToastUtils;

public class LabelSelectClickListener implements BaseStateImageView.StateImageOperate {
    public final LabelModel model;
    public final LabelModel.ViewHolder holder;

    public LabelSelectClickListener(LabelModel model, LabelModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onActivate() {
        model.label.setSelect(true);
        // Roll the selection back when the presenter refuses it (selection limit reached)
        if (!((BaseLabelAndAtPresenterImpl) model.presenter).onDoSelect(holder.getAdapterPosition(), true, model.label)) {
            model.label.setSelect(false);
            ToastUtils.showToast("可选标签数量已达上限");
        }
    }

    @Override
    public void onDeactivate() {
        // The presenter's return value is ignored here, so deselecting is never refused.
        model.label.setSelect(false);
        ((BaseLabelAndAtPresenterImpl) model.presenter).onDoSelect(holder.getAdapterPosition(), false, model.label);
    }
}
