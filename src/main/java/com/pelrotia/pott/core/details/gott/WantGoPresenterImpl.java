/*
 * Loads want-to-go marks from the repository into nine LoadMoreAdapters and keeps the paging state
 * needed to ask for further pages. Four top adapters back a staggered pager and four bottom
 * adapters back a linear pager, each page picked by its index in PAGE_TYPES; detailAdapter backs a
 * two-column list that initRecycleView sets up. A request first records its point in topPoints or
 * bottomPoints, and only a successful response records page and sort in LoadTypeInstance, so
 * load-more rebuilds the next request from both. Every response goes through marks, which turns a
 * missing list into an empty one, and then through fill, which replaces or appends rows.
 */
package com.pelrotia.pott.core.details.gott;

import android.util.SparseArray;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.pelrotia.pott.core.details.gott.entity.HeadInfo;
import com.pelrotia.pott.core.details.gott.entity.LoadTypeInstance;
import com.pelrotia.pott.core.details.gott.entity.MarkDetailEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.details.gott.LinearPageAdapter;
import app.details.gott.StaggeredPageAdapter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.recycler.AdapterItem;
import app.ui.list.LoadMoreAdapter;
import app.ui.list.ListPagerAdapter;
import app.ui.widget.PaddingDecoration;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Want-to-go marks: the four top pages (nearby, same city, China by city, abroad by country), the
 * four bottom card lists that drive the map, the map markers, and the list of one city's marks.
 * The type ids are the server's: 0 nearby, 4 same city, 5 China, 6 abroad.
 */
public class WantGoPresenterImpl extends WantToGoContract$Presenter<WantGoRepositoryImpl> implements ListPagerAdapter.PageListener {

    public static final int TYPE_NEARLY = 0;
    public static final int TYPE_SAME_CITY = 4;
    public static final int TYPE_LOCAL = 5;
    public static final int TYPE_OVERSEAS = 6;
    /** Type of each page, in page order, for both pagers. */
    public static final int[] PAGE_TYPES = {TYPE_NEARLY, TYPE_SAME_CITY, TYPE_LOCAL, TYPE_OVERSEAS};
    public static final int DEFAULT_SORT = 2;

    /** Opened from a mark tip: the first China/abroad card list tells the view to open the panel. */
    public boolean mFromMarkTips;

    /**
     * Top lists, one per page of the staggered pager in PAGE_TYPES order; topAdapter maps a type
     * to one of them.
     */
    public LoadMoreAdapter adapterNearly = new LoadMoreAdapter();
    public LoadMoreAdapter adapterSameCity = new LoadMoreAdapter();
    public LoadMoreAdapter adapterLocal = new LoadMoreAdapter();
    public LoadMoreAdapter adapterOverseas = new LoadMoreAdapter();

    /**
     * Bottom card lists, one per page of the linear pager in the same order; bottomAdapter maps a
     * type to one of them.
     */
    public LoadMoreAdapter adapterNearlyB = new LoadMoreAdapter();
    public LoadMoreAdapter adapterSameCityB = new LoadMoreAdapter();
    public LoadMoreAdapter adapterLocalB = new LoadMoreAdapter();
    public LoadMoreAdapter adapterOverseasB = new LoadMoreAdapter();

    /** The one-city list of WantGoDetailActivity. */
    public LoadMoreAdapter detailAdapter = new LoadMoreAdapter();

    /** Point of the last request of each type, so a next page is asked around the same point. */
    public SparseArray<float[]> topPoints = new SparseArray<>();
    /**
     * Kept apart from topPoints, so a bottom request never moves the point that a top load-more
     * uses.
     */
    public SparseArray<float[]> bottomPoints = new SparseArray<>();
    /**
     * Map level of the last calculateMarkers call. It starts at -1, so the first call counts as a
     * change unless its level is also -1.
     */
    public int lastMapLevel = -1;

    /**
     * Any type other than 4, 5 or 6 falls to the nearby list, so an unknown type never yields
     * null.
     */
    public LoadMoreAdapter topAdapter(int type) {
        switch (type) {
            case TYPE_SAME_CITY:
                return adapterSameCity;
            case TYPE_LOCAL:
                return adapterLocal;
            case TYPE_OVERSEAS:
                return adapterOverseas;
            default:
                return adapterNearly;
        }
    }

