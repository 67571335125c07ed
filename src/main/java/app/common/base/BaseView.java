/*
 * Marker view contract that adds nothing to the loading view it extends.
 */
package app.common.base;

import app.flow.presenter.LoadingView;

public interface BaseView extends LoadingView {


}
