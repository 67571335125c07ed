package com.pelrotia.pott.core.uploadpic.fragment.modifylocation.model;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.dorviria.proxy.R;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.entity.ItemFlowLayoutData;
import com.pelrotia.pott.framework.Utils;

import com.heaven7.android.dragflowlayout.DragAdapter;
import app.ui.presenter.PresenterAdapter;
import base.app.main.global.upload.location.modify.adapter.LocationFlowAdapter;
import app.recycler.ItemHolder;
import base.lib.recycler.adapter.ViewHolderCreators;

import java.util.List;

public class LocationFlowLayoutModel extends PresenterAdapter {
    public List<ItemFlowLayoutData> flowItems;
    public Utils.SingleCallback<ItemFlowLayoutData> itemSelectListener;

    public LocationFlowLayoutModel(List<ItemFlowLayoutData> items) {
        this.flowItems = items;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        DragFlowLayout flowLayout = ((ViewHolder) holder).dragFlowLayout;
        if (flowLayout.getChildCount() != 0) {
            flowLayout.removeAllViews();
        }
        flowLayout.setDraggable(false);
        flowLayout.setDragAdapter(new LocationFlowAdapter(this));
        for (ItemFlowLayoutData data : flowItems) {
            DragFlowLayout.DragItemManager itemManager = flowLayout.getDragItemManager();
            DragAdapter dragAdapter = itemManager.this$0.getDragAdapter();
            View itemView = (View) itemManager.this$0.h.c.a();
            dragAdapter.onBindData(itemView, itemManager.this$0.getDragState(), data);
            itemManager.this$0.addView(itemView);
        }
        flowLayout.finishDrag();
    }

    @Override
    public int getLayoutRes() {
        return 2131492995;
    }

    @NonNull
    @Override
    public ViewHolderCreators.Creator<ViewHolder> getViewHolderCreator() {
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
