package com.pelrotia.pott.core.home.fragment.hot.frag.find;

import app.flow.presenter.LoadingView;

/**
 * View of the discover page: it follows the chosen city.
 */
public interface FindFeedListener extends LoadingView {
    void refreshCity();

    /**
     * name is the city shown; code is the value sent to the server for it.
     */
    void updateCity(String name, String code);
}
