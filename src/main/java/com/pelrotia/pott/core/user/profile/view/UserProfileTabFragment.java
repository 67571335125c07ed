/*
 * Shows one tab of a user profile as a list. TAB_1 is a three-column photo grid, TAB_2 is a
 * two-column staggered timeline with date headers, and TAB_3 is a two-column grid of tags.
 * onViewCreated reads the tab and the target user from the fragment arguments, picks the layout
 * manager and spacing, and wires the fast-scroll popup, load-more and scroll listeners.
 * loadTabData asks UserProfilePresenter for a page and turns the reply into adapter rows.
 * nextStart and hasMore carry paging state between calls, and a nextStart of 0 marks a first page,
 * which clears the adapter and scrolls to the top. Row clicks go through openFeedDetail, which
 * rebuilds the tab's feed list for the detail screen.
 */
package com.pelrotia.pott.core.user.profile.view;

import app.ui.util.UserIdentity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetra.pott.base.mvp.BaseMVPFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;
import com.pelrotia.pott.common.model.PlaceHolderModel;
import com.pelrotia.pott.core.user.profile.entity.ItemTab;
import com.pelrotia.pott.core.user.profile.entity.event.TitleBarChangeEvent;
import com.pelrotia.pott.core.user.profile.model.ItemUserProfileFeedModel;
import com.pelrotia.pott.core.user.profile.model.UserProfileTagModel;
import com.pelrotia.pott.core.user.profile.model.UserProfileTimelineEndModel;
import com.pelrotia.pott.core.user.profile.model.UserProfileTimelineFeedModel;
import com.pelrotia.pott.core.user.profile.model.UserProfileTimelineTitleModel;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.fastscroll.FastScrollGridVideoRecyclerView;

