/*
 * Presenter for a screen that lists more recommended users. initRecyclerView fills the shared
 * adapter from the entity it is given and wires the list's load-more callback. Each load-more then
 * requests another page with that entity's key and appends the returned users to the same adapter.
 * Every row is a GetMoreModel whose presenter field points back to this instance. Both paths only
 * add rows; nothing here clears the adapter.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.getmore.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.startup.helper.AppContext;
import com.app.base.mvp.contract.ResponseSubscriber;
import com.app.base.http.HttpResponse;
import app.findfriend.view.user.FindFriendUserView;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.getmore.GetMoreContract;
import com.pelrotia.pott.core.search.fragment.findfriend.getmore.model.GetMoreModel;
import com.pelrotia.pott.core.search.fragment.findfriend.getmore.repository.GetMoreRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import java.util.List;

/**
 * 找好友——更多用户
 */
public class GetMorePresenterImpl extends GetMoreContract.Presenter<GetMoreRepositoryImpl> {
    /**
     * A single adapter is shared by the first fill and every later page, so rows build up in the
     * order they arrive.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<GetMoreModel>();

    public Activity getActivity() {
        // Returns null once the view has been detached, so callers must handle a missing activity.
        return mView == null ? null : mView.getActivity();
    }

    public void initRecyclerView(LoadMoreRecyclerView rv, RecommendUserEntity entity) {
        rv.setLayoutManager(new LinearLayoutManager(AppContext.context));
        // The lambda captures the entity from this call, so every load-more sends that same key.
        rv.setOnLoadMoreListener(() -> {
            getMoreRecommendList(entity.getKey());
        });
        List<RecommendUserEntity.ListBean> list = entity.getList();
        // The first page comes from the entity handed in by the screen, not from a request, so the
        // list shows without waiting for the network.
        for (RecommendUserEntity.ListBean bean : list) {
            PresenterAdapter model = new GetMoreModel(bean);
            model.presenter = this;
            adapter.add(model);
        }
        rv.setAdapter(adapter);
    }

    @Override
    public void getMoreRecommendList(String key) {
        subscribe(mRepository.getMoreRecommendList(key),
                new ResponseSubscriber<RecommendUserEntity>(mView) {
                    @Override
                    public void onFail(String msg) {
                        // Checked because the response can arrive after the view has been
                        // detached.
                        if (GetMorePresenterImpl.this.mView == null) {
                            return;
                        }
                        GetMorePresenterImpl.this.mView.showError(msg);
                    }

                    @Override
                    public void onSuccess(HttpResponse<RecommendUserEntity> result) {
                        // Each returned user becomes a GetMoreModel added after the existing rows.
                        // For example, 10 rows shown plus 5 returned gives 15.
                        if (GetMorePresenterImpl.this.mView == null) {
                            return;
                        }
                        RecommendUserEntity entity = result.data;
                        List<RecommendUserEntity.ListBean> list = entity.getList();
                        for (RecommendUserEntity.ListBean bean : list) {
                            PresenterAdapter model = new GetMoreModel(bean);
                            model.presenter = GetMorePresenterImpl.this;
                            adapter.add(model);
                        }
                    }
                }
        );
    }
}
