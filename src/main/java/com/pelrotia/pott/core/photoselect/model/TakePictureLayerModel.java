/*
 * Runs a camera capture layer. The constructor builds a VideoRecorder with an encode config sized
 * to the screen and hooks the preview surface. setupViews then wires the flash, switch, aspect and
 * surface taps, the focus slider and a filter pager with one placeholder page per preset filter.
 * switchFilter animates a blend between neighbouring filters in the recorder's FilterPipeline,
 * while selectFilter commits an index and shows its name for two seconds. setScaleType sizes shade
 * views to frame the chosen aspect, and onPhotoSaved crops the saved photo by that same offset,
 * adds EXIF data and opens the edit page. setupViews must follow the constructor, since it reads
 * viewHolder and filters.
 */
package com.pelrotia.pott.core.photoselect.model;

import app.task.TaskExecutor;
import app.ui.util.ViewBitmapUtils;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.core.glcore.util.BitmapPrivateProtocolUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.PlaceHolderFragment;
import com.pelrotia.pott.core.photoselect.enitity.data.ScaleType;
import com.pelrotia.pott.core.photoselect.presenter.PhotoSelectPresenterImpl;
import com.pelrotia.pott.core.photoselect.view.PhotoEditPageActivity;
import com.pelrotia.pott.core.photoselect.widget.CameraFocusView;
import com.pelrotia.pott.core.photoselect.widget.FilterScrollMoreViewPager;
import com.pelrotia.pott.framework.Utils;

