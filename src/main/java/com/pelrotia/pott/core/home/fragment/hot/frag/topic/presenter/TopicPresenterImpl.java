/*
 * Loads the topic list into a pull-to-refresh list and rebuilds the adapter content on each load.
 * initView first wires the list, the layout manager and the swipe layout to the shared adapter,
 * then triggers the first load. Each later pull calls initData again. initData subscribes to the
 * repository's topic request, and on success replaces all items and the footer. The footer model
 * keeps a back reference to this presenter, and the adapter keeps the swipe layout, so both share
 * state with the presenter.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.topic.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.core.home.fragment.hot.frag.topic.TopicContract;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.entity.TopicEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.model.TopicFooterModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.model.TopicModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.repository.TopicRepositoryImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.view.TopicFragment;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

import java.util.List;

/**
 * Presenter for the topic page. The view it works with is always treated as a TopicFragment.
 */
public class TopicPresenterImpl extends TopicContract.Presenter<TopicRepositoryImpl> {

    /**
     * Single adapter shared by the list, the footer and the fragment's pullRefresh. It lives as
     * long as the presenter.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter();

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    /**
     * Must run after the two views are bound, because it sets their adapter and listeners and then
     * starts loading.
     */
    public void initView(SuperSwipeRefreshLayout swipeLayout, LoadMoreRecyclerView home_smart_list) {
        //设置RecyclerView
        home_smart_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, the clear-and-refill in initData redraws the list at once instead
        // of animating every row.
        home_smart_list.setItemAnimator(null);
        home_smart_list.setAdapter(adapter);

        // Only pull-to-refresh is enabled, because each load replaces the whole list rather than
        // appending a page.
        swipeLayout.setLoadMoreEnable(false);
        swipeLayout.setRefreshEnable(true);
        // Gives the adapter the swipe layout so adapter-side refresh calls can act on it.
        adapter.refreshLayout = swipeLayout;
        swipeLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        // First load happens as soon as the list is wired, with no pull needed.
        initData();
    }

    /**
     * On success, clears the items and the footer, adds one TopicModel per entry, and always ends
     * with a fresh footer. For example, a response of 3 entries gives 3 rows plus 1 footer. An
     * empty or null list gives only the footer.
     */
    public void initData() {
        subscribe(mRepository.getTopicList(), new BaseSubscriber<DataResponse<TopicEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<TopicEntity> dataResponse) {
                // Skips updating the adapter once the presenter no longer has a view.
                if (mView != null) {
                    TopicEntity topic = dataResponse.data;
                    List<TopicEntity.ListBean> list = topic.getList();
                    if (list != null && list.size() > 0) {
                        adapter.clearItems();
                        adapter.clearFooter();
                        for (TopicEntity.ListBean bean : list) {
                            TopicModel model = new TopicModel(bean);
                            adapter.addItem(model);
                        }
                        TopicFooterModel footerModel = new TopicFooterModel();
                        // The footer gets this presenter so its controls can call
                        // onTopicChangeClicked and onTopicSearchClicked.
                        footerModel.presenter = TopicPresenterImpl.this;
                        adapter.addFooter(footerModel);
                    }else{
                        adapter.clearItems();
                        adapter.clearFooter();
                        TopicFooterModel footerModel = new TopicFooterModel();
                        footerModel.presenter = TopicPresenterImpl.this;
                        adapter.addFooter(footerModel);
                    }
                }
            }
        });
    }

    public Activity getActivity() {
        // Casts the view, so it only works while a TopicFragment is attached.
        return ((TopicFragment) mView).getActivity();
    }

    public void onTopicChangeClicked(){
        // Reloads through the adapter that initView attached to the list.
        adapter.startRefresh();
    }

    public void onTopicSearchClicked(){
        Router.openTopicSearch(getActivity());
    }

}
