/*
 * Adapter item that shows one type's tags in a flow layout with dragging turned off. tags holds
 * the choices, and selectedTags is the caller's list kept by reference, so changes made through it
 * are visible to whoever passed it in. bindData hands the layout a binder built from this model,
 * then adds each tag in list order.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.momocv.R;
import com.pelrotia.pott.framework.Utils;

import app.location.unlocked.tag.LocationTypeTagBinder;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.util.List;

public class SubmitLocationTypeTagModel extends PresenterAdapter {
    public List<String> tags;
    public List<String> selectedTags;

    public Utils.ItemClickCallback<Boolean, String> tagListener;

    /**
     * Both lists are stored as given, not copied.
     */
    public SubmitLocationTypeTagModel(List<String> tags, List<String> selectedTags) {
        this.tags = tags;
        this.selectedTags = selectedTags;
    }

    public static List<String> getSelectedTags(SubmitLocationTypeTagModel model) {
        return model.selectedTags;
    }

    public SubmitLocationTypeTagModel setTagListener(Utils.ItemClickCallback<Boolean, String> tagListener) {
        this.tagListener = tagListener;
        return this;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;

        DragFlowLayout dragLayout = viewHolder.dragFlowLayout;
        // Clearing first keeps a rebind of a reused holder from stacking a second set of tags.
        if (dragLayout.getChildCount() != 0) {
            dragLayout.removeAllViews();
        }

        dragLayout.setDraggable(false);
        dragLayout.setDragAdapter(new LocationTypeTagBinder(this));
        for (String s : tags) {
            dragLayout.getDragItemManager().addItem(s);
        }
        dragLayout.finishDrag();
    }

    @Override
    public int getLayoutRes() {
        return com.pelrotia.pott.R.layout.item_submit_location_type_tag;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The constructor reference makes the adapter build holders that bind their views as they
        // are created.
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.scrollView)
        public NestedScrollView scrollView;

        @BindView(com.pelrotia.pott.R.id.drag_flow_layout)
        public DragFlowLayout dragFlowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