    /**
     * Same mapping as topAdapter, but over the bottom lists.
     */
    public LoadMoreAdapter bottomAdapter(int type) {
        switch (type) {
            case TYPE_SAME_CITY:
                return adapterSameCityB;
            case TYPE_LOCAL:
                return adapterLocalB;
            case TYPE_OVERSEAS:
                return adapterOverseasB;
            default:
                return adapterNearlyB;
        }
    }

    @Override
    public void initViewPager(ViewPager viewPager) {
        StaggeredPageAdapter.StaggeredHolder holder = new StaggeredPageAdapter.StaggeredHolder();
        holder.context = viewPager.getContext();
        // The presenter itself takes the load-more callbacks of the top pages.
        holder.listener = this;
        holder.items.addAll(Arrays.asList(adapterNearly, adapterSameCity, adapterLocal, adapterOverseas));
        // A limit of three keeps all four pages alive from any position, so no page is destroyed
        // and rebuilt as the user swipes.
        viewPager.setOffscreenPageLimit(PAGE_TYPES.length - 1);
        viewPager.setAdapter(new StaggeredPageAdapter(holder));
    }

    @Override
    public void initViewPagerBottom(ViewPager viewPager) {
        LinearPageAdapter.LinearHolder holder = new LinearPageAdapter.LinearHolder();
        holder.context = viewPager.getContext();
        // Bottom load-more reads the B state and bottomPoints, both written by loadBottom, so it
        // never mixes with top paging.
        holder.listener = new ListPagerAdapter.PageListener() {
            @Override
            public void onPageLoadMore(int position) {
                int type = PAGE_TYPES[position];
                LoadTypeInstance.LoadState state = LoadTypeInstance.getLoadTypeInstance().getLoadStateB(type);
                float[] point = bottomPoints.get(type);
                // State stays null until a bottom load of this type succeeds, and the point until
                // one is sent; with nothing to continue, load-more is ended instead of sent.
                if (state == null || point == null) {
                    bottomAdapter(type).setLoadState(LoadMoreAdapter.LoadState.COMPLETE);
                    return;
                }
                // Asks for the page after the last successful one (mPage 2 asks for page 3),
                // around the last bottom point and with the same sort.
                getMarkListBottom(type, state.mSortType, point[0], point[1], state.mPage + 1);
            }

            @Override
            public void onPageRefresh(int position) {
            }
        };
        holder.items.addAll(Arrays.asList(adapterNearlyB, adapterSameCityB, adapterLocalB, adapterOverseasB));
        viewPager.setOffscreenPageLimit(PAGE_TYPES.length - 1);
        viewPager.setAdapter(new LinearPageAdapter(holder));
    }

    /**
     * Next page of a top list. Only the nearby and same-city lists page; the China and abroad lists
     * come whole.
     */
    @Override
    public void onPageLoadMore(int position) {
        // Position maps to a type through PAGE_TYPES; for example, position 1 gives 4, same city.
        int type = PAGE_TYPES[position];
        LoadTypeInstance.LoadState state = LoadTypeInstance.getLoadTypeInstance().getLoadState(type);
        float[] point = topPoints.get(type);
        // A null state or point means no nearby or same-city request for this page has yet been
        // sent or has yet succeeded.
        if (type == TYPE_LOCAL || type == TYPE_OVERSEAS || state == null || point == null) {
            topAdapter(type).setLoadState(LoadMoreAdapter.LoadState.COMPLETE);
            return;
        }
        getMarkDetail(type, state.mSortType, point[0], point[1], state.mPage + 1);
    }

    @Override
    public void onPageRefresh(int position) {
    }

