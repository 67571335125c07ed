/*
 * Marker loading view for the registration avatar step, with no methods of its own.
 */
package app.register.avatar;

import app.flow.presenter.LoadingView;

public interface AvatarStepView extends LoadingView {

}
