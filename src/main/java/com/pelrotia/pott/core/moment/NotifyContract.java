package com.pelrotia.pott.core.moment;

import app.notify.view.NotifyView;
import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import app.platform.framework.mvp.base.BaseRepository;
import app.model.response.BaseResponse;
import io.reactivex.Flowable;

public interface NotifyContract {

    /**
     * Contract for loading the moments feed and the notification list in pages.
     */
    public abstract class Presenter<Repository> extends BasePresenter<NotifyContract.Repository, NotifyView> {
        public abstract void getMoments(int displayDirectly, int start, boolean refresh);

        public abstract void getNotify(int start);
    }

    /**
     * Each call returns a stream of one page, starting at the given offset.
     */
    public interface Repository extends BaseRepository {
        Flowable<BaseResponse<MomentsEntity>> getMoments(int displayDirectly, int start);

        Flowable<BaseResponse<NotifyEntity>> getNotify(int start);
    }
}
