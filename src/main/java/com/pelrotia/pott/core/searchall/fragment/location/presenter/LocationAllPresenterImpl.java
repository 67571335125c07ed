/*
 * Drives the place-photo search tab. generateRequest asks the repository for results at an offset,
 * and onDataResponseSuccess turns the reply into adapter rows and saves nextStart, which getStart
 * returns for the next page. feeds mirrors the photos added so far, so onItemClicked can open the
 * pager with the full list and the tapped index.
 */
package com.pelrotia.pott.core.searchall.fragment.location.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.searchall.fragment.base.BaseSearchPresenterImpl;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import com.pelrotia.pott.core.searchall.fragment.location.model.EmptyPicTextModel;
import com.pelrotia.pott.core.searchall.fragment.location.model.LocationAllHeaderModel;
import com.pelrotia.pott.core.searchall.fragment.location.model.SearchAllModel;
import com.pelrotia.pott.core.searchall.fragment.location.repository.LocationRepositoryImpl;

import app.common.album.Router;
import app.model.response.DataResponse;
import app.search.location.api.LocationView;
import app.ui.list.LoadMoreAdapter;
import app.update.ExposureTracker;
import app.util.CommonUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * The "place" tab of the search results: an optional recommended place on top, then the photos
 * taken there; a photo opens the search detail pager over the photos loaded so far.
 */
public class LocationAllPresenterImpl extends BaseSearchPresenterImpl<LocationRepositoryImpl, LocationView, SearchAllEntity> {

    public int mPage;
    public int mNextStart;
    /**
     * Cleared only on a request from offset 0; every later page appends to it, so its order
     * matches the photo rows.
     */
    public final List<CommonDataEntity.ListBean> feeds = new ArrayList<>();
    public final ExposureTracker feedExposureHelper = new ExposureTracker();


    public ExposureTracker getFeedExposureHelper() {
        return feedExposureHelper;
    }

    public LoadMoreAdapter<?> getAdapter() {
        return adapter;
    }

    @Override
    public int getFragmentIndex() {
        return 0;
    }

    @Override
    public Flowable<DataResponse<SearchAllEntity>> generateRequest(String content, int start) {
        mPage = start;
        // Without this a new search would keep the previous keyword's photos in the pager list.
        if (start == 0) {
            feeds.clear();
        }
        return mRepository.getSearchAll(content, start);
    }

    @Override
    public void onDataResponseSuccess(SearchAllEntity data) {
        if (data == null) return;
        // Only the first page gets a top row: the recommended place if there is one, otherwise an
        // empty-state text when there are no photos. With a recommendation and no photos, the
        // empty text is not shown.
        if (mPage == 0) {
            if (data.recommendOne != null) {
                LocationAllHeaderModel header = new LocationAllHeaderModel(data.recommendOne);
                header.presenter = this;
                adapter.addModel(header);
            } else if (CommonUtils.isEmptyList(data.feedList) && getActivity() != null) {
                adapter.addModel(new EmptyPicTextModel(getActivity().getString(R.string.no_location)));
            }
        }
        for (CommonDataEntity.ListBean listBean : CommonUtils.nullToEmptyList(data.feedList)) {
            SearchAllModel model = new SearchAllModel(listBean);
            model.presenter = this;
            adapter.addModel(model);
            feeds.add(listBean);
        }
        // isRemain turns load-more on or off, and nextStart becomes the offset of the next
        // request.
        adapter.recyclerView.setEnableLoadMore(data.isRemain);
        mNextStart = data.nextStart;
    }

    @Override
    public void onDataResponseFailed(String msg) {
    }

    @Override
    public int getStart() {
        return mNextStart;
    }

    /**
     * Opens the photo feedId in the search detail pager, paging through the photos loaded so far.
     */
    @Override
    public void onItemClicked(int position, String feedId) {
        // Falls back to 0 when feedId is not among the loaded photos. For example, photos A, B, C
        // with id B give index 1, and an unknown id gives 0.
        int index = 0;
        for (int i = 0; i < feeds.size(); i++) {
            if (TextUtils.equals(feeds.get(i).getFeedid(), feedId)) {
                index = i;
                break;
            }
        }
        CommonDataEntity entity = new CommonDataEntity();
        // A new list, so later pages or a new search that change feeds do not alter the list
        // handed to the pager.
        entity.setList(new ArrayList<>(feeds));
        Router.openSearch(lastContent, entity, index, feedId);
    }

    @Override
    public boolean showMark() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }
}
