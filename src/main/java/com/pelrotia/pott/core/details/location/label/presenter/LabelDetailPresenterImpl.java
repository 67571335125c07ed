/*
 * Loads pages of feed items for a label detail screen into one LoadMoreAdapter, choosing both the
 * request and the item model from typeFrom. initRecycleView reads typeFrom to pick a layout and
 * helpers, so setType has to run before it. It then registers a load-more listener that calls the
 * fetch method matching typeFrom. Each fetch stores its query arguments in fields so that later
 * pages repeat the same query. A response with start 0 replaces the adapter contents and data, and
 * any other start appends to both. Item clicks reach the view with positions shifted past any
 * header.
 */
package com.pelrotia.pott.core.details.location.label.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.model.BaseLabelModel;
import com.pelrotia.pott.core.details.location.label.LabelDetailContract;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.details.location.label.http.LabelApi;
import com.pelrotia.pott.core.details.location.label.model.WanttModel;
import com.pelrotia.pott.core.details.location.label.repository.LabelDetailRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.update.PinchZoomHelper;
import app.comment.input.CommentInputController;
import app.comment.input.CommentUtils;
import app.label.pager.LabelDetailModel;
import app.label.pager.LabelItemProvider;
import app.ui.widget.PaddingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ScreenUtils;

/**
 * 标签详情
 */
public class LabelDetailPresenterImpl extends LabelDetailContract.Presenter<LabelDetailRepositoryImpl> {

    /**
     * Holds every item loaded so far. The first page replaces it and later pages extend it. It is
     * passed to the view on clicks and to FeedParam.updateLastFeedId before each request.
     */
    public CommonDataEntity data;
    public LoadMoreAdapter mRvAdapter;
    public boolean mFromMap;
    /**
     * A value of -1 means the server has not yet returned a next_start, so load-more falls back to
     * an item count.
     */
    public int nextStart;
    public LoadMoreRecyclerView mRv;

    //具体位置列表
    public static final int TYPE_LOCAL_FEED_SITE = 1;
    //商家列表
    public static final int TYPE_LOCAL_FEED_BUSINESS = 2;
    //精选瞬间列表
    public static final int TYPE_FEED_MARK = 3;
    //指定feedId列表
    public static final int TYPE_FEEDID = 4;
    /**
     * This type shows a single-column list with pinch zoom and comment input, and it pages by the
     * last loaded feed id.
     */
    public static final int TYPE_FEED_NEW_USER = 5;
    /**
     * Defaults to 0, which matches no TYPE_ constant, so load-more then takes the final
     * getFeed(country, ...) branch.
     */
    public int typeFrom;

    public String country;
    public String id;
    public String name;
    public String type;
    public String bid;
    public String sid;
    public String distinct;
    public String city;
    public String province;
    public String feedId;
    public String sort;
    /**
     * Created only by initRecycleView for TYPE_FEED_NEW_USER and stays null for every other type,
     * like zoomViewHelper.
     */
    public CommentInputController commentShortcutHelper;
    public PinchZoomHelper zoomViewHelper;

    public LabelDetailPresenterImpl() {
        mFromMap = false;
        nextStart = -1;
        mRvAdapter = new LoadMoreAdapter();
    }

