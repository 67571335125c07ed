/*
 * Keeps a filter list and a category list in step. Selecting an item in either list marks it and
 * scrolls its RecyclerView to it. It then marks and scrolls to the first item in the other list
 * that shares its category, read from FilterItem.filter or TitleItem.key. Every applied filter
 * goes through applyFilter, which reports it via onFilterSelected and schedules unlock and shake
 * animations on the UI thread.
 */
package app.filter.ui;

import androidx.recyclerview.widget.RecyclerView;
import app.common.album.FilterResourceManager;

import com.mm.recorduisdk.utils.filter.ScrollCenterLayoutManager;
import com.mm.recorduisdk.utils.filter.Utils;
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.core.photoselect.enitity.data.StoreFilterResourceData;

import app.common.UiThreadPoster;
import app.filter.panel.AbstractPresenterItem;
import app.filter.panel.FilterItem;
import app.filter.panel.TitleItem;
import app.filter.panel.ToggleState;
import app.recycler.AdapterItem;
import app.util.CommonUtils;
import sticker.adapter.LoadStateAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** Use this class object to position the filter panel. */
public class FilterPanelController {
  public RecyclerView filterRecycler;
  public RecyclerView categoryRecycler;
  /**
   * While null, applyFilter returns at once, so neither the report nor any animation happens.
   */
  public Utils.FilterCallback<FilterResourceEntity.ItemFilter> onFilterSelected;
  public LoadStateAdapter categoryList = new LoadStateAdapter();
  public LoadStateAdapter filterList = new LoadStateAdapter();
  public StoreFilterResourceData storeData;

  public FilterPanelController(RecyclerView categoryRecycler, RecyclerView filterRecycler) {
    this.categoryRecycler = categoryRecycler;
    this.filterRecycler = filterRecycler;
    storeData = FilterResourceManager.getStoreData();
  }

  public void selectFilter(final FilterItem filter) {
    updateSelection(filter, filterList, true);
  }

  public void selectCategory(final TitleItem title) {
    updateSelection(title, categoryList, true);
  }

  /**
   * scroll is passed on as applyFilter's shake flag. Items are cast by the target's type, so
   * targetList should hold that type. A target of neither type skips every item and only refreshes
   * the list.
   */
  public final void updateSelection(
      AbstractPresenterItem target, LoadStateAdapter targetList, boolean scroll) {
    final boolean isFilter = target instanceof FilterItem;
    // Apply the filter and find the corresponding tab
    String tab;
    for (int i = 0; i < targetList.items.size(); i++) {
      AdapterItem item = (AdapterItem) targetList.items.get(i);
      if (!isFilter && !(target instanceof TitleItem)) {
        continue;
      }
      if (isFilter) {
        if (target == item) {
          // Runs before original is updated below, so applyFilter sees the previous state and
          // shakes only an item that was not already selected.
          applyFilter(false, (FilterItem) item, scroll);
        }
        ((FilterItem) item).original = target == item;
        tab = ((FilterItem) item).filter.getCategory();
      } else {
        ((TitleItem) item).keyEmpty = target == item;
        tab = ((TitleItem) item).key;
      }
      if (target == item) { // Scroll
        // Posts whether the selection is past the first position; index 0 gives
        // ToggleState(false).
        EventBus.getDefault().post(new ToggleState(i != 0));
        RecyclerView recycler =
            (isFilter) ? filterRecycler : categoryRecycler;
        // The cast needs any layout manager to be a ScrollCenterLayoutManager; with none, the
        // recycler jumps instead of scrolling smoothly.
        ScrollCenterLayoutManager layoutManager =
            (ScrollCenterLayoutManager) recycler.getLayoutManager();
        if (layoutManager == null) {
          recycler.scrollToPosition(i);
        } else {
          layoutManager.smoothScrollToPosition(recycler, new RecyclerView.State(), i);
        }
        // Update objects
        LoadStateAdapter subTargetList = isFilter ? categoryList : filterList;
        RecyclerView subRecycler = isFilter ? categoryRecycler : filterRecycler;
        List dataList = subTargetList.items;
        boolean found = false;
        for (int j = 0; j < dataList.size(); j++) {
          AdapterItem subItem = (AdapterItem) dataList.get(j);
          boolean subItemIsFilter = subItem instanceof FilterItem;
          if (!subItemIsFilter && !(subItem instanceof TitleItem)) {
            continue;
          }
          String category =
              subItemIsFilter ? ((FilterItem) subItem).filter.getCategory() : ((TitleItem) subItem).key;
          if (!found) {
            // Null and empty categories compare equal. Only the first match is marked; later items
            // with the same category are cleared below.
            found =
                CommonUtils.nullToEmptyString(tab)
                    .equals(CommonUtils.nullToEmptyString(category));
            if (found) {
              layoutManager = (ScrollCenterLayoutManager) subRecycler.getLayoutManager();
              if (layoutManager == null) {
                subRecycler.scrollToPosition(j);
              } else {
                layoutManager.smoothScrollToPosition(
                    subRecycler, new RecyclerView.State(), j);
              }
              if (subItemIsFilter) {
                // isTitle is true here, so this filter's unlock animation waits 500 ms.
                applyFilter(true, (FilterItem) subItem, scroll);
              }
            }
            if (subItemIsFilter) {
              ((FilterItem) subItem).original = found;
            } else {
              ((TitleItem) subItem).keyEmpty = found;
            }
          } else {
            if (subItemIsFilter) {
              ((FilterItem) subItem).original = false;
            } else {
              ((TitleItem) subItem).keyEmpty = false;
            }
          }
        }
        subTargetList.notifyDataSetChanged();
      }
    } // for
    targetList.notifyDataSetChanged();
  }

  /**
   * The unlock animation is posted after 500 ms when isTitle, else with no delay. The shake also
   * needs a bound holder, a filter and an item not yet marked original.
   */
  public final void applyFilter(boolean isTitle, FilterItem item, boolean shake) {
    if (onFilterSelected == null) {
      return;
    }
    // Notify the callback
    onFilterSelected.onResult(item.filter);
    // Change filter view property
    UiThreadPoster.postDelayed(item::playUnlockAnimation, isTitle ? 500 : 0);
    // Shaking the filter view
    if (shake && item.holder != null && !item.original && item.filter != null) {
      FilterResourceEntity.ItemFilter filter = item.filter;
      FilterResourceEntity.Category category = FilterResourceManager.findCategory(filter.getCategory());
      boolean animateItem =
          FilterResourceManager.hasUnlockAnim(item.filter.getCategory() + item.filter.getIndex());
      // 300 ms by default. When an unlock animation exists for the key built from the category
      // plus index, the delay is the category's frame count times 33 ms, e.g. 30 frames give 990
      // ms.
      long animationDelay = 300;
      if (animateItem) {
        animationDelay = category.getFrames() * 33;
      }
      UiThreadPoster.postDelayed(item::playShakeAnimation, animationDelay);
    }
  }
}
