/*
 * Lists seven permission rows and lets each one lead to a detail step. initViews wraps each
 * SettingItem in its PermissionSettingItem subclass together with the shared detailOpener. When
 * the opener is called with an item, it asks the step listener to navigate to
 * SettingPermissionDetailFragment, using arguments built by buildArguments.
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
import com.pelrotia.pott.core.setting.fragment.main.presenter.SettingPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.SettingItem;

import app.util.ScreenUtils;
import app.settings.permission.item.CameraPermissionItem;
import app.settings.permission.item.ContactsPermissionItem;
import app.settings.permission.item.LocationPermissionItem;
import app.settings.permission.item.MicrophonePermissionItem;
import app.settings.permission.item.NotifyPermissionItem;
import app.settings.permission.item.PermissionSettingItem;
import app.settings.permission.item.PhoneStatePermissionItem;
import app.settings.permission.item.StoragePermissionItem;

import java.util.Objects;

public class SettingPermissionFragment extends BaseStepFragment<SettingPresenterImpl> {

    @BindView(R.id.item_location)
    public SettingItem itemLocation;
    @BindView(R.id.item_notify)
    public SettingItem itemNotify;
    @BindView(R.id.item_camera)
    public SettingItem itemCamera;
    @BindView(R.id.item_album)
    public SettingItem itemAlbum;
    @BindView(R.id.item_contact)
    public SettingItem itemContact;
    @BindView(R.id.item_mic)
    public SettingItem itemMic;
    @BindView(R.id.item_phone)
    public SettingItem itemPhone;

    /**
     * The lambda reads the step listener when a row is clicked, not when this field is initialised,
     * so the step listener only has to be set by then.
     */
    public Utils.Callback<PermissionSettingItem> detailOpener = data ->
            stepListener.navigateToStep(SettingPermissionDetailFragment.class, SettingPermissionDetailFragment.buildArguments(data));

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_permission;
    }

    @Override
    public void onEnterStep() {
        // Only the page title changes on entering this step; the rows are set up in initViews.
        stepListener.onPageStateChanged(true, true, true, ScreenUtils.getString(R.string.setting_permission_text), "", -3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The rows must be bound here so that initViews wraps non-null SettingItems.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Each wrapper is created and bound but not stored, so what a row shows and when it calls
        // detailOpener is decided inside the item classes. Note that the album row is paired with
        // StoragePermissionItem.
        new LocationPermissionItem(itemLocation, detailOpener).bind();
        new NotifyPermissionItem(itemNotify, detailOpener).bind();
        new CameraPermissionItem(itemCamera, detailOpener).bind();
        new StoragePermissionItem(itemAlbum, detailOpener).bind();
        new ContactsPermissionItem(itemContact, detailOpener).bind();
        new MicrophonePermissionItem(itemMic, detailOpener).bind();
        new PhoneStatePermissionItem(itemPhone, detailOpener).bind();
    }
}
