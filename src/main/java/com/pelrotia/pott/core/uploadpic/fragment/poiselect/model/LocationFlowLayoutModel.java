/*
 * Presents a list of ItemFlowLayoutData entries as one row holding a non-draggable DragFlowLayout.
 * The model keeps the entries and a click callback. Each bind rebuilds the layout's children from
 * flowItems through a LocationFlowItemBinder that is given this model.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.model;

import app.recycler.BaseAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.momocv.R;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.framework.Utils;

import app.uploadpic.poiselect.entity.LocationFlowItemBinder;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.util.List;

public class LocationFlowLayoutModel extends PresenterAdapter {

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.drag_flow_layout)
        public DragFlowLayout dragFlowLayout;
        @BindView(R.id.scrollView)
        public NestedScrollView scrollView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public List<ItemFlowLayoutData> flowItems;
    public Utils.Callback<ItemFlowLayoutData> itemClickListener;

    public LocationFlowLayoutModel(List<ItemFlowLayoutData> flowItems) {
        this.flowItems = flowItems;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_location_flow_2;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DragFlowLayout layout = viewHolder.dragFlowLayout;
        // Row holders are reused, so children left from an earlier bind are removed first;
        // otherwise entries would pile up across binds.
        if (layout.getChildCount() != 0) {
            layout.removeAllViews();
        }
        layout.setDraggable(false);
        // A new binder is installed on every bind, and it is in place before any entry is added.
        layout.setDragAdapter(new LocationFlowItemBinder(this));

        List<ItemFlowLayoutData> list = this.flowItems;
        // An empty list leaves the layout empty; a null flowItems throws NullPointerException
        // here.
        for (ItemFlowLayoutData data : list) {
            layout.getDragItemManager().addItem(data);
        }
        layout.finishDrag();

    }

}
