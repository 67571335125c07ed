/*
 * Keeps the push-notification switches in step with both the system notification permission and
 * the cached app config. onResume reads the permission once, then finds each SettingSwitchType's
 * entry in AppGlobals' push-switch list and sets the matching switch. The tip row shows only while
 * notifications are off. Toggling a type switch goes through setPushSwitch, which either opens the
 * system notification settings or posts the new state and writes it back into the shared config,
 * so the next onResume shows the same value.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.setting.fragment.main.entity.SettingSwitchType;
import com.pelrotia.pott.core.setting.fragment.main.http.SettingApi;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.framework.widget.switchbutton.SettingItemSwitch;

import app.platform.base.AppContextHolder;
import app.util.SdkConfig;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public class SettingNotifySwitchFragment extends BaseStepFragment {
    @BindView(R.id.item_all_switch_button)
    public SettingItemSwitch itemAllSwitchButton;
    @BindView(R.id.layout_sys_notify_tip)
    public RelativeLayout layoutSysNotifyTip;

    @BindView(R.id.item_like_switch_button)
    public SettingItemSwitch itemLikeSwitchButton;

    @BindView(R.id.item_comment_switch_button)
    public SettingItemSwitch itemCommentSwitchButton;

    @BindView(R.id.item_new_fans_switch_button)
    public SettingItemSwitch itemNewFansSwitchButton;

    @BindView(R.id.item_label_switch_button)
    public SettingItemSwitch itemLabelSwitchButton;

    @BindView(R.id.item_publish_switch_button)
    public SettingItemSwitch itemPublishSwitchButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_notify_switch;
    }

    @Override
    public void onEnterStep() {
        stepListener.onPageStateChanged(true, true, true, CommonUtils.getString(R.string.setting_notify_switch_text), "", -3);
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

        // 系统通知
        int visibility = SdkConfig.isNotifyEnabled(AppContextHolder.context) ? View.GONE : View.VISIBLE;
        // The same visibility value is passed to VdsAgent so the analytics SDK records the change.
        layoutSysNotifyTip.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(layoutSysNotifyTip, visibility);
        // Only turning the master switch on has an effect, and that effect is to open the system
        // notification settings; turning it off does nothing, and onResume resets it to unchecked
        // every time.
        itemAllSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                return;
            }
            SdkConfig.openNotifySettings(AppContextHolder.context);
        });
        // 赞过我的
        itemLikeSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> setPushSwitch(isChecked, SettingSwitchType.LIKE_SWITCH));
        // 评论我的
        itemCommentSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> setPushSwitch(isChecked, SettingSwitchType.COMMENT_SWITCH));
        // 新增粉丝
        itemNewFansSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> setPushSwitch(isChecked, SettingSwitchType.FANS_SWITCH));
        itemLabelSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> setPushSwitch(isChecked, SettingSwitchType.LABEL_SWITCH));
        itemPublishSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> setPushSwitch(isChecked, SettingSwitchType.PUBLISH_SWITCH));
    }

    @Override
    public void onResume() {
        super.onResume();

        final boolean notifyEnabled = SdkConfig.isNotifyEnabled(AppContextHolder.context);
        for (SettingSwitchType item : SettingSwitchType.values()) {
            int type = item.getType();
            AppConfigEntity.PushSwitchBean bean = null;
            // A linear search by numeric type, where the first match wins; if no entry carries
            // this type, bean stays null.
            for (AppConfigEntity.PushSwitchBean pushSwitch : CommonUtils.nullToEmptyList(AppGlobals.getAppConfigEntity().getPushSwitch())) {
                if (pushSwitch.getType() == type) {
                    bean = pushSwitch;
                    break;
                }
            }
            // Example: with notifications disabled, every type switch is shown unchecked whatever
            // the config holds. With them enabled but no entry for the type, the switch is also
            // unchecked. Only an entry whose value item.isOpen accepts shows it checked.
            boolean configOpen = notifyEnabled && bean != null && item.isOpen(bean.getValue());
            // cases are the declaration positions of SettingSwitchType
            switch (item.ordinal()) {
                case 1:
                    itemLikeSwitchButton.setSwitchChecked(configOpen);
                    break;
                case 5:
                    itemPublishSwitchButton.setSwitchChecked(configOpen);
                    break;
                case 3:
                    itemNewFansSwitchButton.setSwitchChecked(configOpen);
                    break;
                case 4:
                    itemLabelSwitchButton.setSwitchChecked(configOpen);
                    break;
                case 2:
                    itemCommentSwitchButton.setSwitchChecked(configOpen);
                    break;
                // Position 0 has no type switch of its own, so it refreshes the tip row from the
                // permission state read above.
                case 0:
                    int visibility = notifyEnabled ? View.GONE : View.VISIBLE;
                    layoutSysNotifyTip.setVisibility(visibility);
                    VdsAgent.onSetViewVisibility(layoutSysNotifyTip, visibility);
                    itemAllSwitchButton.setSwitchChecked(false);
                    break;
            }
        }
    }

    /**
     * There are three cases. If notifications are off and the switch was turned on, it opens the
     * system settings and stops. If they are off and the switch was turned off, it does nothing.
     * If they are on, it sends the new state and, without waiting for a reply, stores that state
     * in the matching cached entry.
     */
    public final void setPushSwitch(boolean isChecked, SettingSwitchType item) {
        if (!SdkConfig.isNotifyEnabled(AppContextHolder.context) && isChecked) {
            SdkConfig.openNotifySettings(AppContextHolder.context);
            return;
        }
        if (SdkConfig.isNotifyEnabled(AppContextHolder.context)) {
            // a checked switch is sent as 0, an unchecked one as 1
            int actState = isChecked ? 0 : 1;
            // The request runs on the io scheduler, and both its result and any error are ignored.
            CommonUtils.createCachedService(SettingApi.class)
                    .updatePushSwitch(item.getType(), actState)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { }, throwable -> { });

            AppConfigEntity entity = AppGlobals.getAppConfigEntity();
            for (AppConfigEntity.PushSwitchBean pushSwitch : CommonUtils.nullToEmptyList(entity.getPushSwitch())) {
                if (pushSwitch.getType() == item.getType()) {
                    // Example: checking the like switch sends actState 0 and sets that entry's
                    // value to 0 before the whole entity is saved, so onResume later reads 0 for
                    // that type. If no entry matches, nothing is saved.
                    pushSwitch.setValue(actState);
                    AppGlobals.saveAppConfig(entity);
                    break;
                }
            }
        }
    }
}
