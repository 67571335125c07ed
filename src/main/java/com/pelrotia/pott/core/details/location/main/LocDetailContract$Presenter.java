package com.pelrotia.pott.core.details.location.main;

import android.app.Activity;
import android.view.View;

import com.pelrotia.pott.common.model.BaseLabelPresenter;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.location.detail.LocDetailView;
import app.flow.presenter.BaseModel;

public abstract class LocDetailContract$Presenter<Repository extends BaseModel> extends BaseLabelPresenter<LocDetailContract$Repository, LocDetailView> {
    /**
     * Repository.getFeed takes index before next, so keep the argument order straight when
     * forwarding.
     */
    public abstract void getFeed(String id, String next, int index);

    /**
     * Takes the same paging arguments as getFeed, but the place is identified by a search key
     * instead of an id.
     */
    public abstract void getFeedBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, String next, int index);

    public abstract void getUserList(String id, String next, int index);

    public abstract void initRecycleView(LoadMoreRecyclerView recyclerView);

    public abstract void onItemClicked(View view, int position, String tabType);

    public abstract void requestMark(String pos, String category, Activity activity, String type);
}
