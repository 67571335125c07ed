/*
 * RecyclerView that picks which feed items play video once a scroll settles. Only a
 * LoadMoreAdapter is handled: a drag pauses currentPlayer, and on idle the layout manager's type
 * chooses the path. Grid and staggered grid layouts pass every active TurnPlayVideoModel in the
 * visible range to VideoModelsExecutor. A linear list goes to playVisibleDailyPics when its first
 * item is a DailyTitleModel and to playVisibleVideos otherwise. Both linear methods find the first
 * two visible video items, start one (through updateMuteState on the daily path) and pause the
 * other, and playVisibleVideos records the one it plays in currentPlayer.
 */
package com.pelrotia.pott.framework.widget.video;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.list.LoadMoreAdapter;
import app.video.player.TurnPlayVideoModel;
import app.video.player.VideoModelsExecutor;
import app.detail.action.VideoAutoPlayAdapter;
import app.recycler.ClickAdapter;
import app.util.ScreenUtils;

import com.pelrotia.pott.core.daily.view.DailyPIcModel;
import com.pelrotia.pott.core.daily.view.DailyTitleModel;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * @desc VideoRecyclerView   视频自动播放反馈流
 */
public class VideoRecyclerView extends CustomRecyclerView {
    /**
     * Item that playVisibleVideos last told to play; playVisibleDailyPics never sets it, and a
     * drag pauses it.
     */
    public VideoAutoPlayAdapter currentPlayer;

