/*
 * Drives a paged list of recommended users in a LoadMoreRecyclerView with pull-to-refresh.
 * Pull-refresh resets nextStart to 0 and reloads from the start, while load-more asks for the next
 * page only while isRemain is true. Each request goes to one of two repository endpoints, chosen
 * by whether topic is non-empty. On success, bindRecommendForUModel adds new users to the shared
 * adapter, skipping uids it already shows, and records them for exposure reports. nextStart,
 * isRemain and topic carry the paging state from one request to the next, and users handed over
 * from the previous page are put in front while the adapter is empty.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.recUser.model.ItemRecUserTitleModel;
import com.pelrotia.pott.core.searchuser.fragment.recommand.RecommendForUContract$Presenter;
import com.pelrotia.pott.core.searchuser.fragment.recommand.model.ItemRecommendForUModel;
import com.pelrotia.pott.core.searchuser.fragment.recommand.repository.RecommendForURepository;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

import app.recuser.ui.RecUserHelper;
import app.startup.helper.AppContext;
import app.searchuser.recommend.RecommendForUView;
import app.searchuser.recommend.binder.RecommendForUItemBinder;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.recycler.AdapterItem;
import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecommendForUPresenter extends RecommendForUContract$Presenter<RecommendForURepository> {
    /**
     * Offset sent with the next request; it is set to 0 on pull-refresh and replaced with the
     * server's next start after each successful page.
     */
    public int nextStart;
    /**
     * Starts false and is set from each successful response; while false, load-more only marks the
     * footer COMPLETE and sends no request.
     */
    public boolean isRemain;
    /**
     * When true, the next new user model gets attentionVisible; the flag is then cleared, so only
     * one item gets the tip.
     */
    public boolean showSearchUserBarTip;
    /**
     * A non-empty topic routes requests to the horizontal-drag endpoint; each non-empty horizontal
     * page replaces it with the topic of its first item.
     */
    public String topic;
    /**
     * Shared by both request paths and the scroll listener; its models list is what the uid check
     * and the "adapter empty" checks read.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();
    /**
     * 记录当前列表请求到的全部数据，上报列表曝光日志使用
     */
    public List<RecommendUserEntity.ListBean> userList = new ArrayList<>();


    /**
     * Returns null once the view is detached, so callers must handle null.
     */
    public Activity getActivity() {
        if (mView == null) {
            return null;
        }
        return mView.getActivity();
    }

    /**
     * Call once the views exist. Only the pull-refresh listener captures showRecUserTitle and
     * lastPageRecommendUserList; load-more always passes no title and no previous-page data.
     */
    public void initRecyclerView(LoadMoreRecyclerView recyclerView, VpSwipeRefreshLayout refreshLayout, boolean showRecUserTitle, RecommendUserEntity lastPageRecommendUserList) {
        refreshLayout.setRefreshEnable(true);
        adapter.refreshLayout = refreshLayout;
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(() -> {
            if (!isRemain) {
                adapter.setLoadState(LoadMoreAdapter.LoadState.COMPLETE);
            } else {
                //数据还没拉完，则根据来源子tab是否有值判定下拉是否是使用横向下拉
                if (isHorizontalLoadMore()) {
                    loadMoreHorizontalDrag(false, null);
                } else {
                    loadRecommendForUData(false, false, null);
                }
            }
        });
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The offset is reset before the endpoint is chosen so that the first page is
                // requested; isRemain keeps its old value until the response arrives.
                nextStart = 0;
                if (isHorizontalLoadMore()) {
                    loadMoreHorizontalDrag(true, lastPageRecommendUserList);
                } else {
                    loadRecommendForUData(true, showRecUserTitle, lastPageRecommendUserList);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Exposure is reported only when scrolling settles, so each fling reports once.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // 上报列表曝光：包含列表头部、列表项
                RecUserHelper.reportVisibleModels(recyclerView, adapter);
                // 上报列表曝光：仅包含列表项
                RecUserHelper.reportVisibleUsers(recyclerView, userList);
            }
        });
    }

    /**
     * 是否是横向加载更多
     * 只有topic字段存在时才触发加载更多
     *
     * @return boolean
     */
    public boolean isHorizontalLoadMore() {
        // TextUtils.isEmpty is true for both null and "", so either value selects the vertical
        // endpoint.
        return !TextUtils.isEmpty(topic);
    }


    /**
     * 加载更多横向列表
     *
     * @param isPullFromStart     isPullFromStart
     * @param lastPageRecUserData lastPageRecUserData
     */
    private void loadMoreHorizontalDrag(final boolean isPullFromStart, final RecommendUserEntity lastPageRecUserData) {
        // Sends the current offset, the device latitude and longitude, and topic.
        subscribe(mRepository.getHorizontalDragLoadMoreList(nextStart, AppContext.getLatitude(), AppContext.getLongitude(), topic), new BaseSubscriber<DataResponse<CommonRecUserEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<CommonRecUserEntity> data) {
                // Ends the refresh spinner before anything is bound.
                adapter.finishRefresh();
                // An empty page binds nothing, including the previous page's users, and leaves
                // topic as it was; it still updates isRemain, nextStart and the footer.
                if (CommonUtils.isEmptyList(data.data.getList())) {
                    isRemain = data.data.isRemain();
                    nextStart = data.data.getNextStart();
                    adapter.setLoadState(LoadMoreAdapter.LoadState.COMPLETE);
                    return;
                }

                //有数据才绑定
                bindRecommendForUModel(isPullFromStart, data.data,
                        false, CommonUtils.isEmptyList(adapter.models) ? lastPageRecUserData : null);
                // The next load-more uses this topic; if the item's topic is null or empty, later
                // loads switch to the vertical endpoint.
                topic = data.data.getList().get(0).getTopic();
                isRemain = data.data.isRemain();
                nextStart = data.data.getNextStart();
            }

            @Override
            public void onFail(String message) {
                // nextStart and isRemain are left unchanged, so the next load-more retries the
                // same offset.
                adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
                // 是否需要补上preRequest中存储的数据
                appendLastPageRecUserData(CommonUtils.isEmptyList(adapter.models) ?
                        lastPageRecUserData : null, new ArrayList<>());
            }
        });
    }

    /**
     * 更多推荐用户
     *
     * @param isPullFromStart         true表示表示清空所有Model全部重新加入，false就复用searchBar，其他的重新加入
     * @param showRec                 showRec
     * @param lastPageRecUserData     lastPageRecUserData
     */
    private void loadRecommendForUData(final boolean isPullFromStart, final boolean showRec, final RecommendUserEntity lastPageRecUserData) {
        // Unlike the horizontal path, an empty page still reaches bindRecommendForUModel, so a
        // refresh clears the list and, with showRec, adds the title even when no users come back.
        subscribe(mRepository.getRecommendForUList(nextStart, AppContext.getLatitude(), AppContext.getLongitude()), new BaseSubscriber<DataResponse<CommonRecUserEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<CommonRecUserEntity> data) {
                adapter.finishRefresh();
                // The emptiness check runs before bindRecommendForUModel clears the models. So on
                // a pull-refresh of a populated list, previous-page users are not passed again;
                // they are passed only when nothing is shown, such as on the first load.
                bindRecommendForUModel(isPullFromStart, data.data, showRec, CommonUtils.isEmptyList(adapter.models) ? lastPageRecUserData : null);
                isRemain = data.data.isRemain();
                nextStart = data.data.getNextStart();
            }

            @Override
            public void onFail(String message) {
                adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
                // 是否需要补上preRequest中存储的数据
                appendLastPageRecUserData(CommonUtils.isEmptyList(adapter.models) ?
                        lastPageRecUserData : null, new ArrayList<>());
            }
        });
    }

    /**
     * 绑定推荐关注用户model
     *
     * @param isPullFromStart       true表示表示清空所有Model全部重新加入，false就复用searchBar，其他的重新加入
     * @param data                  data
     * @param showRecommendTitle    showRecommendTitle
     * @param lastPageRecUserEntity lastPageRecUserEntity
     */
    private void bindRecommendForUModel(final boolean isPullFromStart, CommonRecUserEntity data,
                                        boolean showRecommendTitle, RecommendUserEntity lastPageRecUserEntity) {
        // A null payload skips everything, including the clear on refresh.
        if (data == null) {
            return;
        }
        /* 清空所有model */
        if (isPullFromStart) {
            clearModelExceptSearchUserBar();
        }
        /* 加推荐用户的title */
        if (isPullFromStart && showRecommendTitle) {
            adapter.add(new ItemRecUserTitleModel(CommonUtils.getString(R.string.search_suggest_users)));
        }
        /* 加入推荐作者数据
         * 上一个页面请求到的数据需要加到第一页中
         */
        List<RecommendUserEntity.ListBean> recommendForUData
                = RecUserHelper.convertToRecommendUserEntity(data).getList();
        // Inserts the previous-page users at index 0, through
        // CommonUtils.nullToEmptyList(recommendForUData), before the empty check and the uid
        // filtering below.
        appendLastPageRecUserData(lastPageRecUserEntity, recommendForUData);
        // After an empty result, onFirstPageLoaded is not called even on a refresh.
        if (CommonUtils.isEmptyList(recommendForUData)) {
            return;
        }
        // userList feeds reportVisibleUsers in the scroll listener; it is filled from a second
        // conversion of data, and clearModelExceptSearchUserBar does not clear it.
        userList.addAll(RecUserHelper.convertToRecommendUserEntity(data).getList());
        // Duplicates are found by uid among ItemRecommendForUModel items already in the adapter,
        // including ones added earlier in this loop. For example, a page [A, B, A] with A already
        // listed adds only B.
        for (RecommendUserEntity.ListBean bean : CommonUtils.nullToEmptyList(recommendForUData)) {
            String uid = bean.getUser().getUid();
            boolean contains = false;
            // 过滤已经存在的列表项
            for (Object i : adapter.models) {
                if (i instanceof ItemRecommendForUModel) {
                    if (((ItemRecommendForUModel) i).recommendUser.getUser().getUid().equals(uid)) {
                        contains = true;
                        break;
                    }
                }
            }
            if (!contains) {
                ItemRecommendForUModel recommendForUModel = new ItemRecommendForUModel(bean);
                recommendForUModel.presenter = this;
                // Only the first model added after setShowSearchUserBarTip(true) shows the tip.
                recommendForUModel.attentionVisible = showSearchUserBarTip;
                /* 搜索用户bar提示只展示一次 */
                showSearchUserBarTip = false;

                adapter.add(recommendForUModel);
            }
        }
        // onFirstPageLoaded fires only for a pull from the start that produced a non-empty list.
        if (isPullFromStart) {
            if (mView != null) {
                mView.onFirstPageLoaded();
            }
        }
    }

    /**
     * 是否需要补上preRequest中存储的数据
     *
     * @param needAppendData  needAppendData
     * @param recommendForUData recommendForUData
     */
    private void appendLastPageRecUserData(RecommendUserEntity needAppendData, List<RecommendUserEntity.ListBean> recommendForUData) {
        // A null needAppendData does nothing; otherwise its users go in front, in their own order.
        if (needAppendData != null) {
            CommonUtils.nullToEmptyList(recommendForUData).addAll(0, needAppendData.getList());
        }
    }

    /**
     * 清空除了searchUserBar之外的全部Model
     */
    private void clearModelExceptSearchUserBar() {
        // Iterator.remove deletes items during the walk without the
        // ConcurrentModificationException that list removal inside a for-each would raise.
        Iterator<AdapterItem<?>> iterator = adapter.models.iterator();
        while (iterator.hasNext()) {
            AdapterItem item = iterator.next();
            if (item instanceof RecommendForUItemBinder) {
                continue;
            }
            iterator.remove();
        }
        // A full notify is used because the removed items may be scattered through the list.
        adapter.notifyDataSetChanged();
    }


    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    /**
     * Set this before the first load so that the horizontal endpoint is chosen.
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setShowSearchUserBarTip(boolean showSearchUserBarTip) {
        this.showSearchUserBarTip = showSearchUserBarTip;
    }
}
