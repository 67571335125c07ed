/*
 * Hosts the location-picking step. During view setup it reports the page state to the step
 * listener, clears any location left in the step params, and builds an UploadPoiSelectModel on the
 * bound container, wired to the presenter. The presenter calls back through the PoiSelectView
 * methods: a chosen city goes to the model, while a chosen place is saved into the params together
 * with the model's selected location before the step is allowed to continue.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.modify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.model.UploadPoiSelectModel;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.presenter.ModifyLocationPresenter;

import app.feed.publish.desc.DescParams;
import app.uploadpic.poiselect.view.PoiSelectView;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.common.album.KeyboardUtils;
import app.util.ScreenUtils;

import java.util.Objects;

public class ModifyLocationFragment extends BaseStepWithParamsFragment<ModifyLocationPresenter, DescParams> implements PoiSelectView {
    @BindView(R.id.layout_poi_select)
    public LinearLayout layoutPoiSelect;

    public UploadPoiSelectModel poiSelectModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills layoutPoiSelect from this view; requireNonNull throws at once when the
        // base class returns no view, rather than letting binding run on null.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_location;
    }

    @Override
    public void initViews() {
        super.initViews();
        stepListener.onPageStateChanged(true, true, true, ScreenUtils.getString(R.string.select_location), "", -1);
        DescParams params = stepParams;
        // Without step params no select model is built.
        if (params == null) return;
        // Cleared so a location picked on an earlier pass is not carried over; setPoiItem stores
        // the selection again.
        params.setItemFlowLayoutData(null);
        poiSelectModel = new UploadPoiSelectModel(layoutPoiSelect, params);
        poiSelectModel.presenter = presenter;
        poiSelectModel.setupViews();
    }

    @Override
    public void setCurrentLocation(ItemFlowLayoutData data) {
        poiSelectModel.selectLocation(data);
    }

    @Override
    public void setPoiItem(PoiSearchResult.PoiItem item) {
        // The keyboard is hidden even when there are no arguments and nothing is saved.
        KeyboardUtils.hideKeyboard(rootView);
        if (getArguments() == null) return;
        stepParams.setPoiData(item);
        // The model's current city selection is stored together with the place, so both leave the
        // step as a pair.
        stepParams.setItemFlowLayoutData(poiSelectModel.selectedLocation);
        stepListener.canNavigate();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The presenter passes true only when a city search found nothing at all.
        poiSelectModel.setSearchResultVisible(isLoading);
    }
}
