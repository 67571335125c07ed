/*
 * Marker loading view for a generic registration step, with no methods of its own.
 */
package app.register.step;

import app.flow.presenter.LoadingView;

public interface RegisterStepView extends LoadingView {

}
