/*
 * Loading view contract for location detail screens; it adds nothing beyond LoadingView.
 */
package app.location.base;

import app.flow.presenter.LoadingView;

public interface LocDetailBaseView extends LoadingView {



}
