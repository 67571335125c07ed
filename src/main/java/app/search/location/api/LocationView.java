/*
 * Base view for the location search page that exposes its Activity.
 */
package app.search.location.api;

import android.app.Activity;

import app.common.base.BaseView;

public interface LocationView extends BaseView {

    Activity getActivity();
}
