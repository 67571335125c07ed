/*
 * Hosts a screen that stacks an album picker layer over a camera capture layer, with a bottom
 * control bar; each part is driven by its own model, and the two layer models share the activity's
 * presenter. initView reads the tab flag and label data from the intent and builds the three
 * models. It then wires callbacks between them, so that showing the album layer installs the
 * shutter, tab, video and duration handlers on the bottom bar. Lifecycle methods start and stop
 * the camera preview, and EventBus subscribers refresh selection counts and filters. finish tears
 * down camera listeners, effects and the shared camera handler before sliding the screen out.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.mdlog.MDLog;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.enitity.data.ScaleType;
import com.pelrotia.pott.core.photoselect.model.PhotoSelectLayerModel;
import com.pelrotia.pott.core.photoselect.model.TakePictureBottomModel;
import com.pelrotia.pott.core.photoselect.model.TakePictureLayerModel;
import com.pelrotia.pott.core.photoselect.presenter.PhotoSelectPresenterImpl;
import com.pelrotia.pott.core.report.entity.event.AlbumSelectPhotoEvent;

import common.app.main.core.photo.PhotoSelectView;
import app.photo.data.EmptyHolder;
import app.photo.data.TextHolder;
import common.app.main.core.photo.listener.AlbumPageChangeListener;
import common.app.main.core.photo.listener.CameraPermissionCallback;
import common.app.main.core.photo.listener.StoragePermissionCallback;
import common.app.main.event.page.ActivityStateEvent;
import common.app.main.utils.host.PermissionHost;
import common.app.main.utils.permission.PermissionUtil;
import common.base.camera.CameraDevice;
import common.base.camera.callback.TakePictureListener;
import common.base.camera.recorder.Recorder;
import common.base.camera.recorder.RecorderHolder;
import common.base.data.parse.json.util.JsonUtil;
import common.base.ui.util.DimenUtils;
import common.base.ui.util.UIUtils;
import common.beauty.filter.util.DialogUtil;
import common.photo.camera.CameraController;
import common.photo.camera.CameraControllerImpl;
import common.photo.camera.CameraHandlerHolder;
import common.photo.camera.effect.manager.EffectManager;
import common.photo.camera.listener.CameraListeners;
import common.record.core.config.CameraConfig;
import common.record.core.dot.RecordDotManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that switches between picking photos from the album and taking a new one with the camera.
 */
public class NewPhotoSelectActivity extends PhotoBaseActivity<PhotoSelectPresenterImpl> implements PhotoSelectView {

    @BindView(R.id.layout_photo_select_layer)
    public FrameLayout layoutPhotoSelectLayer;

    @BindView(R.id.layout_take_picture_layer)
    public RelativeLayout layoutTakePictureLayer;

    @BindView(R.id.image_camera_info)
    public ImageView imageCameraInfo;

    @BindView(R.id.layout_bottom_view)
    public FrameLayout layoutBottomView;

    /**
     * The three models are created in initView, so they are null before it runs; the event and
     * state methods below check for null for that reason.
     */
    public TakePictureBottomModel takePictureBottomModel;

    public TakePictureLayerModel takePictureLayerModel;

    public PhotoSelectLayerModel photoSelectLayerModel;

    /**
     * Parsed from the JSON intent extra in initView, then handed to the shutter result, the
     * storage permission callback, the page listener and the upload step.
     */
    public LabelBean labelBean;

