package com.pelrotia.pott.core.visit.fragment.setting.view;

import app.flow.presenter.LoadingView;

/**
 * The visitor-record setting screen: setupSwitch puts the switch in the saved state.
 */
public interface VisitSettingView extends LoadingView {

    void setupSwitch();
}
