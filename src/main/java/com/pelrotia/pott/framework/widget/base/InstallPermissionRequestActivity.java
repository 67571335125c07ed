/*
 * An activity with no content view that asks for the install-unknown-apps permission and finishes
 * once the user has answered. On API 26 and up, initData requests REQUEST_INSTALL_PACKAGES with
 * request code 1; on older versions it finishes at once. A denial shows a dialog whose positive
 * button opens the system unknown-sources settings page for this package. The activity finishes
 * when that page returns, when the user cancels, or when the permission was granted.
 */
package com.pelrotia.pott.framework.widget.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;


public class InstallPermissionRequestActivity extends BaseCommonActivity {
    @Override
    public int getLayoutId() {
        // Layout id 0 is never inflated because setContentView below does nothing.
        return 0;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Left empty so the base onCreate builds no content view.
     */
    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // VERSION_CODES.O is API 26, where installing unknown apps became a per-app permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 申请"安装未知来源"权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1);
        } else {
            finish();
        }
    }

    public AlertDialog permissionDialog;

    /**
     * Any return from the settings page ends the activity, whatever the user chose there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches the request code used in initData.
        if (requestCode == 1) {
            // 未获得授权时，引导用户去设置页开启
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // An empty result array counts as denied, just like an explicit refusal.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("为了正常升级，请点击设置按钮，允许安装未知来源应用");
                builder.setPositiveButton("设置", (dialogInterface, i) -> {
                    VdsAgent.lambdaOnDialogClick(dialogInterface, i);
                    dialogInterface.dismiss();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse(new StringBuilder("package:").append(getPackageName()).toString()));
                    // onActivityResult ignores this code and simply finishes.
                    startActivityForResult(intent, 1);
                });
                builder.setNegativeButton("取消", (dialogInterface, i) -> {
                    VdsAgent.lambdaOnDialogClick(dialogInterface, i);
                    dialogInterface.dismiss();
                    finish();
                });
                permissionDialog = builder.create();
                permissionDialog.show();
                VdsAgent.showDialog(permissionDialog);
            } else {
                finish();
            }

        }
    }

}
