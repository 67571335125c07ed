package app.imaging.beauty;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.SurfaceHolder;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.dorviria.mcamera.mask.StickerAdjustFilter;
import com.galravan.mdlog.MDLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.beauty.config.FilterConfig;
import app.beauty.pipeline.FilterPipeline;
import app.framework.recorder.CameraDevice;
import app.graphics.filter.FilterEffect;
import app.media.core.callback.OperationCallback;
import app.recorder.splice.CameraRecorder;
import app.recorder.splice.RecorderEngine;
import app.task.TaskExecutor;
import codec.config.EncodeConfig;

/**
 * The camera recorder of the photo and video capture screens: opens the camera with the encode
 * config's facing and preview size, runs the filter pipeline (presets, beauty, stickers) over the
 * preview, takes photos, and keeps the background music of a recording. Sizes and the output path
 * set before the camera recorder exists are kept and handed to it once it is created.
 */
public class VideoRecorder implements Recorder {
    private static final String TAG = "VideoRecord";

    /** Tells the sticker steps which recorder they act on. */
    public static class StickerCallback {
        public final VideoRecorder videoRecorder;

        public StickerCallback(VideoRecorder videoRecorder) {
            this.videoRecorder = videoRecorder;
        }
    }

    public Context context;
    public FilterConfig filterConfig;
    public EncodeConfig encodeConfig;
    public SurfaceHolder surfaceHolder;

    public CameraRecorder cameraRecorder;
    public RecorderEngine recorderEngine;
    public FilterPipeline filterPipeline;
    public List<MMPresetFilter> presetFilters = new ArrayList<>();
    public Object stickerCallback = new StickerCallback(this);
    public FilterEffect currentFilter;

    /** Whether the front camera's photos are mirrored as the preview shows them. */
    public boolean mirrored = true;
    public int filterIndex;
    public int flashMode;
    public boolean recording;
    public boolean previewing;
    public boolean beautyLocked;
    public float skinLevel;
    public float lightLevel;

    public int surfaceWidth;
    public int surfaceHeight;
    public int pendingWidth;
    public int pendingHeight;
    public String outputPath;

    public String backgroundMusic;
    public String playSource;
    /** End of the music (ms). */
    public int playOption;
    public int playPosition;
    public float speedFactor = 1f;
    public boolean playStarted;

    public static void log(String message) {
        MDLog.i(TAG, message);
    }

    /** Keeps the config and builds the camera recorder and the filter pipeline for it. */
    public void initRecorder(Activity activity, FilterConfig config) {
        context = activity.getApplicationContext();
        filterConfig = config;
        encodeConfig = config.engine;
        ensureCameraRecorder();
    }

    /** Creates the camera recorder on first use and hands it what was set before. */
    public final CameraRecorder ensureCameraRecorder() {
        if (cameraRecorder == null) {
            cameraRecorder = new CameraRecorder();
            recorderEngine = cameraRecorder.recorderEngine;
            recorderEngine.setFlashMode(flashMode);
            if (pendingWidth > 0 && pendingHeight > 0) {
                cameraRecorder.setPreviewSize(pendingWidth, pendingHeight);
            }
            if (surfaceWidth > 0 && surfaceHeight > 0) {
                cameraRecorder.onSurfaceSizeChanged(surfaceWidth, surfaceHeight);
            }
            if (outputPath != null) {
                cameraRecorder.setOutputPath(outputPath);
            }
        }
        if (filterPipeline == null && context != null) {
            FilterConfig config = filterConfig != null ? filterConfig
                    : new FilterConfig(encodeConfig != null ? encodeConfig : EncodeConfig.getDefault(), 0, 0, 0, null);
            filterPipeline = new FilterPipeline(context, new StickerAdjustFilter(context), presetFilters, config);
            filterPipeline.renderer = recorderEngine;
            filterPipeline.rendererHolder = cameraRecorder;
        }
        return cameraRecorder;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        setSurfaceHolder(holder);
    }

    /** Opens the camera if needed and starts the preview on the surface. */
    @Override
    public void startPreview() {
        CameraRecorder recorder = ensureCameraRecorder();
        CameraDevice camera = recorder.camera;
        if (!camera.opened) {
            openCamera(camera);
        }
        camera.startPreview();
        previewing = camera.previewing;
    }

    public void startPreview(Activity activity, EncodeConfig config) {
        if (context == null) {
            context = activity.getApplicationContext();
        }
        encodeConfig = config;
        startPreview();
    }

    private void openCamera(CameraDevice camera) {
        int facing = encodeConfig != null ? encodeConfig.cameraFacing : 1;
        int width = pendingWidth;
        int height = pendingHeight;
        if (encodeConfig != null && encodeConfig.previewSize != null) {
            width = encodeConfig.previewSize.width;
            height = encodeConfig.previewSize.height;
        } else if (width <= 0 || height <= 0) {
            width = surfaceWidth;
            height = surfaceHeight;
        }
        camera.open(facing, width, height);
        camera.setFlashMode(flashMode);
        cameraRecorder.setPreviewSize(width, height);
    }

    @Override
    public void pausePreview() {
        if (cameraRecorder != null) {
            cameraRecorder.camera.stopPreview();
        }
        previewing = false;
    }

    public void refreshPreview() {
        pausePreview();
        startPreview();
    }

    /** True while the preview runs. */
    public boolean isActive() {
        return previewing;
    }

