/*
 * Reports which feed items in a RecyclerView have been on screen. bind stores the list and adapter
 * and adds a scroll listener that calls checkExposure whenever scrolling comes to rest;
 * postCheckExposure queues the same check on the UI thread. checkExposure asks the layout manager
 * for the visible positions, mergeRange folds per-span positions into one range, and
 * findVisibleRange narrows that range to items more than half shown and trims what lastRange
 * already covered. The remaining items become FeedExposureEntity objects from createEntity, which
 * are serialized to JSON and uploaded. reportExposure sends a single entity directly, and each
 * entity carries the shared sourceName.
 */
package app.update;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;
import com.pelrotia.pott.common.frag.CommonDoubleFlowModel;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.common.model.BaseNewDetailModel;
import com.pelrotia.pott.core.details.location.main.model.LocalLikeModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.LeftRecommendModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.NewRecommendModel;
import com.pelrotia.pott.core.user.profile.model.ItemUserProfileFeedModel;
import com.pelrotia.pott.core.user.profile.model.UserProfileTimelineFeedModel;

import app.perf.json.JsonUtils;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.util.ScreenUtils;
import app.util.CommonUtils;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.RightRecommendModel;
import app.http.common.ObservableUtil;
import app.common.UiThreadPoster;
import app.ui.list.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExposureTracker {

    /**
     * When false, checkExposure returns without doing anything; reportExposure does not look at
     * this flag.
     */
    public boolean trackEnabled = true;

    /**
     * Stamped onto each entity by createEntity. Both bind and reportExposure overwrite it, so a
     * direct report also changes the source on later list reports.
     */
    public String sourceName;

    /**
     * Set by bind; checkExposure returns at once while this or adapter is null.
     */
    public RecyclerView recyclerView;

    /**
     * Its items list is indexed by the layout manager's adapter positions when entities are built,
     * so those positions must line up with the list's indices.
     */
    public LoadMoreAdapter<?> adapter;

    /* Last reported visible range (first, last) */
    public Pair<Integer, Integer> lastRange;

    /**
     * Null arguments are still stored in the fields, but no listener is attached in that case, and
     * checkExposure then returns at once. A null source falls back to an empty source name rather
     * than failing.
     */
    public void bind(RecyclerView recyclerView, LoadMoreAdapter<?> loadMoreAdapter, FeedExposureEntity.Source source) {
        this.recyclerView = recyclerView;
        this.adapter = loadMoreAdapter;
        this.sourceName = source == null ? "" : source.getSource();
        if (recyclerView != null && loadMoreAdapter != null) {
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                    // Only on SCROLL_STATE_IDLE, so the check runs once per drag or fling rather
                    // than once per frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Exceptions from the check are caught and printed, so an exposure failure
                        // does not escape the scroll callback.
                        try {
                            ExposureTracker.this.checkExposure();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing unless the view and adapter are bound, tracking is enabled and the adapter has
     * items. A computed range is also sent only when it differs from lastRange.
     */
    public final void checkExposure() {
        Pair<Integer, Integer> pair;
        if (this.recyclerView != null) {
            BaseAdapter baseAdapter = this.adapter;
            if (baseAdapter != null && this.trackEnabled && !CommonUtils.isEmptyList(baseAdapter.items)) {
                RecyclerView recyclerView2 = this.recyclerView;
                // A value of -1 marks a range that could not be determined; such a pair fails the
                // positive check below, so nothing is sent.
                Integer unknown = Integer.valueOf(-1);
                if (recyclerView2 == null) {
                    pair = new Pair<>(unknown, unknown);
                } else {
                    RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        // Staggered grids report one first and one last position per span, and
                        // mergeRange widens them into one range before narrowing. Example: firsts
                        // [4,3] and lasts [9,10] give (3,10).
                        int[] range = findVisibleRange(mergeRange(staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]), staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()])), staggeredGridLayoutManager);
                        pair = new Pair<>(Integer.valueOf(range[0]), Integer.valueOf(range[1]));
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // Wrapped in one-element arrays so the linear case shares the
                        // merge-and-narrow path, where mergeRange returns the two positions
                        // unchanged. With no children both positions are -1 (NO_POSITION), and
                        // findVisibleRange passes them back untouched.
                        int[] range = findVisibleRange(mergeRange(new int[]{findFirstVisibleItemPosition}, new int[]{findLastVisibleItemPosition}), linearLayoutManager);
                        pair = new Pair<>(Integer.valueOf(range[0]), Integer.valueOf(range[1]));
                    } else {
                        pair = new Pair<>(unknown, unknown);
                    }
                }
                // At least one end must be above zero, so both (-1,-1) and (0,0) are dropped here.
                if (pair.first.intValue() > 0 || pair.second.intValue() > 0) {
                    Pair<Integer, Integer> pair2 = this.lastRange;
                    // A range equal to the last one is not sent again. lastRange is updated before
                    // the list is built, even if nothing ends up being sent, but not to a range the
                    // trim has emptied (first past second): the last range shown stays the one to
                    // trim against.
                    if (pair2 == null || pair.first.intValue() != pair2.first.intValue() || pair.second.intValue() != pair2.second.intValue()) {
                        if (pair.first.intValue() <= pair.second.intValue()) this.lastRange = pair;
                        List<FeedExposureEntity> list = new ArrayList<>();
                        List<?> items = this.adapter.items;
                        // Bounds check against the adapter's current items: a negative start, or
                        // an end past the last index, sends nothing. A range whose first is
                        // greater than its second, as the trim can produce, passes this check, but
                        // the loop below then runs zero times.
                        if (pair.first.intValue() < 0 || pair.second.intValue() > items.size() - 1) {
                            list = Collections.emptyList();
                        } else {
                            for (int intValue = pair.first.intValue(); intValue <= pair.second.intValue(); intValue++) {
                                // Every item in the range must be an AdapterItem. Each item is
                                // tested against every model type in turn, and if one item matched
                                // several types, the last matching check would win. List models
                                // yield SMALL entries, BaseDetailModel and BaseNewDetailModel
                                // yield BIG ones, and items of any other type add nothing.
                                AdapterItem adapterItem = (AdapterItem) items.get(intValue);
                                FeedExposureEntity feedExposureEntity = null;
                                if (adapterItem instanceof CommonDoubleFlowModel) {
                                    CommonDataEntity.ListBean listBean = ((CommonDoubleFlowModel) adapterItem).item;
                                    feedExposureEntity = createEntity(listBean.getFeedid(), listBean.getTopic(), FeedExposureEntity.Type.SMALL);
                                }
                                if (adapterItem instanceof LocalLikeModel) {
                                    CommonDataEntity.ListBean listBean2 = ((LocalLikeModel) adapterItem).item;
                                    feedExposureEntity = createEntity(listBean2.getFeedid(), listBean2.getTopic(), FeedExposureEntity.Type.SMALL);
                                }
                                if (adapterItem instanceof NewRecommendModel) {
                                    CommonDataEntity.ListBean listBean3 = ((NewRecommendModel) adapterItem).item;
                                    feedExposureEntity = createEntity(listBean3.getFeedid(), listBean3.getTopic(), FeedExposureEntity.Type.SMALL);
                                }
                                if (adapterItem instanceof LeftRecommendModel) {
                                    CommonDataEntity.ListBean listBean4 = ((LeftRecommendModel) adapterItem).item;
                                    feedExposureEntity = createEntity(listBean4.getFeedid(), listBean4.getTopic(), FeedExposureEntity.Type.SMALL);
                                }
                                if (adapterItem instanceof RightRecommendModel) {
                                    RightRecommendModel findFeedModel = (RightRecommendModel) adapterItem;
                                    CommonDataEntity.ListBean listBean5 = findFeedModel.item;
                                    feedExposureEntity = createEntity(listBean5.getFeedid(), listBean5.getTopic(), FeedExposureEntity.Type.SMALL);
                                }
                                if (adapterItem instanceof ItemUserProfileFeedModel) {
                                    ItemFeedDataEntity itemFeedDataEntity = ((ItemUserProfileFeedModel) adapterItem).feedData;
                                    feedExposureEntity = createEntity(itemFeedDataEntity.getFeedId(), itemFeedDataEntity.getTopic(), FeedExposureEntity.Type.SMALL);
                                }
                                if (adapterItem instanceof UserProfileTimelineFeedModel) {
                                    ItemFeedDataEntity itemFeedDataEntity2 = ((UserProfileTimelineFeedModel) adapterItem).feedData;
                                    feedExposureEntity = createEntity(itemFeedDataEntity2.getFeedId(), itemFeedDataEntity2.getTopic(), FeedExposureEntity.Type.SMALL);
                                }
                                if (adapterItem instanceof BaseDetailModel) {
                                    CommonDataEntity.ListBean listBean6 = ((BaseDetailModel) adapterItem).feedBean;
                                    feedExposureEntity = createEntity(listBean6.getFeedid(), listBean6.getTopic(), FeedExposureEntity.Type.BIG);
                                }
                                if (adapterItem instanceof BaseNewDetailModel) {
                                    CommonDataEntity.ListBean listBean7 = ((BaseNewDetailModel) adapterItem).feedBean;
                                    feedExposureEntity = createEntity(listBean7.getFeedid(), listBean7.getTopic(), FeedExposureEntity.Type.BIG);
                                }
                                // createEntity returns null for a null or empty feed id, so such
                                // items are skipped instead of being sent without an id.
                                if (feedExposureEntity != null) {
                                    list.add(feedExposureEntity);
                                }
                            }
                        }
                        // All new entities from one check go out as one JSON array in a single
                        // request. Out-of-range bounds, an emptied trim or no recognised items
                        // leave the list empty, and then no request is made.
                        if (!CommonUtils.isEmptyList(list)) {
                            String json = JsonUtils.toJson(list);
                            ObservableUtil.subscribe(ObservableUtil.instance.feedExposure(json), new ExposureCallback(this, null));
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one entity right away, outside range tracking: lastRange is not touched and
     * trackEnabled is not checked. source must not be null, and its value stays in sourceName for
     * later list checks.
     */
    public void reportExposure(String feedId, String topic, FeedExposureEntity.Type type, FeedExposureEntity.Source source) {
        this.sourceName = source.getSource();
        FeedExposureEntity entity = createEntity(feedId, topic, type);
        // An empty feed id yields no entity and no request.
        if (entity == null) {
            return;
        }
        String json = JsonUtils.toJson(Collections.singletonList(entity));
        ObservableUtil.subscribe(ObservableUtil.instance.feedExposure(json), new ExposureCallback(this, null));
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null feed id also returns null. The exposure
     * time is the current wall-clock time in milliseconds, and type.getTag() fills the detail
     * flag, so within this method SMALL and BIG entries differ only in that tag.
     */
    public final FeedExposureEntity createEntity(String feedId, String topic, FeedExposureEntity.Type type) {
        if (TextUtils.isEmpty(feedId)) {
            return null;
        }
        FeedExposureEntity feedExposureEntity = new FeedExposureEntity();
        feedExposureEntity.setFeedid(feedId);
        feedExposureEntity.setTopic(topic);
        feedExposureEntity.setIsDetail(type.getTag());
        feedExposureEntity.setSource(this.sourceName);
        feedExposureEntity.setExposureTimestamp(System.currentTimeMillis());
        return feedExposureEntity;
    }

    /* Narrows the range to items more than half visible and skips the last reported range */
    public final int[] findVisibleRange(int[] range, RecyclerView.LayoutManager layoutManager) {
        int first = range[0];
        int last = range[1];
        // A negative start, a single-item range or an inverted range is returned as given, with no
        // narrowing and no trim against lastRange. Example: (7,7) comes back as (7,7), and if
        // lastRange is also (7,7), checkExposure's equality test then drops it.
        if (first < 0 || first >= last) {
            return range;
        }
        // A new array, so the caller's array is not modified. Both slots start at 0, and each slot
        // is overwritten when its loop finds a qualifying view.
        int[] visible = new int[range.length];
        int lastPos = last;
        int firstPos = first;
        // Walks forward from the start to the first position whose view is laid out and has a
        // ScreenUtils.getVisibleRatio above 0.5. A position with no view counts as not visible.
        while (true) {
            if (firstPos > lastPos) {
                break;
            }
            View firstView = layoutManager.findViewByPosition(firstPos);
            if (firstView != null && ScreenUtils.getVisibleRatio(firstView) > 0.5f) {
                visible[0] = firstPos;
                break;
            }
            firstPos++;
        }
        // Walks backward from the end, never below the original start. Example: in (3,8), if 3 and
        // 8 are under half shown and 4 and 7 are over half, the range narrows to (4,7).
        while (true) {
            if (lastPos < first) {
                break;
            }
            View lastView = layoutManager.findViewByPosition(lastPos);
            if (lastView != null && ScreenUtils.getVisibleRatio(lastView) > 0.5f) {
                visible[1] = lastPos;
                break;
            }
            lastPos--;
        }
        // Trims against the last range. Example: last (5,9), new (2,6) gives (2,4). Example: last
        // (3,7), new (5,10) gives (8,10). The shared boundary item is not sent again.
        Pair<Integer, Integer> pair = this.lastRange;
        if (pair != null) {
            if (pair.first.intValue() == 0 && this.lastRange.second.intValue() == 0) {
                return visible;
            }
            // A new start before the stored start clips only the end. Otherwise only the start is
            // clipped, which can push it past the end when the new range lies inside the stored
            // one. Example: stored (2,9) and new (4,6) give (10,6), which sends nothing and is not
            // stored.
            if (this.lastRange.first.intValue() > visible[0]) {
                visible[1] = Math.min(visible[1], this.lastRange.first.intValue() - 1);
                return visible;
            }
            visible[0] = Math.max(visible[0], this.lastRange.second.intValue() + 1);
        }
        return visible;
    }

    /* Smallest first position and largest last position over all spans */
    public final int[] mergeRange(int[] firsts, int[] lasts) {
        // Both arrays must be non-empty. The first and last are chosen independently and can come
        // from different spans. With single-element arrays, as in the linear case, neither loop
        // body runs.
        int first = firsts[0];
        int last = lasts[0];
        for (int i = 1; i < firsts.length; i++) {
            if (first > firsts[i]) {
                first = firsts[i];
            }
        }
        for (int i = 1; i < lasts.length; i++) {
            if (last < lasts[i]) {
                last = lasts[i];
            }
        }
        return new int[]{first, last};
    }

    /**
     * Runs the check later on the UI thread via UiThreadPoster. Only a failure to post is caught
     * here; unlike in the scroll listener, an exception thrown by checkExposure when the runnable
     * runs is not caught by this method.
     */
    public void postCheckExposure() {
        try {
            UiThreadPoster.post(new Runnable() {
                @Override
                public final void run() {
                    ExposureTracker.this.checkExposure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
