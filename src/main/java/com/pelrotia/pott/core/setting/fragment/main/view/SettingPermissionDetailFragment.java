/*
 * Shows one permission's details as a step. The caller packs a PermissionSettingItem's title,
 * subtitle and granted flag into arguments with buildArguments. onEnterStep unpacks them into the
 * name and description text, the switch state and the page title. Tapping the switch or the detail
 * view opens the app's permission settings and then closes the hosting activity, so any change
 * happens in system settings rather than here.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepFragment;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.setting.fragment.main.presenter.SettingPresenterImpl;

import app.util.StringBuilderUtil;
import app.util.ScreenUtils;
import app.settings.permission.item.PermissionSettingItem;
import app.permission.settings.AppSettingsOpener;

import java.text.MessageFormat;
import java.util.Objects;

public class SettingPermissionDetailFragment extends BaseStepFragment<SettingPresenterImpl> {
    private static final String KEY_PERMISSION_NAME = "KEY_PERMISSION_NAME";
    private static final String KEY_PERMISSION_DESC = "KEY_PERMISSION_DESC";
    private static final String KEY_PERMISSION_OPEN = "KEY_PERMISSION_OPEN";

    @BindView(R.id.text_permission_name)
    public TextView textPermissionName;
    @BindView(R.id.text_desc)
    public TextView textDesc;
    @BindView(R.id.btn_switch)
    public SwitchButton btnSwitch;
    public boolean permissionOpen;

    /**
     * The three key constants are the only link between this method and onEnterStep, so both must
     * keep using the same ones.
     */
    public static Bundle buildArguments(PermissionSettingItem permissionItem) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PERMISSION_NAME, permissionItem.getTitle());
        bundle.putString(KEY_PERMISSION_DESC, permissionItem.getSubtitle());
        bundle.putBoolean(KEY_PERMISSION_OPEN, permissionItem.isGranted());
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_permission_detail;
    }

    @Override
    public void onEnterStep() {
        Bundle args = getArguments();
        if (args == null) return;
        String permissionName = args.getString(KEY_PERMISSION_NAME);
        // Returns before touching any view when the arguments, the name or the bound views are
        // absent, so an empty name leaves the step without a page title.
        if (TextUtils.isEmpty(permissionName) || textPermissionName == null) return;
        // Example: with prefix string P and name Camera, this label reads PCamera, while the page
        // title below is built the other way round, as Camera followed by P.
        textPermissionName.setText(MessageFormat.format("{0}{1}", ScreenUtils.getString(R.string.setting_permission_detail_permission_name), permissionName));
        textDesc.setText(args.getString(KEY_PERMISSION_DESC));
        permissionOpen = args.getBoolean(KEY_PERMISSION_OPEN);
        btnSwitch.setChecked(permissionOpen);
        // The switch holds no state of its own; a click on it goes to the same onClick as the
        // detail view, without the debouncing the binding class adds for that view.
        btnSwitch.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            onClick();
        });
        stepListener.onPageStateChanged(true, true, true, StringBuilderUtil.newBuilder(permissionName).append(ScreenUtils.getString(R.string.setting_permission_detail_permission_name)).toString(), "", -3);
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
    }

    @OnClick(R.id.setting_permission_detail_view)
    public void onClick() {
        // The settings screen is opened before the activity finishes, and finish() is skipped when
        // the fragment is no longer attached.
        new AppSettingsOpener(getActivity()).openPermissionSettings();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
