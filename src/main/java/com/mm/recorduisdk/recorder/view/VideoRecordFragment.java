// Stand-in for the recorder UI SDK's record fragment (not in the tree; the camera is the stand-in's): the camera preview with
// the filter swipe, the makeup (beauty) panel, the face sticker panel with its tips, and the record button; a finished
// recording goes to the editor of VideoRecordAndEditActivity. Holds the state and hooks the face panel and face-record bar reach.
package com.mm.recorduisdk.recorder.view;

import android.annotation.SuppressLint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.dorviria.mcamera.mask.MaskModel;
import com.dorviria.mcamera.mask.StickerAdjustFilter;
import com.mm.base_business.base.BaseFragment;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.bean.MomentFace;
import com.mm.recorduisdk.recorder.activity.VideoRecordAndEditActivity;
import com.mm.recorduisdk.recorder.model.Video;
import com.mm.recorduisdk.widget.FilterScrollMoreViewPager;
import com.mm.recorduisdk.widget.MomentBeautyPanelLayout;

import java.io.File;
import java.util.List;

import app.beauty.config.FilterConfig;
import app.camera.facetip.FaceConfigManager;
import app.camera.facetip.FaceRecordBridge;
import app.camera.facetip.FaceRecordPanel;
import app.camera.facetip.StickerEditor;
import app.common.album.FilterResourceManager;
import app.common.thread.AsyncExecutor;
import app.filter.widget.SwipeGestureDetector;
import app.imaging.beauty.VideoRecorder;
import app.media.core.callback.FinishRecordCallback;
import app.moment.facepanel.FacePanelController;
import app.moment.facepanel.MaskCallback;
import app.recorder.splice.CameraRecorder;
import app.recorder.ui.camera.VideoRecordPresenter;
import app.util.toast.ToastHelper;
import pott.support.core.ui.beauty.MakeupPanelListener;
import recorder.view.listeners.CameraPreviewView;
import recorder.view.listeners.FilterScrollListener;
import recorder.view.listeners.MomentFilterCallback;

public class VideoRecordFragment extends BaseFragment implements CameraPreviewView, MomentFilterCallback {
    /** The recording in progress: active while a segment is being recorded. */
    public class RecordControl {
        public boolean active;

        public boolean isActive() {
            return active;
        }

        public void stop() {
            active = false;
            if (presenter != null) {
                presenter.pauseRecording();
            }
        }
    }

    /** A capture mode button (photo or video) and what its press does. */
    public static class ModeButton {
        public ModeCallback callback;

        public ModeCallback getCallback() {
            return callback;
        }
    }

    public interface ModeCallback {
        void onPress();
    }

    /** Takes the face masks the face panel applies for this fragment: the recorder wears the mask, the sticker editor shows its tips. */
    public static class FaceMaskCallback extends MaskCallback {
        public final VideoRecordFragment fragment;

        public FaceMaskCallback(VideoRecordFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onMaskApplied(MaskModel mask, MomentFace face) {
            fragment.mask = mask;
            fragment.presenter.maskModel = mask;
            fragment.presenter.applyMask(mask);
            fragment.stickerEditor.setTipInfo(mask == null ? null : mask.getAdditionalInfo());
            fragment.stickerEditor.showTipAsync();
        }
    }

    /** The face record panel's listener: the panel's buttons act on this fragment. */
    public static class FacePanelListener implements FaceRecordPanel.PanelListener {
        public final VideoRecordFragment fragment;

        public FacePanelListener(VideoRecordFragment fragment) {
            this.fragment = fragment;
        }
    }

    public static int activeState;

    public RecordControl recorder = new RecordControl();
    public boolean exclusiveFaceSelected;
    public MaskModel mask;
    /** The capture mode: 0 picks button S, otherwise T. */
    public int captureMode;
    public ModeButton S = new ModeButton();
    public ModeButton T = new ModeButton();
    public boolean facePanelShown;
    public boolean recordBarShown = true;

    public VideoRecordPresenter presenter;
    public View filterView;
    /** Set while a filter switch animates; swipes wait for it. */
    public boolean isSwitching;
    public boolean filterBlocked;
    public boolean switchPending;
    public int filterIndex;
    /** How far the swipe has moved the next filter in (0 to 1). */
    public float filterOffset;

