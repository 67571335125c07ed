/*
 * Loading view that is also notified of an enabled or disabled toggle.
 */
package app.im.callback;

import app.flow.presenter.LoadingView;

public interface ToggleCallback extends LoadingView {

    void onToggle(boolean enabled);

}
