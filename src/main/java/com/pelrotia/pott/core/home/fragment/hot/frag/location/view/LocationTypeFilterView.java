/*
 * A drop-down panel showing location types in a three-column grid with 12 dp spacing. bindTypes()
 * fills it from a list and keeps one selected type id on every item. A tap hides the panel, moves
 * the selection to the tapped type and reports it to the caller. updateSelectedType() moves the
 * selection from outside without calling back.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.HomeLocationTypeEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.ItemLocationTypeFilterModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.presenter.HomeLocationPresenter;
import com.pelrotia.pott.framework.Utils;

import app.recycler.AdapterItem;
import app.util.ScreenUtils;
import app.ui.widget.GridSpacingDecoration;
import com.pelrotia.pott.R;

import java.util.List;

public class LocationTypeFilterView extends BaseLocationFilterView {

    public LocationTypeFilterView(Context context) {
        this(context, null);
    }

    public LocationTypeFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationTypeFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dpToPx(12.0f), ScreenUtils.dpToPx(12.0f)));
        recyclerView.setPadding(ScreenUtils.dpToPx(17.0f), 0, ScreenUtils.dpToPx(17.0f), ScreenUtils.dpToPx(30.0f));
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(stateHolder);
    }

    /**
     * Uses 100 ms to hide, against the 200 ms used in show().
     */
    @Override
    public void hide(@Nullable Animation.AnimationListener listener) {
        hide(100, listener);
    }

    @Override
    public void show() {
        showWithDuration(200);
    }

    /**
     * Replaces all items. Types lacking a name, cancel icon or select icon are skipped, so three
     * types where one has no select icon give two cells.
     */
    public void bindTypes(int typeId, List<HomeLocationTypeEntity.Item> itemList, Utils.Callback<HomeLocationTypeEntity.Item> callback) {
        this.stateHolder.clearModels();
        for (HomeLocationTypeEntity.Item type : itemList) {
            // Only types with a name and both icons are shown
            if (!(TextUtils.isEmpty(type.getName()) || TextUtils.isEmpty(type.getCancelIcon()) || TextUtils.isEmpty(type.getSelectIcon()))) {
                ItemLocationTypeFilterModel item = new ItemLocationTypeFilterModel(type);
                item.selectedTypeId = typeId;
                item.presenter = new HomeLocationPresenter();
                // Hiding starts before the selection is updated and the callback fires, so the
                // callback runs while the panel is already closing.
                item.clickListener = typeItem -> {
                    hide(null);
                    for (AdapterItem model : this.stateHolder.models) {
                        if (!(model instanceof ItemLocationTypeFilterModel)) {
                            continue;
                        }
                        ((ItemLocationTypeFilterModel) model).selectedTypeId = typeItem.getTypeId();
                    }
                    this.stateHolder.notifyDataSetChanged();
                    callback.onResult(typeItem);
                };
                this.stateHolder.addModel(item);
            }
        }
    }

    /**
     * Only the stored ids change here, and no click callback runs.
     */
    public void updateSelectedType(int typeId) {
        for (AdapterItem item : this.stateHolder.models) {
            if (!(item instanceof ItemLocationTypeFilterModel)) {
                continue;
            }
            ((ItemLocationTypeFilterModel) item).selectedTypeId = typeId;
        }
        this.stateHolder.notifyDataSetChanged();
    }
}