    @Override
    public void getMarkDetail(final int colledType, final int sort, float lat, float lng, final int page) {
        // The point is stored before the request, so it holds even if the request fails, and the
        // next load-more asks around it.
        topPoints.put(colledType, new float[]{lat, lng});
        subscribe(mRepository.getMarkDetail(colledType, sort, lat, lng, page), new BaseSubscriber<DataResponse<MarkDetailEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<MarkDetailEntity> response) {
                if (mView == null) {
                    return;
                }
                // Recorded only on success, so after a failed page a load-more asks for the same
                // page number again.
                LoadTypeInstance.getLoadTypeInstance().setLoadType(colledType, page, sort);
                List<AdapterItem<?>> models = new ArrayList<>();
                for (MarkDetailEntity.MarkDetail markDetail : marks(response)) {
                    models.add(new GridModel(markDetail));
                }
                // A missing data body counts as nothing remaining, which turns load-more off.
                fill(topAdapter(colledType), models, page, response.data != null && response.data.isRemain);
            }
        });
    }

    @Override
    public void getMarkCountryCity(String country, int sort, float lat, float lng) {
        // China by city fills adapterLocal as rows, always replacing it. Neither this nor
        // getMarkCountryList touches topPoints or the load state, which matches onPageLoadMore
        // never paging these two pages.
        subscribe(mRepository.getMarkCountryCity(country, sort, lat, lng), new RowsSubscriber(adapterLocal));
    }

    @Override
    public void getMarkCountryList(String country, int sort, float lat, float lng) {
        subscribe(mRepository.getMarkCountryList(country, sort, lat, lng), new RowsSubscriber(adapterOverseas));
    }

    @Override
    public void getMarkListBottom(int colledType, int sort, float lat, float lng, int page) {
        loadBottom(colledType, sort, lat, lng, page, false);
    }

    /**
     * A tapped map marker: the China (5) or abroad (6) cards around it, then that bottom tab.
     */
    public void markerClickToRequest(int colledType, int sort, float lat, float lng, int page) {
        loadBottom(colledType, sort, lat, lng, page, true);
    }

    public void loadBottom(final int colledType, final int sort, float lat, float lng, final int page, final boolean selectTab) {
        // Stored before subscribing, as topPoints is in getMarkDetail.
        bottomPoints.put(colledType, new float[]{lat, lng});
        subscribe(mRepository.getMarkDetail(colledType, sort, lat, lng, page), new BaseSubscriber<DataResponse<MarkDetailEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<MarkDetailEntity> response) {
                if (mView == null) {
                    return;
                }
                // Bottom paging state is kept apart from the top state through setLoadTypeB.
                LoadTypeInstance.getLoadTypeInstance().setLoadTypeB(colledType, page, sort);
                List<MarkDetailEntity.MarkDetail> marks = marks(response);
                List<AdapterItem<?>> models = new ArrayList<>();
                for (int i = 0; i < marks.size(); i++) {
                    WantGoModel model = new WantGoModel(marks.get(i));
                    // Only the last card of this batch drops its right margin.
                    model.noRightMargin = i == marks.size() - 1;
                    models.add(model);
                }
                LoadMoreAdapter adapter = bottomAdapter(colledType);
                // When a later page brings cards, the old cards lose that flag before the new ones
                // are added, so only the new last card lacks a margin. For example, 3 cards
                // followed by 2 more leave only card 4 (0-based) flagged.
                if (page > 0 && !models.isEmpty()) {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        Object old = adapter.getModel(i);
                        if (old instanceof WantGoModel) {
                            ((WantGoModel) old).noRightMargin = false;
                        }
                    }
                }
                fill(adapter, models, page, response.data != null && response.data.isRemain);
                // Old cards were changed in place, so the whole list is redrawn.
                if (page > 0 && !models.isEmpty()) {
                    adapter.notifyDataSetChanged();
                }
                // A first page not opened by a marker selects its first card. The cast holds
                // because page 0 has just replaced the list with WantGoModel cards.
                if (page == 0 && adapter.getItemCount() > 0 && !selectTab) {
                    ((WantGoModel) adapter.getModel(0)).selected = true;
                }
                // A marker tap skips the auto-select and switches the view to this type's tab
                // instead.
                if (selectTab) {
                    mView.setSelectedTab(colledType);
                }
                // The flag is cleared on the first China or abroad result, so dismissDialog runs
                // once each time mFromMarkTips is set.
                if (mFromMarkTips && (colledType == TYPE_LOCAL || colledType == TYPE_OVERSEAS)) {
                    mFromMarkTips = false;
                    mView.dismissDialog();
                }
            }
        });
    }

    /**
     * Marks one card of a bottom list as the selected one.
     */
    public void changeSelectItem(LoadMoreAdapter adapter, int position) {
        // A position outside the list leaves every card unselected.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object model = adapter.getModel(i);
            if (model instanceof WantGoModel) {
                ((WantGoModel) model).selected = i == position;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getHeadInfo() {
        subscribe(mRepository.getHeadInfo(), new BaseSubscriber<DataResponse<HeadInfo>>(mView) {
            @Override
            public void onSuccess(DataResponse<HeadInfo> response) {
                // A missing body leaves the header as it is.
                if (mView != null && response.data != null) {
                    mView.setHeadInfo(response.data);
                }
            }
        });
    }

    @Override
    public void getMapMarker(String lat, String lng, final int level) {
        subscribe(mRepository.getMapMarker(lat, lng, level), new BaseSubscriber<DataResponse<MapGoneDataEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<MapGoneDataEntity> response) {
                // The level passed to the view is the one the request was sent with, carried by
                // the closure rather than read from the response.
                if (mView != null && response.data != null) {
                    mView.showGoneData(response.data, level, false);
                }
            }
        });
    }

    /**
     * A new map level shows other places: the old markers are cleared before getMapMarker draws
     * the new ones.
     */
    public void calculateMarkers(double lat, double lng, int level, boolean clearOnLevelChange, boolean fromSearch) {
        // The no-data state is shown only when asked for and when the level differs, for example
        // 10 to 12; a repeated level or a null view leaves the map as it is.
        if (clearOnLevelChange && level != lastMapLevel && mView != null) {
            mView.showNoData();
        }
        // Updated even when no clear was asked for, so the next comparison is against this level.
        lastMapLevel = level;
    }

    /**
     * The one-city list of WantGoDetailActivity: two columns, no paging (the server sends it whole).
     */
    public void initRecycleView(SuperSwipeRefreshLayout refreshLayout, LoadMoreRecyclerView recyclerView) {
        // fill reads recyclerView to toggle load-more, so setting it here lets fill reach this
        // list.
        detailAdapter.refreshLayout = refreshLayout;
        detailAdapter.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // ScreenUtils converts 15dp to pixels for the screen's density.
        recyclerView.addItemDecoration(new PaddingDecoration(0, 0, ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15)));
        // getMarkCity also passes remain as false to fill, so load-more stays off.
        recyclerView.setEnableLoadMore(false);
        recyclerView.setAdapter(detailAdapter);
    }

    @Override
    public void getMarkCity(int sort, float lat, float lng, String country, String city) {
        subscribe(mRepository.getMarkCity(sort, lat, lng, country, city), new BaseSubscriber<DataResponse<MarkDetailEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<MarkDetailEntity> response) {
                if (mView == null) {
                    return;
                }
                List<AdapterItem<?>> models = new ArrayList<>();
                for (MarkDetailEntity.MarkDetail markDetail : marks(response)) {
                    models.add(new GridModel(markDetail));
                }
                // Page 0 replaces the previous city's marks.
                fill(detailAdapter, models, 0, false);
                // An empty result also asks the view for its no-data state.
                if (models.isEmpty()) {
                    mView.showNoData();
                }
            }
        });
    }

    public static List<MarkDetailEntity.MarkDetail> marks(DataResponse<MarkDetailEntity> response) {
        // Returns a fresh empty list when any level is missing, so callers can loop without null
        // checks; otherwise it returns the server's own list.
        if (response == null || response.data == null || response.data.list == null) {
            return new ArrayList<>();
        }
        return response.data.list;
    }

    /**
     * A first page replaces the list; later pages are appended. Load-more stays on while the
     * server says more remain.
     */
    public static void fill(LoadMoreAdapter adapter, List<AdapterItem<?>> models, int page, boolean remain) {
        // Any page other than 0 appends to what is already there.
        if (page == 0) {
            adapter.clear();
        }
        adapter.addModels(models);
        // Only adapters that have been given a recyclerView, such as detailAdapter after
        // initRecycleView, toggle load-more here.
        if (adapter.recyclerView != null) {
            adapter.recyclerView.setEnableLoadMore(remain);
        }
    }

    /**
     * Rows of a country or city list (China by city, abroad by country).
     */
    public class RowsSubscriber extends BaseSubscriber<DataResponse<MarkDetailEntity>> {
        public final LoadMoreAdapter adapter;

        public RowsSubscriber(LoadMoreAdapter adapter) {
            // Takes the outer presenter's mView as it is at construction time.
            super(mView);
            this.adapter = adapter;
        }

        @Override
        public void onSuccess(DataResponse<MarkDetailEntity> response) {
            if (mView == null) {
                return;
            }
            // Rows use LinearModel, while top pages use GridModel and bottom cards use
            // WantGoModel.
            List<AdapterItem<?>> models = new ArrayList<>();
            for (MarkDetailEntity.MarkDetail markDetail : marks(response)) {
                models.add(new LinearModel(markDetail));
            }
            // Always page 0 with nothing remaining, so each result replaces the list and turns
            // load-more off.
            fill(adapter, models, 0, false);
        }
    }

    /**
     * Page callback of the pagers: told the page index once that page's list has stopped
     * scrolling.
     */
    public interface PageScrollCallback extends ListPagerAdapter.ItemCallback {
        void onPageScrollIdle(int position);
    }
}