import com.pelrotia.pott.common.event.DeleteFeedEvent;
import app.update.ExposureTracker;
import app.common.album.Router;
import app.ui.widget.StaggeredSpacingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.flow.presenter.BasePresenter;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.ui.fastscroll.FastScroller;
import app.ui.fastscroll.PopupInfo;
import app.ui.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileTabFragment extends BaseMVPFragment<UserProfilePresenter> {
    /**
     * Column count of the TAB_1 photo grid; a placeholder row spans all three columns.
     */
    public static final int FULL_SPAN_COUNT = 3;
    /**
     * Column count of both the TAB_2 staggered timeline and the tag grid.
     */
    public static final int HALF_SPAN_COUNT = 2;

    /**
     * Holds the rows of whichever tab this fragment shows. The span lookups, scroll listeners and
     * openFeedDetail all read adapter.items directly, so row order here is what they index into.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();
    @BindView(R.id.rv_profile_tab)
    public FastScrollGridVideoRecyclerView recyclerView;

    /**
     * 主页tab标识
     */
    public ItemTab tab;

    /**
     * Copied from dataEntity.isRemain() after each reply; while it is false, the load-more
     * listener stops paging.
     */
    public boolean hasMore;
    /**
     * Start index for the next request, where 0 means the next reply is treated as a first page.
     * For TAB_1 it is the adapter's row count; for other tabs it is the server's nextStart.
     */
    public int nextStart;

    /**
     * 从我的主页进入
     */
    public boolean fromHome;

    /**
     * 时间线年份
     */
    public Map<String, String> yearDescMap = new LinkedHashMap<>();

    /**
     * 时间线第一个可见位置
     */
    public int lastFirstVisiblePos = -1;
    /**
     * Called with the target user id after the rows of a TAB_1 first page have been added.
     */
    public Utils.Callback<String> titleCallback;
    /**
     * Told on a TAB_3 first page whether the tag list has entries (true) or is empty (false).
     */
    public Utils.Callback<Boolean> emptyCallback;

    /**
     * Created and bound to the list in onViewCreated. Tracking is enabled only when the profile
     * belongs to someone other than the current user.
     */
    public ExposureTracker exposureHelper;

    /**
     * While this is true, each reply is replaced by the error placeholder instead of its own rows.
     */
    public boolean loadFailed;

    public void setEmptyCallback(Utils.Callback<Boolean> emptyCallback) {
        this.emptyCallback = emptyCallback;
    }

    public void setTitleCallback(Utils.Callback<String> titleCallback) {
        this.titleCallback = titleCallback;
    }

    /**
     * Setting true swaps the current rows for a single error placeholder at once. Setting false
     * leaves the rows as they are, and only the next load brings data back.
     */
    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
        if (loadFailed) {
            if (adapter != null) {
                adapter.clear();
                adapter.add(new PlaceHolderModel(R.mipmap.icon_band_user_tag, getString(R.string.user_feed_error_hint)));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile_tab;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The tab is set before super's first loadData, which sends no request without it.
        // Without arguments the tab flag falls back to 0.
        tab = ItemTab.get(getArguments() == null ? 0 : getArguments().getInt("key_tab_flag"));
        // Missing arguments leave fromHome false, which drops the 60dp bottom padding set below.
        fromHome = getArguments() != null && getArguments().getBoolean("key_from_home");
        super.onViewCreated(view, savedInstanceState);
        // Fills recyclerView through UserProfileTabFragment_ViewBinding; each use of recyclerView
        // further down depends on this.
        ButterKnife.bind(this, view);

        // 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard keeps a second onViewCreated on the same instance from registering it with
            // the bus twice.
            EventBus.getDefault().register(this);
        }

        exposureHelper = new ExposureTracker();
        exposureHelper.trackEnabled = !UserIdentity.isCurrentUser(getTargetUserId());

        // TAB_1 is a three-column photo grid, with 60dp of bottom padding when opened from home.
        if (tab == ItemTab.TAB_1) {
            recyclerView.setPadding(0, 0, 0, ScreenUtils.dpToPx(fromHome ? 60.0f : 0.0f));
            GridLayoutManager ga = new GridLayoutManager(getActivity(), FULL_SPAN_COUNT);
            ga.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A placeholder row spans all three columns and each feed cell takes one;
                    // positions outside adapter.items skip both checks.
                    if (position < adapter.items.size() && !CommonUtils.isEmptyList(adapter.items)) {
                        AdapterItem model = (AdapterItem) adapter.items.get(position);
                        if (model instanceof PlaceHolderModel) {
                            return FULL_SPAN_COUNT;
                        }
                        if (model instanceof ItemUserProfileFeedModel) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
            recyclerView.setLayoutManager(ga);
            // Puts 1dp gaps between the three grid columns.
            recyclerView.addItemDecoration(new GridSpacingDecoration(FULL_SPAN_COUNT, ScreenUtils.dpToPx(1.0f), false));
        } else if (tab == ItemTab.TAB_2) {
            // The TAB_2 timeline uses two staggered columns with 15dp side padding and 10dp top
            // padding. The scroll listener below casts to this layout manager only for this tab.
            recyclerView.setPadding(ScreenUtils.dpToPx(15.0f), ScreenUtils.dpToPx(10.0f), ScreenUtils.dpToPx(15.0f), 0);
            recyclerView.addItemDecoration(new StaggeredSpacingDecoration(HALF_SPAN_COUNT, 15, 0, 0));
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(HALF_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        } else {
            // Any other tab, TAB_3 included, gets a two-column grid. A placeholder fills the row,
            // each tag takes one cell, and cells are spaced 15dp apart.
            recyclerView.setPadding(0, 0, 0, ScreenUtils.dpToPx(fromHome ? 60.0f : 0.0f));
            GridLayoutManager ga = new GridLayoutManager(getActivity(), HALF_SPAN_COUNT);
            ga.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < adapter.items.size() && !CommonUtils.isEmptyList(adapter.items)) {
                        AdapterItem model = (AdapterItem) adapter.items.get(position);
                        if (model instanceof PlaceHolderModel) {
                            return HALF_SPAN_COUNT;
                        }
                        if (model instanceof UserProfileTagModel) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
            recyclerView.setLayoutManager(ga);
            recyclerView.addItemDecoration(new GridSpacingDecoration(HALF_SPAN_COUNT, ScreenUtils.dpToPx(15.0f), true));
        }

        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        FastScroller fastScroller = recyclerView.getFastScrollDelegate();
        // The popup takes its anchor, size, offset and animation style from a Measurer built on
        // the same fast-scroll delegate.
        PopupInfo.Measurer builder = new PopupInfo.Measurer(recyclerView.getFastScrollDelegate());
        fastScroller.popupInfo = new PopupInfo(builder.anchor, builder.width, builder.height, builder.offset, builder.animationStyle);
        recyclerView.getFastScrollDelegate().scrollListener = new FastScroller.ScrollListener() {
            @Override
            public void onStartScroll(View view, FastScroller scroller) {
            }

            @Override
            public void onStopScroll(View view, FastScroller scroller) {
            }

            // While the fast scroller moves, the popup shows the date of the first attached row
            // when that row is a timeline title. The presenter formats it against the title's own
            // referenceTime; other rows leave the popup text unchanged.
            @Override
            public void onScrolled(View view, FastScroller scroller, int left, int top, float progress) {
                View child = recyclerView.getChildAt(0);
                int firstVisibleItem = recyclerView.getChildAdapterPosition(child);
                if (adapter.getItem(firstVisibleItem) instanceof UserProfileTimelineTitleModel) {
                    String popText = presenter.getTitleShowTimestamp(((UserProfileTimelineTitleModel) adapter.getItem(firstVisibleItem)).timeFeedData.getShootingTime(), ((UserProfileTimelineTitleModel) adapter.getItem(firstVisibleItem)).referenceTime);
                    PopupInfo popupInfo = scroller.popupInfo;
                    if (popupInfo != null) {
                        popupInfo.textView.setText(popText);
                    }
                } else {
                    adapter.getItem(firstVisibleItem);
                }
            }
        };

        // Load-more either ends the loading state when the last reply said nothing remains, or
        // requests the page at nextStart.
        recyclerView.setOnLoadMoreListener(() -> {
            if (!hasMore) {
                recyclerView.setLoadComplete();
            } else {
                loadTabData(nextStart);
            }
        });

        // Drives the profile title bar from the timeline. Each time the first visible row changes,
        // its shooting time is formatted and posted as a TitleBarChangeEvent.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 只监听时间线
                if (tab != ItemTab.TAB_2 || Math.abs(dy) == 0) {
                    return;
                }
                // 获取StaggeredGridLayoutManager
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (staggeredGridLayoutManager != null) {
                    // 获取可见的第一个view
                    int[] lastPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[2]);
                    // Only the first column's position is used. If it equals the last one seen,
                    // the event is dropped, so scrolling within the same row posts nothing new.
                    if (lastPositions.length > 0 && lastFirstVisiblePos != lastPositions[0]) {
                        lastFirstVisiblePos = lastPositions[0];
                    } else {
                        return;
                    }
                    List<AdapterItem<?>> items = adapter.items;
                    if (lastFirstVisiblePos >= 0 && (lastFirstVisiblePos < items.size())) {
                        AdapterItem firstItem = items.get(lastFirstVisiblePos);
                        // Rows that are neither titles with data nor timeline feeds leave this
                        // empty, and an empty time posts no event.
                        String shootTime = "";
                        if (firstItem instanceof UserProfileTimelineTitleModel && ((UserProfileTimelineTitleModel) firstItem).timeFeedData != null) {
                            shootTime = ((UserProfileTimelineTitleModel) firstItem).timeFeedData.getShootingTime();
                        }
                        if (firstItem instanceof UserProfileTimelineFeedModel) {
                            shootTime = ((UserProfileTimelineFeedModel) firstItem).feedData.getShootingTime();
                        }
                        if (!TextUtils.isEmpty(shootTime)) {
                            // Formatted against the presenter's system time, whereas the
                            // fast-scroll popup uses the title's own referenceTime.
                            String showTimestamp = presenter.getTitleShowTimestamp(shootTime, presenter.getSysTimestamp());
                            EventBus.getDefault().post(new TitleBarChangeEvent(showTimestamp));
                        }
                    }
                }
            }
        });

        // Exposure is tracked on this list with the profile source; a check is posted after each
        // first page loads.
        exposureHelper.bind(recyclerView, adapter, FeedExposureEntity.Source.PROFILE);
    }

    @Override
    public void loadData() {
        // Reads nextStart, so after reloadFromTop resets it to 0 this fetches the first page
        // again.
        loadTabData(nextStart);
    }

    /**
     * Requests one page for the current tab from startIndex and builds adapter rows in the
     * presenter callback. The callback decides first-page behaviour from the field nextStart
     * rather than startIndex. It moves nextStart and hasMore on only at its end, so a null reply
     * leaves paging where it was and the same page is requested next time.
     */
    public final void loadTabData(int startIndex) {
        String requestUserId = getTargetUserId();
        // Recommended feed ids from the arguments are sent only with the first page; later pages
        // send an empty list.
        List<String> savedRecommendIds = startIndex == 0 ?
                presenter.getRecommendFeedIdList(getArguments()) :
                Collections.emptyList();
        presenter.loadCurrentTabData(tab, requestUserId, startIndex, (dataEntity, timestamp) -> {
            if (dataEntity == null) {
                return;
            }
            // An empty or missing year map keeps the one from an earlier reply.
            if (!CommonUtils.isEmptyMap(dataEntity.getYearDesc())) {
                yearDescMap = dataEntity.getYearDesc();
            }
            // A first page replaces whatever the adapter held.
            if (nextStart == 0) {
                adapter.clear();
            }
            long current = timestamp;
            if (tab == ItemTab.TAB_1) {
                List<String> recommendFeedIds = presenter.getRecommendFeedIdList(getArguments());
                List<ItemFeedDataEntity> list = dataEntity.getList();
                // loadFailed takes precedence over any data in the reply.
                if (loadFailed) {
                    adapter.clear();
                    adapter.add(new PlaceHolderModel(R.mipmap.icon_band_user_tag, getString(R.string.user_feed_error_hint)));
                } else {
                    // The no-video placeholder appears only when the first page is empty.
                    if (CommonUtils.isEmptyList(list) && nextStart == 0) {
                        adapter.add(new PlaceHolderModel(R.mipmap.icon_placeholder_no_pic, ScreenUtils.getString(R.string.label_user_no_video), true));
                    }
                    if (!CommonUtils.isEmptyList(list)) {
                        for (ItemFeedDataEntity feedData : list) {
                            // 加载更多时跳过已展示过的推荐动态
                            if (CommonUtils.nullToEmptyList(recommendFeedIds).contains(feedData.getFeedId()) && nextStart > 0) {
                                continue;
                            }
                            ItemUserProfileFeedModel item = new ItemUserProfileFeedModel(feedData);
                            item.setClickListener(feedId -> openFeedDetail(feedId, requestUserId, ""));
                            item.presenter = presenter;
                            adapter.add(item);
                        }
                    }
                }
                if (titleCallback != null && nextStart == 0) {
                    titleCallback.call(requestUserId);
                }
            }
            if (tab == ItemTab.TAB_2) {
                List<ItemFeedDataEntity> list = dataEntity.getList();
                // 时间线
                if (loadFailed) {
                    adapter.clear();
                    adapter.add(new PlaceHolderModel(R.mipmap.icon_band_user_tag, getString(R.string.user_feed_error_hint)));
                } else {
                    if (CommonUtils.isEmptyList(list) && nextStart == 0) {
                        adapter.add(new PlaceHolderModel(R.mipmap.icon_placeholder_no_pic, ScreenUtils.getString(R.string.label_user_no_video), true));
                    }
                    if (presenter != null) {
                        for (int i = 0; i < CommonUtils.nullToEmptyList(list).size(); i++) {
                            ItemFeedDataEntity feedData = list.get(i);
                            // The presenter decides, from the feed and the reply timestamp,
                            // whether a date header goes before this feed.
                            if (presenter.shouldAttachTitleModel(feedData, current)) {
                                ItemFeedDataEntity last = null;
                                // Walks back from the end to the newest timeline feed row, which
                                // may come from an earlier page, so the header knows the feed
                                // before it. It stays null when no such row exists yet.
                                for (int j = adapter.items.size() - 1; j >= 0; j--) {
                                    AdapterItem model = adapter.getItem(j);
                                    if (model instanceof UserProfileTimelineFeedModel) {
                                        last = ((UserProfileTimelineFeedModel) model).feedData;
                                        break;
                                    }
                                }
                                UserProfileTimelineTitleModel titleModel = new UserProfileTimelineTitleModel(
                                        adapter.getItemCount() != 0, feedData, last, current, yearDescMap);
                                titleModel.presenter = presenter;
                                titleModel.setShareText(getTargetUserId());
                                adapter.add(titleModel);
                            }
                            // The flag is true when this reply holds exactly one feed.
                            UserProfileTimelineFeedModel feedModel = new UserProfileTimelineFeedModel(feedData, list.size() == 1);
                            feedModel.onItemClickListener = feedId -> {
                                openFeedDetail(feedId, requestUserId, "");
                            };
                            feedModel.presenter = presenter;
                            adapter.add(feedModel);
                        }
                        // On the last page, once there is more than one row in total, a closing
                        // header and an end marker are appended. For example, a last reply of
                        // feeds A, B, C ends with C, then a closing header built from C, then the
                        // end marker.
                        if (!dataEntity.isRemain() && CommonUtils.nullToEmptyList(adapter.items).size() > 1) {
                            if (!CommonUtils.isEmptyList(list)) {
                                ItemFeedDataEntity timelineModelList = list.get(list.size() - 1);
                                // 添加到末尾的title
                                UserProfileTimelineTitleModel endTitleModel = new UserProfileTimelineTitleModel(adapter.getItemCount() != 0, null, timelineModelList, current, yearDescMap);
                                endTitleModel.presenter = presenter;
                                endTitleModel.setShareText(getTargetUserId());
                                adapter.add(endTitleModel);
                            }
                            adapter.add(new UserProfileTimelineEndModel(fromHome));
                        }
                        // 前面是标题、后面是标题或结尾的动态单独占满一行
                        List<AdapterItem<?>> items = adapter.items;
                        // Recomputed over all rows on each page, because appended rows change the
                        // neighbours of earlier ones. For example, the rows title, feed, title
                        // give that feed a full row, while title, feed, feed give neither feed
                        // one.
                        for (int i = 0; i < items.size(); i++) {
                            AdapterItem item = items.get(i);
                            if (item instanceof UserProfileTimelineFeedModel) {
                                boolean fullWidth = i - 1 >= 0 && i + 1 <= items.size() - 1;
                                if (fullWidth) {
                                    AdapterItem topModel = items.get(i - 1);
                                    AdapterItem bottomModel = items.get(i + 1);
                                    fullWidth = topModel instanceof UserProfileTimelineTitleModel &&
                                            (bottomModel instanceof UserProfileTimelineTitleModel || bottomModel instanceof UserProfileTimelineEndModel);
                                }
                                ((UserProfileTimelineFeedModel) item).fullWidth = fullWidth;
                            }
                        }
                        // A full refresh is needed because fullWidth may have changed on rows that
                        // were already shown.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            if (tab == ItemTab.TAB_3) {
                if (emptyCallback != null && nextStart == 0) {
                    if (!CommonUtils.isEmptyList(dataEntity.getList())) {
                        emptyCallback.call(true);
                    } else {
                        emptyCallback.call(false);
                    }
                }
                // 标签
                if (loadFailed) {
                    adapter.clear();
                    adapter.add(new PlaceHolderModel(R.mipmap.icon_band_user_tag, getString(R.string.user_feed_error_hint)));
                } else {
                    // 空视图
                    if (CommonUtils.isEmptyList(dataEntity.getList()) && nextStart == 0) {
                        // The empty-state text differs between the user's own profile and someone
                        // else's.
                        String placeholderTip = UserIdentity.isCurrentUser(getTargetUserId()) ? ScreenUtils.getString(R.string.label_user_no_tag) : ScreenUtils.getString(R.string.label_user_no_tag_friends);
                        adapter.add(new PlaceHolderModel(R.mipmap.icon_placeholder_no_pic, placeholderTip));
                    }
                    for (ItemFeedDataEntity feedData : CommonUtils.nullToEmptyList(dataEntity.getList())) {
                        UserProfileTagModel feedModel = new UserProfileTagModel(feedData);
                        feedModel.presenter = presenter;
                        feedModel.onItemClickListener = feedId -> {
                            // Tag rows open the tag screen with the tag's name.
                            openFeedDetail(feedId, requestUserId, feedData.getName());
                        };
                        adapter.add(feedModel);
                    }
                }
            }
            // After a first page, the list returns to the top.
            if (nextStart == 0) {
                recyclerView.scrollToPosition(0);
            }
            // TAB_1 pages by rows shown: a first page of 20 feeds gives 20, and an empty first
            // page gives 1 for its placeholder. Recommended feeds skipped on later pages are not
            // counted. Other tabs take the server's nextStart.
            nextStart = tab == ItemTab.TAB_1 ? adapter.getItemCount() : dataEntity.getNextStart();
            hasMore = dataEntity.isRemain();
            // Exposure is checked once for each first page, after its rows are in.
            if (startIndex == 0) {
                exposureHelper.postCheckExposure();
            }
        }, savedRecommendIds);
    }

    /**
     * A scrollState of 0 hands scrolling to the parent, and any other value keeps it in the list.
     * The call does nothing while recyclerView is unbound.
     */
    public void setParentScrollEnabled(int scrollState) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setShouldParentScroll(scrollState == 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnable(DeleteFeedEvent event) {
        if (tab == ItemTab.TAB_2) {
            throw null;
        }
    }

    /**
     * TAB_2 reloads from the top instead of seeking, TAB_1 focuses the matching grid row, and
     * other tabs do nothing.
     */
    public void scrollToFeed(String feedId) {
        if (tab == ItemTab.TAB_2) {
            reloadFromTop();
            return;
        }
        if (adapter == null) {
            return;
        }
        int position = findFeedPosition(feedId);
        if (tab == ItemTab.TAB_1) {
            if (position < 0 || position > adapter.items.size() - 1) {
                return;
            }
            ((BaseAdapter) adapter).focus(adapter.getItem(position));
        }
    }

    /**
     * Returns the adapter index of the first TAB_1 feed row with this id, or 0 when none matches.
     */
    public final int findFeedPosition(String feedId) {
        int position = 0;
        for (int i = 0; i < adapter.items.size(); i++) {
            AdapterItem item = (AdapterItem) adapter.items.get(i);
            if (item instanceof ItemUserProfileFeedModel && TextUtils.equals(((ItemUserProfileFeedModel) item).feedData.getFeedId(), feedId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Opens the detail for a tapped row. TAB_1 and TAB_2 hand every feed in the tab, converted by
     * the presenter, to the feed or timeline screen; TAB_3 opens the tag screen with the tag name.
     */
    public final void openFeedDetail(String feedId, String userId, String tag) {
        List<AdapterItem<?>> list = adapter.items;
        if (tab == ItemTab.TAB_1) {
            CommonDataEntity userFeedDataEntity = new CommonDataEntity();
            userFeedDataEntity.setList(new ArrayList<>());
            for (int i = 0; i < list.size(); i++) {
                AdapterItem item = list.get(i);
                if (item instanceof ItemUserProfileFeedModel) {
                    ItemFeedDataEntity feedData = ((ItemUserProfileFeedModel) item).feedData;
                    userFeedDataEntity.getList().add(presenter.convertItemFeedData(feedData));
                }
            }
            Router.openUserFeed(getActivity(), userFeedDataEntity, findFeedPosition(feedId), ImageLoader.getCurrentUid(), userId, feedId);
        }

        if (tab == ItemTab.TAB_2) {
            CommonDataEntity userTimeLineEntity = new CommonDataEntity();
            userTimeLineEntity.setList(new ArrayList<>());
            for (int i = 0; i < list.size(); i++) {
                AdapterItem item = list.get(i);
                if (item instanceof UserProfileTimelineFeedModel) {
                    ItemFeedDataEntity feedData = ((UserProfileTimelineFeedModel) item).feedData;
                    userTimeLineEntity.getList().add(presenter.convertItemFeedData(feedData));
                }
            }
            // Here the position counts only feeds and skips headers: for the rows header, A, B,
            // header, C, a tap on C gives 2.
            int position = 0;
            for (int i = 0; i < userTimeLineEntity.getList().size(); i++) {
                if (TextUtils.equals(userTimeLineEntity.getList().get(i).getFeedid(), feedId)) {
                    position = i;
                    break;
                }
            }
            // The timeline screen gets nextStart so it can keep paging, or -1 when nothing
            // remains.
            Router.openUserTimeline(getActivity(), userTimeLineEntity, position, userId, hasMore ? nextStart : -1);
        }

        if (tab == ItemTab.TAB_3) {
            UserProfileTagActivity.start(getContext(), feedId, userId, tag);
        }
    }

    public final String getTargetUserId() {
        // Without arguments the id is empty; with arguments but no such key, Bundle.getString
        // returns null.
        return getArguments() == null ? "" : getArguments().getString("key_target_user_id");
    }

    /**
     * 从头重新加载
     */
    public void reloadFromTop() {
        // The field is typed as a BasePresenter, so it is checked for null before the cast.
        BasePresenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        // 清空最后一个TimeLine指针
        ((UserProfilePresenter) presenter).setLastItemFeed(null);
        // With nextStart at 0, the reply clears the adapter. hasMore is reset to true until that
        // reply sets it.
        nextStart = 0;
        hasMore = true;
        loadData();
    }

    /**
     * Follows the profile's app bar: the list hands its scrolling to the sheet around it only
     * while the app bar is fully expanded (offset 0).
     */
    public void setScrollable(int appBarOffset) {
        if (recyclerView != null) {
            recyclerView.setShouldParentScroll(appBarOffset == 0);
        }
    }

    /**
     * A deleted picture leaves the photo grid and the timeline: every feed row of that topic is
     * removed.
     */
    public void deletePicture(String topic) {
        if (adapter == null || TextUtils.isEmpty(topic)) {
            return;
        }
        // Matches are collected first and removed after the scan, so adapter.items is not changed
        // while it is being iterated.
        List<AdapterItem<?>> removed = new ArrayList<>();
        for (AdapterItem<?> item : adapter.items) {
            ItemFeedDataEntity feedData = null;
            if (item instanceof ItemUserProfileFeedModel) {
                feedData = ((ItemUserProfileFeedModel) item).feedData;
            } else if (item instanceof UserProfileTimelineFeedModel) {
                feedData = ((UserProfileTimelineFeedModel) item).feedData;
            }
            // Only grid and timeline feed rows are matched by topic; header, tag and placeholder
            // rows stay.
            if (feedData != null && TextUtils.equals(topic, feedData.getTopic())) {
                removed.add(item);
            }
        }
        for (AdapterItem<?> item : removed) {
            adapter.removeModel(item);
        }
    }
}
