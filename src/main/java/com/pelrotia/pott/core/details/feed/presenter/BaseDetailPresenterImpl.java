/*
 * Shows feed entries as a vertically scrolling detail list with pull-to-refresh and load-more.
 * Subclasses fetch pages and pass each response to onGetDataSuccess, which merges it into
 * commonDataEntity and turns each entry into an adapter item through generateModel.
 * initRecycleView must run before any loading or touch handling. It sets up zoomViewHelper and
 * commentShortcutHelper, and it connects pull-to-refresh to notifyPull and load-more to
 * notifyLoadMore. Items get the shared zoom callback and comment input controller. A start of 0
 * means a fresh first page that replaces the list; any other start appends.
 */
package com.pelrotia.pott.core.details.feed.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.details.base.BaseLabelPresenter;
import com.pelrotia.pott.core.details.feed.DetailContract;
import com.pelrotia.pott.core.details.feed.model.DetailHeaderModel;
import com.pelrotia.pott.core.details.location.main.http.LocDetailApi;
import com.pelrotia.pott.framework.widget.LinearLayoutManagerWithSmoothScroller;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import com.pelrotia.pott.common.event.TopicEvent;
import app.update.ExposureTracker;
import app.update.PinchZoomHelper;
import app.startup.helper.AppContext;
import app.comment.input.CommentInputController;
import app.comment.input.CommentUtils;
import app.location.label.LabelView;
import app.details.feed.item.FeedDetailModel;
import app.details.feed.item.FollowItemModel;
import app.label.pager.TagDetailModel;
import app.location.detail.api.LocDetailFeedRequest;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment.CommentSpacerModel;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.client.module.ui.scroll.PositionSmoothScroller;
import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.recycler.AdapterItem;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public abstract class BaseDetailPresenterImpl<T>
        extends DetailContract.Presenter<T> {
    /**
     * Passed as focusFeed to mean no feed to focus: onGetDataSuccess scrolls only when focusFeed
     * is above 0, though the first page still hands this value to markItemRead.
     */
    public static final int START_FLAG = -1;
    public boolean hideDetailTime;
    /**
     * Set by the first firstPlay call, so only one item is ever marked read that way until the
     * flag is cleared.
     */
    public boolean hasFirstPlay;
    public boolean isRemain;
    /**
     * When true, hideTip returns at once.
     */
    public boolean notifyTipHide;
    public LoadMoreRecyclerView recyclerView;

    public LoadMoreAdapter<?> adapter = new LoadMoreAdapter<>();
    public SuperSwipeRefreshLayout superSwipeRefreshLayout;
    public PinchZoomHelper zoomViewHelper;
    /**
     * Items call this with their own view so pinch-zoom acts on that view; calls made before
     * initRecycleView creates zoomViewHelper are ignored.
     */
    public PinchZoomHelper.ViewCallback touchZoomListener = v -> {
        if (zoomViewHelper == null) return;
        zoomViewHelper.rootView = v;
    };
    public CommentInputController commentShortcutHelper;
    public int nextStart;
    /**
     * Accumulated entries plus the paging fields (next_start, theCase) of the latest response;
     * subclasses read it to build their next request.
     */
    public CommonDataEntity commonDataEntity;
    public String sort;
    public ExposureTracker feedExposureHelper = new ExposureTracker();

    /**
     * Wires the shared zoom callback and comment controller into the item, then appends it after
     * any existing items.
     */
    public void addItemDetailModel(BaseDetailModel<?> item) {
        item.zoomListener = touchZoomListener;
        item.setCommentHelper(commentShortcutHelper);
        adapter.addItem(item);
    }

    /**
     * Builds a tag item whose own BaseLabelPresenter is bound to this adapter; the label id
     * becomes the item's tagId.
     */
    public void appendItemLabelDetailModel(CommonDataEntity.ListBean value, String labelId) {
        BaseLabelPresenter presenter = new BaseLabelPresenter<>();
        presenter.setMRvAdapter(adapter);

        TagDetailModel model = new TagDetailModel(value);
        model.hideTime = hideDetailTime;
        model.presenter = presenter;
        model.tagId = labelId;
        model.zoomListener = touchZoomListener;
        model.commentHelper = commentShortcutHelper;
        adapter.addItem(model);
    }

    /**
     * A follow request sends an empty source string; either way the caller's subscriber receives
     * the result.
     */
    public void attention(boolean follow, String uid, BaseSubscriber<DataResponse<BaseResponse>> baseSubscriber) {
        if (follow) {
            subscribe(AppContext.apiHolder.api.attentionWithSource(uid, ""), baseSubscriber);
        } else {
            subscribe(AppContext.apiHolder.api.cancelAttention(uid), baseSubscriber);
        }
    }

    public void clear() {
        adapter.clearItems();
    }

    /**
     * A touch above the comment edit text closes the input panel and consumes the event. Any other
     * touch goes to the zoom helper, with the flag true when refresh is enabled or a refresh is
     * running. Needs initRecycleView to have run, since both helpers are used unchecked.
     */
    public boolean dispatchTouchEvent(MotionEvent ev, boolean refreshEnable) {
        if (CommentUtils.isTouchAboveEditText(mView.getActivity(), ev)) {
            commentShortcutHelper.hideInputPanel();
            return true;
        }

        return zoomViewHelper.handleTouch(ev, refreshEnable || superSwipeRefreshLayout.isRefreshing());
    }

    public void firstPlay(int position) {
        if (hasFirstPlay) {
            return;
        }
        hasFirstPlay = true;
        adapter.markItemRead(position);
    }

    /**
     * Default item factory, called once per entry of each page by onGetDataSuccess; subclasses
     * override it to produce other item types.
     */
    public PresenterAdapter<?, ?> generateModel(CommonDataEntity commonDataEntity, int i) {
        FeedDetailModel<CommonDataEntity.ListBean> item = new FeedDetailModel<>(commonDataEntity.getList().get(i));
        item.hideTime = hideDetailTime;
        item.presenter = this;
        item.zoomListener = touchZoomListener;
        item.setCommentHelper(commentShortcutHelper);
        return item;
    }

    public AppCompatActivity getActivity() {
        return mView == null ? null : mView.getActivity();
    }

    //获取recyclerView的adapter
    public LoadMoreAdapter<?> getAdapter() {
        return adapter;
    }

    public ExposureTracker getFeedExposureHelper() {
        return feedExposureHelper;
    }

    /**
     * Loads one page for the feed id with the current sort. For start 0 no previous entity is
     * given to applyNextStart, so the request starts from the beginning; otherwise paging comes
     * from commonDataEntity. The original start is handed back to onGetDataSuccess so it can
     * choose between replacing and appending.
     */
    public void getReal(int start, String feedId, int updateIndex) {
        LocDetailApi.FeedParam feedParam = new LocDetailApi.FeedParam(
                null, 0, 0, feedId, sort, updateIndex);

        feedParam.applyNextStart(start == 0 ? null : commonDataEntity);

        subscribe(LocDetailFeedRequest.fetchFeed(feedParam), new BaseSubscriber<DataResponse<CommonDataEntity>>((LoadingView) mView) {
            @Override
            public void onFail(String reason) {
                onGetDataFailed(reason);
            }

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> data) {
                onGetDataSuccess(data.data, start);
            }
        });
    }

    //处理评论@好友 关注返回
    public void handleCommentAtFriendResult(Intent intent) {
        boolean isFromDrawer = intent.getBooleanExtra("key_from_drawer_dialog", false);
        if (null != commentShortcutHelper && !isFromDrawer) {
            commentShortcutHelper.onAtFriendResult(intent);
        }
    }

    /**
     * Only the item at adapter position 0 is touched, and only if it is a FeedDetailModel whose
     * holder is bound; otherwise nothing happens.
     */
    public void hideTip() {
        if (notifyTipHide) {
            return;
        }
        if (adapter.getItemCount() > 0) {
            AdapterItem<?> adapterItem = adapter.getItem(0);
            if (adapterItem instanceof FeedDetailModel) {
                BaseDetailModel.ViewHolder viewHolder = ((FeedDetailModel<?>) adapterItem).holder;
                if (viewHolder != null) {
                    viewHolder.imageTip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Linear scan over all adapter items; items that are not FeedDetailModel, or have a null feed
     * bean, are skipped.
     */
    public boolean isTheSameFeed(String checkFeedId) {
        for (AdapterItem<?> adapterItem : adapter.items) {
            if (adapterItem instanceof FeedDetailModel) {
                CommonDataEntity.ListBean feedBean = ((FeedDetailModel<?>) adapterItem).feedBean;
                if (feedBean == null) continue;
                if (TextUtils.equals(feedBean.getFeedid(), checkFeedId)) {
                    return true;
                }
            }
        }
        return false;
    }

    //自己删除了feed页面一起删除了
    public void notifyPicDelete(int position, String feedId) {
        // The position is an adapter position, so it counts any header items.
        adapter.removeModel(adapter.getItem(position));
        //其他地方有此feedID的都删除
        EventBus.getDefault().post(new TopicEvent(feedId));
    }

    public abstract void notifyLoadMore();

    public abstract void notifyPull();

    /**
     * 初始化数据与类型
     */
    public void initDataAndType(CommonDataEntity commonDataEntity, int position, FeedExposureEntity.Source source) {
        // Stores a copy made by ImageLoader.deepCopy as paging state; if copying throws, the
        // caller's object is stored instead. Items below are built from the argument, not from the
        // stored value.
        try {
            this.commonDataEntity = ImageLoader.deepCopy(commonDataEntity);
        } catch (Exception e) {
            this.commonDataEntity = commonDataEntity;
        }
        // With no preloaded data, the first page is fetched instead, and position is ignored.
        if (null == commonDataEntity) {
            notifyPull();//获取网络数据
            return;
        }
        // Items are built here directly rather than through generateModel, so each carries the
        // given exposure source and subclass overrides do not apply.
        for (int i = 0; i < commonDataEntity.getList().size(); i++) {
            FeedDetailModel<CommonDataEntity.ListBean> item = new FeedDetailModel<>(commonDataEntity.getList().get(i));
            item.exposureSource = source;
            item.hideTime = hideDetailTime;
            item.presenter = this;
            addItemDetailModel(item);
        }
        // No headers were added on this path, so position indexes the entries directly;
        // recyclerView must already be set by initRecycleView.
        Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(position);
        firstPlay(position);
    }

    public void initRecycleView(SuperSwipeRefreshLayout superSwipeRefreshLayout, LoadMoreRecyclerView recyclerView) {
        /*
         * 初始化RefreshLayout
         * */
        this.superSwipeRefreshLayout = superSwipeRefreshLayout;
        this.recyclerView = recyclerView;
        // Both helpers depend on mView and getActivity, so the view must be attached before this
        // call.
        zoomViewHelper = new PinchZoomHelper(getActivity(), true);
        commentShortcutHelper = new CommentInputController(
                adapter, mView.getKeyboardPanel(), recyclerView, getActivity(), FeedExposureEntity.Source.NONE);

        // Paging is driven by the recycler view's load-more listener below, not by the refresh
        // layout.
        superSwipeRefreshLayout.setLoadMoreEnable(false);
        superSwipeRefreshLayout.setRefreshEnable(true);

        LinearLayoutManagerWithSmoothScroller layoutManager = new LinearLayoutManagerWithSmoothScroller(AppGlobals.context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        superSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int downY) {
            }

            @Override
            public void onRefresh() {
                notifyPull();
            }

            @Override
            public void onPullEnable(boolean canChildScrollUp) {

            }
        });
        recyclerView.setOnLoadMoreListener(this::notifyLoadMore);
    }

    /**
     * The FAILED load state is set even when the view is gone; the spinner and message are skipped
     * in that case.
     */
    public void onGetDataFailed(String reason) {
        adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
        if (mView == null) {
            return;
        }
        superSwipeRefreshLayout.setRefreshing(false);
        mView.showMessage(reason);
    }

    public void onGetDataSuccess(CommonDataEntity commonDataEntity, int start, int focusFeed) {
        onGetDataSuccess(commonDataEntity, start, focusFeed, false);
    }

    /**
     * Main merge step for every successful load. With focusFeed 3 on a first page, the list is
     * rebuilt, scrolled to adapter position 3 and that item marked read.
     */
    public void onGetDataSuccess(CommonDataEntity commonDataEntity, int start, int focusFeed, boolean hasMeet) {
        if (mView == null) {
            return;
        }
        /*
         * 获取数据创建Model
         * */
        superSwipeRefreshLayout.setRefreshing(false);

        // An existing entity with a non-zero start gets the new entries appended; otherwise the
        // response becomes the stored entity.
        if (this.commonDataEntity != null && start != 0) {
            this.commonDataEntity.addList(commonDataEntity.getList());
        } else {
            this.commonDataEntity = commonDataEntity;
        }

        // Load-more stays enabled only while the newest page reports more data remaining.
        recyclerView.setEnableLoadMore(commonDataEntity.is_remain());
        // Paging fields are copied from the newest page, since appending entries leaves the stored
        // entity's older values in place.
        this.commonDataEntity.setNext_start(commonDataEntity.getNext_start());
        this.commonDataEntity.setTheCase(commonDataEntity.getTheCase());

        // Only the new page's entries are turned into items; earlier pages are already in the
        // adapter.
        List<AdapterItem<?>> list = new ArrayList<>();
        for (int i = 0; i < commonDataEntity.getList().size(); i++) {
            list.add(generateModel(commonDataEntity, i));
        }

        // A first page clears the adapter and rebuilds headers: the follow header only when
        // hasMeet is true, and the banner header only with a non-empty theme id.
        if (start == 0) {
            adapter.reset();
            adapter.clearItems();

            this.commonDataEntity = commonDataEntity;

            //有有关注恢复则添加
            if (hasMeet) {
                FollowItemModel followItemModel = new FollowItemModel();
                followItemModel.presenter = this;
                adapter.addHeader(followItemModel);
            }
            //这个字段为空就不加
            if (this.commonDataEntity.getBanner_info() != null
                    && !TextUtils.isEmpty(this.commonDataEntity.getBanner_info().getTheme_id())) {
                DetailHeaderModel headerModel = new DetailHeaderModel(this.commonDataEntity.getBanner_info());
                headerModel.presenter = this;
                adapter.addHeader(headerModel);
            }
        }

        /*
         * 处理数据
         * */
        adapter.addAll((Collection) list);
        // Values 0 and START_FLAG never scroll; the position counts headers as well as entries.
        if (focusFeed > 0) {
            //数据加载完成后要先滚动到当前的feed上
            Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(focusFeed);
        }
        // Marking happens on the first page whatever focusFeed is, including 0 and -1.
        if (start == 0) {
            adapter.markItemRead(focusFeed);
        }

        //没有下一页，添加占位View
        if (!commonDataEntity.is_remain()) {
            // The 50dp spacer is added after the entries, so it sits at the end of the last page.
            adapter.addItem(new CommentSpacerModel(ScreenUtils.dpToPx(50.0F)));
        }
    }

    public void onGetDataSuccess(CommonDataEntity commonDataEntity, int start) {
        onGetDataSuccess(commonDataEntity, start, START_FLAG);
    }

    /**
     * Forwards the like state to the view's loading indicator; ignored once the view is gone.
     */
    public void onLikeClicked(boolean islike) {
        if (mView == null) {
            return;
        }
        mView.setLoading(islike);
    }

    /**
     * Targets position 1, skipping position 0, and only when at least two items exist.
     */
    public void scrollFirstItem() {
        if (adapter.getItemCount() > 1) {
            recyclerView.smoothScrollToPosition(1);
        }
    }

    //定位到下一个feed
    public void scrollToNext(int position) {
        // Positions at or beyond the item count are ignored; the scroll uses
        // PositionSmoothScroller through the layout manager.
        if (adapter.getItemCount() > position) {
            RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(AppGlobals.context);
            smoothScroller.setTargetPosition(position);
            recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Affects only later requests; the current list is not reloaded.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }
}
