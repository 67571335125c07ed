package com.pelrotia.pott.core.details.feed;

import app.location.label.LabelView;
import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;
import io.reactivex.Flowable;
import java.util.List;
import retrofit2.http.Field;

public interface DetailContract {

    /**
     * Presenter base for the detail feed, tied to DetailContract.Repository as its model and LabelView
     * as its view.
     */
    public abstract class Presenter<Repository> extends BasePresenter<DetailContract.Repository, LabelView> {
    }

    /**
     * Model side of the detail feed. Each call returns an Flowable wrapping a DataResponse, and nearly all
     * of them carry CommonDataEntity.
     */
    public interface Repository extends BaseModel {
        Flowable<DataResponse<CommonDataEntity>> getDetailByFeedIdS(@Field("feedid") List<String> feedIdS);

        Flowable<DataResponse<CommonDataEntity>> getFeedByMapSite(String lng, String lat, int refresh, String site);

        Flowable<DataResponse<CommonDataEntity>> getFeedByMark(int refresh, String distinct, String country, String city, String bid, String sid, String tUid, String type);

        Flowable<DataResponse<CommonDataEntity>> getPicDetailByCountryOrCity(String userId, int start, String country, String city, String distinct);

        Flowable<DataResponse<CommonDataEntity>> getPicDetailByMapMark(String distinct, String country, String city, String bid, String sid, int start);

        Flowable<DataResponse<CommonDataEntity>> getPicDetailByNewTask(int start);

        /**
         * Takes lng before lat. DetailApi's method of the same name takes lat first.
         */
        Flowable<DataResponse<CommonDataEntity>> getPicDetailByNewTaskMask(float lng, float lat);

        Flowable<DataResponse<CommonDataEntity>> getPicDetailByRecommend(int start);

        Flowable<DataResponse<CommonDataEntity>> getPicDetailByThemeId(String themeId, int start);

        Flowable<DataResponse<CommonDataEntity>> getPicDetailByUser(String userId, String tUid, int start);

        /**
         * This is the only call that yields SearchAllEntity rather than CommonDataEntity.
         */
        Flowable<DataResponse<SearchAllEntity>> getSearchAll(String keyword, int start);

        Flowable<DataResponse<CommonDataEntity>> getSearchHeader(SearchLocationEntity.ListBean.KeyBean keyBean, String keyword, int start);

        Flowable<DataResponse<CommonDataEntity>> loadLabelFeeds(@Field("id") String labelId, @Field("start") int start, @Field("t_uid") String feedId);
    }
}