    /** Turns between the front and the back camera, keeping the preview running. */
    public void switchCamera() {
        if (encodeConfig == null) {
            encodeConfig = EncodeConfig.getDefault();
        }
        encodeConfig.cameraFacing = encodeConfig.cameraFacing == 1 ? 0 : 1;
        if (cameraRecorder != null && cameraRecorder.camera.opened) {
            boolean wasPreviewing = previewing;
            cameraRecorder.camera.release();
            openCamera(cameraRecorder.camera);
            if (wasPreviewing) {
                cameraRecorder.camera.startPreview();
            }
        }
    }

    public boolean isFlashSupported() {
        return cameraRecorder != null && cameraRecorder.camera.isFlashSupported();
    }

    /** 0 off, 1 on, 2 auto. */
    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
        if (recorderEngine != null) {
            recorderEngine.setFlashMode(flashMode);
        }
        if (cameraRecorder != null) {
            cameraRecorder.camera.setFlashMode(flashMode);
        }
    }

    /** Focuses where the surface (width x height) was touched. */
    public void focusOnTouch(float x, float y, int width, int height, boolean autoFocus) {
        if (cameraRecorder == null || width <= 0 || height <= 0) {
            return;
        }
        float fx = Math.max(0f, Math.min(1f, x / width));
        float fy = Math.max(0f, Math.min(1f, y / height));
        cameraRecorder.camera.focus(fx, fy);
    }

    public void setFilters(List<MMPresetFilter> filters) {
        presetFilters = filters != null ? filters : new ArrayList<>();
        if (filterPipeline != null) {
            filterPipeline.presetFilters = presetFilters;
        }
    }

    /** Shows preset index, blended (mix 0..1) with its neighbour in the swipe direction. */
    public void selectFilter(int index, boolean up, float mix) {
        filterIndex = index;
        if (filterPipeline != null) {
            filterPipeline.switchToIndex(index, up, mix);
        }
    }

    public void slideFilter(int index, boolean up, float mix) {
        selectFilter(index, up, mix);
    }

    /** Makes sure the beauty filters run before their levels are set. */
    public void initBeautyFilter() {
        if (filterPipeline != null) {
            filterPipeline.pipelineEnabled = true;
            filterPipeline.setEnabled(true);
        }
    }

    public static StickerAdjustFilter getStickerAdjustFilter(VideoRecorder recorder) {
        return recorder.filterPipeline != null ? recorder.filterPipeline.stickerFilter : null;
    }

    /** Clears the stickers shown so far and switches the sticker pass on. */
    public static void prepareStickerFilter(VideoRecorder recorder) {
        StickerAdjustFilter filter = getStickerAdjustFilter(recorder);
        if (filter != null) {
            filter.clearMaskModels();
        }
        if (recorder.cameraRecorder != null) {
            recorder.cameraRecorder.enableStickerFilter(true);
        }
    }

    /**
     * Captures a frame and writes it to path as JPEG on a worker thread; the callback gets 0, or -1
     * with the error (also when the camera is not open yet). With mirrored set, front-camera photos
     * are flipped as the preview shows them.
     */
    public void takePhoto(String path, OperationCallback callback) {
        CameraDevice camera = cameraRecorder != null ? cameraRecorder.camera : null;
        if (camera == null || !camera.isReady()) {
            if (callback != null) {
                callback.onComplete(-1, new IllegalStateException("camera not ready"));
            }
            return;
        }
        final boolean mirror = mirrored && camera.facing == 1;
        // The camera's frame lies landscape, as its preview sizes do; on a portrait screen the photo stands up as the preview shows it.
        final boolean turn = camera.width > camera.height && context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        TaskExecutor.execute(TaskExecutor.DEFAULT_PRIORITY, () -> {
            Bitmap frame = camera.capture();
            Exception error = null;
            if (frame == null) {
                error = new IllegalStateException("no frame");
            } else {
                if (mirror || turn) {
                    Matrix matrix = new Matrix();
                    matrix.preScale(mirror ? -1f : 1f, 1f);
                    matrix.postRotate(turn ? 90 : 0);
                    frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, false);
                }
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
                } catch (IOException e) {
                    error = e;
                }
            }
            if (callback != null) {
                callback.onComplete(error == null ? 0 : -1, error);
            }
        });
    }

    /** Starts a segment of the recording (while the preview runs) and the background music, from its start, with it. */
    public void startRecording() {
        ensureCameraRecorder().startRecording();
        recording = cameraRecorder.recording;
        if (recording && backgroundMusic != null) {
            TimeUtil.startPlay(backgroundMusic, playPosition, playOption, 1f / speedFactor);
        }
    }

    /** Ends the running segment and pauses the music with it. */
    public void pauseRecording() {
        if (recording && cameraRecorder != null) {
            cameraRecorder.stopRecording();
        }
        recording = false;
        if (TimeUtil.musicPlayer != null) {
            TimeUtil.musicPlayer.pausePlayback();
            TimeUtil.stopped = true;
        }
    }

    /**
     * The background music: path played from start to end (ms) along with recording. Returns
     * whether the file is there to play.
     */
    public boolean setMusic(String path, int start, int end, boolean enable) {
        backgroundMusic = path;
        playSource = path;
        playPosition = start;
        playOption = end;
        playStarted = false;
        if (cameraRecorder != null) {
            cameraRecorder.setMusicEnabled(enable);
        }
        return path != null && new File(path).exists();
    }

    /** Where the music starts (ms). */
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void release() {
        if (cameraRecorder != null) {
            if (recording) {
                cameraRecorder.stopRecording();
                RecordSession.clear();
            }
            cameraRecorder.release();
        }
        recording = false;
        previewing = false;
    }
}
