/*
 * Drives two linked horizontal lists, filter category titles and the filters themselves, built
 * from the store manifest read once at construction. initFilters must run before any selection: it
 * fills both LoadMoreAdapters and gives each item a callback that routes a tap into
 * refreshSelection. refreshSelection marks the tapped item, scrolls its list, then marks and
 * scrolls to the first item with the same key in the other list. Whenever a filter item is
 * selected this way, applyFilter reports it to filterSelectListener and schedules its unlock and
 * shake animations. selectFilter starts the same path by display name, reporting hasSelect as
 * false.
 */
package app.photo.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.common.entity.FilterResourceEntity.Category;
import com.pelrotia.pott.common.entity.FilterResourceEntity.ItemFilter;
import com.pelrotia.pott.common.entity.FilterResourceEntity.Manifest;
import com.pelrotia.pott.core.photoselect.enitity.data.StoreFilterResourceData;
import com.pelrotia.pott.core.photoselect.model.ItemNewPhotoFilterModel;
import com.pelrotia.pott.core.photoselect.model.ItemPhotoFilterTitleModel;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ScrollCenterLayoutManager;

import app.common.UiThreadPoster;
import app.common.album.FilterResourceManager;
import app.recycler.AdapterItem;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.ui.widget.PaddingDecoration;
import app.util.CommonUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterPanelController {

    public RecyclerView categoryRecycler;
    public RecyclerView filterRecycler;
    public Utils.ItemClickCallback<ItemFilter, Boolean> filterSelectListener;
    public LoadMoreAdapter categoryAdapter = new LoadMoreAdapter();
    public LoadMoreAdapter filterAdapter = new LoadMoreAdapter();
    /**
     * Read once in the constructor; initFilters does nothing while it or its manifest is null.
     */
    public StoreFilterResourceData resourceData;

    public FilterPanelController(RecyclerView categoryRecycler, RecyclerView filterRecycler) {
        this.categoryRecycler = categoryRecycler;
        this.filterRecycler = filterRecycler;
        this.resourceData = FilterResourceManager.getStoreData();
    }

    public void setFilterSelectListener(Utils.ItemClickCallback<ItemFilter, Boolean> filterSelectListener) {
        this.filterSelectListener = filterSelectListener;
    }

    public void initFilters(Context context) {
        if (resourceData == null || resourceData.getManifest() == null) {
            return;
        }
        Manifest manifest = resourceData.getManifest();

        categoryAdapter.clearModels();
        ScrollCenterLayoutManager categoryLayoutManager = new ScrollCenterLayoutManager(context, RecyclerView.HORIZONTAL, false);
        categoryRecycler.addItemDecoration(new PaddingDecoration(ScreenUtils.dpToPx(11), 0, ScreenUtils.dpToPx(11), 0));
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        // Pairs of category key and title, in order of first appearance among the filters. An
        // original filter adds a pair with the empty key and its own display name, with no
        // duplicate check. Any other filter adds its category once, and only if the manifest's
        // category map has that key. Example: filters A(x), B(y), C(x) give titles x, y.
        List<Pair<String, String>> categoryList = new ArrayList<>();
        for (ItemFilter itemFilter : manifest.getFilters()) {
            if (itemFilter.isOriginal()) {
                categoryList.add(new Pair<>("", itemFilter.getDisplayName()));
            }
            Category category = manifest.getCategory().get(itemFilter.getCategory());
            if (category != null) {
                String key = itemFilter.getCategory();
                boolean match = false;
                // Linear scan over the titles added so far keeps each key once.
                for (Pair<String, String> pair : categoryList) {
                    if (TextUtils.equals(pair.first, key)) {
                        match = true;
                        break;
                    }
                }
                if (!match) {
                    categoryList.add(new Pair<>(itemFilter.getCategory(), category.getDisplayName()));
                }
            }
        }
        for (Pair<String, String> pair : categoryList) {
            ItemPhotoFilterTitleModel titleModel = new ItemPhotoFilterTitleModel(pair.first, pair.second);
            // A tapped title selects itself and the first filter of its category.
            titleModel.callback = (actif) -> refreshSelection(true, actif, categoryAdapter, true);
            categoryAdapter.addModels(titleModel);
        }
        categoryRecycler.setAdapter(categoryAdapter);

        filterAdapter.clearModels();
        int filterItemWidth = ScreenUtils.dpToPx(90);
        ScrollCenterLayoutManager filterLayoutManager = new ScrollCenterLayoutManager(context, RecyclerView.HORIZONTAL, false);
        filterLayoutManager.setCentered(false);
        // Filter count times the item width, e.g. 12 filters at 90dp give 1080dp.
        filterLayoutManager.setExtraLayoutSpace(manifest.getFilters().size() * filterItemWidth);
        filterRecycler.setLayoutManager(filterLayoutManager);
        for (int i = 0; i < manifest.getFilters().size(); i++) {
            ItemNewPhotoFilterModel filterItem = new ItemNewPhotoFilterModel(manifest.getFilters().get(i));
            // A tapped filter selects itself and the title of its category.
            filterItem.callback = (actif) -> refreshSelection(true, actif, filterAdapter, true);
            filterAdapter.addModel(filterItem);
        }
        filterRecycler.setAdapter(filterAdapter);
    }

    /**
     * Selects actif in loadMoreAdapter, the list it belongs to, clears the rest, then syncs the
     * other list. hasSelect only passes through to the listener: true from taps, false from
     * selectFilter. smoothScroll decides whether applyFilter may shake the item. If actif is
     * neither model type, no flags change, but the adapter is still refreshed.
     */
    private void refreshSelection(boolean hasSelect, PresenterAdapter actif, LoadMoreAdapter loadMoreAdapter, boolean smoothScroll) {
        // Filter items keep their selected state in original, titles keep theirs in empty.
        boolean isFilter = actif instanceof ItemNewPhotoFilterModel;
        for (int i = 0; i < loadMoreAdapter.models.size(); i++) {
            AdapterItem adapter = (AdapterItem) loadMoreAdapter.models.get(i);
            if (!isFilter && !(actif instanceof ItemPhotoFilterTitleModel)) {
                continue;
            }
            // Key for finding the matching item in the other list: the filter's category or the
            // title's key.
            String key = "";
            if (isFilter) {
                // Runs before original is assigned below, so applyFilter still sees the item's
                // previous state.
                if (actif == adapter) {
                    applyFilter(false, hasSelect, (ItemNewPhotoFilterModel) adapter, smoothScroll);
                }
                ((ItemNewPhotoFilterModel) adapter).original = actif == adapter;
                key = ((ItemNewPhotoFilterModel) adapter).filter.getCategory();
            } else {
                ((ItemPhotoFilterTitleModel) adapter).empty = actif == adapter;
                key = ((ItemPhotoFilterTitleModel) adapter).key;
            }
            if (actif == adapter) {
                // 自身选中时，自身横向滚动，在另一个RecyclerView里选中所属分类
                RecyclerView recycler = isFilter ? filterRecycler : categoryRecycler;
                ScrollCenterLayoutManager layoutManager = (ScrollCenterLayoutManager) recycler.getLayoutManager();
                // With no layout manager set, the list jumps to the position instead of scrolling
                // smoothly.
                if (null == layoutManager) {
                    recycler.scrollToPosition(i);
                } else {
                    layoutManager.smoothScrollToPosition(recycler, new RecyclerView.State(), i);
                }
                // Walks the other list. group becomes 1 at the first item whose key matches, and
                // every later item is cleared, so at most one item there ends up selected.
                // Example: tapping title x with filters A(x), B(y), C(x) selects A only.
                for (int j = 0, group = 0; j < (isFilter ? categoryAdapter : filterAdapter).models.size(); j++) {
                    AdapterItem adapterSub = (AdapterItem) (isFilter ? categoryAdapter : filterAdapter).models.get(j);
                    boolean isFilterSub = adapterSub instanceof ItemNewPhotoFilterModel;
                    if (!isFilterSub && !(adapterSub instanceof ItemPhotoFilterTitleModel)) {
                        continue;
                    }
                    String keySub = "";
                    if (isFilterSub) {
                        keySub = ((ItemNewPhotoFilterModel) adapterSub).filter.getCategory();
                    } else {
                        keySub = ((ItemPhotoFilterTitleModel) adapterSub).key;
                    }
                    if (group != 0) {
                        if (isFilterSub) {
                            ((ItemNewPhotoFilterModel) adapterSub).original = false;
                        } else {
                            ((ItemPhotoFilterTitleModel) adapterSub).empty = false;
                        }
                        continue;
                    }
                    // Before the first match, a non-matching item is cleared below and the
                    // matching one is selected and scrolled to.
                    boolean selectMe = CommonUtils.nullToEmptyString(key).equals(CommonUtils.nullToEmptyString(keySub));
                    if (selectMe) {
                        group = 1;
                        RecyclerView recyclerSub = isFilter ? categoryRecycler : filterRecycler;
                        ScrollCenterLayoutManager layoutManagerSub = (ScrollCenterLayoutManager) recyclerSub.getLayoutManager();
                        if (null == layoutManagerSub) {
                            recyclerSub.scrollToPosition(j);
                        } else {
                            layoutManagerSub.smoothScrollToPosition(recyclerSub, new RecyclerView.State(), j);
                        }
                        // A filter reached through its category title is applied with the 500ms
                        // delay on its unlock animation.
                        if (isFilterSub) {
                            applyFilter(true, hasSelect, (ItemNewPhotoFilterModel) adapterSub, smoothScroll);
                        }
                    }
                    if (isFilterSub) {
                        ((ItemNewPhotoFilterModel) adapterSub).original = selectMe;
                    } else {
                        ((ItemPhotoFilterTitleModel) adapterSub).empty = selectMe;
                    }
                }
                (isFilter ? categoryAdapter : filterAdapter).notifyDataSetChanged();
            }
        }
        // Every model in this adapter is rebound, since any of their flags may have changed.
        loadMoreAdapter.notifyDataSetChanged();
    }

    /**
     * Matches by display name and acts only on the first match; unknown names and null input do
     * nothing.
     */
    public void selectFilter(ItemFilter itemFilter, boolean check) {
        if (null == filterAdapter || null == itemFilter) {
            return;
        }
        for (Object object : filterAdapter.models) {
            if (object instanceof ItemNewPhotoFilterModel && ((ItemNewPhotoFilterModel) object).filter.getDisplayName().equals(itemFilter.getDisplayName())) {
                // check becomes smoothScroll, which decides whether the selected filter may shake.
                refreshSelection(false, (ItemNewPhotoFilterModel) object, filterAdapter, check);
                return;
            }
        }
    }

    /**
     * Reports the filter, then schedules animations on the UI thread; with no listener set,
     * nothing happens, not even the animations. delay is true only when the filter was reached
     * through its category title.
     */
    private void applyFilter(boolean delay, boolean hasSelect, ItemNewPhotoFilterModel itemModel, boolean smoothScroll) {
        if (filterSelectListener == null) {
            return;
        }
        filterSelectListener.call(itemModel.filter, hasSelect);
        UiThreadPoster.postDelayed(() -> {
            itemModel.playUnlockAnimation();
        }, (delay ? 500L : 0L));
        // Shakes only a bound item that was not already selected; because callers run this before
        // assigning original, picking the current filter again skips the shake.
        if (smoothScroll && itemModel.viewHolder != null && !itemModel.original && null != itemModel.filter) {
            Category activeCategory = FilterResourceManager.findCategory(itemModel.filter.getCategory());
            // Key is the category concatenated with the index, e.g. x and 3 give x3.
            boolean filterUnlocked = FilterResourceManager.hasUnlockAnim(itemModel.filter.getCategory() + itemModel.filter.getIndex());
            // Delay is the category's frame count times 33 milliseconds when an unlock animation
            // exists, e.g. 30 frames give 990ms, otherwise 300ms.
            UiThreadPoster.postDelayed(() -> {
                itemModel.shake();
            }, (filterUnlocked ? activeCategory.getFrames() * 33 : 300L));
        }
    }
}
