/*
 * Shows the location sort options as a three-column grid inside the filter panel of
 * BaseLocationFilterView, which supplies recyclerView, adapter and the show and dismiss
 * animations. addSortItems fills the grid with one ItemLocationSortFilterModel per entity, and
 * each model carries the selected type id. A click marks the clicked type as selected across all
 * models, hides the panel and then hands the entity to the caller's callback. applyTypeId lets the
 * caller change the selection from outside without closing the panel or firing the callback.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.ItemLocationSortEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.ItemLocationSortFilterModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter.HomeLocationPresenter;
import com.pelrotia.pott.framework.Utils;

import app.ui.widget.GridSpacingDecoration;
import app.util.ScreenUtils;
import app.framework.recycler.base.BaseModel;

import java.util.List;

/**
 * 位置排序筛选view
 */

public class LocationSortFilterView extends BaseLocationFilterView {
    public LocationSortFilterView(Context context) {
        this(context, null);
    }

    public LocationSortFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationSortFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        recyclerView.setBackgroundResource(R.color.white_color);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dp2px(12.0F), ScreenUtils.dp2px(12.0F)));
        // The grid is inset 17dp from both sides and 30dp at the bottom; with clipToPadding off,
        // items scroll through that padding instead of being cut at it.
        recyclerView.setPadding(ScreenUtils.dp2px(17.0F), 0, ScreenUtils.dp2px(17.0F), ScreenUtils.dp2px(30.0F));
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDelayed() {
        startShowAnimation(200);
    }

    public void dismiss(Animation.AnimationListener listener) {
        startDismissAnimation(100, listener);
    }

    /**
     * 添加位置排序选项
     */
    public void addSortItems(int currSortType, List<ItemLocationSortEntity> data, Utils.Callback<ItemLocationSortEntity> callback) {
        // Earlier items are dropped, so calling this again replaces the options rather than
        // appending them; an empty list leaves the grid empty.
        adapter.clearData();
        for (ItemLocationSortEntity sortEntity : data) {
            ItemLocationSortFilterModel sortFilterModel = new ItemLocationSortFilterModel(sortEntity);
            sortFilterModel.currentTypeId = currSortType;
            sortFilterModel.presenter = new HomeLocationPresenter();
            sortFilterModel.onSortItemClick = item -> {
                dismiss(null);

                // Every sort model gets the clicked type id, so all items share one current
                // selection; models of other types in the list are skipped.
                for(BaseModel model : adapter.dataList) {
                    if (!(model instanceof ItemLocationSortFilterModel)) {
                        continue;
                    }

                    ((ItemLocationSortFilterModel) model).currentTypeId = item.getTypeId();
                }
                adapter.notifyDataSetChanged();

                callback.call(item);
            };

            adapter.addData(sortFilterModel);
        }
    }

    public void applyTypeId(int typeId) {
        for(BaseModel model : adapter.dataList) {
            if (!(model instanceof ItemLocationSortFilterModel)) {
                continue;
            }

            ((ItemLocationSortFilterModel) model).currentTypeId = typeId;
        }

        adapter.notifyDataSetChanged();
    }
}
