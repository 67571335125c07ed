/*
 * Drives the optional store section of a location submission: a switch that opens or closes it,
 * and three text fields for name, phone and wx. Every edit is written straight into the callback's
 * store info bean through one watcher per field. updateOpenState pushes the bean back into the
 * views. The switch handler, the watchers and updateOpenState all share that bean as the single
 * source of the values.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelrotia.pott.R;

import app.location.submit.SubmitLocationParam;
import app.location.unlocked.tag.UnlockedLocationBaseHolder;
import app.recycler.ItemHolder;

public class SubmitLocationStoreModel extends UnlockedLocationBaseHolder {
    public SubmitLocationStoreModel(ViewGroup parent, SubmitLocationParam param) {
        super(parent, param);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_submit_location_store;
    }

    @Override
    public ItemHolder createHolder(ViewGroup parent) {
        return new ViewHolder(parent);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.btn_switch)
        public SwitchButton btnSwitch;

        @BindView(R.id.text_location_store_name)
        public EditText textLocationStoreName;

        @BindView(R.id.text_location_store_phone)
        public EditText textLocationStorePhone;

        @BindView(R.id.text_location_store_wx)
        public EditText textLocationStoreWx;

        @BindView(R.id.ll_store_info)
        public LinearLayout llStoreInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Records the toggle for analytics, then applies it through updateOpenState so the bean and
     * the views change together.
     */
    public void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
        updateOpenState(isChecked);
    }

    /**
     * The watchers are created once per model and read callback only when the text changes, so
     * they always write into whatever bean the callback returns at that moment.
     */
    private final TextWatcher nameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            callback.getStoreInfoBean().setName(s.toString());
        }
    };

    private final TextWatcher phoneWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            callback.getStoreInfoBean().setTel(s.toString());
        }
    };

    private final TextWatcher wxWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            callback.getStoreInfoBean().setWx(s.toString());
        }
    };

    public final void updateOpenState(boolean isChecked) {
        // Sets the bean's open flag first, then syncs the switch and shows the field block only
        // when the section is open. Closing hides the fields but leaves the stored name, phone and
        // wx in the bean. The text is refilled from the bean, and then each watcher is removed and
        // added again, which keeps exactly one copy of each watcher attached however often this
        // runs. Removing a watcher that was never added does nothing.
        callback.getStoreInfoBean().setOpen(isChecked);

        ((ViewHolder)holder).btnSwitch.setChecked(isChecked);
        LinearLayout llStoreInfo = ((ViewHolder)holder).llStoreInfo;
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        llStoreInfo.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(llStoreInfo, visibility);

        ((ViewHolder)holder).textLocationStoreName.setText(callback.getStoreInfoBean().getName());
        ((ViewHolder)holder).textLocationStorePhone.setText(callback.getStoreInfoBean().getTel());
        ((ViewHolder)holder).textLocationStoreWx.setText(callback.getStoreInfoBean().getWx());

        ((ViewHolder)holder).textLocationStoreName.removeTextChangedListener(nameWatcher);
        ((ViewHolder)holder).textLocationStoreName.addTextChangedListener(nameWatcher);

        ((ViewHolder)holder).textLocationStorePhone.removeTextChangedListener(phoneWatcher);
        ((ViewHolder)holder).textLocationStorePhone.addTextChangedListener(phoneWatcher);

        ((ViewHolder)holder).textLocationStoreWx.removeTextChangedListener(wxWatcher);
        ((ViewHolder)holder).textLocationStoreWx.addTextChangedListener(wxWatcher);
    }

    /**
     * Leaves the before and during callbacks empty, so each field watcher only has to implement
     * afterTextChanged, which fires once the edit is applied.
     */
    public abstract static class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
