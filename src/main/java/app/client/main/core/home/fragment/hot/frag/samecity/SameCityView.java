package app.client.main.core.home.fragment.hot.frag.samecity;

import app.flow.presenter.LoadingView;

/**
 * Screen of the same-city photo list that SameCityContract's presenter drives.
 */
public interface SameCityView extends LoadingView {
}
