/*
 * Abstract presenter base that ties the selection repository contract to the unlock view.
 */
package com.pelrotia.pott.core.album.fragment.unlock;

import app.album.unlock.UnlockActivityView;
import app.flow.presenter.BasePresenter;

public abstract class PoiSelectContract$Presenter<Repository>
        extends BasePresenter<PoiSelectContract$Repository, UnlockActivityView> {
}
