package com.pelrotia.pott.core.visit.fragment.visit;

import app.flow.presenter.LoadingView;

/**
 * The visitors screen as its presenter sees it: the presenter reaches the fragment itself for
 * anything beyond loading.
 */
public interface VisitView extends LoadingView {
}
