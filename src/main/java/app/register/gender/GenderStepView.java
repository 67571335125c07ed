/*
 * Marker loading view for the registration gender step, with no methods of its own.
 */
package app.register.gender;

import app.flow.presenter.LoadingView;

public interface GenderStepView extends LoadingView {

}
