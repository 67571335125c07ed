/*
 * Shows one photo full screen in a preview, with an optional save button and a loading overlay.
 * initViews reads the image URL and the thumbnail's screen bounds from the arguments, and styles
 * the views from the shared static config. It then starts loading through PhotoLoadListener and
 * wires the clicks for saving and for leaving the preview. When the image is ready, onPhotoLoaded
 * removes the overlay and sets the save button. onTransformIn passes on the end of the enter
 * animation.
 */
package com.pelrotia.pott.common.photo_preview;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseFragment;
import com.pelrotia.pott.PottApplication;
import com.pelrotia.pott.R;

import app.photo.preview.PreviewPhotoBean;
import app.photo.preview.PhotoLoadListener;
import app.photo.preview.SaveImageCallback;
import app.util.CommonUtils;
import app.resource.cache.download.Downloader;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;

import java.util.Objects;

public class PhotoFragment extends BaseFragment {

    @BindView(R.id.image_photo)
    public SmoothImageView mImagePhoto;
    @BindView(R.id.image_save_pic_button)
    public ImageView imageSavePicButton;
    @BindView(R.id.layout_progress_loading)
    public RelativeLayout layoutProgressLoading;

    /**
     * Thumbnail rectangle shifted up by the status bar height. It is null when no bounds were
     * passed; that disables the enter animation and the tap to exit, and hides the save button
     * until the image loads.
     */
    public Rect startBounds;

    /**
     * Static, so every PhotoFragment shares it; initViews reads it, so it must be set before any
     * fragment builds its views.
     */
    public static PreviewPhotoBean config;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull makes a missing view fail here rather than inside ButterKnife.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void initViews() {
        Bundle params = getArguments();
        String imgUrl = Objects.requireNonNull(params).getString("img");
        startBounds = params.getParcelable("startBounds");
        // 计算坐标
        if(startBounds != null) {
            // Shifts the rectangle up by the status bar height, e.g. top 300 with a 75px status
            // bar becomes 225; left and right are unchanged.
            startBounds = new Rect(startBounds.left, startBounds.top - ScreenUtils.getStatusBarHeight(), startBounds.right, startBounds.bottom - ScreenUtils.getStatusBarHeight());
        }
        //图片下载按钮控制显隐
        imageSavePicButton.setVisibility(config.canDownLoad && startBounds != null ? View.VISIBLE : View.GONE);
        layoutProgressLoading.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutProgressLoading, View.VISIBLE);
        // The overlay and the image background share one colour, chosen by whiteBg.
        layoutProgressLoading.setBackgroundResource(!config.whiteBg ? R.color.black_95 : R.color.white_95);
        mImagePhoto.setBgColor(CommonUtils.getColor(!config.whiteBg ? R.color.black_95 : R.color.white_95));
        // 加载
        ImageLoader.loadImageWithOptions(
                mImagePhoto,
                imgUrl,
                ImageLoader.buildOptions(3),
                new PhotoLoadListener(this)
        );
        mImagePhoto.setStatusBarHeight(0);
        mImagePhoto.setMinimumScale(1);
        // 设置是否有过渡动画
        mImagePhoto.setTransformEnabled(startBounds != null && !startBounds.isEmpty());
        //设置形状
        mImagePhoto.setImageShapeStyle(config.style);
        //松手时缩放不大于1倍则恢复为1倍
        if (config.forbidZoomOut) {
            mImagePhoto.setOnTouchUpListener(() -> {
                if (mImagePhoto.getScale() <= 1.0f) {
                    mImagePhoto.zoomTo(1.0f, true);
                }
            });
        }
        //保存本地图片
        final String imgUrl3 = Objects.requireNonNull(getArguments()).getString("img");
        imageSavePicButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The target path is derived from the URL. If isValidInput accepts it, only a toast is
            // shown; otherwise a download to that path starts, and SaveImageCallback handles the
            // result.
            String path = CommonUtils.getCameraFilePath(imgUrl3);
            if(CommonUtils.isValidInput(path)) {
                ToastUtils.showToastResource(R.string.save_image_callback_toast);
            } else {
                // A new Downloader is created per click, and its callback is attached before start
                // so no event is missed.
                Downloader downloader = PottApplication.imManager.createDownloader(imgUrl3, path);
                downloader.setCallback(new SaveImageCallback(this, downloader, path));
                downloader.start();
            }
        });
        // 点击图片退出预览
        mImagePhoto.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Without start bounds there is no rectangle to animate back to, so taps are ignored.
            if(startBounds == null) return;
            // Hides the loading overlay before the exit animation starts.
            layoutProgressLoading.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutProgressLoading, View.GONE);
            Activity activity = this.getActivity();
            if(activity != null) {
                try {
                    // Only a PreviewPhotoActivity that is not finishing is asked to animate out;
                    // other hosts stay open.
                    if(!activity.isFinishing() && activity instanceof PreviewPhotoActivity) {
                        ((PreviewPhotoActivity) activity).exitWithAnimation();
                    }
                } catch (Exception e) {
                    // If the exit animation throws, the activity is finished without it.
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Runs when the image is ready. A non-null listener is notified first; without a config, the
     * overlay and the button are left unchanged.
     */
    public void onPhotoLoaded(SmoothImageView.OnImageLoadListener listener, SmoothImageView.OnTransformListener transfOrmListener) {
        if (listener != null) {
            listener.onImageLoaded(transfOrmListener);
        }
        if (config == null) {
            return;
        }
        layoutProgressLoading.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutProgressLoading, View.GONE);
        // Unlike initViews, this ignores startBounds, so a loaded image can be saved even without
        // an enter animation.
        imageSavePicButton.setVisibility(config.canDownLoad ? View.VISIBLE : View.GONE);

    }

    /** Once the image has moved in from its thumbnail, the preview behind it is told. */
    public void onTransformIn(SmoothImageView.TransformListener listener, SmoothImageView.State status) {
        // A null listener means nothing is waiting for the animation's end.
        if (listener != null) {
            listener.onAnimationFinished(status);
        }
    }
}
