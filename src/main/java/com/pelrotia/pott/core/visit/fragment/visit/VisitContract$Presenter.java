package com.pelrotia.pott.core.visit.fragment.visit;

import shared.framework.core.mvp.common.BasePresenter;
import shared.app.main.data.visit.page.view.VisitView;

public abstract class VisitContract$Presenter<Repository> extends BasePresenter<VisitContract$Repository, VisitView> {
    /**
     * start is the row offset to load from: 0 for a fresh list, or the number of rows already
     * shown for the next page.
     */
    public abstract void getVisitList(int start);
}