    @Override
    public void initRecycleView(LoadMoreRecyclerView rvList) {
        mRv = rvList;
        // The helpers are built here because LabelDetailModel items receive commentShortcutHelper
        // and touchZoomListener when they are created.
        if (typeFrom == TYPE_FEED_NEW_USER) {
            zoomViewHelper = new PinchZoomHelper(getActivity(), true);
            commentShortcutHelper = new CommentInputController(mRvAdapter, mView.getKeyboardPanel(), rvList, getActivity(), FeedExposureEntity.Source.TAG);
            rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        } else {
            // The other types use a two-column staggered grid, with 15dp padding added by the
            // decoration.
            rvList.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
            rvList.addItemDecoration(new PaddingDecoration(0, 0, ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15)));
        }
        rvList.setOnLoadMoreListener(() -> {
            if (typeFrom == TYPE_FEED_MARK) {
                // The start excludes the LabelItemProvider header that a first page adds, so it
                // equals the number of loaded items.
                getFeedByMark(itemCountWithoutHeaders(), country, distinct, city, bid, sid, province);
            } else if (typeFrom == TYPE_LOCAL_FEED_SITE || typeFrom == TYPE_LOCAL_FEED_BUSINESS) {
                // The server's next_start wins once known. Otherwise, with one header and 20
                // items, the count is 21 and the start is 20.
                getFeed(type, id, nextStart == -1 ? itemCountWithoutHeaders() : nextStart);
            } else if (typeFrom == TYPE_FEED_NEW_USER) {
                // The last loaded item's feed id is sent as a paging cursor, so more is only
                // requested once data holds at least one item.
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    // This path adds no header, so the full item count is the offset. The last
                    // item's feed id goes along as the cursor.
                    getFeedByNewUserReport(country, feedId, id, name, sort, mRvAdapter.getItemCount(),
                            data.getList().get(data.getList().size() - 1).getFeedid());
                }
            } else {
                getFeed(country, feedId, id, name, sort, nextStart == -1 ? mRvAdapter.getItemCount() : nextStart);
            }
        });
        // The listener is registered before the adapter is attached.
        rvList.setAdapter(mRvAdapter);
    }

    public LoadMoreAdapter getAdapter() {
        return mRvAdapter;
    }

    /**
     * Subtracts header rows from the adapter count. For example, 1 header plus 20 models gives 20.
     */
    private int itemCountWithoutHeaders() {
        int count = mRvAdapter.getItemCount();
        if (mRvAdapter.getHeaders() != null) {
            count -= mRvAdapter.getHeaders().size();
        }
        return count;
    }

    @Override
    public boolean showMark() {
        return false;
    }

    @Override
    public void requestMark(String address, String clubName) {
    }

    public int getType() {
        return typeFrom;
    }

    /**
     * Must be called before initRecycleView, because the layout and the load-more branch are
     * chosen from this value.
     */
    public void setType(int type) {
        this.typeFrom = type;
    }


    public CommonDataEntity getData() {
        return this.data;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getFeedByMark(int start, String country, String distinct, String city, String bid, String sid, String province) {
        this.country = country;
        this.bid = bid;
        this.sid = sid;
        this.distinct = distinct;
        this.city = city;
        this.province = province;
        // The arguments are kept in fields so the load-more listener can repeat this query with a
        // larger start.
        subscribe(mRepository.getFeedByMark(start, country, distinct, city, bid, sid, "new", province), new BaseSubscriber(mView) {
            @Override
            public void onSuccess(Object data) {
                DataResponse<CommonDataEntity> responseData = (DataResponse<CommonDataEntity>) data;
                // The view may detach while the request is in flight, and a late response is then
                // dropped.
                if (mView == null) {
                    return;
                }
                // A first page clears the models, replaces data and adds one LabelItemProvider
                // header ahead of the items.
                if (start == 0) {
                    mRvAdapter.removeAllModels();
                    LabelDetailPresenterImpl.this.data =  responseData.data;
                    PresenterAdapter header = new LabelItemProvider();
                    header.presenter = LabelDetailPresenterImpl.this;
                    mRvAdapter.addHeader(header);
                } else {
                    // A later page needs data from an earlier first page, because its list is
                    // appended to that object.
                    LabelDetailPresenterImpl.this.data.addList(responseData.data.getList());
                }

                for (CommonDataEntity.ListBean bean : responseData.data.getList()) {
                    PresenterAdapter wanttModel = new WanttModel(bean);
                    wanttModel.presenter = LabelDetailPresenterImpl.this;
                    mRvAdapter.addModel(wanttModel);
                }
            }
        });
    }

    /**
     * 热门，最新，附近瞬间  列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void getFeed(String country, String feedId, String id, String name, String sort, int start) {
        this.country = country;
        this.id = id;
        this.feedId = feedId;
        this.name = name;
        this.sort = sort;
        // Type and the two numeric fields are left empty here. updateLastFeedId reads the
        // already-loaded data before any response replaces it.
        LabelApi.FeedParam params = new LabelApi.FeedParam(null, 0, 0, country, id, name, sort, start, feedId, null);
        params.updateLastFeedId(data);
        subscribe(mRepository.getFeed(params), new BaseSubscriber(mView) {
            @Override
            public void onSuccess(Object data) {
                DataResponse<CommonDataEntity> responseData = (DataResponse<CommonDataEntity>) data;
                if (mView == null) {
                    return;
                }
                if (start == 0) {
                    mRvAdapter.removeAllModels();
                    LabelDetailPresenterImpl.this.data = responseData.data;
                } else {
                    LabelDetailPresenterImpl.this.data.addList(responseData.data.getList());
                }

                // A next_start of 0 is treated as absent, so nextStart keeps its previous value,
                // or -1.
                if (responseData.data.getNext_start() != 0) {
                    nextStart = responseData.data.getNext_start();
                }
                for (CommonDataEntity.ListBean bean : responseData.data.getList()) {
                    // The new-user type gets full-width LabelDetailModel items with the built-in
                    // zoom disabled, wired to the shared zoom listener and comment helper. Every
                    // other type gets BaseLabelModel grid cells.
                    if (typeFrom == TYPE_FEED_NEW_USER) {
                        LabelDetailModel labelDetailModel = new LabelDetailModel(bean);
                        labelDetailModel.enableZoom = false;
                        labelDetailModel.presenter = LabelDetailPresenterImpl.this;
                        labelDetailModel.zoomListener = touchZoomListener;
                        labelDetailModel.commentHelper = commentShortcutHelper;
                        mRvAdapter.addModel(labelDetailModel);
                    } else {
                        PresenterAdapter labelModel = new BaseLabelModel<>(bean);
                        labelModel.presenter = LabelDetailPresenterImpl.this;
                        mRvAdapter.addModel(labelModel);
                    }
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void getFeedByNewUserReport(String country, String feedId, String id, String name, String sort, int start, String feedid) {
        this.country = country;
        this.id = id;
        this.feedId = feedId;
        this.name = name;
        this.sort = sort;
        // Identical to getFeed except for the last argument, which carries the last loaded item's
        // feed id as a paging cursor, and it leaves nextStart untouched.
        LabelApi.FeedParam feedParam = new LabelApi.FeedParam(null, 0, 0, country, id, name, sort, start, feedId, feedid);
        feedParam.updateLastFeedId(data);
        subscribe(mRepository.getFeed(feedParam), new BaseSubscriber(mView) {
            @Override
            public void onSuccess(Object data) {
                DataResponse<CommonDataEntity> responseData = (DataResponse<CommonDataEntity>) data;
                if (mView == null) {
                    return;
                }

                if (start == 0) {
                    mRvAdapter.removeAllModels();
                    LabelDetailPresenterImpl.this.data = responseData.data;
                } else {
                    LabelDetailPresenterImpl.this.data.addList(responseData.data.getList());
                }

                for (CommonDataEntity.ListBean bean : responseData.data.getList()) {
                    if (typeFrom == TYPE_FEED_NEW_USER) {
                        LabelDetailModel labelDetailModel = new LabelDetailModel(bean);
                        labelDetailModel.enableZoom = false;
                        labelDetailModel.presenter = LabelDetailPresenterImpl.this;
                        labelDetailModel.zoomListener = touchZoomListener;
                        labelDetailModel.commentHelper = commentShortcutHelper;
                        mRvAdapter.addModel(labelDetailModel);
                    } else {
                        PresenterAdapter labelModel = new BaseLabelModel<>(bean);
                        labelModel.presenter = LabelDetailPresenterImpl.this;
                        mRvAdapter.addModel(labelModel);
                    }
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getFeedInfo(String country, String feedId, String id, String name, String sort, int start) {
        // Leaves the adapter and data unchanged and only hands the returned LabelEntity to the
        // view.
        subscribe(mRepository.getFeedInfo(country, feedId, id, name, sort, start), new BaseSubscriber(mView) {
            @Override
            public void onSuccess(Object data) {
                DataResponse<LabelEntity> responseData = (DataResponse<LabelEntity>) data;
                if (mView == null) {
                    return;
                }
                mView.onLabelSelected(responseData.data);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getFeed(String type, String id, int start) {
        this.type = type;
        this.id = id;
        // Only type, id and start are set, which is the request used for the site and business
        // lists.
        LabelApi.FeedParam params = new LabelApi.FeedParam(type, 0, 0, null, id, null, null, start, null, null);
        params.updateLastFeedId(data);
        subscribe(mRepository.getFeed(params), new BaseSubscriber(mView) {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onSuccess(Object data) {
                DataResponse<CommonDataEntity> responseData = (DataResponse<CommonDataEntity>) data;
                if (mView == null) {
                    return;
                }
                // The list is reset when the adapter is empty as well as when start is 0. A first
                // load that passes a nonzero nextStart therefore still clears, adds the header and
                // replaces data instead of appending to a null data.
                if (!(mRvAdapter.getItemCount() == 0 || start == 0)) {
                    LabelDetailPresenterImpl.this.data.addList(responseData.data.getList());
                } else {
                    mRvAdapter.removeAllModels();
                    PresenterAdapter header = new LabelItemProvider();
                    header.presenter = LabelDetailPresenterImpl.this;
                    mRvAdapter.addHeader(header);
                    LabelDetailPresenterImpl.this.data = responseData.data;
                }

                for (CommonDataEntity.ListBean bean : responseData.data.getList()) {
                    PresenterAdapter wanttModel = new WanttModel(bean);
                    wanttModel.presenter = LabelDetailPresenterImpl.this;
                    mRvAdapter.addModel(wanttModel);
                }
            }
        });
    }

    @Override
    public void onItemClicked(View view, int position, String title) {
        if (mView != null) {
            // 减去头部数量
            if (mRvAdapter.getHeaders() != null && mRvAdapter.getHeaders().size() > 0) {
                // Adapter positions count header rows, so with one header a click at position 3
                // maps to index 2 in data.
                mView.onItemClick(view, data, position - mRvAdapter.getHeaders().size(), title);
            } else {
                mView.onItemClick(view, data, position, title);
            }
        }
    }


    @Override
    public void onItemClicked(int position, String title) {

        if (mView != null) {
            // This overload follows the same header adjustment but passes no view.
            if (mRvAdapter.getHeaders() != null && mRvAdapter.getHeaders().size() > 0) {
                mView.onItemClick(null, data, position - mRvAdapter.getHeaders().size(), title);
            } else {
                mView.onItemClick(null, data, position, title);
            }
        }
    }

    public void handleCommentAtFriendResult(Intent data) {
        // The helper exists only for TYPE_FEED_NEW_USER, so results for other types are ignored.
        if (commentShortcutHelper == null) {
            return;
        }
        commentShortcutHelper.onAtFriendResult(data);
    }

    /**
     * Each LabelDetailModel receives this callback, which tells the zoom helper which view to
     * scale. It does nothing when the helper was not created.
     */
    public PinchZoomHelper.ViewCallback touchZoomListener = view -> {
        if (zoomViewHelper == null) return;
        zoomViewHelper.rootView = view;
    };

    @Override
    public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }

    public boolean dispatchTouchEvent(MotionEvent ev, boolean shouldClosePop) {
        // Requires commentShortcutHelper and zoomViewHelper, which initRecycleView creates only
        // for TYPE_FEED_NEW_USER. A touch above the comment edit text closes the input panel and
        // consumes the event. Any other touch is handled by the zoom helper.
        if (CommentUtils.isTouchAboveEditText(mView.getActivity(), ev)) {
            commentShortcutHelper.hideInputPanel();
            return true;
        }
        return zoomViewHelper.handleTouch(ev, shouldClosePop);
    }
}
