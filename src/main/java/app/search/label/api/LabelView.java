/*
 * Marker view type for the label search page, extending BaseView.
 */
package app.search.label.api;

import app.common.base.BaseView;

public interface LabelView extends BaseView {

}
