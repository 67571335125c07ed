// Stand-in for the vendor camera SDK's segment recorder (no camera or encoder here): keeps its settings and segments; a segment is the camera's blank frame.
package app.recorder.splice;

import android.graphics.Bitmap;

import app.framework.recorder.CameraDevice;

import java.io.FileOutputStream;
import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

public class CameraRecorder {
    /** Hears the recorder's debug state. */
    public interface ProgressListener {
        void onResult(DebugInfo debugInfo);
    }

    /** The recorder's state as shown on the debug overlay. */
    public static class DebugInfo {
        public int previewWidth;
        public int previewHeight;
        public int segmentCount;
        public boolean recording;
    }

    public RecorderEngine recorderEngine;
    public CameraDevice camera = new CameraDevice();
    public List<Object> cameraSizes = new ArrayList<>();
    public ProgressListener progressListener;
    public int previewWidth;
    public int previewHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    public String outputPath;
    public boolean recording;
    public boolean stickerFilterEnabled;
    public boolean mode3d;
    public boolean triggerDetect;
    public boolean musicEnabled = true;
    public float skinLevel;
    public final List<String> segments = new ArrayList<>();

    public CameraRecorder() {
        recorderEngine = new RecorderEngine();
        recorderEngine.cameraRecorder = this;
    }

    public boolean isIdle() {
        return !recording;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void onSurfaceSizeChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /** Starts a segment while the camera previews. */
    public void startRecording() {
        recording = camera.previewing;
    }

    /** Ends the current segment: the camera's (blank) frame is written to the output path, and the segment counts. */
    public void stopRecording() {
        if (recording && outputPath != null) {
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                camera.capture().compress(Bitmap.CompressFormat.JPEG, 90, out);
                segments.add(outputPath);
            } catch (IOException e) {
                android.util.Log.e("CameraRecorder", "cannot write " + outputPath, e);
            }
        }
        recording = false;
    }

    public int getSegmentCount() {
        return segments.size();
    }

    public void enableStickerFilter(boolean enabled) {
        stickerFilterEnabled = enabled;
    }

    public void enable3dMode(boolean enabled) {
        mode3d = enabled;
    }

    public void enableTriggerDetect(boolean enabled) {
        triggerDetect = enabled;
    }

    public void setSkinLevel(float level) {
        skinLevel = level;
    }

    public void setMusicEnabled(boolean enabled) {
        musicEnabled = enabled;
    }

    /** The CV model files the recorder detects with (object, body landmark, hand gesture, moment segmentation). */
    public String objectDetectModel;
    public String bodyLandmarkModel;
    public boolean bodyLandmarkEnabled;
    public String handGestureModel;
    public String momentSgModel;

    public void setObjectDetectModel(String path) {
        objectDetectModel = path;
    }

    public void setBodyLandmarkModel(boolean enabled, String path) {
        bodyLandmarkEnabled = enabled;
        bodyLandmarkModel = path;
    }

    public void setHandGestureModel(String path) {
        handGestureModel = path;
    }

    public void setMomentSgModel(String path) {
        momentSgModel = path;
    }

    public void release() {
        recording = false;
        camera.release();
        segments.clear();
    }
}
