/*
 * Declares what the label detail screen needs from its presenter and repository, with the
 * presenter bound to LabelView. The repository returns feeds as CommonDataEntity and base info as
 * LabelEntity, each wrapped in a Flowable DataResponse.
 */
package com.pelrotia.pott.core.details.location.label;

import android.app.Activity;
import android.view.View;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.details.location.label.http.LabelApi;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.label.detail.LabelView;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface LabelDetailContract {

    /**
     * Label detail: the label's base info, its feeds (by label, by mark, by feed id) and item clicks.
     */
    abstract class Presenter<Repository> extends BasePresenter<LabelDetailContract.Repository, LabelView> {
        public abstract void initRecycleView(LoadMoreRecyclerView rvList);

        public abstract boolean showMark();

        public abstract void requestMark(String address, String clubName);

        public abstract void getFeedByMark(int start, String country, String distinct, String city, String bid, String sid, String province);

        /**
         * There are two getFeed forms: this one asks by country, feed id, label id, name and sort,
         * and the three-argument form below asks by type and id.
         */
        public abstract void getFeed(String country, String feedId, String id, String name, String sort, int start);

        /**
         * Takes the same arguments as the six-argument getFeed.
         */
        public abstract void getFeedInfo(String country, String feedId, String id, String name, String sort, int start);

        public abstract void getFeed(String type, String id, int start);

        /**
         * There are two click forms, one with the tapped view and one with the position only; both
         * carry a title.
         */
        public abstract void onItemClicked(View view, int position, String title);

        public abstract void onItemClicked(int position, String title);

        public abstract Activity getActivity();
    }

    interface Repository extends BaseModel {
        /**
         * Feed request arguments arrive bundled in one LabelApi.FeedParam.
         */
        Flowable<DataResponse<CommonDataEntity>> getFeed(LabelApi.FeedParam feedParam);

        /**
         * Unlike the presenter's getFeedByMark, this one also takes sort.
         */
        Flowable<DataResponse<CommonDataEntity>> getFeedByMark(int start, String country, String distinct, String city, String bid, String sid, String sort, String province);

        /**
         * Base info returns LabelEntity and is asked for by coordinates given as strings, rather
         * than by feed id and sort.
         */
        Flowable<DataResponse<LabelEntity>> getFeedInfo(String country, String id, String lat, String lng, String name, int start);
    }
}
