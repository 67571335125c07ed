/*
 * Lets the user change a location in two steps: first pick a country or city in editCountryName,
 * then search points of interest in editAddress. Results appear in a paged recycler view whose
 * adapter belongs to the presenter. currentStatus decides whether load-more asks the presenter for
 * cities or for POIs. selectedItem holds the chosen city entry and must be set before the address
 * field will take focus. onFlowItemSelected moves the screen into CITY or POI mode, and
 * resetSearch returns it to the history list. The view fields are bound through ButterKnife in
 * onCreateView and released in onDestroyView.
 */
package com.pelrotia.pott.core.uploadpic.fragment.modifylocation.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.CurrentStatus;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.presenter.ModifyLocationPresenter;
import com.pelrotia.pott.framework.widget.ClearEditText;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import e.l.i.i.DensityUtils;
import app.util.ToastUtils;
import app.uploadpic.poiselect.view.ModifyLocationView;
import e.x.a.f.i0.b.a.d.AddressTextWatcher;
import e.x.a.f.i0.b.a.d.CountryTextWatcher;
import e.x.a.f.i0.b.a.d.LoadMoreTouchListener;
import app.feed.publish.desc.DescParams;
import app.common.album.KeyboardUtils;
import e.x.a.h.r.LocationSettingUtils;

import java.util.Objects;

public class ModifyLocationFragment extends BaseStepWithParamsFragment<ModifyLocationPresenter, DescParams> implements ModifyLocationView {
    @BindView(R.id.edit_address)
    public ClearEditText editAddress;
    @BindView(R.id.edit_country_name)
    public ClearEditText editCountryName;
    /**
     * Starts in POI mode. Only onFlowItemSelected changes it, and load-more reads it to pick the
     * query.
     */
    public CurrentStatus currentStatus = CurrentStatus.POI;
    @BindView(R.id.recycler_view)
    public LoadMoreRecyclerView recyclerView;
    /**
     * Stays null until an entry with a city is chosen, and resetSearch sets it back to null. While
     * it is null, touching the address field shows a toast instead of focusing it.
     */
    public ItemFlowLayoutData selectedItem;
    @BindView(R.id.text_hint_tip)
    public TextView textHintTip;
    @BindView(R.id.text_none_location_tip)
    public MediumSizeTextView textNoneLocationTip;
    @BindView(R.id.text_search_none_city_tip)
    public TextView textSearchNoneCityTip;
    /**
     * Set in onCreateView and used in onDestroyView, so it is null before the view exists.
     */
    private Unbinder unbinder;