    /**
     * The label is sent as a JSON string and parsed back in initView. The slide-in animation here
     * pairs with the slide-out started in finish.
     */
    public static void start(Activity context, boolean isLabelTab, LabelBean labelBean) {
        Intent intent = new Intent(context, NewPhotoSelectActivity.class);
        intent.putExtra("key_from_tab", isLabelTab);
        intent.putExtra("key_label_bean_data", JsonUtil.toJson(labelBean));
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.common_bottom_in, R.anim.anim_stay);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_photo_select;
    }

    @Override
    public boolean isFullScreenMode() {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Registration enables the Subscribe methods below; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // 接受跳转过来的标签数据
        labelBean = JsonUtil.fromJson(getIntent().getStringExtra("key_label_bean_data"), LabelBean.class);
        // 从tab进入时展示相机信息，拍摄层背景为黑色
        boolean isLabelTab = getIntent().getBooleanExtra("key_from_tab", false);
        // The tab flag controls the camera info icon and the capture layer background here, and
        // later the back button, the top bar height and the panel shown on a tab switch.
        imageCameraInfo.setVisibility(isLabelTab ? View.VISIBLE : View.GONE);
        layoutTakePictureLayer.setBackgroundResource(isLabelTab ? R.color.black : R.color.material_on_background_emphasis_high_type);

        // The presenter is assigned to both layer models right after they are built, because the
        // callbacks and the presenter setup calls below reach it through the models.
        photoSelectLayerModel = new PhotoSelectLayerModel(layoutPhotoSelectLayer, imageCameraInfo, this);
        photoSelectLayerModel.presenter = presenter;
        takePictureLayerModel = new TakePictureLayerModel(layoutTakePictureLayer, this);
        takePictureLayerModel.presenter = presenter;
        takePictureBottomModel = new TakePictureBottomModel(this, layoutBottomView);

        presenter.setActivity(this);
        // 底部按钮未显示时，收起已展开的比例面板或功能面板
        takePictureLayerModel.hideBottomPanelCallback = view -> {
            if (takePictureBottomModel.viewHolder.layoutBottomButton.getVisibility() != View.VISIBLE) {
                if (takePictureBottomModel.viewHolder.layoutBottomScale.getVisibility() == View.VISIBLE) {
                    takePictureBottomModel.hideWithAnimation(takePictureBottomModel.viewHolder.layoutBottomScale, target -> takePictureBottomModel.onScaleHidden(target));
                } else if (takePictureBottomModel.viewHolder.layoutBottomFuncPanel.getVisibility() == View.VISIBLE) {
                    takePictureBottomModel.hideWithAnimation(takePictureBottomModel.viewHolder.layoutBottomFuncPanel, target -> takePictureBottomModel.onFuncPanelHidden(target));
                }
            }
        };
        // 根据可见状态切换拍摄页顶部按钮与顶部遮罩
        photoSelectLayerModel.visibilityCallbackSecond = visible -> {
            // The camera layer's view holder can still be null here, and the visibility change is
            // then ignored.
            TakePictureLayerModel.ViewHolder viewHolder = takePictureLayerModel.viewHolder;
            if (viewHolder != null) {
                LinearLayout layoutTopButton = viewHolder.layoutTopButton;
                // Top buttons become INVISIBLE, so they keep their space, while the shade below
                // becomes GONE. Each change is also reported to VdsAgent.
                int topButtonVisibility = visible ? View.VISIBLE : View.INVISIBLE;
                layoutTopButton.setVisibility(topButtonVisibility);
                VdsAgent.onSetViewVisibility(layoutTopButton, topButtonVisibility);
                // In 16:9 mode the top shade is left untouched. Only the other ratios show or hide
                // it.
                if (takePictureLayerModel.scaleType != ScaleType.SCALE_16X9) {
                    View viewTopShade = takePictureLayerModel.viewHolder.viewTopShade;
                    int shadeVisibility = visible ? View.VISIBLE : View.GONE;
                    viewTopShade.setVisibility(shadeVisibility);
                    VdsAgent.onSetViewVisibility(viewTopShade, shadeVisibility);
                }
            }
        };
        // Runs each time the album layer reports a visibility change. Hiding does nothing, while
        // each show replaces the bottom bar handlers installed on the previous show.
        photoSelectLayerModel.visibilityCallbackFirst = visible -> {
            if (!visible) {
                return;
            }
            // 绑定底部拍照按钮点击事件
            takePictureBottomModel.takePhotoCallback = view -> {
                if (takePictureLayerModel.cameraController != null) {
                    // A new path is made for each tap and captured by the listener, so
                    // onPictureTaken receives the same path that takePicture writes to.
                    String photoPath = UIUtils.createPhotoPath();
                    CameraController cameraController = takePictureLayerModel.cameraController;
                    TakePictureListener takePictureListener = (result, info) -> takePictureLayerModel.onPictureTaken(photoPath, labelBean, result, info);
                    // The listener is stored on the controller before takePicture is called, so
                    // the result reaches takePictureLayerModel. If the recorder or device is null,
                    // the tap does nothing. Exceptions are only logged under the SDK_VIDEO_SDK
                    // tag.
                    CameraControllerImpl cameraControllerImpl = (CameraControllerImpl) cameraController;
                    RecorderHolder recorderHolder = cameraControllerImpl.recorderHolder;
                    if (recorderHolder != null) {
                        try {
                            cameraControllerImpl.takePictureListener = takePictureListener;
                            Recorder recorder = recorderHolder.recorder;
                            if (recorder != null) {
                                CameraDevice cameraDevice = recorder.cameraDevice;
                                if (cameraDevice != null) {
                                    cameraDevice.takePicture(photoPath, false, 0, 0, 0, 0);
                                }
                            }
                        } catch (Exception e) {
                            MDLog.printErrStackTrace("SDK_VIDEO_SDK", e);
                        }
                    }
                }
            };
            // 切换栏目
            takePictureBottomModel.switchTabCallback = view -> photoSelectLayerModel.showPanel(isLabelTab);
            // 打开或关闭视频模式
            takePictureBottomModel.switchVideoCallback = isOpenVideo -> takePictureLayerModel.enableVideoRecordMode(false, isOpenVideo);
            // 切换视频长度
            takePictureBottomModel.switchVideoDurationCallback = integer -> takePictureLayerModel.switchVideoDuration(integer, true);
            // Called only after all four bottom callbacks are set, followed by the camera layer's
            // default state for this tab flag.
            takePictureBottomModel.checkViewInit(NewPhotoSelectActivity.this);

            takePictureLayerModel.updateDefaultCameraLayerState(isLabelTab, NewPhotoSelectActivity.this);

            // Once the camera has been created, the active filter name is shown on the bottom bar.
            takePictureLayerModel.createCameraSuccessCallback = name -> takePictureBottomModel.showFilterName(name);
        };

        // 点击相册，切换底部按钮视图
        takePictureLayerModel.clickPhotoAlbumCallback = view -> {
            if (takePictureBottomModel.viewHolder.layoutBottomFuncPanel.getVisibility() == View.VISIBLE) {
                takePictureBottomModel.hideWithAnimation(takePictureBottomModel.viewHolder.layoutBottomFuncPanel, target -> takePictureBottomModel.onFuncPanelHiddenForAlbum(target));
            } else if (takePictureBottomModel.viewHolder.layoutBottomButton.getVisibility() == View.GONE) {
                takePictureBottomModel.hideWithAnimation(takePictureBottomModel.viewHolder.layoutBottomScale, target -> takePictureBottomModel.onScaleHiddenForAlbum(target));
            } else {
                takePictureBottomModel.hideWithAnimation(takePictureBottomModel.viewHolder.layoutBottomButton, target -> takePictureBottomModel.onButtonHiddenForAlbum(target));
            }
        };

        photoSelectLayerModel.viewHolder.imageBackButton.setVisibility(isLabelTab ? View.VISIBLE : View.GONE);
        // From the tab, only the status bar colour changes. Otherwise the top bar gets a fixed
        // height from dimens, and the default album state is shown 600 ms after posting.
        if (isLabelTab) {
            photoSelectLayerModel.updateStatusBarColor(R.color.material_on_background_emphasis_high_type);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photoSelectLayerModel.viewHolder.layoutTopBar.getLayoutParams();
            layoutParams.height = DimenUtils.getDimen(R.dimen.new_photo_select_height);
            photoSelectLayerModel.viewHolder.layoutTopBar.setLayoutParams(layoutParams);
            photoSelectLayerModel.viewHolder.itemView.postDelayed(() -> photoSelectLayerModel.showDefaultState(), 600L);
        }

        // The lambda is cast to pick the BaseOnOffsetChangedListener overload of
        // addOnOffsetChangedListener.
        photoSelectLayerModel.viewHolder.appBarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> photoSelectLayerModel.onAppBarOffsetChanged(appBarLayout, verticalOffset));

        photoSelectLayerModel.viewHolder.dragViewLayout.setFromPhotoAlbum(true);
        // The drag layout is marked as coming from the album, and each drag distance change is
        // passed on with the tab flag.
        photoSelectLayerModel.viewHolder.dragViewLayout.setDistanceChangeListener((fullLength, moveLength) -> photoSelectLayerModel.onDragDistanceChanged(isLabelTab, fullLength, moveLength));

        // 申请相机与存储权限
        CameraPermissionCallback cameraPermissionCallback = new CameraPermissionCallback(photoSelectLayerModel);
        // The camera request is skipped when the model has no permission host. The storage request
        // below passes the host whether or not it is null.
        PermissionHost host = photoSelectLayerModel.host;
        if (host != null) {
            PermissionUtil.requestPermissions(host, cameraPermissionCallback, new String[]{"android.permission.CAMERA"});
        }
        StoragePermissionCallback storagePermissionCallback = new StoragePermissionCallback(photoSelectLayerModel, labelBean);
        PermissionUtil.requestPermissions(photoSelectLayerModel.host, storagePermissionCallback, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        // The remaining setup routes clicks, folder selection, photo taps and page changes into
        // photoSelectLayerModel, then colours the two tabs from its colour table.
        photoSelectLayerModel.viewHolder.imageBackButton.setOnClickListener(view -> photoSelectLayerModel.onBackClick(isLabelTab, view));
        ((PhotoSelectPresenterImpl) photoSelectLayerModel.presenter).setSelectItemFolderCallback(folder -> photoSelectLayerModel.onSelectFolder(folder));
        ((PhotoSelectPresenterImpl) photoSelectLayerModel.presenter).setClickItemPhotoCallback((item, position) -> photoSelectLayerModel.onClickPhotoItem(item, position));
        photoSelectLayerModel.viewHolder.layoutAlbumTitle.setOnClickListener(view -> photoSelectLayerModel.onAlbumTitleClick(view));
        photoSelectLayerModel.viewHolder.viewPager.addOnPageChangeListener(new AlbumPageChangeListener(photoSelectLayerModel, labelBean));
        photoSelectLayerModel.viewHolder.textFirstTab.setOnClickListener(view -> photoSelectLayerModel.onFirstTabClick(view));
        photoSelectLayerModel.viewHolder.textThirdTab.setOnClickListener(view -> photoSelectLayerModel.onThirdTabClick(view));
        photoSelectLayerModel.viewHolder.layoutPhotoBar.setOnClickListener(PhotoSelectLayerModel::onPhotoBarClick);
        photoSelectLayerModel.viewHolder.layoutTopBar.setOnClickListener(view -> photoSelectLayerModel.onTopBarClick(isLabelTab, view));
        photoSelectLayerModel.viewHolder.textChooseCount.setOnClickListener(view -> photoSelectLayerModel.onChooseCountClick(labelBean, view));
        photoSelectLayerModel.viewHolder.textFirstTab.setTextColor(UIUtils.getColor(PhotoSelectLayerModel.tabTextColors[0]));
        photoSelectLayerModel.viewHolder.textThirdTab.setTextColor(UIUtils.getColor(PhotoSelectLayerModel.tabTextColors[1]));
        // The presenter fills the view pager and the folder list last, after all listeners are
        // attached.
        photoSelectLayerModel.presenter.initTabViewPager(photoSelectLayerModel.viewHolder.viewPager);
        photoSelectLayerModel.presenter.initAlbumFolder(photoSelectLayerModel.viewHolder.recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the presenter refreshes the current page with
        // updateUIWhenDeleteAlbumPhoto, so photos removed while the screen was away are reflected.
        PhotoSelectLayerModel.ViewHolder viewHolder = photoSelectLayerModel.viewHolder;
        if (viewHolder != null) {
            ViewPager viewPager = viewHolder.viewPager;
            if (viewPager != null) {
                int currentItem = viewPager.getCurrentItem();
                photoSelectLayerModel.presenter.updateUIWhenDeleteAlbumPhoto(currentItem, labelBean);
            }
        }

        // The preview restarts only if the camera was started before. A default CameraConfig is
        // created the first time one is needed.
        if (takePictureLayerModel.cameraController != null && takePictureLayerModel.cameraStarted) {
            if (takePictureLayerModel.cameraConfig == null) {
                takePictureLayerModel.cameraConfig = CameraConfig.createDefault();
            }
            ((CameraControllerImpl) takePictureLayerModel.cameraController).startPreview(this, takePictureLayerModel.cameraConfig);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the preview that onResume restarts. The controller is cast to
        // CameraControllerImpl, as elsewhere in this class.
        CameraController cameraController = takePictureLayerModel.cameraController;
        if (cameraController != null) {
            ((CameraControllerImpl) cameraController).stopPreview();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is set to match its parent in both directions. An ActivityStateEvent(false)
        // is then posted to the bus.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        winParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(winParams);
        EventBus.getDefault().post(new ActivityStateEvent(false));
    }

    //region 拍摄视图

    @Override
    public boolean isBottomButtonShown() {
        // Returns false while the bottom model does not yet exist.
        return takePictureBottomModel != null && takePictureBottomModel.viewHolder.layoutBottomButton.getVisibility() == View.VISIBLE;
    }

    //endregion

    //region 相册视图

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPhotoList(AlbumSelectPhotoEvent event) {
        // Any event that arrives before the presenter exists is dropped.
        if (presenter == null) {
            return;
        }
        // Selection made in the preview is copied into the presenter first, so updateChooseCount
        // counts the new selection.
        presenter.updatePhotoSelectStatusFromPreview(event.getSelectPhotoList());
        if (photoSelectLayerModel != null) {
            photoSelectLayerModel.updateChooseCount();
            // 不在第一页时直接进入上传页
            if (photoSelectLayerModel.viewHolder != null && photoSelectLayerModel.presenter != null) {
                Activity activity = photoSelectLayerModel.activity;
                // On page 0 only the count changes. On any other page, the screen goes straight to
                // upload, unless the activity is already finishing.
                if (activity != null && !activity.isFinishing() && photoSelectLayerModel.viewHolder.viewPager.getCurrentItem() != 0) {
                    photoSelectLayerModel.presenter.nextToUploadActivity(photoSelectLayerModel.activity, labelBean);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for every request code.
        if (data == null) {
            return;
        }
        // For request 102, the serializable "clearList" extra is given to the presenter, and the
        // selected count is refreshed afterwards.
        if (requestCode == 102) {
            List<PhotoInfoBean> clearList = (List<PhotoInfoBean>) data.getSerializableExtra("clearList");
            presenter.updateWhenActivityResult(clearList);
            photoSelectLayerModel.updateChooseCount();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The album model gets the key first, and the default handling runs only if it does not
        // consume the key.
        if (photoSelectLayerModel.onKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Camera cleanup runs after super.finish. Listeners are cleared, effects are released, and
        // the static handler is emptied and nulled along with its pending task list. The filter
        // list is cleared and the controller is marked uninitialized, so whoever uses the
        // controller next must set it up again.
        super.finish();
        // 释放相机相关资源
        CameraController cameraController = takePictureLayerModel.cameraController;
        if (cameraController != null) {
            CameraControllerImpl cameraControllerImpl = (CameraControllerImpl) cameraController;
            CameraListeners listeners = cameraControllerImpl.listeners;
            if (listeners != null) {
                listeners.cameraListener = null;
                listeners.previewListener = null;
                listeners.recordListener = null;
                listeners.faceDetectListener = null;
                listeners.errorListener = null;
                cameraControllerImpl.listeners = null;
            }
            EffectManager effectManager = cameraControllerImpl.effectManager;
            if (effectManager != null) {
                effectManager.release();
            }
            if (CameraHandlerHolder.handler != null) {
                CameraHandlerHolder.handler.removeCallbacksAndMessages(null);
            }
            CameraHandlerHolder.handler = null;
            List<Object> pendingTasks = CameraHandlerHolder.pendingTasks;
            if (pendingTasks != null) {
                pendingTasks.clear();
                CameraHandlerHolder.pendingTasks = null;
            }
            cameraControllerImpl.filterList.clear();
            cameraControllerImpl.initialized = false;
            RecordDotManager.getInstance().clearRecoderDataDotInfo();
        }
        // The status bar colour is reset and the slide-out animation is applied as the screen
        // closes.
        photoSelectLayerModel.updateStatusBarColor(R.color.material_on_background_emphasis_high_type);

        overridePendingTransition(0, R.anim.common_bottom_out);
    }

    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadMissingResComplete(EmptyHolder event) {
        // Once missing resources have downloaded, the preset filters are reloaded and the current
        // filterIndex is reselected with 0.0F, so the preview uses the refreshed list.
        if (takePictureLayerModel == null) {
            return;
        }
        CameraController cameraController = takePictureLayerModel.cameraController;
        if (cameraController != null) {
            List<MMPresetFilter> presetFilters = DialogUtil.getPresetFilters(true);
            ((CameraControllerImpl) cameraController).setPresetFilters(presetFilters);
            ((CameraControllerImpl) takePictureLayerModel.cameraController).selectFilter(takePictureLayerModel.filterIndex, true, 0.0F);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webSelectItemFilter(TextHolder event) {
        // Looks up a filter by the event text, and shows its display name only when a match exists
        // and the bottom model is built.
        FilterResourceEntity.ItemFilter itemFilter = DialogUtil.findItemFilter(event.text);
        if (takePictureBottomModel != null && itemFilter != null) {
            takePictureBottomModel.showFilterName(itemFilter.getDisplayName());
        }
    }

}