import app.detail.action.PresenterViewHolder;
import app.photo.model.PhotoPagerAdapter;
import app.photo.model.FocusGestureListener;
import app.photo.model.FilterScrollListener;
import app.photo.model.AnimationEndListener;
import app.photo.model.SurfaceStateListener;
import app.jalnovan.main.feature.AppGlobals;
import app.feed.publish.desc.DescParams;
import app.common.UiThreadPoster;
import app.common.album.FilterResourceManager;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.framework.recorder.CameraDevice;
import app.recorder.splice.CameraRecorder;
import app.recorder.splice.RecorderEngine;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.imaging.beauty.Recorder;
import app.imaging.beauty.VideoRecorder;
import app.beauty.config.FilterConfig;
import app.imaging.beauty.log.ExporterLog;
import app.beauty.pipeline.FilterPipeline;
import app.filter.ui.ImageLoader;
import codec.config.EncodeConfig;
import camera.size.model.Size2;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TakePictureLayerModel extends PresenterViewHolder<PhotoSelectPresenterImpl, TakePictureLayerModel.ViewHolder> {

    /**
     * Built once in the constructor from the given layout; every view access in this class goes
     * through it.
     */
    public ViewHolder viewHolder;

    /**
     * Flash state cycled by the flash button and passed to setFlashMode: 0 shows the off icon, 1
     * the on icon and 2 the auto icon.
     */
    public int flashMode = 0;

    /**
     * Default EncodeConfig, switched on with mode 0 and sized from the screen, then handed to
     * FilterConfig when the recorder is initialised.
     */
    public EncodeConfig cameraManager;
    /**
     * Declared as Recorder but always built as a VideoRecorder, and every use here casts it back
     * to one.
     */
    public Recorder cameraController;

    /**
     * Assigned only by setScaleType and read by onPhotoSaved and getPreviewOffset, so those two
     * need setScaleType to have run first (setupViews does this with 4:3).
     */
    public ScaleType scaleType;
    /**
     * Loaded once in the constructor; its size bounds every filter index and sets the number of
     * pager pages.
     */
    public List<MMPresetFilter> filters;
    /** 当前选中滤镜下标 */
    public int currentFilterIndex;

    public boolean isEnabled;

    /**
     * One animator reused across switchFilter calls; its listeners are replaced on each call.
     */
    public ValueAnimator filterAnimator;
    /**
     * Start value of each filter animation, the fraction a switch begins from.
     */
    public float filterOffset;

    public Utils.Callback<String> photoCallback;
    /**
     * Called with null on a scale-button or surface tap; taps do nothing while it is unset.
     */
    public Utils.Callback<Void> scaleCallback;
    public Utils.Callback<Void> surfaceClickCallback;
    /**
     * Name from the latest selectFilter call; the delayed hide in selectFilter compares against
     * it.
     */
    public String lastFilterName;

    public TakePictureLayerModel(RelativeLayout layout, FragmentActivity activity) {
        ExporterLog.setLevel(1);
        cameraController = new VideoRecorder();
        viewHolder = new ViewHolder(layout);
        filters = FilterResourceManager.loadPresetFilters(false);
        cameraManager = EncodeConfig.getDefault();
        cameraManager.enabled = true;
        cameraManager.mode = 0;

        // The first argument is the real screen height and the second the screen width, so a
        // 1080x2340 portrait screen gives Size2(2340, 1080).
        Size2 previewSize = new Size2(ScreenUtils.getScreenRealHeight(), ScreenUtils.getScreenWidth());
        cameraManager.setPreviewSize(previewSize);
        // The same Size2 object serves as both the preview size and the config's size field.
        cameraManager.size = previewSize;
        ((VideoRecorder) cameraController).mirrored = false;
        ((VideoRecorder) cameraController).initRecorder(activity,
                new FilterConfig(cameraManager, 0, 0, 0, null));
        // Surface create, change and destroy events go to SurfaceStateListener, which is given
        // this model.
        viewHolder.cameraSurfaceView.getHolder().addCallback(new SurfaceStateListener(this));
    }

    public void setupViews(boolean showCameraAtStart, final FragmentActivity activity) {
        // Passing canTouch as true keeps the top shade hidden, while the bottom shade still shows
        // whenever there is room for it.
        setScaleType(true, ScaleType.SCALE_4X3);

        viewHolder.cameraSurfaceView.setVisibility(showCameraAtStart ? View.VISIBLE : View.GONE);

        viewHolder.imageSwitchButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((VideoRecorder) cameraController).switchCamera();
        });
        viewHolder.imageFlashButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Without flash support the tap is ignored, leaving both flashMode and the icon
            // unchanged.
            if (!((VideoRecorder) cameraController).isFlashSupported()) {
                return;
            }

            // cycles the flash mode 0 -> 1 -> 2 -> 0
            if (flashMode == 0) {
                flashMode = 1;
                viewHolder.imageFlashButton.setImageResource(R.drawable.icon_takephoto_flash_on);
            } else if (flashMode == 1) {
                flashMode = 2;
                viewHolder.imageFlashButton.setImageResource(R.drawable.icon_takephoto_flash_auto);
            } else {
                flashMode = 0;
                viewHolder.imageFlashButton.setImageResource(R.drawable.icon_takephoto_flash_off);
            }
            ((VideoRecorder) cameraController).setFlashMode(flashMode);
        });

        viewHolder.imageScaleButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (scaleCallback == null) {
                return;
            }
            scaleCallback.call(null);
        });

        viewHolder.cameraSurfaceView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (surfaceClickCallback != null) {
                surfaceClickCallback.call(null);
            }
        });

        // Maps slider progress to a vertical preview offset between half the camera width and half
        // its height.
        viewHolder.cameraFocusView.setSlideListener(progress -> {
            RecorderEngine engine = ((VideoRecorder) cameraController).recorderEngine;
            CameraRecorder cameraRecorder = engine != null ? engine.cameraRecorder : null;
            CameraDevice camera = cameraRecorder != null ? cameraRecorder.camera : null;
            // Leaves the slider inert while any link of the recorder, engine and camera chain is
            // missing or the camera is not ready.
            if (camera == null || !camera.isReady()) {
                return;
            }
            int screenWidth = camera.getWidth();
            int center = screenWidth / 2;
            // With width 1080 and height 1440, center is 540 and thumbY = 540 - (540 - 720) *
            // progress, so 0 gives 540, 0.5 gives 630 and 1 gives 720.
            int thumbY = (int) (center - (center - camera.getHeight() / 2) * progress);
            camera.setOffsetY(thumbY);
        });

        List<MMPresetFilter> list = filters;
        // Hides the pager when there are no preset filters.
        int pagerVisibility = CommonUtils.isEmptyList(list) ? View.GONE : View.VISIBLE;
        viewHolder.filterViewPager.setVisibility(pagerVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.filterViewPager, pagerVisibility);

        List<Fragment> pages = new ArrayList<>();
        // One page per filter, so the pager has exactly filters.size() pages.
        for (int i = 0; i < list.size(); i++) {
            pages.add(PlaceHolderFragment.newInstance("fragment" + i));
        }

        viewHolder.filterViewPager.setAdapter(
                new PhotoPagerAdapter(this,
                        activity.getSupportFragmentManager(),
                        pages));
        GestureDetector detector = new GestureDetector(new FocusGestureListener(this));
        // Each pager touch is first passed to the focus view, then to the gesture detector, whose
        // result is returned to the pager.
        viewHolder.filterViewPager.setBeforeCheckEnableTouchListener(event -> {
            viewHolder.cameraFocusView.handleTouch(event);
            return detector.onTouchEvent(event);
        });
        viewHolder.filterViewPager.setHorizontalMovingListener(
                new FilterScrollListener(this));
    }

    /**
     * Animates from the current filter toward its neighbour on the fromLeft side, wrapping at both
     * ends; cyclic keeps the index and reverses the target, which animates back to the current
     * filter.
     */
    public static void switchFilter(TakePictureLayerModel model, boolean fromLeft, boolean cyclic) {
        int max = model.filters.size();
        // With 10 filters and index 9 moving forward, index 10 wraps to 0 with from 9; with index
        // 0 moving back, index -1 becomes 9 and from becomes 10, one past the last filter.
        int index = model.currentFilterIndex + (fromLeft ? +1 : -1);
        int from = model.currentFilterIndex;
        if (cyclic) {
            index = from;
        }
        if (index < 0) {
            index = max - 1;
            from = max;
        } else if (index >= max) {
            index = 0;
        }
        // Forward switches animate toward 1 and backward ones toward 0; cyclic swaps these
        // targets.
        float offset = fromLeft ? 1f : 0f;
        if (cyclic) {
            offset = fromLeft ? 0f : 1f;
        }

        // Android's cancel also fires the previous listeners' end callbacks, before they are
        // removed below.
        if (model.filterAnimator != null && model.filterAnimator.isRunning()) {
            model.filterAnimator.cancel();
        }

        if (model.filterAnimator == null) {
            model.filterAnimator = new ValueAnimator();
        }
        model.filterAnimator.setDuration(200);
        // Runs for 200 ms from the current filterOffset to the target.
        model.filterAnimator.setFloatValues(model.filterOffset, offset);
        // Drops the previous call's listeners so only this switch's callbacks react.
        model.filterAnimator.removeAllUpdateListeners();
        model.filterAnimator.removeAllListeners();
        final int finalFrom = from;
        model.filterAnimator.addUpdateListener(animation -> {
            float o = (float) animation.getAnimatedValue();
            // The end values 0 and 1 are not pushed to the pipeline, so only blend fractions
            // strictly between them reach it from here.
            if (o >= 1 || o <= 0) {
                return;
            }

            VideoRecorder recorder = ((VideoRecorder) model.cameraController);

            // finalFrom can equal filters.size() after a backward wrap, and that value is written
            // to the recorder as is.
            recorder.filterIndex = finalFrom;

            FilterPipeline filterPipeline = recorder.filterPipeline;
            if (filterPipeline != null) {
                filterPipeline.switchToIndex(finalFrom, fromLeft, o);
            }
        });
        // The end listener receives the resolved target index and direction.
        model.filterAnimator.addListener(new AnimationEndListener(model, index, fromLeft));
        model.filterAnimator.start();
    }

    /**
     * Applies a filter right away with blend progress 0 and updates the name label.
     */
    public void selectFilter(int index, boolean animation) {
        VideoRecorder recorder = ((VideoRecorder) cameraController);
        recorder.filterIndex = index;

        FilterPipeline filterPipeline = recorder.filterPipeline;
        if (filterPipeline != null) {
            filterPipeline.switchToIndex(index, animation, 0);
        }

        currentFilterIndex = index;
        String filterName = getFilterName(index);
        viewHolder.textSelectFilterName.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(viewHolder.textSelectFilterName, View.VISIBLE);
        viewHolder.textSelectFilterName.setText(filterName);
        // After 2 s the label hides only if no other filter name was selected meanwhile: selecting
        // A then B within 2 s leaves A's task doing nothing and B's task hiding it.
        UiThreadPoster.postDelayed(() -> {
            if (TextUtils.equals(filterName, lastFilterName)) {
                viewHolder.textSelectFilterName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewHolder.textSelectFilterName, View.GONE);
            }
        }, 2000);
        lastFilterName = filterName;
    }

    public final String getFilterName(int index) {
        // An out-of-range index yields an empty name, so the label is shown blank rather than
        // failing.
        if (index < 0 || index >= filters.size()) {
            return "";
        }
        return filters.get(index).name;
    }

    public void setScaleType(boolean canTouch, ScaleType scaleType) {
        this.scaleType = scaleType;

        // Splits the unused screen height evenly between two shades: real height 2340, aspect
        // height 1440 and status bar 80 give (2340 - 1440 - 80) / 2 = 410 px each.
        int dr = ScreenUtils.getScreenRealHeight()
                - this.scaleType.getHeight() - ScreenUtils.getStatusBarHeight();
        dr = dr / 2;
        ViewGroup.LayoutParams params = viewHolder.viewTopShade.getLayoutParams();
        // A negative split, when the aspect height exceeds the room left, becomes 0 and hides the
        // shade.
        params.height = Math.max(0, dr);
        viewHolder.viewTopShade.setLayoutParams(params);
        // The top shade is shown only when it has height and canTouch is false.
        int topVisibility = params.height > 0 && !canTouch ?
                View.VISIBLE : View.GONE;
        viewHolder.viewTopShade.setVisibility(topVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.viewTopShade, topVisibility);

        params = viewHolder.viewBottomShade.getLayoutParams();
        params.height = Math.max(0, dr);
        viewHolder.viewBottomShade.setLayoutParams(params);
        int bottomVisibility = params.height > 0 ? View.VISIBLE : View.GONE;
        viewHolder.viewBottomShade.setVisibility(bottomVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.viewBottomShade, bottomVisibility);
    }

    public void onPhotoSaved(String fileName, DescParams descParams, int result, Exception e) {
        // Handled on the main thread; a negative result shows a failure toast and stops there.
        UiThreadPoster.mainHandler.post(() -> {
            if (result < 0) {
                ToastUtils.showToastResource(R.string.alert_failed_save);
                return;
            }

            // Photo info is built through TaskExecutor and the consumer then processes the decoded
            // bitmap.
            TaskExecutor.runAsync(() -> ImageLoader.createPhotoInfo(fileName),
                    (Consumer<PhotoInfoBean>) photoInfo -> {
                        Bitmap origin = BitmapPrivateProtocolUtil.getBitmap(photoInfo.filePath);
                        if (origin != null) {
                            int w = scaleType.getWidth();
                            int h = scaleType.getHeight();
                            // For 1:1 and 4:3 the crop starts below the top shade: an offset of
                            // 820 gives ty 410, keeping rows 410 to 410 + h.
                            int ty = (scaleType == ScaleType.SCALE_1X1 || scaleType == ScaleType.SCALE_4X3) ?
                                    getPreviewOffset() / 2 : 0;
                            // A bitmap smaller than the aspect size in either dimension is saved
                            // uncropped.
                            if (origin.getWidth() >= w && origin.getHeight() >= h) {
                                origin = Bitmap.createBitmap(origin, 0, ty, w, h);
                            }
                            // Writes the result to the photo's own file path, and the returned
                            // path is used from here on.
                            String savedPath = ViewBitmapUtils.saveBitmap(origin, new File(photoInfo.filePath));
                            // Tags the saved file with the current latitude, longitude and time in
                            // Unix seconds.
                            ImageLoader.writeExif(new File(savedPath),
                                    AppGlobals.getLatitude(), AppGlobals.getLongitude(),
                                    String.valueOf(System.currentTimeMillis() / 1000));
                            // The edit page opens only when the bitmap decoded; a null bitmap ends
                            // the flow silently.
                            PhotoEditPageActivity.start(
                                    presenter.getActivity(),
                                    savedPath,
                                    descParams);
                        }
                    });
        });
    }

    /**
     * Returns the full space for both shades, the same figure setScaleType halves.
     */
    public final int getPreviewOffset() {
        return ScreenUtils.getScreenRealHeight()
                - scaleType.getHeight()
                - ScreenUtils.getStatusBarHeight();
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.layout_top_button)
        public LinearLayout layoutTopButton;

        @BindView(R.id.image_flash_button)
        public ImageView imageFlashButton;

        @BindView(R.id.image_scale_button)
        public ImageView imageScaleButton;

        @BindView(R.id.image_switch_button)
        public ImageView imageSwitchButton;

        @BindView(R.id.view_top_shade)
        public View viewTopShade;

        @BindView(R.id.view_bottom_shade)
        public View viewBottomShade;

        @BindView(R.id.camera_preview_view)
        public SurfaceView cameraSurfaceView;

        @BindView(R.id.camera_focus_view)
        public CameraFocusView cameraFocusView;

        @BindView(R.id.text_select_filter_name)
        public TextView textSelectFilterName;

        @BindView(R.id.filter_view_pager)
        public FilterScrollMoreViewPager filterViewPager;


        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
