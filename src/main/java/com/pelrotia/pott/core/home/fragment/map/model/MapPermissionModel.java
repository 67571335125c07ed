/*
 * Drives the map page's permission card, whose holder is bound directly onto the passed container.
 * Callers report storage and location results through onPicPermissionChanged and
 * onLocationPermissionChanged, which mirror the grant on the matching switch and start gallery
 * loading or location updates. refreshPermissionState re-checks three permissions to hide or show
 * the card, and prompts with a dialog while notifications are off. openAppSettings is a static
 * click target that opens this app's system settings page. The methods that touch views belong on
 * the UI thread.
 */
package com.pelrotia.pott.core.home.fragment.map.model;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelrotia.pott.R;

import app.startup.helper.AppContext;
import app.recycler.ItemHolder;
import lib.client.app.common.CommonDialog;
import com.pelrotia.pott.framework.permission.PermissionHelper;
import com.pelrotia.pott.framework.permission.PermissionResult;
import lib.client.app.common.service.GalleryLoadTask;
import app.common.album.LocationHelper;
import lib.client.app.core.MediaRepository;
import app.ui.presenter.PresenterAdapter;
import lib.client.app.core.home.fragment.map.model.MapRefreshCallback;
import lib.client.app.core.home.fragment.map.model.PicLoadCallback;
import lib.client.app.core.home.fragment.map.model.SettingsClickListener;
import lib.misc.util.NotificationChecker;
import app.task.TaskExecutor;

public class MapPermissionModel extends PresenterAdapter<MapPermissionModel.ViewHolder> {
    /**
     * Created once from the container and shared by all the handlers below.
     */
    public ViewHolder viewHolder;
    public PermissionHelper permissionChecker;

    /**
     * ButterKnife.bind runs inside the ViewHolder constructor, so the container must already hold
     * switch_btn_pic, switch_btn_location and tv_go_setting, or construction throws.
     */
    public MapPermissionModel(ViewGroup container, PermissionHelper permissionChecker) {
        this.viewHolder = new ViewHolder(container);
        this.permissionChecker = permissionChecker;
    }

    public void onPicPermissionChanged(PermissionResult permissionData) throws Exception {

        // 刷新按钮状态
        viewHolder.switchBtnPic.setChecked(permissionData.granted);

        // The gallery task starts on every grant, even when the repository already holds media.
        if (permissionData.granted) {
            TaskExecutor.execute(1, 1, new GalleryLoadTask());
        }

        // 如果开启图片权限并且列表为空
        if (permissionData.granted && MediaRepository.instance.mediaList.size() == 0) {

            viewHolder.switchBtnPic.setEnabled(false);

            MediaRepository.instance.load(new PicLoadCallback(MapPermissionModel.this));
        }
    }

    public void onLocationPermissionChanged(PermissionResult permissionData) throws Exception {

        viewHolder.switchBtnLocation.setChecked(permissionData.granted);

        // Only a coarse-location grant starts LocationHelper. A fine-location grant just updates
        // the switch, and a denial only unchecks it.
        if (permissionData.granted && permissionData.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationHelper.get(AppContext.context).start();
        }
    }

    /**
     * Static so it can serve as a click handler without a model instance; the view is used only
     * for click reporting.
     */
    public static void openAppSettings(View view) {
        VdsAgent.lambdaOnClick(view);
        Activity activity = AppContext.getTopActivity();

        // With no top activity, or one that is already finishing, nothing is opened.
        if (activity == null || activity.isFinishing()) return;

        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK lets the settings screen start in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A URI of the form package:<this app's package name> makes the settings screen open this
        // app's detail page.
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));

        activity.startActivity(localIntent);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.switch_btn_pic)
        public SwitchButton switchBtnPic;

        @BindView(R.id.switch_btn_location)
        public SwitchButton switchBtnLocation;

        @BindView(R.id.tv_go_setting)
        public TextView tvGoSetting;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.model_map_permission_layout;
    }

    /**
     * Two independent checks run here. The notification prompt appears on every call while
     * notifications stay off, and the card's visibility follows the permission grants whatever the
     * prompt does.
     */
    public void refreshPermissionState() {

        Activity activity = AppContext.getTopActivity();

        boolean isOpen = NotificationChecker.isEnabled();
        if (activity != null && !activity.isFinishing() && !isOpen) {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            builder.cancelable = true;
            builder.setContent(R.string.open_notification_text);
            builder.setTitle(R.string.common_tips);
            builder.setConfirmText(R.string.open_notification_confirm);
            builder.confirmListener = SettingsClickListener.INSTANCE;
            Dialog dialog = builder.build();
            dialog.show();
            VdsAgent.showDialog(dialog);
        }

        // Storage, fine location and coarse location must all be granted; if any one is missing,
        // the card stays visible.
        if (permissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                && permissionChecker.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)){
            // Each visibility change is also reported to VdsAgent, and when all grants are present
            // the media list reloads through MapRefreshCallback.
            viewHolder.itemView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.itemView, View.GONE);
            MediaRepository.instance.load(MapRefreshCallback.INSTANCE);
        } else {
            viewHolder.itemView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.itemView, View.VISIBLE);
        }
    }
}
