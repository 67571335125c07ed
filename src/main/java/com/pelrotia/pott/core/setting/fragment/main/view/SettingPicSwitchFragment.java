/*
 * Shows two picture-privacy switches and sends each change to the server. initViews attaches the
 * change handlers, then requests the current picture settings through ObservableUtil. The result
 * goes to a PicSwitchCallback built with this fragment as both arguments, and this class never
 * sets the switches' initial state itself.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.setting.fragment.main.entity.PicSwitchType;
import com.pelrotia.pott.core.setting.fragment.main.http.SettingApi;
import com.pelrotia.pott.framework.widget.switchbutton.SettingItemSwitch;

import app.setting.picswitch.PicSwitchCallback;
import app.http.common.ObservableUtil;
import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public class SettingPicSwitchFragment extends BaseStepFragment {

    @BindView(R.id.item_water_mark_switch_button)
    public SettingItemSwitch itemWaterMarkSwitchButton;

    @BindView(R.id.item_others_save_switch_button)
    public SettingItemSwitch itemOthersSaveSwitchButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_pic_switch;
    }

    @Override
    public void onEnterStep() {
        stepListener.onPageStateChanged(true, true, true, CommonUtils.getString(R.string.setting_pic_switch_text), "", -3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Both handlers pass their own PicSwitchType to setPicSwitch, so a new switch needs only a
        // line here and a matching type.
        itemWaterMarkSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> setPicSwitch(isChecked, PicSwitchType.REMOVE_WATER_MARK));
        itemOthersSaveSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> setPicSwitch(isChecked, PicSwitchType.NOT_ALLOW_OTHER_SAVE));

        ObservableUtil.subscribe(ObservableUtil.instance.getPicSwitch(),new PicSwitchCallback(SettingPicSwitchFragment.this,SettingPicSwitchFragment.this));
    }

    public final void setPicSwitch(boolean isChecked, PicSwitchType item) {
        // Here a checked switch is sent as 1 and an unchecked one as 0, the reverse of the push
        // switches in SettingNotifySwitchFragment. The reply and any error are ignored, and no
        // local state is updated.
        CommonUtils.createCachedService(SettingApi.class)
                .updatePicSwitch(item.getType(), isChecked ? 1 : 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, throwable -> { });
    }
}
