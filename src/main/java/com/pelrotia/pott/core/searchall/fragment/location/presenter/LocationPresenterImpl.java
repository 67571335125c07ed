/*
 * Drives the place-name search tab. generateRequest records the offset and asks the repository for
 * matching places. onDataResponseSuccess adds an empty-state row on an empty first page and one
 * LocationModel per place, and getStart returns next_start for the following page. Taps on rows do
 * nothing here.
 */
package com.pelrotia.pott.core.searchall.fragment.location.presenter;

import android.app.Activity;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.fragment.base.BaseSearchPresenterImpl;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.core.searchall.fragment.location.model.EmptyTextModel;
import com.pelrotia.pott.core.searchall.fragment.location.model.LocationModel;
import com.pelrotia.pott.core.searchall.fragment.location.repository.LocationRepositoryImpl;

import app.model.response.DataResponse;
import app.search.location.api.LocationView;
import app.util.CommonUtils;

import io.reactivex.Flowable;

/**
 * The "location" tab of the search results: places matching the keyword, one LocationModel row
 * each.
 */
public class LocationPresenterImpl extends BaseSearchPresenterImpl<LocationRepositoryImpl, LocationView, SearchLocationEntity> {

    public int mPage;
    public int mNextStart;


    @Override
    public int getFragmentIndex() {
        return 1;
    }

    @Override
    public Flowable<DataResponse<SearchLocationEntity>> generateRequest(String content, int start) {
        // No item list is kept in this tab, so nothing is cleared on a first-page request.
        mPage = start;
        return mRepository.getSearchLocation(content, start);
    }

    @Override
    public void onDataResponseSuccess(SearchLocationEntity data) {
        if (data == null) return;
        // The empty text appears only on the first page, so a later empty page adds nothing; it
        // also needs an attached activity to read the string.
        if (mPage == 0 && CommonUtils.isEmptyList(data.getList()) && getActivity() != null) {
            adapter.addModel(new EmptyTextModel(getActivity().getString(R.string.no_location)));
        }
        for (SearchLocationEntity.ListBean item : CommonUtils.nullToEmptyList(data.getList())) {
            LocationModel model = new LocationModel(item);
            model.presenter = this;
            adapter.addModel(model);
        }
        adapter.recyclerView.setEnableLoadMore(data.isIs_remain());
        // Saved so getStart hands it back as the offset of the next request.
        mNextStart = data.getNext_start();
    }

    @Override
    public void onDataResponseFailed(String msg) {
    }

    @Override
    public int getStart() {
        return mNextStart;
    }

    @Override
    public void onItemClicked(int position, String id) {
    }

    @Override
    public boolean showMark() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }
}
