package app.module.common.business.mark.callback;

import com.pelrotia.pott.core.moment.model.MarkModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateTextView;

import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;

/**
 * The "收藏" button of a marked place in the moments list: marking and unmarking the place go to
 * the server, and the button and the row's data change once it agrees.
 */
public class PreviewParams implements BaseStateTextView.StateTextOperate {
    public final MarkModel model;
    public final MarkModel.ViewHolder holder;

    public PreviewParams(MarkModel model, MarkModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onActivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.doMark(model.mark.getFeedid(), model.mark.getSid(), ""),
                new BaseSubscriber<Object>(null) {
                    @Override
                    public void onSuccess(Object response) {
                        model.mark.setIsMark(1);
                        holder.tvAttention.showChecked();
                    }
                });
    }

    @Override
    public void onDeactivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.doUnMark(model.mark.getSid()),
                new BaseSubscriber<Object>(null) {
                    @Override
                    public void onSuccess(Object response) {
                        model.mark.setIsMark(0);
                        holder.tvAttention.showUnchecked();
                    }
                });
    }
}
