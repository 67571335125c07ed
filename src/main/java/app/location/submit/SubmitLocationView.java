/*
 * Marker view for location submission, with only LoadingView's behaviour.
 */
package app.location.submit;

import app.flow.presenter.LoadingView;

public interface SubmitLocationView extends LoadingView {
}
