package com.pelrotia.pott.core.visit.fragment.visit;

import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.core.visit.fragment.visit.VisitView;
import app.platform.framework.mvp.base.BaseRepository;
import com.app.base.http.HttpResponse;
import com.pelrotia.pott.core.visit.fragment.visit.entity.VisitEntity;
import io.reactivex.Flowable;

public interface VisitContract {

    public abstract class Presenter<Repository> extends BasePresenter<VisitContract.Repository, VisitView> {
        /**
         * start is the row offset to load from: 0 for a fresh list, or the number of rows already
         * shown for the next page.
         */
        public abstract void getVisitList(int start);
    }

    public interface Repository extends BaseRepository {
        /**
         * Takes the same start offset as the presenter and emits the response wrapping one VisitEntity
         * page.
         */
        Flowable<HttpResponse<VisitEntity>> getVisitList(int start);
    }
}
