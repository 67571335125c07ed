/*
 * A list row that lays out location choices as tags in a flow layout, with dragging turned off.
 * Each call to bindData rebuilds the whole layout from flowItems. It hands a LocationFlowAdapter
 * built from this model to the layout, and then adds every item through the layout's item manager.
 * itemSelectListener is the callback the presenter sets for a chosen tag.
 */
package com.pelrotia.pott.core.uploadpic.fragment.modifylocation.model;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.dorviria.proxy.R;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.framework.Utils;

import app.ui.presenter.PresenterAdapter;
import base.app.main.global.upload.location.modify.adapter.LocationFlowAdapter;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;

import java.util.List;

public class LocationFlowLayoutModel extends PresenterAdapter {
    /**
     * Held by reference. The presenter passes in its own flowLayoutDataList, so changes made to
     * that list appear on the next bind.
     */
    public List<ItemFlowLayoutData> flowItems;
    public Utils.Callback<ItemFlowLayoutData> itemSelectListener;

    public LocationFlowLayoutModel(List<ItemFlowLayoutData> items) {
        this.flowItems = items;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        DragFlowLayout flowLayout = ((ViewHolder) holder).dragFlowLayout;
        // A recycled holder may still carry tags from an earlier bind. Clearing them first keeps
        // the tags from piling up.
        if (flowLayout.getChildCount() != 0) {
            flowLayout.removeAllViews();
        }
        flowLayout.setDraggable(false);
        flowLayout.setDragAdapter(new LocationFlowAdapter(this));
        for (ItemFlowLayoutData data : flowItems) {
            flowLayout.getDragItemManager().addItem(data);
        }
        flowLayout.finishDrag();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_location_flow;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.flow_layout)
        public DragFlowLayout dragFlowLayout;
        @BindView(R.id.scrollView)
        public NestedScrollView scrollView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
