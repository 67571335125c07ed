/*
 * Screen that lets the user pick up to 10 photos, or take one with an embedded camera, and hands
 * the result to UploadActivity. initViews has the presenter set up the pager and folder list, then
 * asks for camera and storage permissions. A granted camera adds a JCameraView inside a draggable
 * panel, and granted storage calls presenter.getPhotos(), which fills those adapters. The
 * selection lives in listPhotos: the presenter routes item picks here through updateSelection and
 * asks canSelect, and updateChooseCount mirrors the count on the next-step button. The app bar
 * offset and the drag distance together decide when the camera panel hides.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import app.startup.helper.AppContext;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.common.event.ToggleEvent;
import com.project.app.module.Api;
import app.album.data.AlbumFolderInfo;
import com.project.app.module.photo.view.PhotoSelectView;
import com.project.app.module.photo.camera.CameraListener;
import com.project.app.support.log.Logger;
import com.project.app.support.permission.RxPermissionsHelper;
import com.project.app.support.router.UserRouter;

import com.cjt2325.cameralibrary.JCameraView;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.presenter.PhotoSelectPresenter;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivity;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends PhotoBaseActivity<PhotoSelectPresenter> implements PhotoSelectView {
    /**
     * Two colors indexed by page; onPageChanged gives one tab index position and the other 1 -
     * position, so only pages 0 and 1 are valid.
     */
    public static final int[] tabTextColors = new int[]{R.color.alpha0, R.color.bright_foreground_inverse_material_dark};
    @BindView(R.id.titlebar)
    public RelativeLayout titlebar;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;
    @BindView(R.id.tv_sub_title)
    public TextView tvSubTitle;
    @BindView(R.id.tv_choose_count)
    public TextView tvChooseCount;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_preview)
    public ImageView ivPreview;
    @BindView(R.id.rl_imagew_camera)
    public RelativeLayout mRlImagewCamera;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.iv_folder_arrow)
    public ImageView ivFolderArrow;
    @BindView(R.id.lv_folder_list)
    public RecyclerView lvFolderList;
    @BindView(R.id.ll_folder_panel)
    public LinearLayout llFolderPanel;
    @BindView(R.id.find_title)
    public TextView tvTitle;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.find_tab_first)
    public TextView tvSubVpTab1;
    @BindView(R.id.rl_camera)
    public RelativeLayout rlCamera;
    @BindView(R.id.image_camera)
    public ImageView mImageCamera;
    @BindView(R.id.image_camera_info)
    public ImageView mImageCameraInfo;
    @BindView(R.id.mDragView)
    public TouchLinearLayout mDragView;
    /**
     * Null until the camera permission is granted; every use below checks for null.
     */
    public JCameraView cameraView;
    /**
     * Read by the tv_finish action to build the photo that is uploaded.
     */
    public File photoFile;
    @BindView(R.id.app_bar)
    public AppBarLayout mAppBar;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.ll_tablayout)
    public LinearLayout llTablayout;
    @BindView(R.id.iv_take_photo)
    public ImageView ivTakePhoto;

    /**
     * Current selection, capped at 10 by updateSelection and sent whole to UploadActivity by the
     * count button.
     */
    public ArrayList<PhotoInfoBean> listPhotos = new ArrayList<>();

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_photo;
    }

    public RxPermissionsHelper rxPermissions;
    /**
     * Subscription to the permission request, disposed in onDestroy if still live so results stop
     * arriving after the screen is gone.
     */
    public Disposable permissionDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        rxPermissions = new RxPermissionsHelper(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new ToggleEvent(false));
        initAnimations();
    }

    @Override
    public void onDestroy() {
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // Binding must happen before any bound view is touched below.
        ButterKnife.bind(this);
        // Dragging the camera panel is allowed only while the app bar is fully expanded, that is
        // at offset 0.
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            PhotoSelectActivity.this.verticalOffset = verticalOffset;
            mDragView.setCanScroll(verticalOffset == 0);
        });
        // Hides the camera panel once it is dragged back more than a sixth of the screen width,
        // for example over 180 px on a 1080 px wide screen, but only with the app bar at offset 0;
        // it returns true only when it hides the panel.
        mDragView.setDistanceChangeListener((scrollY, dragbackDistance) -> {
            if (dragbackDistance > ScreenUtils.getScreenWidth() / 6.0F) {
                if (verticalOffset == 0) {
                    hideDragView();
                    return true;
                }
            }
            return false;
        });
        // The presenter's adapters must exist before getPhotos fills them, so they are set up
        // before the permission request.
        presenter.initViewPager(viewPager);
        presenter.initFolder(lvFolderList);

        // Starts in the page 0 state: count hidden, title not clickable and tab colors as on page
        // 0.
        tvChooseCount.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvChooseCount, View.GONE);
        llTitle.setClickable(false);
        tvSubVpTab1.setTextColor(AppContext.context.getResources().getColor(tabTextColors[0]));
        tvSubTitle.setTextColor(AppContext.context.getResources().getColor(tabTextColors[1]));
        updateChooseCount();

        // Each permission arrives as its own result, so the camera and storage branches run
        // independently.
        permissionDisposable = rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.name.equals(Manifest.permission.CAMERA) && permission.granted) {
                        cameraView = new JCameraView(this);
                        cameraView.setDuration(1000);
                        cameraView.setIconSrc(R.imageb.ic_photo_select);
                        cameraView.setJCameraLisenter(new CameraListener(this));
                        cameraView.setPreviewPaused(false);
                        rlCamera.addView(cameraView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    }
                    if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && permission.granted) {
                        Logger.log(TAG, "有权限 开始展示图片");
                        // Disables the title and take-photo button before the photos load.
                        llTitle.setEnabled(false);
                        ivTakePhoto.setEnabled(false);
                        presenter.getPhotos();
                    } else if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Logger.log("TAG_photoTag", " 没有READ_EXTERNAL_STORAGE 权限，所以图片展示不出来 ");
                    }
                });
    }

    /**
     * Latest app bar offset, written by the offset listener and read by the drag listener.
     */
    public volatile int verticalOffset;

    @Override
    public void initListeners() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * The folder arrow, title clicks and count button apply only to page 1, the folder grid; for
     * example, on page 1 with 3 photos picked the count shows, and on page 0 it is hidden.
     */
    @OnPageChange(value = R.id.viewpager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageChanged(int position) {
        ivFolderArrow.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        llTitle.setClickable(position == 1);
        if (position == 1 && listPhotos.size() > 0) {
            tvChooseCount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvChooseCount, View.VISIBLE);
        } else {
            tvChooseCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvChooseCount, View.GONE);
        }
        tvSubVpTab1.setTextColor(AppContext.context.getResources().getColor(tabTextColors[position]));
        tvSubTitle.setTextColor(AppContext.context.getResources().getColor(tabTextColors[1 - position]));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the folder panel is open is consumed and closes the panel instead of
        // leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && llFolderPanel.getVisibility() == View.VISIBLE) {
            llFolderPanel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llFolderPanel, View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPhotosLoaded(List<AlbumFolderInfo> folderInfos, List<PhotoInfoBean> photoInfoBeans) {
    }

    /**
     * Closes the folder panel and shows the chosen folder's name as the title.
     */
    @Override
    public void onFolderSelected(AlbumFolderInfo folderInfo) {
        llFolderPanel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llFolderPanel, View.GONE);
        tvTitle.setText(folderInfo.getFolderName());
    }

    /**
     * True while fewer than 10 photos are picked, so with 9 picked one more may still be chosen.
     */
    @Override
    public boolean canSelect() {
        return listPhotos.size() < 10;
    }

    /**
     * A photo already in the list is not added again, by equals. A pick at exactly 10 is refused
     * with a toast, and unselecting removes the photo if present. The count is redrawn in every
     * case.
     */
    @Override
    public void updateSelection(boolean isSelect, PhotoInfoBean photoInfoBean) {
        if (isSelect && !listPhotos.contains(photoInfoBean)) {
            if (listPhotos.size() == 10) {
                showToast(getString(R.stringb.photo_select_toast_2));
            } else {
                listPhotos.add(photoInfoBean);
            }
        } else if (!isSelect) {
            listPhotos.remove(photoInfoBean);
        }
        updateChooseCount();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Every listed view id is handled below; any other id ends in an IllegalStateException.
     */
    @OnClick({R.id.image_camera_info, R.id.rl_camera, R.id.tv_finish, R.id.iv_back,
            R.id.iv_folder_arrow, R.id.iv_preview, R.id.iv_take_photo,
            R.id.find_tab_first, R.id.tv_sub_title, R.id.tv_choose_count,
            R.id.ll_folder_panel
    })
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Back always hides the finish button and camera images. It then closes the folder
            // panel if open; otherwise it reopens a hidden camera panel and resumes the preview;
            // otherwise it leaves the screen.
            case R.id.iv_back:
                tvFinish.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvFinish, View.GONE);
                mRlImagewCamera.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mRlImagewCamera, View.GONE);
                mImageCamera.setVisibility(View.GONE);
                if (llFolderPanel.getVisibility() == View.VISIBLE) {
                    llFolderPanel.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llFolderPanel, View.GONE);
                } else if (mDragView.getVisibility() == View.GONE) {
                    mDragView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mDragView, View.VISIBLE);
                    // the camera view only exists once the camera permission was granted
                    if (cameraView != null) {
                        cameraView.setPreviewPaused(false);
                    }
                    mImageCameraInfo.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            // Both the camera info image and the camera area collapse the camera panel.
            case R.id.image_camera_info:
                hideDragView();
                break;
            case R.id.rl_camera:
                hideDragView();
                break;
            // Toggles the folder panel open or closed.
            case R.id.iv_folder_arrow:
                if (llFolderPanel.getVisibility() == View.VISIBLE) {
                    llFolderPanel.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(llFolderPanel, View.GONE);
                } else {
                    llFolderPanel.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(llFolderPanel, View.VISIBLE);
                }
                break;
            case R.id.iv_preview:
            case R.id.ll_folder_panel:
                break;
            // Refuses at 10 picks or when external storage is not mounted, with a toast for each;
            // otherwise nothing more happens here.
            case R.id.iv_take_photo:
                if (listPhotos.size() == 10) {
                    showToast(getString(R.stringb.photo_select_toast_2));
                    return;
                }
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    showToast(getString(R.stringb.photo_select_toast));
                    return;
                }
                break;
            // Uploads only the photo at photoFile, adding it to Api.photoHelper first; the picked
            // list is not included.
            case R.id.tv_finish:
                ArrayList<PhotoInfoBean> photoInfoBeans = new ArrayList<>();
                PhotoInfoBean photoInfoBean = ImageLoader.createPhotoInfo(photoFile.getAbsolutePath());
                Api.photoHelper.addPhoto(photoInfoBean);
                photoInfoBeans.add(photoInfoBean);
                startUpload(photoInfoBeans);
                break;
            case R.id.tv_sub_title:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_choose_count:
                startUpload(listPhotos);
                break;
            case R.id.find_tab_first:
                viewPager.setCurrentItem(0);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * Hides the camera panel and info image and pauses the preview; the back button reverses this.
     */
    public final void hideDragView() {
        mDragView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mDragView, View.GONE);
        mImageCameraInfo.setVisibility(View.GONE);
        // the camera view only exists once the camera permission was granted
        if (cameraView != null) {
            cameraView.setPreviewPaused(true);
        }
    }

    /**
     * Flip the folder arrow around its center, from 0 to 180 degrees and from 180 to 360.
     */
    public RotateAnimation rotateUpAnimation = new RotateAnimation(0F, 180F,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5F);

    public RotateAnimation rotateDownAnimation = new RotateAnimation(180F, 360F,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5F);

    /**
     * Called once from onCreate: 200 ms, linear, no repeat, and fillAfter keeps the final angle
     * after the animation ends.
     */
    public void initAnimations() {
        LinearInterpolator lir = new LinearInterpolator();
        rotateUpAnimation.setInterpolator(lir);
        rotateUpAnimation.setDuration(200);
        rotateUpAnimation.setRepeatCount(0);
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation.setInterpolator(lir);
        rotateDownAnimation.setDuration(200);
        rotateDownAnimation.setRepeatCount(0);
        rotateDownAnimation.setFillAfter(true);
    }

    /**
     * For example, 3 picks show "下一步(3/10)"; zero picks hide both the button and ivClear.
     */
    public void updateChooseCount() {
        if (listPhotos.size() == 0) {
            tvChooseCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvChooseCount, View.GONE);
        } else {
            tvChooseCount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvChooseCount, View.VISIBLE);
            tvChooseCount.setText(MessageFormat.format("下一步({0}/{1})", listPhotos.size(), 10));
        }
        ivClear.setVisibility(listPhotos.size() > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Sends the list under "photoList" and forwards the themeId extra this screen was started
     * with.
     */
    public void startUpload(ArrayList<PhotoInfoBean> list) {
        Intent intent = new Intent(this, UploadActivity.class);
        intent.putExtra("photoList", list);
        intent.putExtra("themeId", getIntent().getStringExtra("themeId"));
        UserRouter.start(this, intent);
    }

}
