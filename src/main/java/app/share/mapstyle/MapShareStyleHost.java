/*
 * Contract for a loading view that can also hand out the style fragment used for sharing.
 */
package app.share.mapstyle;

import com.pelrotia.pott.core.share.mapStyle.view.MapShareStyleFragment;

import app.flow.presenter.LoadingView;

public interface MapShareStyleHost extends LoadingView {

    /**
     * fragment
     * @return 分享fragment
     */
    MapShareStyleFragment getStyleFragment();
}