    public SurfaceView surfaceView;
    public View recordBar;
    public TextView recordButton;
    public FaceRecordPanel faceRecordPanel;
    public StickerEditor stickerEditor;
    public MomentBeautyPanelLayout beautyPanel;
    /** The makeup style file picked on the beauty panel (no makeup engine here). */
    public File makeupFile;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_record;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view) {
        surfaceView = findView(R.id.video_record_surfaceView);
        presenter = new VideoRecordPresenter(null);
        presenter.bindView(getActivity(), this);
        VideoRecorder videoRecorder = (VideoRecorder) presenter.recorder;
        videoRecorder.setFilters(FilterResourceManager.loadPresetFilters(false));
        videoRecorder.initRecorder(getActivity(), new FilterConfig(presenter.getEncodeConfig(), 0, 0, 0, null));
        presenter.setOutputPath(presenter.params.videoOutputPath);

        // filter: a vertical swipe on the preview blends in the next preset
        FilterScrollMoreViewPager pager = findView(R.id.filter_view_pager);
        pager.callback = new FilterScrollListener(this);
        SwipeGestureDetector swipeDetector = new SwipeGestureDetector();
        swipeDetector.listener = new FilterScrollMoreViewPager.PagerHolder(pager);
        pager.setOnTouchListener((v, event) -> swipeDetector.onTouchEvent(event));

        // makeup
        beautyPanel = findView(R.id.record_beauty);
        beautyPanel.setBeautySelectListener((MakeupPanelListener) file -> makeupFile = file);
        findView(R.id.video_beauty).setOnClickListener(v -> beautyPanel.setVisibility(beautyPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        // face stickers and their tips
        stickerEditor = new StickerEditor(getContext());
        stickerEditor.faceTipView = findView(R.id.record_sticker_trigger_tip);
        stickerEditor.tipSource = new FaceRecordBridge(presenter);
        faceRecordPanel = new FaceRecordPanel();
        faceRecordPanel.listener = new FacePanelListener(this);
        faceRecordPanel.bindView(findView(R.id.recording_face_stub));
        faceRecordPanel.faceRecordHelper.loader = new FaceConfigManager();
        faceRecordPanel.faceRecordHelper.callback = new FaceMaskCallback(this);
        recordBar = findView(R.id.video_record_btn_layout);
        findView(R.id.sticker).setOnClickListener(v -> showFacePanel());

        recordButton = findView(R.id.video_default_record_btn);
        recordButton.setOnClickListener(v -> onRecordClick());
        findView(R.id.record_btn_close).setOnClickListener(v -> getActivity().finish());
    }

    /** Shows the face sticker panel over the record bar and loads the faces. */
    public void showFacePanel() {
        FacePanelController controller = faceRecordPanel.faceRecordHelper;
        controller.panel.inflate();
        controller.show();
        faceRecordPanel.contentView.setVisibility(View.VISIBLE);
        recordBar.setVisibility(View.GONE);
        recordBarShown = false;
        facePanelShown = true;
        controller.reload();
    }

    /** First press starts a segment, the second ends it and finishes the recording for the editor. */
    public void onRecordClick() {
        VideoRecorder videoRecorder = (VideoRecorder) presenter.recorder;
        if (!recorder.isActive()) {
            videoRecorder.startRecording();
            recorder.active = videoRecorder.recording;
            recordButton.setText(recorder.active ? R.string.record_stop : R.string.record_start);
            return;
        }
        recorder.stop();
        recordButton.setText(R.string.record_start);
        presenter.finishRecording(new FinishRecordCallback() {
            @Override
            public void onFinish(String videoPath) {
                AsyncExecutor.post(() -> {
                    if (getActivity() instanceof VideoRecordAndEditActivity && !getActivity().isFinishing()) {
                        ((VideoRecordAndEditActivity) getActivity()).showVideoEditFragment(new Video(videoPath));
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                AsyncExecutor.post(() -> ToastHelper.show(message));
            }
        });
    }

    @Override
    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }

    @Override
    public void onCameraSizesLoaded(List cameraSizes) {
    }

    @Override
    public void onPreviewRefreshed() {
    }

    @Override
    public void onPhotoTaken(String path, Exception error) {
    }

    @Override
    public boolean canFinishRecording() {
        return true;
    }

    @Override
    public void onCameraStateUpdate(CameraRecorder.DebugInfo info) {
    }

    @Override
    public void stopPreview() {
    }

    @Override
    public void releaseCamera() {
    }

    /** The sticker's face tip shows while no face is in the preview. */
    @Override
    public void faceDetected(boolean found) {
        if (found) {
            stickerEditor.postHideFaceTip();
        } else {
            stickerEditor.showTipAsync();
        }
    }

    @Override
    public void playStateChanged(int state, boolean isList) {
    }

    @Override
    public void onDestroy() {
        if (stickerEditor != null) {
            getContext().unregisterReceiver(stickerEditor.volumeReceiver);
            stickerEditor.release();
        }
        if (faceRecordPanel != null) {
            faceRecordPanel.faceRecordHelper.destroy();
        }
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    public static View getFilterView(VideoRecordFragment fragment) {
        if (fragment.filterView == null) {
            fragment.filterView = new View(fragment.requireContext());
            fragment.filterView.setVisibility(View.GONE);
        }
        return fragment.filterView;
    }

    public static boolean isFilterBlocked(VideoRecordFragment fragment) {
        return fragment.filterBlocked;
    }

    public static float getFilterOffset(VideoRecordFragment fragment) {
        return fragment.filterOffset;
    }

    public void cancelPending() {
        switchPending = false;
    }

    public void prepareFilter() {
        switchPending = true;
    }

    /** Settles a swipe that did not switch: the offset goes back to 0 on the current filter. */
    public static void animateFilterSwitch(VideoRecordFragment fragment, boolean down, boolean animate, boolean reset, long durationMs) {
        fragment.filterOffset = 0f;
        fragment.switchPending = false;
        if (fragment.presenter != null) {
            fragment.presenter.setBeautyParams(fragment.filterIndex, !down, 0f);
        }
    }

    /** Closes the face panel. */
    public static void hideFacePanel(VideoRecordFragment fragment) {
        fragment.facePanelShown = false;
        fragment.faceRecordPanel.faceRecordHelper.hide();
        fragment.faceRecordPanel.contentView.setVisibility(View.GONE);
    }

    /** Shows the record bar again. */
    public void showRecordBar() {
        recordBarShown = true;
        recordBar.setVisibility(View.VISIBLE);
    }

    /** Drops the applied face mask. */
    public static void clearFaceMask(VideoRecordFragment fragment) {
        fragment.mask = null;
        fragment.exclusiveFaceSelected = false;
        fragment.presenter.maskModel = null;
        StickerAdjustFilter stickerFilter = VideoRecorder.getStickerAdjustFilter((VideoRecorder) fragment.presenter.recorder);
        if (stickerFilter != null) {
            stickerFilter.clearMaskModels();
        }
        fragment.stickerEditor.reset();
    }
}
