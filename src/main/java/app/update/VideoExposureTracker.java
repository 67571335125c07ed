/*
 * Drives playback of one chosen video item in a RecyclerView and reports how long feed videos were
 * watched. trackVisible and trackInvisible check the view with isInvalidView and then call
 * trackItems, which picks a single video item from the visible positions. trackItem resolves that
 * item's feed id and exposure source through the shared SourceStack. trackMediaItem then acts on
 * the flag: true starts playback, or updates the mute state of a DailyPIcModel; false pauses and,
 * for feed videos, sends the watched seconds through reportVideoPlay.
 */
package app.update;

import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.VideoPlayInfo;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.common.model.BaseNewDetailModel;
import com.pelrotia.pott.common.model.FeedMediaModel;
import com.pelrotia.pott.core.daily.view.DailyPIcModel;
import com.pelrotia.pott.core.daily.view.DailyTitleModel;

import app.perf.json.JsonUtils;
import app.recycler.AdapterItem;
import app.util.ScreenUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.http.common.ObservableUtil;
import app.detail.action.VideoAutoPlayAdapter;
import app.ui.list.LoadMoreAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class VideoExposureTracker {

    /**
     * The one shared instance, created on first access to Holder; the private constructor allows
     * no others.
     */
    public static final class Holder {
        public static final VideoExposureTracker INSTANCE = new VideoExposureTracker();
    }

    private VideoExposureTracker() {

    }

    /**
     * Passes the flag as false, so trackMediaItem pauses the chosen item and reports its watched
     * time.
     */
    public void trackVisible(RecyclerView recyclerView, LoadMoreAdapter<?> wrapperAdapter) {
        if(isInvalidView(recyclerView)){
            return;
        }
        trackItems(recyclerView, wrapperAdapter, false);
    }

    /**
     * Passes the flag as true, so trackMediaItem starts playback of a chosen VideoAutoPlayAdapter
     * or updates a chosen DailyPIcModel's mute state.
     */
    public void trackInvisible(RecyclerView recyclerView, LoadMoreAdapter<?> wrapperAdapter) {
        if(isInvalidView(recyclerView)){
            return;
        }
        trackItems(recyclerView, wrapperAdapter, true);
    }


    /**
     * A played time of zero or less sends no request. Otherwise one VideoPlayInfo, carrying the
     * device identifier, is uploaded as a one-element JSON list.
     */
    public void reportVideoPlay(String feedId, int playedTime, String source) {
        if (playedTime <= 0) {
            return;
        }
        VideoPlayInfo videoPlayInfo = new VideoPlayInfo(feedId, AppGlobals.getDeviceIdentifier(), playedTime, source);
        List<VideoPlayInfo> list = Collections.singletonList(videoPlayInfo);
        String json = JsonUtils.toJson(list);
        ObservableUtil.subscribe(ObservableUtil.instance.uploadLogVideoPlayInfos(json), new VideoPlayCallback(this , null));

    }

    /* Picks one video item among the visible ones: the only one, the second of more than two,
       or the lower one when the upper item is scrolled partly off screen */
    public final void trackItems(RecyclerView recyclerView, LoadMoreAdapter<?> wrapperAdapter, boolean isInvisible) {
        // isInvalidView has already required a LinearLayoutManager for calls through the two entry
        // points; a direct call to this public method skips that check.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }

        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        // A list whose first item is a DailyTitleModel takes the daily path, which works on
        // DailyPIcModel items where isCurrentMp4 is true, and it always returns before the general
        // path. Other lists use VideoAutoPlayAdapter items whose isVideoMedia is true.
        if (wrapperAdapter.getItem(0) instanceof DailyTitleModel) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (llm == null) {
                return;
            }
            int firstIndex = llm.findFirstVisibleItemPosition();
            int lastIndex = llm.findLastVisibleItemPosition();
            // With only one position visible, that item is tracked if it is a DailyPIcModel with
            // isCurrentMp4 true; any other item does nothing.
            if (firstIndex == lastIndex) {
                if (wrapperAdapter.getItem(firstIndex) instanceof DailyPIcModel) {
                    DailyPIcModel model = (DailyPIcModel) wrapperAdapter.getItem(firstIndex);
                    if (model == null || !model.isCurrentMp4()) {
                        return;
                    }
                    trackItem(model, isInvisible);
                }
            } else {
                int itemCount = lastIndex - firstIndex + 1;
                DailyPIcModel video1ItemModel = null;
                DailyPIcModel video2ItemModel = null;
                int videoCount = 0;
                // Counts qualifying videos in the visible range and keeps the first and second of
                // them; later videos only raise the count.
                for (int i = 0; i < itemCount; i++) {
                    if (wrapperAdapter.getItem(firstIndex + i) instanceof DailyPIcModel && ((DailyPIcModel) Objects.requireNonNull(wrapperAdapter.getItem(firstIndex + i))).isCurrentMp4()) {
                        videoCount++;
                        if (videoCount == 1) {
                            video1ItemModel = (DailyPIcModel) wrapperAdapter.getItem(firstIndex + i);
                        }
                        if (videoCount == 2) {
                            video2ItemModel = (DailyPIcModel) wrapperAdapter.getItem(firstIndex + i);
                        }

                    }
                }

                // Exactly one video means that video is tracked, three or more mean the second is
                // tracked, and exactly two fall through to the position test below.
                if (video1ItemModel != null) {
                    if (video2ItemModel == null) {
                        trackItem(video1ItemModel, isInvisible);
                    } else if (videoCount > 2) {
                        trackItem(video2ItemModel, isInvisible);

                    } else {

                        Rect rect = new Rect();
                        recyclerView.getChildVisibleRect(llm.findViewByPosition(lastIndex), rect, null);
                        Rect rect1 = new Rect();
                        recyclerView.getChildVisibleRect(llm.findViewByPosition(firstIndex), rect1, null);

                        // Example with a screen height of 2000: if the first visible item's rect
                        // top is -300, the last visible item's top is 800 (under 1000) and that
                        // last item is a DailyPIcModel, the second video is tracked; with a last
                        // top of 1200, the first is. The rects belong to the first and last
                        // visible positions, which need not be the two video items.
                        if (rect1.top < 0 && rect.top < ScreenUtils.getScreenHeight() / 2 && wrapperAdapter.getItem(lastIndex) instanceof DailyPIcModel) {
                            trackItem(video2ItemModel, isInvisible);
                        } else {
                            trackItem(video1ItemModel, isInvisible);
                        }
                    }
                }
            }

            return;
        }
        // Uses the same selection rules as the daily path: a single visible item, then one, two or
        // more than two videos.
        if (firstVisibleItem == lastVisibleItem) {
            if (!(wrapperAdapter.getItem(firstVisibleItem) instanceof VideoAutoPlayAdapter)) {
                return;
            }
            VideoAutoPlayAdapter videoAutoPlayAdapter = (VideoAutoPlayAdapter) wrapperAdapter.getItem(firstVisibleItem);
            if (videoAutoPlayAdapter == null || !videoAutoPlayAdapter.isVideoMedia()) {
                return;
            }
            trackItem(videoAutoPlayAdapter, isInvisible);
        } else {
            int itemCount = lastVisibleItem - firstVisibleItem + 1;
            VideoAutoPlayAdapter video1ItemModel = null;
            VideoAutoPlayAdapter video2ItemModel = null;
            int videoCount = 0;
            for (int i = 0; i < itemCount; i++) {
                if (wrapperAdapter.getItem(firstVisibleItem + i) instanceof VideoAutoPlayAdapter && ((VideoAutoPlayAdapter) Objects.requireNonNull(wrapperAdapter.getItem(firstVisibleItem + i))).isVideoMedia()) {
                    videoCount++;
                    if (videoCount == 1) {
                        video1ItemModel = (VideoAutoPlayAdapter) wrapperAdapter.getItem(firstVisibleItem + i);
                    }
                    if (videoCount == 2) {
                        video2ItemModel = (VideoAutoPlayAdapter) wrapperAdapter.getItem(firstVisibleItem + i);
                    }
                }
            }
            // With no video among the visible items, nothing is played, paused or reported.
            if (video1ItemModel == null) {
                return;
            }
            if (video2ItemModel == null) {
                trackItem(video1ItemModel, isInvisible);
            } else if (videoCount > 2) {
                trackItem(video2ItemModel, isInvisible);
            } else {
                Rect rect = new Rect();
                recyclerView.getChildVisibleRect(linearLayoutManager.findViewByPosition(lastVisibleItem), rect, null);
                Rect rect1 = new Rect();
                recyclerView.getChildVisibleRect(linearLayoutManager.findViewByPosition(firstVisibleItem), rect1, null);
                // Same screen-half test as the daily path, but here the last visible item must be
                // a VideoAutoPlayAdapter.
                if (rect1.top < 0 && rect.top < ScreenUtils.getScreenHeight() / 2 && wrapperAdapter.getItem(lastVisibleItem) instanceof VideoAutoPlayAdapter) {
                    trackItem(video2ItemModel, isInvisible);
                } else {
                    trackItem(video1ItemModel, isInvisible);
                }
            }
        }
    }

    /**
     * Acts only on BaseDetailModel, BaseNewDetailModel and DailyPIcModel items; an item of any
     * other type is ignored, even a VideoAutoPlayAdapter that is none of these. Detail models take
     * their feed id from feedBean and their source from the model, falling back to the current
     * SourceStack top.
     */
    public final void trackItem(AdapterItem baseItemModel, boolean isInvisible) {
        if (baseItemModel instanceof BaseDetailModel) {
            BaseDetailModel detailModel = (BaseDetailModel) baseItemModel;
            FeedExposureEntity.Source source = SourceStack.Holder.INSTANCE.resolveDetailSource(detailModel);
            trackMediaItem(baseItemModel, detailModel.feedBean.getFeedid(), source.getSource(), isInvisible);
        }
        if (baseItemModel instanceof BaseNewDetailModel) {
            BaseNewDetailModel detailModel = (BaseNewDetailModel) baseItemModel;
            FeedExposureEntity.Source source = SourceStack.Holder.INSTANCE.resolveNewDetailSource(detailModel);
            trackMediaItem(baseItemModel, detailModel.feedBean.getFeedid(), source.getSource(), isInvisible);
        }
        if (baseItemModel instanceof DailyPIcModel) {
            // A DailyPIcModel is never reported, so no feed id or source is resolved for it.
            trackMediaItem(baseItemModel, "", "", isInvisible);
        }
    }

    /**
     * Only the false branch on a VideoAutoPlayAdapter can lead to a report; every other branch
     * only plays, mutes or pauses.
     */
    public final void trackMediaItem(AdapterItem baseItemModel, String feedId, String source, boolean isInvisible) {
        if (isInvisible) {
            if (baseItemModel instanceof VideoAutoPlayAdapter) {
                VideoAutoPlayAdapter videoAutoPlayAdapter = (VideoAutoPlayAdapter) baseItemModel;
                videoAutoPlayAdapter.playVideo();
            } else if (baseItemModel instanceof DailyPIcModel) {
                ((DailyPIcModel) baseItemModel).updateMuteState();
            }
        } else {
            if (baseItemModel instanceof VideoAutoPlayAdapter) {
                VideoAutoPlayAdapter videoAutoPlayAdapter = (VideoAutoPlayAdapter) baseItemModel;
                videoAutoPlayAdapter.pauseVideo();
                FeedMediaModel feedMediaModel = videoAutoPlayAdapter.feedMedia;
                // Reports only when the feed media exists and its listBean marks it as a video.
                // consumeWatchedSeconds is called only in that case, and reportVideoPlay then
                // drops a result of zero.
                boolean isVideoMedia = feedMediaModel != null && feedMediaModel.listBean.getIsVideo();
                if (isVideoMedia) {
                    int currentDuration = videoAutoPlayAdapter.consumeWatchedSeconds();
                    reportVideoPlay(feedId, currentDuration, source);
                }
            } else if (baseItemModel instanceof DailyPIcModel) {
                ((DailyPIcModel) baseItemModel).pauseVideo();
            }
        }
    }

    /**
     * Checks the adapter attached to the RecyclerView rather than the LoadMoreAdapter argument. A
     * null view, a null adapter, a layout manager that is not a LinearLayoutManager, or no items
     * all count as invalid.
     */
    public final boolean isInvalidView(RecyclerView recyclerView) {
        return recyclerView == null ||
                recyclerView.getAdapter() == null ||
                !(recyclerView.getLayoutManager() instanceof LinearLayoutManager) ||
                recyclerView.getAdapter().getItemCount() <= 0;
    }

}
