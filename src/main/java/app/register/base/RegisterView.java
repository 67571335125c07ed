/*
 * Marker loading view for the base registration screen, with no methods of its own.
 */
package app.register.base;

import app.flow.presenter.LoadingView;

public interface RegisterView extends LoadingView {


}
