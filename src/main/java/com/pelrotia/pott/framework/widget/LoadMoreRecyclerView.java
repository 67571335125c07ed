/*
 * RecyclerView that calls a load-more listener when scrolling nears the end of its data, and can
 * optionally page item by item. Every constructor installs the preload listener. It chooses its
 * end test from layoutManagerType, recorded in setLayoutManager, or by position for horizontal
 * linear managers. It does nothing while no LoadMoreAdapter is set or one is already in START. It
 * sets START before calling the listener, and callers end the load with setLoadComplete or
 * setLoadFailed. setupFlingAndScroll swaps in a vertical smooth-scrolling manager and makes flings
 * and drags settle on an item.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.list.LoadMoreAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;

import java.util.Objects;

/**
 * recyclerView上拉到底部实现自动加载更多，RecyclerView.addOnScrollListener
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Called on the UI thread from the scroll listener, after the adapter has been put into START.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListener loadMoreListener;

    public LoadMoreRecyclerView(Context context) {
        super(context);

        initPreloadListener();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPreloadListener();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPreloadListener();
    }

    // -----------监听滑动 计算滑动项------
    public boolean pendingLoad;
    /**
     * Direction of the latest onScrolled delta. A dy of 0 counts as not scrolling down.
     */
    public boolean scrollingDown;

    /**
     * Replaces any existing layout manager with a vertical LinearLayoutManagerWithSmoothScroller
     * built on the app context, and setLayoutManager records type 0 for it.
     */
    public void setupFlingAndScroll(final LoadMoreAdapter<?> adapter) {
        setLayoutManager(new LinearLayoutManagerWithSmoothScroller(AppGlobals.appContext));

        setItemAnimator(null);

        // 对于网格和STfall情况，不处理快速滑动
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        // A fling disarms the drag snap and instead moves one item in the fling direction.
        // Returning true consumes the fling, so RecyclerView does not also run its own.
        setOnFlingListener(new OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                new StringBuilder().append("onFling: ").append(velocityY > 0).toString();

                pendingLoad = false;
                return scrollToNextItem(adapter, velocityY > 0);
            }
        });

        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (adapter == null) {
                    return;
                }
                // A drag arms the snap. Reaching idle after a drag that was not consumed as a
                // fling snaps using the last scroll direction.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    pendingLoad = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (!pendingLoad) {
                        return;
                    }

                    pendingLoad = false;
                    snapToItem(adapter, scrollingDown);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollingDown = dy > 0;
            }

        });
    }

    /**
     * An empty adapter returns true, consuming the fling without moving. A false return, when the
     * only visible view is missing, lets RecyclerView fling normally. With two or more items
     * visible, down goes to the next item and up goes to the first visible one.
     */
    public final boolean scrollToNextItem(LoadMoreAdapter<?> adapter, boolean scrollingDown) {
        if (adapter.getItemCount() == 0) {
            return true;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisible = Objects.requireNonNull(linearLayoutManager).findFirstVisibleItemPosition();
        int lastVisible = Objects.requireNonNull(linearLayoutManager).findLastVisibleItemPosition();

        if (firstVisible == lastVisible) {
            if (scrollingDown) {
                View childView = linearLayoutManager.findViewByPosition(firstVisible);
                if (childView == null) {
                    return false;
                }
                // A single visible item is taller than the screen. Example: bottom 2500, screen
                // 2000 scrolls 500 plus 100dp, pushing its end above the screen bottom.
                int bottom = childView.getBottom() - ScreenUtils.getScreenHeight();
                smoothScrollBy(0, bottom + ScreenUtils.dpToPx(100f));
            } else {
                this.smoothScrollToPosition(firstVisible);
            }
            return true;
        }

        // double items in view
        if (scrollingDown) {
            this.smoothScrollToPosition(firstVisible + 1);
        } else {
            this.smoothScrollToPosition(firstVisible);
        }

        return true;
    }

    /**
     * Reads the layout manager from the adapter's recyclerView field rather than from this view.
     * If 130dp is 390px and the first item is 1800px tall, a downward drag moves on when the
     * second item's top is above 1410. Otherwise it returns to the first item only if that item is
     * shorter than the screen minus 390.
     */
    public final void snapToItem(LoadMoreAdapter<?> adapter, boolean scrollingDown) {
        if (adapter.getItemCount() == 0) {
            return;
        }


        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
        int firstItemPosition = Objects.requireNonNull(linearLayoutManager).findFirstVisibleItemPosition();
        int lastItemPosition = Objects.requireNonNull(linearLayoutManager).findLastVisibleItemPosition();

        // With a single item filling the screen, no snap runs, so tall items can be read freely.
        if (lastItemPosition == firstItemPosition) {   // finds only one item
            return;
        }

        View firstChild = linearLayoutManager.findViewByPosition(firstItemPosition);
        View secondChild = linearLayoutManager.findViewByPosition(firstItemPosition + 1);
        if (firstChild == null || secondChild == null) {
            return;
        }
        if (scrollingDown) {
            int firstItemHeight = (firstChild.getBottom() - firstChild.getTop());
            if (secondChild.getTop() < firstItemHeight - ScreenUtils.dpToPx(130f)) {
                smoothScrollToPosition(firstItemPosition + 1);
            } else if (firstItemHeight < ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(130f)) {
                smoothScrollToPosition(firstItemPosition);
            }
        } else {
            // Upward drag. On a 2000px screen with a 1200px second item and 130dp = 390px, the
            // first item wins when its bottom is below 410; otherwise the view moves to the second
            // item.
            int secondItemHeight = (secondChild.getBottom() - secondChild.getTop());
            if (firstChild.getBottom() > ScreenUtils.getScreenHeight() - secondItemHeight - ScreenUtils.dpToPx(130f)) {
                smoothScrollToPosition(firstItemPosition);
            } else {
                smoothScrollToPosition(firstItemPosition + 1);
            }
        }

    }

    // -----------监听滑动 加载更多------
    public boolean loadMoreEnabled = true;
    /**
     * Number of items left before the end at which loading starts.
     */
    public int preloadThreshold = 10;
    /**
     * 0 linear, 1 grid, 2 staggered, set by setLayoutManager. Any other manager leaves the
     * previous value, which starts as 0.
     */
    public int layoutManagerType;

    public final void initPreloadListener() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Horizontal linear lists check only on rightward scrolls. Example: 50 items, 8
                // attached, first visible 32 gives 50 - 8 = 42 <= 32 + 10, so it loads.
                if (getLayoutManager() instanceof LinearLayoutManager &&
                        ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    if (dx <= 0) {
                        return;
                    }
                    // 底部
                    int dataCount = getLayoutManager().getChildCount();
                    int totalCount = getLayoutManager().getItemCount();
                    int firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                    boolean shouldLoadMore = (totalCount - dataCount) <= firstVisibleItem + preloadThreshold;

                    // 禁用条件拦截
                    if (mLoadMoreAdapter == null || mLoadMoreAdapter.loadState == LoadMoreAdapter.LoadState.START) {
                        return;
                    }
                    mLoadMoreAdapter.isLoadMoreEnabled();

                    // While the adapter is in START the listener is never called again, so one
                    // load runs at a time.
                    if (shouldLoadMore) {
                        if (loadMoreListener != null && loadMoreEnabled) {
                            setLoadStart();
                            loadMoreListener.onLoadMore();
                        }
                    }
                    return;
                }
                // The vertical path ignores upward and zero scrolls.
                if (dy <= 0) {
                    return;
                }

                boolean shouldLoadMore = false;
                switch (layoutManagerType) {
                    // Loads when any span's last visible position reaches total - 1 - threshold.
                    // Example: 100 items with threshold 10 trigger once any span shows position
                    // 89.
                    case 2: {
                        int totalCount = getLayoutManager().getItemCount();
                        int[] lastPositions = ((StaggeredGridLayoutManager) LoadMoreRecyclerView.this.getLayoutManager()).findLastVisibleItemPositions(null);
                        if (lastPositions != null && lastPositions.length > 0) {
                            for (int i = 0; i < lastPositions.length; i++) {
                                if (lastPositions[i] >= (totalCount - 1 - preloadThreshold)) {
                                    shouldLoadMore = true;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    case 0: {
                        // 底部
                        int dataCount = getLayoutManager().getChildCount();
                        int totalCount = getLayoutManager().getItemCount();
                        int firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                        // Example: 60 items, 12 attached, first visible 38 gives 48 <= 48, so it
                        // loads.
                        shouldLoadMore = (totalCount - dataCount) <= firstVisibleItem + preloadThreshold;
                        break;
                    }
                    // The grid case ignores preloadThreshold. It loads only when the last attached
                    // child is the final item and its bottom is within this view's height.
                    case 1: {
                        int childCount = getLayoutManager().getChildCount();
                        int totalCount = getLayoutManager().getItemCount();
                        View childAt = getChildAt(childCount - 1);
                        int childAdapterPosition = getChildAdapterPosition(childAt);
                        int firstVisibleItem = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                        if (childAdapterPosition < totalCount - 1) {
                            shouldLoadMore = false;
                            break;
                        }
                        if (childAt.getBottom() <= getHeight()) {
                            shouldLoadMore = true;
                            break;
                        }
                        shouldLoadMore = false;
                        break;
                    }
                }

                // 禁用条件拦截
                if (mLoadMoreAdapter == null || mLoadMoreAdapter.loadState == LoadMoreAdapter.LoadState.START) {
                    return;
                }
                mLoadMoreAdapter.isLoadMoreEnabled();

                if (shouldLoadMore) {
                    if (loadMoreListener != null && loadMoreEnabled) {
                        // START is set before the listener runs, so a listener that finishes
                        // synchronously can still switch the state to COMPLETE or FAILED.
                        setLoadStart();
                        loadMoreListener.onLoadMore();
                    }
                }

            }


        });
    }


    @Deprecated
    public void setLoading(boolean loading) {

    }

    /**
     * 加载完成，完成 图标效果
     */
    public void setLoadComplete() {
        // Leaves START, so the next scroll near the end can load again.
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.setLoadState(LoadMoreAdapter.LoadState.COMPLETE);
        }
    }

    /**
     * 加载失败，显示 对应图标效果
     */
    public void setLoadFailed() {
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
        }
    }

    /**
     * 正在加载，显示 对应图标效果
     */
    public void setLoadStart() {
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.setLoadState(LoadMoreAdapter.LoadState.START);
        }
    }

    /**
     * Updated only through setAdapter. The load-state methods and the preload listener all act on
     * it.
     */
    @Nullable
    public LoadMoreAdapter mLoadMoreAdapter;


    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A non-LoadMoreAdapter is still installed below but leaves the previously tracked adapter
        // in this field.
        if (adapter == null || LoadMoreAdapter.class.isInstance(adapter)) {
            this.mLoadMoreAdapter = (LoadMoreAdapter) adapter;
        }
        super.setAdapter(adapter);
    }

    public void setEnableLoadMore(boolean isEnable) {
        // Gates only the listener call. The adapter-state checks in the scroll listener still run.
        this.loadMoreEnabled = isEnable;
    }


    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    @Override
    public void setLayoutManager(LayoutManager layout) {
        // GridLayoutManager extends LinearLayoutManager, so it is excluded here and recorded as
        // type 1 instead.
        if (LinearLayoutManager.class.isInstance(layout) && !GridLayoutManager.class.isInstance(layout)) {
            layoutManagerType = 0;
        } else if (GridLayoutManager.class.isInstance(layout)) {
            layoutManagerType = 1;
        } else if (StaggeredGridLayoutManager.class.isInstance(layout)) {
            layoutManagerType = 2;
        }
        super.setLayoutManager(layout);
    }
}
