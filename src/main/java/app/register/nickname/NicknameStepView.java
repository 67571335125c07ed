/*
 * Marker loading view for the registration nickname step, with no methods of its own.
 */
package app.register.nickname;

import app.flow.presenter.LoadingView;

public interface NicknameStepView extends LoadingView {


}
