/*
 * Abstract presenter contract for the China map, tied to its repository and a SpannableListener
 * view.
 */
package com.pelrotia.pott.core.mapshare.fragment.china;

import app.map.share.spannable.SpannableListener;
import app.flow.presenter.BasePresenter;

public abstract class ChinaMapContract$Presenter<Repository>
        extends BasePresenter<ChinaMapContract$Repository, SpannableListener> {

    public abstract void getMapShareInfo();

}
