package com.pelrotia.pott.core.home.fragment.hot.frag.findsub;

import lib.app.core.feature.home.fragment.hot.find.view.FindSubView;
import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.FindTabListEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface FindContract {

    /**
     * Base presenter that pairs the find sub repository with FindSubView. It adds no members.
     */
    public abstract class Presenter<Repository> extends BasePresenter<FindContract.Repository, FindSubView> {
    }

    /**
     * Data source for find sub pages: the feed list for a channel tab and the banner theme list.
     */
    public interface Repository extends BaseModel {

        Flowable<DataResponse<CommonDataEntity>> getFeedListByChannel(int type, FindTabListEntity.ListBean tabData2, String newCity);

        Flowable<DataResponse<BannerEntity>> getBanner();
    }
}
