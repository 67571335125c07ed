/*
 * Marker type that declares no methods beyond those of BaseView.
 */
package app.im.callback;

import app.common.base.BaseView;

public interface EmptyCallback extends BaseView {
}
