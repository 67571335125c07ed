package lib.app.main.core.home.fragment.hot.frag.location;

import app.flow.presenter.LoadingView;

/**
 * View of the location feed screens (home and find): list refresh state, paging and the city
 * filter.
 */
public interface HomeLocationView extends LoadingView {
    void stopRefreshing();

    /**
     * Left and right padding of the list, in pixels.
     */
    void setListPadding(int padding);

    void setLoadMoreEnabled(boolean isEnable);

    void onCityChanged(String cityOld, String cityNew);

    void showGuide(String text);

    void onBackClicked();

    void onSetupComplete();
}
