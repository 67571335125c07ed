package app.search.label.api;

import app.flow.presenter.LoadingView;

/**
 * Marker view for label search, with no methods beyond LoadingView.
 */
public interface LabelView extends LoadingView {

}
