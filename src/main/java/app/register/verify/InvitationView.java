/*
 * Marker loading view for the invitation verification screen, with no methods of its own.
 */
package app.register.verify;

import app.flow.presenter.LoadingView;

public interface InvitationView extends LoadingView {


}
