package com.pelrotia.pott.core.uploadpic.fragment.setlocation;

import app.flow.presenter.LoadingView;

/**
 * Screen contract of the set-location step; the presenter drives the fragment itself.
 */
public interface SetLocView extends LoadingView {
}
