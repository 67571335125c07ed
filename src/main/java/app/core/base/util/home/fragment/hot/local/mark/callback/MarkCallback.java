package app.core.base.util.home.fragment.hot.local.mark.callback;

import com.pelrotia.pott.core.home.fragment.hot.frag.local.model.LocalModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;

/**
 * After a mark of a local card succeeds, this sets the flag, raises the count by one and redraws
 * the card's mark.
 */
public class MarkCallback extends BaseSubscriber {

    public final LocalModel model;
    public final LocalModel.ViewHolder holder;

    public MarkCallback(LocalModel model, LoadingView loadingView, LocalModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        model.feedBean.setSid_is_mark(1);
        model.feedBean.setSid_mark_num(model.feedBean.getSid_mark_num() + 1);
        LocalModel.refreshMark(model, holder);
    }
}
