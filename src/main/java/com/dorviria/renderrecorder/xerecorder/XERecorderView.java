/*
 * A TextureView that drives a PreviewRecorderEngine. When its surface arrives, it copies the
 * output path, orientation and size into the engine and its SurfaceRecorder, sets fixed audio and
 * video encoder values, and starts recording onto that surface. The engine is set as the
 * recorder's frame listener and this view as the engine's listener. The FrameListener calls
 * received here are passed on to callback. A snapshot is taken on the next onFrame after
 * snapshotPending is set: pixels are read there and saved on a new thread.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;

import com.dorviria.widget.MTextureView;

import app.filter.ui.ImageLoader;
import com.dorviria.xeengine.Engine3D;
import sdk.render.engine.event.EventHandler;
import app.preview.PreviewRecorderEngine;
import app.media.record.preview.SurfaceRecorder;
import app.render.save.SaveBitmapTask;
import app.render.save.SaveCallback;
import app.filter.ui.ViewUtil;

public class XERecorderView extends MTextureView implements SurfaceRecorder.FrameListener {
	public PreviewRecorderEngine recorderHolder;
	public interface RecordEventListener {
	}

	public RecordEventListener eventListener;
	public String outputPath;
	public int orientation;
	/**
	 * Used both as the video size and as the snapshot pixel size, so it has to be set before the
	 * surface arrives or a snapshot is requested.
	 */
	public Point size;

	/**
	 * A caller sets this to request one snapshot. onFrame clears it before saving, so one request
	 * yields one file.
	 */
	public boolean snapshotPending = false;
	public String snapshotPath;

	public SurfaceRecorder.FrameListener callback;

	public XERecorderView(Context context) {
		this(context, null);
	}

	public XERecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOpaque(false);
		recorderHolder = new PreviewRecorderEngine(getContext());
	}

	public static void checkListener(XERecorderView self) {
		RecordEventListener listener = self.eventListener;
	}

	@Override
	public void onFrame() {
		if (snapshotPending) {
			snapshotPending = false;
			// Path and size are copied to locals before the save thread starts, so later changes
			// to the fields do not affect this save.
			final String tofile = snapshotPath;
			final Point size = this.size;
			SaveCallback saveCallback = new SaveListener(this);
			// Pixels are read on the thread that delivers onFrame; only the SaveBitmapTask runs on
			// the new thread.
			Bitmap bmp = ViewUtil.readPixels(size.x, size.y);
			new Thread(new SaveBitmapTask(bmp, tofile, size.x, size.y, saveCallback)).start();
		}
		if (callback != null) {
			callback.onFrame();
		}
	}

	@Override
	public void onStart() {
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onStop() {
		if (callback != null) {
			callback.onStop();
		}
	}
	public Engine3D getEngine() {
		return recorderHolder.recorder;
	}
	@Override
	public EventHandler getEventHandler() {
		// Touches are routed to the engine's window.
		return recorderHolder.recorder.getWindow();
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		recorderHolder.outputPath = outputPath;
		recorderHolder.recorder.director.outputPath = outputPath;
		recorderHolder.size = size;
		SurfaceRecorder surfaceRecorder = recorderHolder.preview;
		surfaceRecorder.orientation = orientation;
		surfaceRecorder.videoSize = size;
		// The same encoder settings are applied to every recording.
		surfaceRecorder.audioBitrate = 64000;
		surfaceRecorder.sampleRate = 16000;
		surfaceRecorder.channelCount = 2;
		surfaceRecorder.videoBitrate = 5242880;
		// Listeners are wired before start, so the first events already have somewhere to go.
		recorderHolder.listener = this;
		surfaceRecorder.frameListener = recorderHolder;
		surfaceRecorder.start(surface);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Recording stops before the base class clears. Returning false leaves releasing the
		// SurfaceTexture to other code.
		recorderHolder.preview.stop();
		super.onSurfaceTextureDestroyed(surface);
		return false;
	}

	/** Told when a snapshot has been saved; leads back to the view that took it. */
	public static class SaveListener implements SaveCallback {
		public final XERecorderView outer;

		public SaveListener(XERecorderView outer) {
			this.outer = outer;
		}
	}
}
