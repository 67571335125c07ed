/*
 * Drives camera recording on top of a VideoRecorder, turning UI calls into work on its
 * CameraRecorder, RecorderEngine, frame processor and filter pipeline, most of which may not exist
 * yet and are null-checked at each use. Setup needs an order: bindView registers the surface
 * callback and stores the activity and view, then surfaceCreated and the first surfaceChanged hand
 * the holder to the recorder and start preview. getEncodeConfig builds the encode settings once
 * from params. Photo, refresh and finish results go back to the view, often posted through
 * AsyncExecutor, and helper listeners read the public fields.
 */
package app.recorder.ui.camera;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.core.glcore.util.CameraHelper;
import com.galravan.mdlog.MDLog;
import com.mm.recorduisdk.bean.FinishGotoInfo;
import com.mm.recorduisdk.bean.MMRecorderParams;
import com.mm.recorduisdk.recorder.model.MusicContent;
import com.dorviria.mcamera.mask.AISkinWhiteningFilter;
import com.dorviria.mcamera.mask.Mask;
import com.dorviria.mcamera.mask.MaskModel;
import com.dorviria.mcamera.mask.Sticker;
import com.dorviria.mcamera.mask.StickerAdjustFilter;

import app.face.util.RecorderUtils;
import codec.config.EncodeConfig;
import camera.size.model.Size2;
import app.graphics.filter.FilterEffect;
import app.imaging.beauty.FilterTask;
import app.imaging.beauty.RecordSession;
import app.imaging.beauty.Recorder;
import app.imaging.beauty.VideoRecorder;
import app.imaging.beauty.VideoRecorder.StickerCallback;
import app.imaging.beauty.log.ExporterLog;
import app.media.core.MaskUtils;
import app.beauty.pipeline.FilterPipeline;
import media.imagemovie.FrameProcessor;
import app.media.core.callback.FinishRecordCallback;
import app.media.core.callback.OperationCallback;
import app.recorder.splice.CameraRecorder;
import app.recorder.splice.RecorderEngine;
import app.media.param.ParamConverter;
import app.filter.face.StickerFilter;
import app.moment.sticker.StickerPaths;
import recorder.view.listeners.CameraPreviewView;
import recorder.view.listeners.MomentFilterCallback;
import recorder.view.listeners.PinchZoomDetector;
import app.startup.helper.AppContext;
import app.common.thread.AsyncExecutor;
import app.task.TaskExecutor;
import app.util.toast.ToastHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class VideoRecordPresenter  implements RecordEventListener, SurfaceHolder.Callback, RecordSurfaceCallbacks {
    private static final String TAG = "VideoRecord";

    /**
     * Set only by bindView; its application context is used when matching camera sizes for the
     * bitrate.
     */
    public Activity activity;

    /**
     * Always a VideoRecorder from the constructor. Every method casts it to that type, so any
     * other Recorder here would make those casts fail.
     */
    public Recorder recorder;
    /**
     * Time of the last accepted refreshPreview, in SystemClock.uptimeMillis units, used for its
     * one-second throttle.
     */
    public long lastClickTime;
    public String photoPath;
    /**
     * Blocks a second capture; cleared by the completion callback or when takePhoto throws.
     */
    public boolean isTakingPhoto;

    public EncodeConfig encodeConfig;

    /**
     * Zero until getEncodeConfig first fills it from the screen width.
     */
    public int displayWidth;

    public MMRecorderParams params;

    /**
     * Set by bindView and read by the helper listeners. Most uses check it for null, but
     * startPreview and finishRecording call it directly.
     */
    public  MomentFilterCallback view;

    public final PinchZoomDetector controller;
    /**
     * Raised by surfaceCreated and cleared by the first surfaceChanged after it, so only that
     * first size change starts preview.
     */
    public  boolean isFirstSurface = false;
    /**
     * True from the first surfaceChanged until surfaceDestroyed; startPreview does nothing while
     * it is false.
     */
    public  boolean isSurfaceReady = false;
    public MusicContent music = null;
    public MaskModel maskModel;
    public boolean isStarted;

    /**
     * Facing from the previous switchCamera call, starting false, compared with the new facing to
     * detect a real flip.
     */
    public boolean wasFrontCamera;
    public boolean isFrontCamera;

    public boolean isFrontCamera() {
        return isFrontCamera;
    }

    public VideoRecordPresenter(MMRecorderParams _params) {
        params = _params;
        // Without params, defaults are built whose video and picture files are named by the
        // current millisecond time in the ProcessVideo and ProcessImage directories.
        if (params == null) {
            String videoPath = new File(StickerPaths.getDir("ProcessVideo"),
                    Calendar.getInstance().getTimeInMillis() + ".mp4").toString();
            String picPath = new File(StickerPaths.getDir("ProcessImage") ,
                    System.currentTimeMillis() + "_process.jpg")
                    .toString();
            final FinishGotoInfo finishGotoInfo = new FinishGotoInfo();
            params = new MMRecorderParams(picPath, videoPath, 1, 1, 0, 20,
                    2000L, 60000L,
                    2, true, false, null, null, 0, finishGotoInfo, 2,
                    null, 0, 0, 0, true, false, null);
        }

        ExporterLog.setLevel(1);

        recorder = new VideoRecorder();
        controller = new PinchZoomDetector(this);
    }

    /**
     * Two requested sizes count as the same when both map to the same supported camera size under
     * a 16:9 target ratio, so different requests can compare equal.
     */
    public final boolean isSameMatchSize(Size2 size1 , Size2 size2){
        Size2 d1 = CameraHelper.seletecMatchSize(RecorderUtils.loadCameraSizes(AppContext.context) , size1 , 0 , 16.0f/9.0f);
        Size2 d2 = CameraHelper.seletecMatchSize(RecorderUtils.loadCameraSizes(AppContext.context) , size2 , 0 , 16.0f/9.0f);
        if(d2.equals(d1)){
            return true;
        }else {
            return false;
        }
    }

    @Override  public MaskModel getMaskModel() {
        return  maskModel;
    }

    /**
     * Follows the recorder, CameraRecorder, RecorderEngine and frame processor chain and returns 0
     * while any link is not yet created.
     */
    @Override public int getRecordWidth() {
        CameraRecorder cameraRecorder = ((VideoRecorder) recorder).cameraRecorder;
        if (cameraRecorder != null) {
            RecorderEngine engine = cameraRecorder.recorderEngine;
            if (engine != null) {
                FrameProcessor frameProcessor = engine.frameProcessor;
                if (frameProcessor != null) {
                    return frameProcessor.getWidth();
                }
            }
        }
        return 0;
    }

    /**
     * Built lazily once and then reused. Later changes to params are not picked up, and
     * switchCamera edits encodeSize on this same object. When params.getVideoBitrate() is not positive, activity
     * must already be bound through bindView.
     */
    @Override    public EncodeConfig getEncodeConfig() {
        if (null == encodeConfig) {
            // displayWidth is read from the screen only on this first build.
            if (displayWidth == 0) {
                displayWidth = RecorderUtils.getScreenWidth();
                RecorderUtils.getScreenHeight();
            }
            encodeConfig = EncodeConfig.obtain();
            encodeConfig.previewSize = getPreviewSize();
            encodeConfig.frameRate = params.getFrameRate();
            encodeConfig.useHardwareEncoder = true;
            encodeConfig.encodeMode = 1;
            encodeConfig.audioChannels = 1;


            // cameraFacing comes from params only here; switchCamera does not change it.
            encodeConfig.cameraFacing = params.getDefaultCamera();
            // cropEnabled is only ever switched on here. When getVideoRatio() is 2 it keeps whatever
            // EncodeConfig.obtain() gave.
            if(params.getVideoRatio()!=2){
                encodeConfig.cropEnabled = true;
            }
            encodeConfig.videoRatio = params.getVideoRatio();
            encodeConfig.encodeSize = getParamSize();

            // When the screen is wider than the param height, the encode size is raised to match
            // the screen. For example, getResolutionLevel() 0 gives 1280x720; on a 1080-wide screen, 1080 > 720, so
            // 1920x1080 is used.
            if (params.isFitScreen() && params.getSizeMode() == 0
                    && RecorderUtils.getScreenWidth() > getParamSize().height ) {
                encodeConfig.encodeSize = selectSizeByHeight(RecorderUtils.getScreenWidth());
            }

            // An explicit getVideoBitrate() bitrate wins. Otherwise the bitrate steps by matched camera width:
            // 8×1048576 for 1280 and up, 7×1048576 for 960 and up, 6×1048576 for 640 and up. Below
            // 640 no bitrate is assigned here.
            if (params.getVideoBitrate() > 0) {
                encodeConfig.videoBitrate = params.getVideoBitrate();
            } else {
                Size2 size = encodeConfig.encodeSize;
                Size2 matched = RecorderUtils.findMatchingCameraSize(activity.getApplicationContext(), size, 0, 1.7777778f);
                // When no camera size matches, a width of 640 is assumed, which selects 6×1048576.
                int width = (matched != null ? matched : new Size2(640, 480)).width;
                if (width >= 1280) {
                    encodeConfig.videoBitrate = 8388608;
                } else if (width >= 960) {
                    encodeConfig.videoBitrate = 7340032;
                } else if (width >= 640) {
                    encodeConfig.videoBitrate = 6291456;
                }
            }
        }

        return encodeConfig;
    }


    /**
     * Same chain as getRecordWidth; 0 until the frame processor exists.
     */
    @Override public int getRecordHeight() {
        CameraRecorder cameraRecorder = ((VideoRecorder) recorder).cameraRecorder;
        if (cameraRecorder != null) {
            RecorderEngine engine = cameraRecorder.recorderEngine;
            if (engine != null) {
                FrameProcessor frameProcessor = engine.frameProcessor;
                if (frameProcessor != null) {
                    return frameProcessor.getHeight();
                }
            }
        }
        return 0;
    }

    /**
     * Maps params.getResolutionLevel() to a landscape encode size with width first. Any value other than 0, 1 or 3
     * gives 640x480.
     */
    public final Size2 getParamSize() {

        switch (params.getResolutionLevel()) {
            case 0:
                return new Size2(1280, 720);
            case 3:
                return new Size2(1920, 1080);
            case 1:
                return new Size2(960, 540);
        }

        return new Size2(640, 480);

    }

    /**
     * The same hashCode value that refreshPreview uses as its AsyncExecutor post token.
     */
    @Override public Object getHashId() {
        return hashCode();
    }


    /**
     * 按画幅比例和屏幕尺寸计算预览尺寸
     */
    public Size2 getPreviewSize() {
        final int screenWidth = RecorderUtils.getScreenWidth();
        final int screenHeight = RecorderUtils.getScreenHeight();

        // Ratio 0 gives a square of the screen width. Ratio 1 gives a 3:4 frame capped at the
        // screen height: a 1080-wide, 2340-tall screen gives 1080x1440. Any other ratio uses the
        // full screen.
        switch (params.getVideoRatio()) {
            case 0:

                return new Size2(screenWidth, screenWidth);
            case 1:

                int h = (int) Math.min(screenWidth / 3.0f * 4.0f, screenHeight);
                return new Size2(screenWidth, h);
        }
        return new Size2(screenWidth, screenHeight);
    }


    public boolean isSessionIdle() {
        CameraRecorder cameraRecorder = ((VideoRecorder) recorder).cameraRecorder;
        // Counts as idle while no CameraRecorder has been created.
        return  cameraRecorder == null || cameraRecorder.isIdle();
    }

    public boolean isRecording() {
        return ((VideoRecorder) recorder).recording;
    }


    public void startPreview() {
        // Calls made before the surface is ready are dropped; the first surfaceChanged calls this
        // again.
        if (!isSurfaceReady) return;
        ((VideoRecorder) recorder).startPreview();
        CameraRecorder cameraRecorder = ((VideoRecorder) recorder).cameraRecorder;
        List cameraSizes = cameraRecorder != null ? cameraRecorder.cameraSizes : null;
        // Camera sizes are known only once the CameraRecorder exists. view is not null-checked, so
        // bindView must have run.
        if (cameraSizes != null && !cameraSizes.isEmpty()) {
            view.onCameraSizesLoaded(cameraSizes);
        }
    }

    @Override public void pauseRecording() {
        ((VideoRecorder) recorder).pauseRecording();
    }

    public boolean isRecordingActive() {
        return ((VideoRecorder) recorder).isActive();
    }

    @Override public void refreshPreview() {
        // A call within 1000 ms of the last accepted refresh is ignored, and lastClickTime moves
        // only when a refresh actually runs. The view notice is posted under this presenter's
        // hashCode.
        if (SystemClock.uptimeMillis() - lastClickTime > 1000L) {
            ((VideoRecorder) recorder).refreshPreview();
            AsyncExecutor.post(hashCode(), new Runnable() {
                @Override
                public void run() {
                    if (null != view) {
                        view.onPreviewRefreshed();
                    }
                }
            });
            lastClickTime = SystemClock.uptimeMillis();
        }
    }

    @Override public void updateRecorderSize() {
        Recorder recorder = this.recorder;
        // encodeConfig must already be built through getEncodeConfig, or this read fails.
        Size2 size = encodeConfig.encodeSize;
        VideoRecorder micorCameraCoreRecorder = (VideoRecorder) recorder;
        if (micorCameraCoreRecorder.cameraRecorder != null && size != null) {
            // The encode size is snapped to a supported camera size at a 16:9 ratio, with 640x480
            // as fallback, and that size becomes the frame processor's render size.
            Size2 size2 = RecorderUtils.findMatchingCameraSize(AppContext.context.getApplicationContext(), size, 0, 1.7777778f);
            if (size2 == null) {
                size2 = new Size2(640, 480);
            }
            CameraRecorder cameraRecorder = micorCameraCoreRecorder.cameraRecorder;
            int width = size2.width;
            int height = size2.height;
            RecorderEngine engine = cameraRecorder.recorderEngine;
            if (engine != null) {
                FrameProcessor frameProcessor = engine.frameProcessor;
                if (frameProcessor != null) {
                    frameProcessor.setRenderSize(width, height, null);
                }
            }
        }
    }


    public void takePhoto() {
        // Ignores calls while a capture is in flight.
        if (isTakingPhoto) return;
        if (null != recorder) {
            File dir = StickerPaths.getDir("Camera");
            // The file is named by the current milliseconds with a ".png_" suffix in the Camera
            // directory.
            photoPath = new File(dir, System.currentTimeMillis() + ".png_").getAbsolutePath();

            if (TextUtils.isEmpty(photoPath)) {
                if (null != view) {
                    view.onPhotoTaken(null, new IllegalStateException("没有找到SD卡，无法拍照"));
                }
                return;
            }

            isTakingPhoto = true;
            try {
                ((VideoRecorder) recorder).takePhoto(photoPath, new OperationCallback() {
                    @Override
                    public void onComplete(int result, Exception exception) {
                        isTakingPhoto = false;
                        // A capture that reports no error but left no file is reported as
                        // FileNotFoundException.
                        final Exception finalError = exception == null && !new File(photoPath).exists()
                                ? new FileNotFoundException() : exception;
                        // The view is called directly on the main thread, and the call is posted
                        // through AsyncExecutor from any other thread.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            if (null != view) {
                                view.onPhotoTaken(photoPath, finalError);
                            }
                        } else {
                            AsyncExecutor.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != view) {
                                        view.onPhotoTaken(photoPath, finalError);
                                    }
                                }
                            });
                        }
                    }
                });
            } catch (final Exception e) {
                // On a synchronous failure the flag is cleared, the view gets a null path, and the
                // recorder's flash mode is pushed to the engine again. Any error in that restore,
                // including a missing CameraRecorder, is swallowed.
                isTakingPhoto = false;
                if (null != view) {
                    view.onPhotoTaken(null, e);
                }
                try {
                    VideoRecorder videoRecorder = (VideoRecorder) recorder;
                    CameraRecorder cameraRecorder = videoRecorder.cameraRecorder;
                    int flashState = ParamConverter.convert(videoRecorder.flashMode);
                    RecorderEngine engine = cameraRecorder.recorderEngine;
                    if (null != engine) {
                        engine.setFlashMode(flashState);
                    }
                } catch (Exception ex) {
                    // ignore
                }
            }
        }
    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        MDLog.d(TAG, "surfaceChanged: %d, %d, isFirstCreateSurface: %b", width, height, isFirstSurface);
        // Only the first size change after surfaceCreated is acted on; later changes on the same
        // surface are ignored.
        if (isFirstSurface) {
            isSurfaceReady = true;
            ((VideoRecorder) recorder).setPreviewDisplay(holder);
            VideoRecorder videoRecorder = (VideoRecorder) recorder;
            CameraRecorder cameraRecorder = videoRecorder.cameraRecorder;
            if (cameraRecorder != null) {
                cameraRecorder.setPreviewSize(width, height);
            } else {
                // With no CameraRecorder yet, the size is kept on the VideoRecorder as
                // pendingWidth and pendingHeight.
                videoRecorder.pendingWidth = width;
                videoRecorder.pendingHeight = height;
            }
            isFirstSurface  = false;
            startPreview();
        }
    }

    @Override public void surfaceCreated(SurfaceHolder holder) {
        isFirstSurface = true;
        MDLog.d(TAG, "surfaceCreated %s", holder);
    }

    @Override public void surfaceDestroyed(SurfaceHolder holder) {
        MDLog.d(TAG, "surfaceDestroyed %s", holder);
        // Stops later startPreview calls until a new surface is created and its first
        // surfaceChanged marks it ready again.
        isSurfaceReady = false;
    }

    @Override public int getCurrentCameraId() {
        return 0;
    }


    /**
     * Returns true only when the encode size actually changed and must be re-applied. This happens
     * only if isFitScreen() is set, the facing really flipped, and the screen is wider than the param
     * height. wasFrontCamera is updated before any early return.
     */
    public boolean switchCamera(boolean front) {
        // Example: getResolutionLevel 0 (1280x720) on a 1080-wide screen. Flipping to front resets
        // encodeSize to 1280x720, and flipping to back picks selectSizeByHeight(1080), which is
        // 1920x1080. Each returns true only if the old and new sizes map to different camera
        // sizes.
        isFrontCamera = front;
        boolean b = wasFrontCamera;
        wasFrontCamera = isFrontCamera;
        if (params.isFitScreen() && b != isFrontCamera && RecorderUtils.getScreenWidth() > getParamSize().height ) {
            // Makes sure encodeConfig exists before its encodeSize is read.
            getEncodeConfig();
            if(front){
                Size2 size2 = encodeConfig.encodeSize;
                // The front branch writes the param size even when it then returns false.
                encodeConfig.encodeSize = getParamSize();
                if(isSameMatchSize(size2 , encodeConfig.encodeSize)){
                    return false ;
                }
                return true ;

            }else {
                int screenWidth = RecorderUtils.getScreenWidth();
                final Size2 size2 = selectSizeByHeight(screenWidth);
                // The back branch leaves encodeSize untouched when the new size maps to the same
                // camera size.
                if (isSameMatchSize(encodeConfig.encodeSize , size2)) {
                    return false ;
                }
                encodeConfig.encodeSize = size2 ;
                return true ;
            }
        }
        return false ;
    }


    /**
     * Picks a landscape size whose height is the first step at or above the screen width. For
     * example, 720 gives 1280x720, 800 gives 1920x1080, and anything above 1080 gives 2560x1440.
     */
    public final Size2 selectSizeByHeight(int screenWidth) {
        if (screenWidth <= 480) {
            return  new Size2(640, 480);
        } else if (screenWidth <= 540) {
            return new Size2(960, 540);
        } else if (screenWidth <= 720) {
            return new Size2(1280 , 720);
        } else if (screenWidth <= 1080) {
            return new Size2(1920, 1080);
        } else {
            // 2k
            return new Size2(2560, 1440);
        }
    }

    /**
     * The preview view must also implement MomentFilterCallback, since it is cast to that. Surface
     * events only reach this presenter after this registration.
     */
    public void bindView(Activity activity, CameraPreviewView recordSurfaceCallbacks) {
        recordSurfaceCallbacks.getHolder().addCallback(this);
        this.activity = activity;
        this.view = (MomentFilterCallback) recordSurfaceCallbacks;
    }

    public void setOutputPath(String s) {
        VideoRecorder recorder = (VideoRecorder) this.recorder;
        // Stored on the VideoRecorder even when no CameraRecorder exists yet, and forwarded at
        // once when one does.
        recorder.outputPath = s;
        CameraRecorder cameraRecorder = recorder.cameraRecorder;
        if (cameraRecorder != null) {
            cameraRecorder.setOutputPath(s);
        }
    }

    public void release() {
        VideoRecorder micorCameraCoreRecorder = (VideoRecorder) this.recorder;
        // An active recording is stopped before the CameraRecorder is released. The recording flag
        // is then cleared whether or not a CameraRecorder existed, and RecordSession is cleared
        // last.
        if (micorCameraCoreRecorder.recording && micorCameraCoreRecorder.cameraRecorder != null) {
            VideoRecorder.log("stopRecording");
            micorCameraCoreRecorder.cameraRecorder.stopRecording();
        }
        CameraRecorder cameraRecorder = micorCameraCoreRecorder.cameraRecorder;
        if (cameraRecorder != null) {
            cameraRecorder.release();
        }
        micorCameraCoreRecorder.recording = false;
        RecordSession.clear();
    }

    @Override public void onPause() {

    }

    public boolean finishRecording(final FinishRecordCallback callback) {
        Recorder videoRecorder = recorder;
        boolean endRecorder = false;
        if (videoRecorder != null) {
            CameraRecorder cameraRecorder = ((VideoRecorder) videoRecorder).cameraRecorder;
            // A missing CameraRecorder counts as -1 segments, so finishing needs at least one
            // recorded segment. Otherwise a toast asks the user to record first, and false is
            // returned.
            if ((cameraRecorder == null ? -1 : cameraRecorder.getSegmentCount()) > 0) {
                // The view can veto finishing; it must be bound here because it is not
                // null-checked.
                if (!view.canFinishRecording()) {
                    return false;
                }
                VideoRecorder recorder = (VideoRecorder) this.recorder;
                // Recording is paused before the finish task is queued on TaskExecutor.
                if (recorder.recording) {
                    recorder.pauseRecording();
                }
                if (recorder.cameraRecorder != null) {
                    TaskExecutor.execute(2, new FilterTask(recorder, callback));
                    endRecorder = true;
                }
                // True only when the FilterTask was queued.
                return endRecorder;
            }
        }

        ToastHelper.show("请先录制视频");
        return false;
    }


    /**
     * 滤镜参数调节
     */
    public void setBeautyLevels(float[] levels) {
        // levels needs at least two entries, with skin first and light second.
        float skinLevel = levels[0];
        float lightLevel = levels[1];
        VideoRecorder baseRecorder = (VideoRecorder) this.recorder;
        // Ignored when no filter pipeline exists, or while applyMask has locked beauty for a 3D
        // sticker.
        if (baseRecorder.filterPipeline != null && !baseRecorder.beautyLocked) {
            baseRecorder.initBeautyFilter();
            baseRecorder.skinLevel = skinLevel;
            baseRecorder.lightLevel = lightLevel;
            MDLog.i(TAG, "setSkinAndLightingLevel %f - %f", Float.valueOf(skinLevel), Float.valueOf(lightLevel));
            FilterPipeline wrapper = baseRecorder.filterPipeline;
            // The skin level reaches the filter only when both the skin beauty filter and its
            // manager exist; the recorder keeps both values regardless.
            if (!(wrapper.skinBeautyFilter == null || wrapper.skinBeautyManager == null)) {
                wrapper.skinBeautyManager.setSkinLevel(skinLevel);
            }
            AISkinWhiteningFilter whiteningFilter = baseRecorder.filterPipeline.skinWhiteningFilter;
            if (whiteningFilter != null) {
                whiteningFilter.setSkinLightLevel(lightLevel);
            }
        }
    }

    @Override public void setBeautyParams(int index, boolean fromUser, float intensity) {
        VideoRecorder videoRecorder = (VideoRecorder) this.recorder;
        // The index is stored on the recorder even when no pipeline exists yet.
        videoRecorder.filterIndex = index;
        FilterPipeline filterPipeline = videoRecorder.filterPipeline;
        if (filterPipeline != null) {
            filterPipeline.switchToIndex(index, fromUser, intensity);
        }
    }

    @Override public void setFilter(FilterEffect filter) {
        VideoRecorder recorder = (VideoRecorder) this.recorder;
        // Without a CameraRecorder the call is dropped and currentFilter stays as it was.
        if (recorder.cameraRecorder != null) {
            FilterEffect filterEffect = recorder.currentFilter;
            if (filterEffect != null) {
                // The previous filter is removed before the new one is appended, so only the
                // latest filter set here sits at the end of the group.
                recorder.filterPipeline.filterGroup.removeFilterFromLine(filterEffect);
            }
            recorder.currentFilter = filter;
            recorder.filterPipeline.filterGroup.addEndFilter(filter);
            if (filter instanceof StickerFilter) {
                recorder.cameraRecorder.enableStickerFilter(true);
            }
        }
    }


    public boolean applyMask(MaskModel maskModel) {
        // Every sticker gets a duration of 4000 before anything else, even when the rest of the
        // method is skipped.
        if (maskModel != null && maskModel.getStickers() != null) {
            for (Sticker sticker : maskModel.getStickers()) {
                sticker.setDuration(4000);
            }
        }

        StickerCallback statisticsStickerCallback = (StickerCallback) ((VideoRecorder) recorder).stickerCallback;
        VideoRecorder videoRecorder = statisticsStickerCallback.videoRecorder;
        CameraRecorder cameraRecorder = videoRecorder.cameraRecorder;
        // Nothing more is applied unless the CameraRecorder, the sticker adjust filter and the
        // model all exist.
        if (cameraRecorder != null && VideoRecorder.getStickerAdjustFilter(videoRecorder) != null && maskModel != null) {
            maskModel.setModelType(888);
            VideoRecorder.prepareStickerFilter(statisticsStickerCallback.videoRecorder);
            StickerAdjustFilter adjustFilter = VideoRecorder.getStickerAdjustFilter(statisticsStickerCallback.videoRecorder);
            VideoRecorder recorder = statisticsStickerCallback.videoRecorder;
            CameraRecorder stickerRecorder = recorder.cameraRecorder;
            FilterPipeline filterPipeline = recorder.filterPipeline;
            // MaskUtils.enabled is a shared static flag. It is reset here and set again only when
            // a sticker has an object trigger.
            MaskUtils.enabled = false;
            if (!(adjustFilter == null || filterPipeline == null)) {
                for (Sticker mask : maskModel.getStickers()) {
                    // The first sticker with an object trigger starts gesture detection with its
                    // own hand-gesture settings.
                    if (mask.getObjectTriggerType() != null) {
                        adjustFilter.startGestureDetect(mask.isUseHandGestureDetectNewVersion(), mask.getHandGestureType());
                        MaskUtils.enabled = true;
                        break;
                    }
                }
                // Only when no sticker started detection can a distortion mask with an object
                // trigger start it, with the fixed arguments false and 1.
                if (!(MaskUtils.enabled || maskModel.getDistortionList() == null)) {
                    Iterator<Mask> it = maskModel.getDistortionList().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Mask next = it.next();
                        if (next.getObjectTriggerType() != null) {
                            adjustFilter.startGestureDetect(false, 1);
                            break;
                        }
                    }
                }
                Iterator<Sticker> it2 = maskModel.getStickers().iterator();
                while (true) {
                    if (it2.hasNext()) {
                        Sticker next2 = it2.next();
                        int triggerType = next2.getTriggerType();
                        // The first sticker matching either group decides. Trigger types 1024 or
                        // 512, or layer type "3d", turn on 3D mode; types 8, 16, 64, 128 or 256
                        // turn on trigger detection. The loop stops there, so at most one of the
                        // two is enabled.
                        if (triggerType == 1024 || triggerType == 512 || (!TextUtils.isEmpty(next2.getLayerType()) && next2.getLayerType().equals("3d"))) {
                            stickerRecorder.enable3dMode(true);
                            break;
                        } else if (triggerType == 8 || triggerType == 16 || triggerType == 64 || triggerType == 128 || triggerType == 256) {
                            stickerRecorder.enableTriggerDetect(true);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                adjustFilter.setEnableSound(true);
                MaskUtils.initEngineIfNeeded(maskModel);
                adjustFilter.addMaskModel(maskModel);
            }
            if (statisticsStickerCallback.videoRecorder.filterPipeline != null) {
                // A 3D sticker zeroes the skin level and sets beautyLocked, which turns
                // setBeautyLevels into a no-op until a later call clears the lock.
                boolean lockBeauty = MaskUtils.hasThreeDSticker(maskModel);
                if (lockBeauty) {
                    cameraRecorder.setSkinLevel(0.0f);
                }
                statisticsStickerCallback.videoRecorder.beautyLocked = lockBeauty;
                statisticsStickerCallback.videoRecorder.filterPipeline.updateFaceWarpFilters(lockBeauty, maskModel.getBeautyFace());
            }
        }

        // Returns false on every path.
        return false;
    }


    @Override public boolean setMusic(MusicContent music) {
        // The field keeps the last value passed, including null.
        this.music = music;
        if (music != null) {
            // With music, the result comes from VideoRecorder.setMusic.
            return ((VideoRecorder) this.recorder).setMusic(music.path, music.startMillTime, music.endMillTime, true);
        }
        // Clearing music empties backgroundMusic and returns true only when a CameraRecorder
        // existed to have music disabled.
        VideoRecorder recorder2 = (VideoRecorder) this.recorder;
        recorder2.backgroundMusic = null;
        CameraRecorder cameraRecorder = recorder2.cameraRecorder;
        if (cameraRecorder != null) {
            cameraRecorder.setMusicEnabled(false);
            return true;
        }
        return false;
    }

}
