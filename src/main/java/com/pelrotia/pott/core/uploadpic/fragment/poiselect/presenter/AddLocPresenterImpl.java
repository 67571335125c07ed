/*
 * Loads nearby points of interest for a position and keyword through the repository, and turns
 * each result into a row model in a load-more list adapter. getPOI stores its query so that the
 * load-more callback set up in initRecyclerView can repeat it, passing the adapter's current item
 * count. A value of zero restarts the list and any other value appends to it. Row models hold a
 * reference back to this presenter, which forwards row clicks to the attached view.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter;

import app.uploadpic.poiselect.entity.PoiSearchResult;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.core.uploadpic.fragment.poiselect.AddLocContract;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.model.AddLocationModel;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.repository.AddLocRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.uploadpic.poiselect.view.PoiSelectListener;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.startup.helper.AppContext;
import common.framework.core.http.ResponseData;
import common.framework.core.arch.mvp.ResultObserver;

public class AddLocPresenterImpl extends AddLocContract.Presenter<AddLocRepositoryImpl> {
    /**
     * The single adapter shared by the first load, every appended page and the recycler view bound
     * in initRecyclerView.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();

    public PoiSearchResult data;

    public String uid;

    public String lat;

    public String lng;

    public String keyword;

    @Override
    public void getPOI(String uid, String lat, String lng, int pages, String keyword) {
        // The query is stored before subscribing, so a later load-more reuses the latest uid,
        // position and keyword, including a keyword typed in a search box.
        this.uid = uid;
        this.lat = lat;
        this.lng = lng;
        this.keyword = keyword;
        subscribe(mRepository.getPOI(uid, pages, lat, lng, keyword), new ResultObserver<ResponseData<PoiSearchResult>>(mView) {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // The list shows a failed load-more state instead of waiting for more rows.
                adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
            }

            @Override
            public void onSuccess(ResponseData<PoiSearchResult> entity) {
                // A result that arrives after the view is gone is dropped, and data and the
                // adapter stay as they were.
                if (mView == null) {
                    return;
                }

                // Page 0 replaces data and empties the adapter, while later pages are merged into
                // data, so the append branch needs an earlier page-0 result stored in data.
                if (pages == 0) {
                    data = entity.data;
                    adapter.clearData();
                } else {
                    data.addList(entity.data.getList());
                }

                for (PoiSearchResult.PoiItem listBean : entity.data.getList()) {
                    PresenterAdapter model = new AddLocationModel(listBean);
                    model.presenter = AddLocPresenterImpl.this;
                    adapter.addItem(model);
                }
            }
        });
    }

    public void initRecyclerView(LoadMoreRecyclerView mRv) {
        mRv.setAdapter(adapter);
        mRv.setOnLoadMoreListener(() -> {
            // The current row count is passed as the pages argument: after a first load of 20
            // rows, the next request sends 20 and its result is appended.
            getPOI(uid, lat, lng, adapter.getItemCount(), keyword);
        });
        mRv.setLayoutManager(new LinearLayoutManager(AppContext.context));
    }

    @Override
    public void onPOIListItemClicked(PoiSearchResult.PoiItem poiData) {
        if (mView != null) {
            mView.onPoiItemClicked(poiData);
        }
    }
}
