/*
 * Drives the bottom editing bar of the photo editor. Three tab buttons switch one shared function
 * panel between the filter lists and a single list used for both adjust and beauty. A seek bar
 * shows filter strength. Tab clicks change list visibility and tab selection here, then ask the
 * inherited presenter to bind adjust or beauty data, or to animate the panel in or out against
 * filterView. onFilterSelected turns a chosen filter into an index and a direction flag, hands
 * both to the presenter, and stores the index in currentFilterIndex for the next call to compare
 * against.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.recorduisdk.widget.seekbar.TickSeekBar;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.core.photoselect.enitity.data.EditShareParam;
import com.pelrotia.pott.core.photoselect.enitity.data.PhotoEditType;
import com.pelrotia.pott.core.photoselect.presenter.PhotoEditPresenter;
import com.pelrotia.pott.framework.Utils;

import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.photo.filter.FilterPanelController;
import app.detail.action.PresenterViewHolder;
import app.common.album.FilterResourceManager;
import app.common.album.Router;
import app.ui.widget.PaddingDecoration;

import project.android.imageprocessing.FastImageGLTextureView;

public class PhotoEditBottomModel extends PresenterViewHolder<PhotoEditPresenter, PhotoEditBottomModel.ViewHolder> {

    public Activity activity;
    public ViewHolder viewHolder;

    /**
     * Supplies the progress map for adjust and beauty binding and the current filter position.
     * switchTab does nothing while it is null.
     */
    public EditShareParam shareParam;
    /* 最后选择的滤镜下标，美颜调节等操作不会重置 */
    public int currentFilterIndex;
    public FastImageGLTextureView filterView;
    /**
     * Optional: every use first checks it for null.
     */
    public TickSeekBar seekBar;
    public FilterPanelController filterPanelHelper;

    /**
     * Passed through to the presenter each time the adjust or beauty list is bound.
     */
    public Utils.Callback<PhotoEditType.EditType> editTypeCallback;

    public PhotoEditBottomModel(Activity activity, View view, FastImageGLTextureView filterView,
                                TickSeekBar seekBar, Utils.Callback<PhotoEditType.EditType> editTypeCallback) {
        this.activity = activity;
        this.viewHolder = new ViewHolder(view);
        this.filterView = filterView;
        this.seekBar = seekBar;
        this.editTypeCallback = editTypeCallback;
        // Only the beauty list is configured here, as a horizontal list with a 10 dp padding
        // decoration. The title and filter lists are not set up in this class.
        this.viewHolder.beautyRecyclerView.addItemDecoration(
                new PaddingDecoration(ScreenUtils.dpToPx(10f), 0, ScreenUtils.dpToPx(10f), 0));
        RecyclerView rvRecycler = this.viewHolder.beautyRecyclerView;
        rvRecycler.setLayoutManager(new LinearLayoutManager(rvRecycler.getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * fromSpecs is a boxed Boolean and is unboxed below, so passing null throws
     * NullPointerException.
     */
    public void onFilterSelected(FilterResourceEntity.ItemFilter filter, Boolean fromSpecs) {
        // Resets strength to full when a new filter is chosen: 100 on the bar is reported to the
        // presenter as 1.0.
        if (seekBar != null) {
            seekBar.setProgress(100f);
            presenter.setFilterProgress(1f);
        }

        int filterIndex = FilterResourceManager.getFilterIndex(filter.getDisplayName());
        boolean force;
        // Selections flagged fromSpecs always pass true and skip the direction check.
        if (fromSpecs) {
            force = true;
        } else {
            // 根据滑动方向决定，首尾相接时反转
            force = filterIndex >= currentFilterIndex;
            // Worked example with 10 filters: 3 to 5 gives true and 5 to 3 gives false. 0 to 9
            // starts true but flips to false, and 9 to 0 becomes true. So the step across the wrap
            // counts as the short one.
            if (currentFilterIndex == 0 && filterIndex == FilterResourceManager.getFilterCount() - 1) {
                force = !force;
            }
            if (currentFilterIndex == FilterResourceManager.getFilterCount() - 1 && filterIndex == 0) {
                force = true;
            }
        }
        presenter.selectTargetFilter(filterIndex, force, false);
        //是否需要设置进度条显示
        setSeekBarVisible(!filter.isOriginal() && viewHolder.layoutBottomFuncPanel.getVisibility() == View.VISIBLE);
        // Stored only after the presenter call, because the direction check above must compare
        // against the previous index.
        currentFilterIndex = filterIndex;
    }

    /**
     * Shows the filter and title lists and hides the beauty list. The seek bar and the panel
     * animation change only when the panel was not already visible; the bar is shown unless the
     * stored filter position is 0.
     */
    public void onFilterTabClick(View view) {
        if (viewHolder.filterRecyclerView.getVisibility() == View.GONE) {
            viewHolder.filterRecyclerView.setVisibility(View.VISIBLE);
            viewHolder.titleRecyclerView.setVisibility(View.VISIBLE);
            viewHolder.beautyRecyclerView.setVisibility(View.GONE);
            viewHolder.imageFilterStory.setVisibility(View.VISIBLE);
        }
        setSelectedTab(true, viewHolder.imageFilterButton, viewHolder.imageAdjustButton, viewHolder.imageBeautyButton);
        if (viewHolder.layoutBottomFuncPanel.getVisibility() != View.VISIBLE) {
            // shareParam is dereferenced without a check, so it must be set before this tab opens
            // a closed panel.
            setSeekBarVisible(shareParam.getCurrentFilterPosition() != 0);
            presenter.showBottomPanelAnimation(filterView, viewHolder.layoutBottomFuncPanel);
        }
    }

    public void onAdjustTabClick(View view) {
        // Index 0 asks presenter.bindBottomFuncPanelData for adjust data, and index 1 (in
        // onBeautyTabClick) for beauty data.
        switchTab(viewHolder.imageAdjustButton, 0, viewHolder.imageBeautyButton);
    }

    public void onBeautyTabClick(View view) {
        switchTab(viewHolder.imageBeautyButton, 1, viewHolder.imageAdjustButton);
    }

    public void onFilterStoryClick(View view) {
        Router.openWebViewFromBottom(activity, "https://photo.example/filterPhoto", true);
    }

    /**
     * An already selected tab returns early, so repeated taps do not rebind the list. Otherwise
     * the filter views are hidden, the list is bound for index, and tab becomes the only selected
     * tab among the three.
     */
    public final void switchTab(ImageView tab, int index, ImageView tabTo) {
        if (tab.isSelected() || shareParam == null) {
            return;
        }
        viewHolder.filterRecyclerView.setVisibility(View.GONE);
        viewHolder.titleRecyclerView.setVisibility(View.GONE);
        viewHolder.imageFilterStory.setVisibility(View.GONE);
        presenter.bindBottomFuncPanelData(viewHolder.beautyRecyclerView, index, shareParam.getProgressMap(), editTypeCallback);
        setSelectedTab(true, tab, viewHolder.imageFilterButton, tabTo);
        if (viewHolder.layoutBottomFuncPanel.getVisibility() != View.VISIBLE) {
            presenter.showBottomPanelAnimation(filterView, viewHolder.layoutBottomFuncPanel);
        }
    }

    /**
     * Passes the filter button as the selected tab with false, which clears all three tabs. The
     * seek bar is hidden before the panel animates out; a panel that is already GONE is left
     * untouched.
     */
    public void hideFuncPanel() {
        if (viewHolder.layoutBottomFuncPanel.getVisibility() == View.GONE) {
            return;
        }
        setSeekBarVisible(false);
        setSelectedTab(false, viewHolder.imageFilterButton, viewHolder.imageAdjustButton, viewHolder.imageBeautyButton);
        presenter.hideBottomPanelAnimation(filterView, viewHolder.layoutBottomFuncPanel);
    }

    public final void setSeekBarVisible(boolean visible) {
        if (seekBar == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the bar's layout space, so the views around it do not
        // shift.
        seekBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * selectedTab gets the given flag and every tab in unSelectedTab is cleared, so passing false
     * deselects all of them.
     */
    public final void setSelectedTab(boolean selected, ImageView selectedTab, ImageView... unSelectedTab) {
        selectedTab.setSelected(selected);
        for (ImageView t : unSelectedTab) {
            t.setSelected(false);
        }
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_filter_button)
        public ImageView imageFilterButton;
        @BindView(R.id.image_adjust_button)
        public ImageView imageAdjustButton;
        @BindView(R.id.image_beauty_button)
        public ImageView imageBeautyButton;

        @BindView(R.id.layout_bottom_func_panel)
        public FrameLayout layoutBottomFuncPanel;
        @BindView(R.id.title_recycler_view)
        public RecyclerView titleRecyclerView;
        @BindView(R.id.filter_recycler_view)
        public RecyclerView filterRecyclerView;
        @BindView(R.id.beauty_recycler_view)
        public RecyclerView beautyRecyclerView;
        @BindView(R.id.image_filter_story)
        public ImageView imageFilterStory;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
