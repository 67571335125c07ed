package lib.app.core.global.home.hot.frag.local.support;

import app.flow.presenter.LoadingView;

/**
 * The view of the local feed page, as its presenter sees it.
 */
public interface PageView extends LoadingView {

    void refreshData();
}
