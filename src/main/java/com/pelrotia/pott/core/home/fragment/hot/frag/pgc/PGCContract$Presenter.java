package com.pelrotia.pott.core.home.fragment.hot.frag.pgc;

import app.flow.presenter.BasePresenter;
import app.common.core.feature.startup.helper.publish.page.model.PublishModel;

/**
 * Ties this presenter to the PGC repository contract and PublishModel.
 */
public abstract class PGCContract$Presenter<Repository>
        extends BasePresenter<PGCContract$Repository, PublishModel> {

}
