/*
 * Filter screen callback with no members beyond what LoadingView declares.
 */
package app.photo.callback;

import app.flow.presenter.LoadingView;

public interface FilterCallback extends LoadingView {

}
