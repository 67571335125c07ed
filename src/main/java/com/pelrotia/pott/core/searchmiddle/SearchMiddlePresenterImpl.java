/*
 * Drives a search screen's three lists: keyword suggestions in a vertical list, and hot words and
 * hot cities in two two-column grids. The view hands its RecyclerViews to initRecycleView and
 * initHotRecycleView, which attach the three adapters held here. searchKeyword and getHotWord
 * subscribe to the repository and fill those adapters in onSuccess. Every row model gets this
 * presenter as its presenter field, so its click handler can reach the activity through
 * getActivity or call hotItemClick.
 */
package com.pelrotia.pott.core.searchmiddle;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.core.searchmiddle.entity.HotWordBean;
import com.pelrotia.pott.core.searchmiddle.entity.SearchMiddleModel;
import com.pelrotia.pott.core.searchmiddle.model.SearchItemModel;
import com.pelrotia.pott.core.searchmiddle.model.SearchWordItemModel;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.search.middle.SearchMiddleView;
import app.util.CommonUtils;

public class SearchMiddlePresenterImpl extends SearchMiddleContract.Presenter<SearchMiddleRepositoryImpl> {

    /**
     * Backs the suggestion list; page 0 results replace its rows and later pages append to them.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter();
    /**
     * Hot-word grid adapter, filled by getHotWord from the hotWord list.
     */
    public LoadMoreAdapter adapterHotSearch = new LoadMoreAdapter();
    /**
     * Hot-city grid adapter, filled by getHotWord from the hotCity list.
     */
    public LoadMoreAdapter adapterHotAddress = new LoadMoreAdapter();

    /**
     * Lets row models, which hold this presenter, reach the activity to start screens.
     */
    public Activity getActivity(){
        return mView.getActivity();
    }

    public void initRecycleView(LoadMoreRecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mView.getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Load-more is switched off, so this list asks for no further pages by itself.
        recyclerView.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }

    public void initHotRecycleView(RecyclerView hotSearchRV, RecyclerView hotAddressRV) {
        // Each grid gets its own two-column layout manager, since one layout manager can serve
        // only one RecyclerView.
        GridLayoutManager gridLayoutManagerHotSearch = new GridLayoutManager(mView.getActivity(), 2);
        GridLayoutManager gridLayoutManagerHotAddress = new GridLayoutManager(mView.getActivity(), 2);
        hotSearchRV.setLayoutManager(gridLayoutManagerHotSearch);
        hotAddressRV.setLayoutManager(gridLayoutManagerHotAddress);

        hotSearchRV.setAdapter(adapterHotSearch);
        hotAddressRV.setAdapter(adapterHotAddress);
    }

    /**
     * Fetches suggestions for keyword near lat/lng and fills adapter. Page 0 replaces the list and
     * other pages append to it. Every response ends with a synthetic "search all results" row of
     * type -1. For example, a page 0 response of 5 items followed by a page 1 response of 3 items
     * leaves 5 rows, that row, 3 rows, then another such row.
     */
    @Override
    public void searchKeyword(String keyword, float lat, float lng, int page) {
        subscribe(mRepository.searchKeyword(keyword, lat, lng, page), new BaseSubscriber(mView) {
            @Override
            public void onSuccess(Object data) {
                DataResponse<SearchMiddleModel> dataResponse = (DataResponse<SearchMiddleModel>) data;
                // Drops the result when mView is null or the response body has no data.
                if (SearchMiddlePresenterImpl.this.mView == null || dataResponse.data == null) {
                    return;
                }
                // Page 0 starts a fresh search, so earlier rows are removed first.
                if (page == 0) {
                    adapter.clear();
                }
                for (SearchMiddleModel.SearchItem  searchItem: dataResponse.data.list) {
                    PresenterAdapter itemModel = new SearchItemModel(searchItem, keyword);
                    itemModel.presenter = SearchMiddlePresenterImpl.this;
                    adapter.addItem(itemModel);
                }
                // Appends the fixed row that opens the full-results screen for the typed keyword;
                // type -1 marks it for SearchItemModel.
                SearchMiddleModel.SearchItem searchItem = new SearchMiddleModel.SearchItem();
                searchItem.type = -1;
                searchItem.title = "搜索全部结果";
                PresenterAdapter allResultsModel = new SearchItemModel(searchItem, keyword);
                allResultsModel.presenter = SearchMiddlePresenterImpl.this;
                adapter.addItem(allResultsModel);
            }
        });
    }

    /**
     * Loads hot words and hot cities near lat/lng into the two grid adapters. Each non-empty list
     * first triggers mView.startSearch with "hotword" or "hotcity". Rows are then appended rather
     * than replacing earlier ones. Each row is wired to this presenter so that taps reach
     * hotItemClick.
     */
    @Override
    public void getHotWord(float lat, float lng) {
        subscribe(mRepository.getHotWord(lat, lng), new BaseSubscriber(mView) {
            @Override
            public void onSuccess(Object data) {
                DataResponse<HotWordBean> dataResponse = (DataResponse<HotWordBean>) data;
                // If any level of the response is missing, the callback ends with nothing added
                // and no startSearch call.
                if(SearchMiddlePresenterImpl.this.mView == null || dataResponse == null || dataResponse.data == null || dataResponse.data.list == null){
                    return;
                }
                if(!CommonUtils.isEmptyList(dataResponse.data.list.hotWord)){
                    SearchMiddlePresenterImpl.this.mView.startSearch("hotword");
                }
                if(!CommonUtils.isEmptyList(dataResponse.data.list.hotCity)){
                    SearchMiddlePresenterImpl.this.mView.startSearch("hotcity");
                }

                // A null list is skipped; an empty one adds no rows and, by the checks above,
                // triggers no startSearch call.
                if (dataResponse.data.list.hotWord != null) {
                    for (HotWordBean.HotWord hotWord : dataResponse.data.list.hotWord) {
                        PresenterAdapter wordModel = new SearchWordItemModel(hotWord);
                        wordModel.presenter = SearchMiddlePresenterImpl.this;
                        adapterHotSearch.addItem(wordModel);
                    }
                }

                if (dataResponse.data.list.hotCity != null) {
                    for (HotWordBean.HotWord hotWord : dataResponse.data.list.hotCity) {
                        PresenterAdapter cityModel = new SearchWordItemModel(hotWord);
                        cityModel.presenter = SearchMiddlePresenterImpl.this;
                        adapterHotAddress.addItem(cityModel);
                    }
                }
            }
        });
    }

    /**
     * Called from hot-word taps; passes the tapped word's keyword to mView.showQuery.
     */
    public void hotItemClick(String value) {
        mView.showQuery(value);
    }
}
