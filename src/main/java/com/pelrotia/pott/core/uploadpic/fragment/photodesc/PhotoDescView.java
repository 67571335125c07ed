package com.pelrotia.pott.core.uploadpic.fragment.photodesc;

import app.flow.presenter.LoadingView;

/**
 * Screen contract of the description step; the presenter drives the fragment itself.
 */
public interface PhotoDescView extends LoadingView {
}
