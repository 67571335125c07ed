/*
 * Extends LoadingView and declares no members of its own.
 */
package com.pelrotia.pott.common.flow;

import app.flow.presenter.LoadingView;

public interface FeedFlowListener extends LoadingView {
}
