package com.pelrotia.pott.core.home.fragment.contents.notify;

import app.flow.presenter.BasePresenter;
import app.notify.view.NotifyView;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyBanner;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface NotifyContract {

    public abstract class Presenter <Repository> extends BasePresenter<NotifyContract.Repository, NotifyView> {

        public abstract void getNotifyBanner();

        public abstract void getNotify(boolean isFirstLoad);

        /**
         * start is the paging cursor, 0 for the first page. This matches how NotifyCommentPresenter
         * passes it.
         */
        public abstract void getNotifyByType(int start, int type);

    }

    public interface Repository  extends BaseModel {

        Flowable<DataResponse<NotifyBanner>> getNotifyBanner();

        Flowable<DataResponse<NotifyEntity>> getNotify();

        /**
         * Paged like NotifyCommentPresenter uses it: start is 0 to begin, then the previous response's
         * next start. type selects the list.
         */
        Flowable<DataResponse<NotifyEntity>> getNotifyByType(int start, int type);

        Flowable<DataResponse<MomentsEntity>> getMoments(int start, int page_size);



    }
}
