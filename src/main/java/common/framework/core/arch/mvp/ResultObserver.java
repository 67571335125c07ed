package common.framework.core.arch.mvp;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;

/**
 * BaseSubscriber under the name the location presenters use.
 */
public abstract class ResultObserver<T> extends BaseSubscriber<T> {

    public ResultObserver(LoadingView loadingView) {
        super(loadingView);
    }
}
