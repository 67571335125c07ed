/*
 * Runs a full-screen camera for taking photos with filters and aspect-ratio choices. start
 * requests the camera permission through a PermissionTask: its execute launches this screen with
 * the fromTab flag and a JSON DescParams, and its reset shows a toast. initViews builds a
 * TakePictureLayerModel over the preview layer and a TakePictureBottomModel over the bottom
 * container, then wires their callbacks to each other. Surface taps and the scale button switch
 * which bottom panel is shown, the shutter saves a photo through the layer's VideoRecorder, and
 * filter changes flow both ways. Lifecycle methods start, pause and release the recorder's
 * preview.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.core.photoselect.enitity.data.ScaleType;
import com.pelrotia.pott.core.photoselect.model.TakePictureBottomModel;
import com.pelrotia.pott.core.photoselect.model.TakePictureLayerModel;
import com.pelrotia.pott.core.photoselect.presenter.PhotoSelectPresenterImpl;

import com.pelrotia.pott.common.event.ToggleEvent;
import lib.app.base.feature.photo.TakePictureHost;
import app.photo.data.EmptyHolder;
import app.photo.data.TextHolder;
import app.feed.publish.desc.DescParams;
import app.common.album.PermissionTask;
import app.common.album.FilterResourceManager;
import com.pelrotia.pott.framework.permission.PermissionHelper;
import codec.config.EncodeConfig;
import app.perf.json.JsonUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;
import app.imaging.beauty.VideoRecorder;
import app.util.CommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakePictureActivity extends PhotoBaseActivity<PhotoSelectPresenterImpl> implements TakePictureHost {

    @BindView(R.id.layout_take_picture_layer)
    public RelativeLayout layoutTakePictureLayer;
    @BindView(R.id.layout_bottom_view)
    public FrameLayout layoutBottomView;

    public TakePictureLayerModel layerModel;
    public TakePictureBottomModel bottomModel;

    public static void start(Activity activity, boolean fromTab, DescParams descParams) {
        PermissionTask task = new PermissionTask() {
            @Override
            public void reset() {
                ToastUtils.showToastResource(R.string.take_picture_toast);
            }

            @Override
            public void execute() {
                Intent intent = new Intent(activity, TakePictureActivity.class);
                intent.putExtra("key_from_tab", fromTab);
                intent.putExtra("key_desc_param_bean_data", JsonUtils.toJson(descParams));
                activity.startActivity(intent);
            }
        };

        // The cast requires the calling activity to be a FragmentActivity.
        PermissionHelper.requestPermissions(new PermissionHelper((FragmentActivity) activity), task, new String[]{"android.permission.CAMERA"});
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Reads back the JSON written by start. The shutter callback below captures it for every
        // saved photo.
        DescParams descParams = JsonUtils.fromJson(getIntent().getStringExtra("key_desc_param_bean_data"), DescParams.class);
        boolean fromTab = getIntent().getBooleanExtra("key_from_tab", false);
        // Opened from a tab, the layer background is black; otherwise it is white_00.
        layoutTakePictureLayer.setBackgroundResource(fromTab ? R.color.black : R.color.white_00);

        layerModel = new TakePictureLayerModel(layoutTakePictureLayer, this);
        layerModel.presenter = this.mPresenter;

        bottomModel = new TakePictureBottomModel(this, layoutBottomView);
        mPresenter.setActivity(this);

        // layer事件 --->> bottom panel事件
        layerModel.surfaceClickCallback = (v) -> {
            // A surface tap does nothing while the button panel is up. Otherwise it hides
            // whichever of the scale or function panel is open with an animation, then restores
            // the button panel through the given show method.
            if (bottomModel.viewHolder.layoutBottomButton.getVisibility() == View.VISIBLE) {
                return;
            }

            if (bottomModel.viewHolder.layoutBottomScale.getVisibility() == View.VISIBLE) {
                bottomModel.hidePanelAnimated(bottomModel.viewHolder.layoutBottomScale, bottomModel::showButtonPanelDefault);
            } else if (bottomModel.viewHolder.layoutBottomFuncPanel.getVisibility() == View.VISIBLE) {
                bottomModel.hidePanelAnimated(bottomModel.viewHolder.layoutBottomFuncPanel, bottomModel::showButtonPanelOnEvent);
            }

        };

        // bottom panel 事件连接
        bottomModel.takePictureCallback = (v) -> {
            // Ignored until the layer has a camera controller. Each shot gets a fresh path from
            // CommonUtils.newImagePath, and the layer handles the saved result together with
            // descParams.
            if (layerModel.cameraController == null) {
                return;
            }
            final String outputPath = CommonUtils.newImagePath();
            ((VideoRecorder) layerModel.cameraController)
                    .takePhoto(outputPath, (callback, result) -> layerModel.onPhotoSaved(outputPath, descParams, callback, result));
        };
        bottomModel.scaleCallback = (type) -> {
            layerModel.setScaleType(false, type);
        };
        bottomModel.filterIndexCallback = (pos) -> layerModel.selectFilter(pos, true);
        bottomModel.initView(this);

        layerModel.setupViews(fromTab, this);
        layerModel.photoCallback = (selectName) -> bottomModel.onFilterChanged(selectName);
        layerModel.scaleCallback = (view2) -> {
            // The layer's scale button cycles the bottom area. From the function panel it goes to
            // the scale panel; when the button panel is gone it goes from the scale panel back to
            // the buttons; otherwise it goes from the buttons to the scale panel.
            if (bottomModel.viewHolder.layoutBottomFuncPanel.getVisibility() == View.VISIBLE) {
                bottomModel.hidePanelAnimated(bottomModel.viewHolder.layoutBottomFuncPanel, bottomModel::showScalePanel);
            } else if (bottomModel.viewHolder.layoutBottomButton.getVisibility() == View.GONE) {
                bottomModel.hidePanelAnimated(bottomModel.viewHolder.layoutBottomScale, bottomModel::showButtonPanel);
            } else {
                bottomModel.hidePanelAnimated(bottomModel.viewHolder.layoutBottomButton, bottomModel::showScalePanelOnEvent);
            }
        };

        // The top buttons show whenever the layer has a view holder. The top shade shows only for
        // ratios other than 16:9.
        if (layerModel.viewHolder != null) {
            LinearLayout layoutTopButton = layerModel.viewHolder.layoutTopButton;
            layoutTopButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutTopButton, View.VISIBLE);
            if (layerModel.scaleType != ScaleType.SCALE_16X9) {

                View viewTopShade = layerModel.viewHolder.viewTopShade;
                viewTopShade.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewTopShade, View.VISIBLE);

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadMissingResComplete(EmptyHolder eventbus) {
        // The event is ignored before initViews builds the layer or while there is no controller.
        // Otherwise the recorder reloads the preset filters and reselects the layer's current
        // filter index.
        if (layerModel == null) return;

        if (layerModel.cameraController != null) {
            List<MMPresetFilter> presetFilters = FilterResourceManager.loadPresetFilters(true);
            ((VideoRecorder) layerModel.cameraController).setFilters(presetFilters);
            ((VideoRecorder) layerModel.cameraController).selectFilter(layerModel.currentFilterIndex, true, 0f);
        }
    }

    @Override
    public void finish() {
        // The exit slide is set after super.finish, and the recorder is released here rather than
        // in onDestroy.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
        if (layerModel.cameraController != null) {
            ((VideoRecorder) layerModel.cameraController).release();
        }
    }

    @OnClick(R.id.layout_take_picture_close)
    public void onClick() {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setStatusBarColor(this, 0xFF000000);
        // Stretches the window to match the parent in both directions, then posts
        // ToggleEvent(false) before the slide-in transition.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        EventBus.getDefault().post(new ToggleEvent(false));
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.bottom_silent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_take_picture;
    }

    public boolean hasActionBar() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preview restarts only once the layer is enabled (isEnabled). A default encode config is created on
        // the first resume that needs one.
        if (layerModel.cameraController != null && layerModel.isEnabled) {
            if (layerModel.cameraManager == null) {
                layerModel.cameraManager = EncodeConfig.createDefault();
            }
            ((VideoRecorder) layerModel.cameraController).startPreview(this, layerModel.cameraManager);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Preview pauses on stop and restarts in onResume once the layer is enabled.
        if (layerModel.cameraController != null) {
            ((VideoRecorder) layerModel.cameraController).pausePreview();
        }
    }

    @Override
    public boolean isBottomButtonVisible() {
        // Reports false before initViews has created the bottom model.
        if (bottomModel == null) {
            return false;
        }
        return bottomModel.viewHolder.layoutBottomButton.getVisibility() == View.VISIBLE;
    }

    // web 下载的新item选用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webSelectItemFilter(TextHolder textHolder) {
        // Looks up the filter named by the event text. Unknown names, and events that arrive
        // before the bottom model exists, are ignored; a match updates the bottom panel with the
        // filter's display name.
        FilterResourceEntity.ItemFilter itemFilter = FilterResourceManager.findFilter(textHolder.text);
        if (bottomModel != null && itemFilter != null) {
            bottomModel.onFilterChanged(itemFilter.getDisplayName());
        }
    }
}
