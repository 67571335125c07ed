package app.core.base.util.home.fragment.hot.local.mark.callback;

import com.pelrotia.pott.core.home.fragment.hot.frag.local.model.LocalModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;

/**
 * After an unmark of a local card succeeds, this clears the flag, lowers the count by one and redraws
 * the card's mark.
 */
public class UnMarkCallback extends BaseSubscriber {

    public final LocalModel model;
    public final LocalModel.ViewHolder holder;

    public UnMarkCallback(LocalModel model, LoadingView loadingView, LocalModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        model.feedBean.setSid_is_mark(0);
        model.feedBean.setSid_mark_num(model.feedBean.getSid_mark_num() - 1);
        LocalModel.refreshMark(model, holder);
    }
}
