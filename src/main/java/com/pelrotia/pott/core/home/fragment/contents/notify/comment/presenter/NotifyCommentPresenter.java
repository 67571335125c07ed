/*
 * Loads comment notifications of type 102 page by page from NotifyApi and fills a shared
 * LoadMoreAdapter with header rows and comment rows. initCommentRecyclerView wires the list and
 * refresh views to the adapter. Pull-to-refresh reloads from offset 0, and load-more continues
 * from the stored nextStart. Each successful response updates nextStart, tells the view whether
 * more pages remain, and appends rows grouped by unread, then read, with headers only on the first
 * page.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.comment.presenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.model.SimpleTitleModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.comment.NotifyCommentContract$Presenter;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.http.NotifyApi;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyCommentModel;
import com.pelrotia.pott.core.home.fragment.contents.notify.repository.NotifyRepositoryImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

import app.http.common.ObservableUtil;
import app.notify.view.detail.NotifyDetailView;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NotifyCommentPresenter extends NotifyCommentContract$Presenter<NotifyRepositoryImpl> {

    /**
     * Created with the presenter and filled only by handleNotifyCommentModel; the view reaches it
     * through getAdapter.
     */
    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();
    /**
     * Offset for the next request: refresh sets it to 0, and each successful response replaces it
     * with getNextStart.
     */
    public int nextStart;

    public LoadMoreAdapter<?> getAdapter() {
        return adapter;
    }

    public void initCommentRecyclerView(LoadMoreRecyclerView rvComments,
                                        VpSwipeRefreshLayout refreshLayout,
                                        LinearLayout tvNoNotifyTip
    ) {

        rvComments.setLayoutManager(new LinearLayoutManager(rvComments.getContext()));
        // With no item animator, rows cleared and re-added on refresh appear without animation.
        rvComments.setItemAnimator(null);
        rvComments.setAdapter(adapter);


        refreshLayout.setRefreshEnable(true);

        adapter.refreshLayout = refreshLayout;

        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the response handler clear old rows and call the visibility
                // callback.
                nextStart = 0;
                loadNotifyCommentData(
                        102,
                        nextStart,
                        (hasData) -> {
                            // Example: an empty first page gives hasData false, so the no-notify
                            // tip becomes VISIBLE and the list GONE. Each change is also passed to
                            // VdsAgent.
                            int tipVisibility = hasData ? View.GONE : View.VISIBLE;
                            tvNoNotifyTip.setVisibility(tipVisibility);
                            VdsAgent.onSetViewVisibility(tvNoNotifyTip, tipVisibility);
                            int listVisibility = hasData ? View.VISIBLE : View.GONE;
                            rvComments.setVisibility(listVisibility);
                            VdsAgent.onSetViewVisibility(rvComments, listVisibility);
                        }
                );
            }
        });
        // Load-more passes a null callback, so later pages never toggle the empty tip; it requests
        // from the current nextStart.
        rvComments.setOnLoadMoreListener(
                () -> loadNotifyCommentData(
                        102,
                        nextStart,
                        null
                )
        );
    }

    @Override
    public void loadNotifyCommentData(int type, int start, Utils.Callback<Boolean> hasNewData) {
        // getNotifyByType takes the offset first and the type second.
        Flowable<DataResponse<NotifyEntity>> dataResponse = CommonUtils.createCachedService(NotifyApi.class)
                .getNotifyByType(start, type);

        ObservableUtil.subscribe(dataResponse, new BaseSubscriber(mView) {
            @Override
            public void onSuccess(Object entityDataResponse) {
                DataResponse<NotifyEntity> response = (DataResponse<NotifyEntity>) entityDataResponse;
                // A null response or null data is ignored: rows, nextStart and the loading state
                // stay unchanged.
                if (response != null && response.data != null) {
                    NotifyEntity entity = response.data;
                    // On a first page, old rows are cleared before the new ones are added, and the
                    // callback learns whether the list is non-empty.
                    if (start == 0) {
                        adapter.clearItems();
                        Utils.Callback<Boolean> cb = hasNewData;
                        if (cb != null) {
                            cb.onResult(!CommonUtils.isEmptyList(entity.getList()));
                        }
                    }
                    // nextStart is stored before rows are added, and isRemain tells the view
                    // whether more pages exist.
                    nextStart = entity.getNextStart();
                    if (NotifyCommentPresenter.this.mView != null)
                        NotifyCommentPresenter.this.mView.setLoading(entity.isRemain());
                    // start is forwarded so group headers are added only for the first page.
                    handleNotifyCommentModel(entity.getList(), start);
                }
            }
        });
    }


    /**
     * Example: a first page with 2 unread and 3 read beans adds a header, 2 rows, a header and 3
     * rows, 7 items in all. The same beans on a later page add just the 5 rows.
     */
    private void handleNotifyCommentModel(List<NotifyEntity.ListBean> listBeans, int start) {
        Map<String, List<NotifyEntity.ListBean>> map =
                groupCommentDataByStatus(listBeans);
        // An empty list gives an empty map, so nothing is added.
        if (CommonUtils.isEmptyMap(map)) return;
        for (Map.Entry<String, List<NotifyEntity.ListBean>> entry : map.entrySet()) {
            if (start == 0) adapter.addItem(new SimpleTitleModel(entry.getKey()));
            for (NotifyEntity.ListBean bean : entry.getValue()) {
                NotifyCommentModel model = new NotifyCommentModel(bean);
                // mView is checked at click time, since the view may be gone by the time a row is
                // tapped.
                model.replyListener = item -> {
                    if (mView != null) {
                        mView.showDetail(item);
                    }
                };
                adapter.addItem(model);
            }
        }
    }


    private Map<String, List<NotifyEntity.ListBean>> groupCommentDataByStatus(
            List<NotifyEntity.ListBean> list) {

        // Insertion order is kept, so the unread group always comes before the read group.
        LinkedHashMap<String, List<NotifyEntity.ListBean>> map = new LinkedHashMap<>();

        //开始分类
        List<NotifyEntity.ListBean> readList = new ArrayList<>();
        List<NotifyEntity.ListBean> unreadList = new ArrayList<>();

        for (NotifyEntity.ListBean bean : list) {
            // Each bean goes to exactly one group by isUnread, keeping its order from the
            // response.
            if (bean.isUnread()) unreadList.add(bean);
            else readList.add(bean);
        }
        //如果有任意一个分类为空，就不添加
        if (!CommonUtils.isEmptyList(unreadList))
            map.put("\u65b0\u8bc4\u8bba", unreadList);
        // Each group's key becomes the header text added by handleNotifyCommentModel.
        if (!CommonUtils.isEmptyList(readList))
            map.put("\u5df2\u8bfb", readList);

        return map;

    }

}
