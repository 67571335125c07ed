package com.pelrotia.pott.core.searchall.fragment.label;

import app.flow.presenter.BasePresenter;
import app.search.label.api.LabelView;
import com.pelrotia.pott.core.searchall.fragment.label.entity.SearchLabelMainEntity;
import app.platform.framework.mvp.base.BaseRepository;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface LabelContract {

    public abstract class Presenter<Repository> extends BasePresenter<LabelContract.Repository , LabelView> {
        /**
         * Loads labels matching content, beginning at offset start.
         */
        public abstract  void getSearchLabel(String content , int start ) ;
    }

    public interface Repository extends BaseRepository {
        /**
         * Builds the label search request for content, beginning at offset start.
         */
        public Flowable<DataResponse<SearchLabelMainEntity>> generateDataFlow(String content, int start) ;
    }
}