    public VideoRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public VideoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public VideoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }


    /**
     * Called from each constructor, so every instance gets one listener from this class.
     */
    private void initScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                String stateMessage = "onScrollStateChanged: " + newState;

                // With any other adapter, or none, every scroll state is a no-op, including the
                // drag pause.
                if (getAdapter() == null) return;
                if (!(getAdapter() instanceof LoadMoreAdapter)) return;

                // 拖动时暂停当前视频
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (currentPlayer != null) currentPlayer.pauseVideo();
                }

                // The selection below runs only once scrolling has fully stopped; the dragging and
                // settling states return here.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                LoadMoreAdapter mAdapter = (LoadMoreAdapter) VideoRecyclerView.this.getAdapter();
                // 视图停止后=====
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    if (mAdapter.getItemCount() == 0) return;

                    GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    List<TurnPlayVideoModel<?, ?>> filteredModels = new ArrayList<>();
                    // The range includes both ends, and only items that are a TurnPlayVideoModel
                    // and report isActive are collected.
                    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                        if (mAdapter.getItem(i) instanceof TurnPlayVideoModel
                                && ((TurnPlayVideoModel) mAdapter.getItem(i)).isActive())
                            filteredModels.add(((TurnPlayVideoModel) mAdapter.getItem(i)));
                    }
                    // The executor receives the whole visible set each time scrolling stops.
                    VideoModelsExecutor.setFilteredModels(filteredModels);
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Only adapter item 0 decides the mode, so a list whose first row is a
                    // DailyTitleModel is treated as a daily list throughout.
                    if (mAdapter.getItem(0) instanceof DailyTitleModel) {
                        playVisibleDailyPics(recyclerView, mAdapter, manager);
                    } else {
                        playVisibleVideos(recyclerView, mAdapter, manager);
                    }
                } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    if (mAdapter.getItemCount() == 0) return;

                    StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    // There is one entry per span, and a span with nothing visible reports
                    // RecyclerView.NO_POSITION (-1). That is why the first positions are sorted
                    // and the first non-negative one is taken, with 0 as the fallback.
                    int firstVisiblePositions[] = manager.findFirstVisibleItemPositions(null);
                    int lastVisiblePositions[] = manager.findLastVisibleItemPositions(null);
                    Arrays.sort(firstVisiblePositions);
                    Arrays.sort(lastVisiblePositions);
                    // For first positions {3, -1, 4} and last positions {5, 6, -1}, sorting gives
                    // {-1, 3, 4} and {-1, 5, 6}, so the scanned range is 3 to 6.
                    int firstVisiblePosition = 0;
                    for (int p : firstVisiblePositions) {
                        if (p >= 0) {
                            firstVisiblePosition = p;
                            break;
                        }
                    }
                    // After sorting, the largest entry is the furthest visible position across all
                    // spans.
                    int lastVisiblePosition = lastVisiblePositions[lastVisiblePositions.length - 1];
                    String positionMessage = "onScrollStateChanged: " + firstVisiblePosition + "  " + lastVisiblePosition;


                    List<TurnPlayVideoModel<?, ?>> filteredModels = new ArrayList<>();
                    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                        if (mAdapter.getItem(i) instanceof TurnPlayVideoModel
                                && ((TurnPlayVideoModel) mAdapter.getItem(i)).isActive())
                            filteredModels.add(((TurnPlayVideoModel) mAdapter.getItem(i)));
                    }
                    VideoModelsExecutor.setFilteredModels(filteredModels);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Daily-list version of the selection: among visible DailyPIcModel items whose isCurrentMp4 is
     * true, the chosen one gets updateMuteState and the other gets pauseVideo, and currentPlayer
     * is not touched.
     */
    public void playVisibleDailyPics(@NonNull RecyclerView recyclerView, ClickAdapter mAdapter, LinearLayoutManager manager) {
        if (mAdapter.getItemCount() == 0) return;

        int firstVisiblePosition = manager.findFirstVisibleItemPosition();
        int lastVisiblePosition = manager.findLastVisibleItemPosition();
        String positionMessage = "onScrollStateChanged: " + firstVisiblePosition + " " + lastVisiblePosition + " " + manager.findFirstCompletelyVisibleItemPosition() + " " + manager.findLastCompletelyVisibleItemPosition();

        // A single visible row is handled on its own and is never paused.
        if (firstVisiblePosition == lastVisiblePosition) {
            if (!(mAdapter.getItem(firstVisiblePosition) instanceof DailyPIcModel)) return;

            DailyPIcModel star = (DailyPIcModel) mAdapter.getItem(firstVisiblePosition);
            if (star != null && star.isCurrentMp4()) {
                star.updateMuteState();
            }
            return;
        }
        //至少有两个可见条目

        int count = lastVisiblePosition - firstVisiblePosition + 1;
        int i = 0;
        DailyPIcModel star0 = null;
        DailyPIcModel star1 = null;
        int visibleVideoCount = 0;
        // Counts every visible video item but keeps only the first two, in adapter order.
        while (i < count) {
            int index = firstVisiblePosition + i;
            if (mAdapter.getItem(index) instanceof DailyPIcModel
                    && Objects.requireNonNull(((DailyPIcModel) mAdapter.getItem(index))).isCurrentMp4()) {
                visibleVideoCount = visibleVideoCount + 1;
                if (visibleVideoCount == 1)
                    star0 = ((DailyPIcModel) mAdapter.getItem(index));
                if (visibleVideoCount == 2)
                    star1 = ((DailyPIcModel) mAdapter.getItem(index));
            }
            i++;
        }
        if (star0 == null) return;// 没有视频需要播放

        if (star1 == null) {
            // 只有一个视频需要播放
            star0.updateMuteState();
            return;
        }

        // With three or more, the second one is chosen and the first paused; the third and later
        // items are left as they are.
        if (visibleVideoCount > 2) {
            // 可见视频大于两个
            star0.pauseVideo();
            star1.updateMuteState();
            return;
        }

        // 播放视图完整显示的那个
        final Rect end_r = new Rect();
        // These rects belong to the first and last visible rows, which are star0's and star1's
        // rows only when both videos sit at the ends of the visible range.
        View endView = manager.findViewByPosition(lastVisiblePosition);
        recyclerView.getChildVisibleRect(endView, end_r, null);

        Rect start_r = new Rect();
        View startView = manager.findViewByPosition(firstVisiblePosition);
        recyclerView.getChildVisibleRect(startView, start_r, null);

        String rectMessage = "calculateVisibleVideoFeed: " + start_r.top + " : " + end_r.top;

        // The second video is chosen only when the first row's top is negative, the last row's top
        // is above half the screen height and the last row is a VideoAutoPlayAdapter; on a 1920 px
        // screen that top must be below 960. Otherwise the first video is chosen.
        if (start_r.top < 0 && end_r.top < ScreenUtils.getScreenHeight() / 2 && mAdapter.getItem(lastVisiblePosition) instanceof VideoAutoPlayAdapter) {
            //下一个完整显示
            star0.pauseVideo();
            star1.updateMuteState();
        } else {
            //上一个
            star0.updateMuteState();
            star1.pauseVideo();
        }
    }

    /**
     * Same selection as playVisibleDailyPics, over VideoAutoPlayAdapter items whose isVideoMedia
     * is true, but the chosen item gets playVideo and is stored in currentPlayer so that the next
     * drag can pause it.
     */
    public void playVisibleVideos(@NonNull RecyclerView recyclerView, ClickAdapter mAdapter, LinearLayoutManager manager) {
        if (mAdapter.getItemCount() == 0) return;

        int firstVisiblePosition = manager.findFirstVisibleItemPosition();
        int lastVisiblePosition = manager.findLastVisibleItemPosition();
        String positionMessage = "onScrollStateChanged: " + firstVisiblePosition + " " + lastVisiblePosition + " " + manager.findFirstCompletelyVisibleItemPosition() + " " + manager.findLastCompletelyVisibleItemPosition();


        // With one visible row, it plays if it is a video item; otherwise currentPlayer is left
        // unchanged.
        if (firstVisiblePosition == lastVisiblePosition) {
            if (!(mAdapter.getItem(firstVisiblePosition) instanceof VideoAutoPlayAdapter)) return;

            VideoAutoPlayAdapter star = (VideoAutoPlayAdapter) mAdapter.getItem(firstVisiblePosition);
            if (star != null && star.isVideoMedia()) {
                star.playVideo();
                currentPlayer = star;
            }
            return;
        }
        //至少有两个可见条目

        int count = lastVisiblePosition - firstVisiblePosition + 1;
        int i = 0;
        VideoAutoPlayAdapter star0 = null;
        VideoAutoPlayAdapter star1 = null;
        int visibleVideoCount = 0;
        while (i < count) {
            int index = firstVisiblePosition + i;
            // instanceof is false for null, so requireNonNull only ever receives a non-null item
            // here.
            if (mAdapter.getItem(index) instanceof VideoAutoPlayAdapter && Objects.requireNonNull(((VideoAutoPlayAdapter) mAdapter.getItem(index))).isVideoMedia()) {
                visibleVideoCount = visibleVideoCount + 1;
                if (visibleVideoCount == 1)
                    star0 = ((VideoAutoPlayAdapter) mAdapter.getItem(index));
                if (visibleVideoCount == 2)
                    star1 = ((VideoAutoPlayAdapter) mAdapter.getItem(index));
            }
            i++;
        }
        if (star0 == null) return;// 没有视频需要播放

        if (star1 == null) {
            // 只有一个视频需要播放
            star0.playVideo();
            currentPlayer = star0;
            return;
        }

        // As on the daily path, the second video wins when more than two are visible.
        if (visibleVideoCount > 2) {
            // 可见视频大于两个
            star0.pauseVideo();
            star1.playVideo();
            currentPlayer = star1;
            return;
        }

        // 播放视图完整显示的那个
        final Rect end_r = new Rect();
        View endView = manager.findViewByPosition(lastVisiblePosition);
        recyclerView.getChildVisibleRect(endView, end_r, null);

        Rect start_r = new Rect();
        View startView = manager.findViewByPosition(firstVisiblePosition);
        recyclerView.getChildVisibleRect(startView, start_r, null);

        String rectMessage = "calculateVisibleVideoFeed: " + start_r.top + " : " + end_r.top;

        // The later video plays only when the first row's top is negative, the last row's top is
        // above half the screen height and the last row is a video item.
        if (start_r.top < 0 && end_r.top < ScreenUtils.getScreenHeight() / 2 && mAdapter.getItem(lastVisiblePosition) instanceof VideoAutoPlayAdapter) {
            //下一个完整显示
            star0.pauseVideo();
            star1.playVideo();
            currentPlayer = star1;
        } else {
            //上一个
            star0.playVideo();
            star1.pauseVideo();
            // Each branch that plays an item stores it in currentPlayer, so a drag pauses the item
            // played last.
            currentPlayer = star0;
        }
    }
}