    @Override
    public boolean isHeaderEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_location;
    }

    @Override
    public void initView() {
        super.initView();
        this.titleBar.setup(true, true, true, getString(R.string.modify_data_location), "", -1);
        this.editCountryName.setCompoundDrawablePadding(DensityUtils.dp2px(7.0f));
        this.editAddress.setCompoundDrawablePadding(DensityUtils.dp2px(7.0f));
        // With no item animator, rows are added and removed at once when the adapter clears or
        // appends pages.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(this.presenter.getAdapter());
        // The two checks are separate ifs, but currentStatus holds one value, so each load-more
        // runs at most one query, keyed on the current text of the matching field.
        this.recyclerView.setOnLoadMoreListener(() -> {
            if (this.currentStatus == CurrentStatus.POI) {
                this.presenter.loadDataForInputPOI(Objects.requireNonNull(this.editAddress.getText()).toString(), this.selectedItem);
            }
            if (this.currentStatus == CurrentStatus.CITY) {
                this.presenter.loadDataForJustCity(Objects.requireNonNull(this.editCountryName.getText()).toString());
            }
        });
        // The listener returns true and so consumes every event; focus and the keyboard are
        // handled here instead of by the field. Tapping the clear icon also drops the chosen city
        // through resetSearch.
        this.editCountryName.setOnTouchListener((view, motionEvent) -> {
            if (this.editCountryName.isClearIconTouched(motionEvent)) {
                this.editCountryName.setText("");
                resetSearch();
            }
            // Only on ACTION_DOWN, so focus and the keyboard are requested once per press.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.editCountryName.requestFocus();
                KeyboardUtils.toggleKeyboard(this.editCountryName, true);
            }
            return true;
        });
        this.editAddress.setOnTouchListener((view, motionEvent) -> {
            // Clearing the address empties the list and reloads POIs for selectedItem with an
            // empty keyword. The null check below still runs, so with no city chosen the toast is
            // shown as well.
            if (this.editAddress.isClearIconTouched(motionEvent)) {
                this.editAddress.setText("");
                this.presenter.getAdapter().clearData();
                this.presenter.loadDataForInputPOI(Objects.requireNonNull(this.editAddress.getText()).toString(), this.selectedItem);
            }
            // The address field is only usable once a city has been chosen
            if (this.selectedItem == null) {
                ToastUtils.show(R.string.choose_city);
                this.editAddress.clearFocus();
            } else {
                this.editAddress.requestFocus();
                KeyboardUtils.toggleKeyboard(this.editAddress, true);
            }
            return true;
        });
        this.editAddress.addTextChangedListener(new AddressTextWatcher(this));
        this.editCountryName.addTextChangedListener(new CountryTextWatcher(this));
        // Returning false lets the recycler still scroll and handle clicks after the keyboard is
        // hidden and both fields lose focus.
        this.recyclerView.setOnTouchListener((view, motionEvent) -> {
            KeyboardUtils.hideKeyboard(view);
            this.editCountryName.clearFocus();
            this.editAddress.clearFocus();
            return false;
        });
        this.recyclerView.addOnItemTouchListener(new LoadMoreTouchListener(this));
        this.textNoneLocationTip.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            LocationSettingUtils.openLocationSettings();
        });
        // Fills the list with history entries the first time the screen is shown.
        this.presenter.loadFlowLayoutHistoryData();
    }

    /**
     * Drops the chosen city, hides the no-result tip and shows the hint, then replaces the list
     * contents with the history entries.
     */
    public final void resetSearch() {
        this.selectedItem = null;
        showNoResult(false);
        TextView textView = this.textHintTip;
        // The VdsAgent call reports each visibility change alongside
        // setVisibility.
        textView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
        this.presenter.getAdapter().clearData();
        this.presenter.loadFlowLayoutHistoryData();
    }

    /**
     * For example, an entry with country "X" and an empty city switches to CITY mode and searches
     * cities of "X". An entry with a city switches to POI mode and becomes selectedItem.
     */
    public void onFlowItemSelected(ItemFlowLayoutData itemFlowLayoutData) {
        // A country-only entry searches its cities; an entry with a city searches POIs
        if (TextUtils.isEmpty(itemFlowLayoutData.getCity())) {
            this.currentStatus = CurrentStatus.CITY;
            this.presenter.getAdapter().clearData();
            this.editCountryName.setText(itemFlowLayoutData.getCountry());
            this.editCountryName.setSelection(itemFlowLayoutData.getCountry().length());
            this.presenter.loadDataForJustCity(itemFlowLayoutData.getCountry());
            return;
        }
        this.currentStatus = CurrentStatus.POI;
        this.selectedItem = itemFlowLayoutData;
        // currentStatus and selectedItem are already updated at this point. If this text is empty,
        // nothing else changes: no fields are filled and no search runs.
        String textForCityEditText = this.presenter.getTextForCityEditText(itemFlowLayoutData.getCountry(), itemFlowLayoutData.getCity());
        if (!TextUtils.isEmpty(textForCityEditText)) {
            this.presenter.getAdapter().showFlowLayout();
            TextView textView = this.textHintTip;
            textView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textView, View.GONE);
            this.editCountryName.setText(textForCityEditText);
            this.editCountryName.setSelection(textForCityEditText.length());
            this.editCountryName.clearFocus();
            this.editAddress.requestFocus();
            // Whatever address text is already typed serves as the keyword, so an earlier query is
            // rerun inside the new city.
            this.presenter.loadDataForInputPOI(Objects.requireNonNull(this.editAddress.getText()).toString(), itemFlowLayoutData);
        }
    }

    /**
     * The tip and the list are never visible at the same time. show=true makes the tip VISIBLE and
     * the list GONE, and show=false does the reverse.
     */
    public void showNoResult(boolean show) {
        TextView textView = this.textSearchNoneCityTip;
        int recyclerVisibility = View.GONE;
        int tipVisibility = show ? View.VISIBLE : View.GONE;
        textView.setVisibility(tipVisibility);
        VdsAgent.onSetViewVisibility(textView, tipVisibility);
        ViewGroup recyclerView = this.recyclerView;
        if (!show) {
            recyclerVisibility = View.VISIBLE;
        }
        recyclerView.setVisibility(recyclerVisibility);
        VdsAgent.onSetViewVisibility(recyclerView, recyclerVisibility);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Binding needs the inflated root, so it runs after super. requireNonNull throws if super
        // returned no view.
        this.unbinder = ButterKnife.bind(this, Objects.requireNonNull(onCreateView));
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding first nulls the view fields before the base class tears down the view.
        this.unbinder.unbind();
        super.onDestroyView();
    }
}
