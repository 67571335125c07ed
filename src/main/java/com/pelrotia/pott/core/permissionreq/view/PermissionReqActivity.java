/*
 * A permission step shown before home. One button asks for location and storage together. When the
 * answer comes back, the step is marked done and the screen moves on to home or login, whichever
 * permissions were granted, then closes itself.
 */
package com.pelrotia.pott.core.permissionreq.view;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.common.album.Router;
import app.flow.presenter.BasePresenter;
import app.jalnovan.main.feature.AppGlobals;

/**
 * Permission gate before home: asks once for location and storage, then goes on to home (or the
 * post-register steps) whatever the answer.
 */
public class PermissionReqActivity extends BaseCommonActivity<BasePresenter> {

    public static final int REQUEST_CODE = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_req;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initViews() {
        // A single tap asks for all four permissions in one dialog; the answer arrives in
        // onRequestPermissionsResult under REQUEST_CODE.
        findViewById(R.id.text_permission_next).setOnClickListener(v -> ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CODE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes are left to the superclass alone.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // This is recorded without looking at grantResults, so a denial still moves on.
        AppGlobals.setPerReqDone();
        // The key_after_register extra, false when absent, is passed on to choose the route after
        // registration.
        Router.openHomeOrLogin(this, "", getIntent().getBooleanExtra("key_after_register", false));
        finish();
    }
}
