/*
 * Handles frame lifecycle callbacks by driving an Engine3D recorder, then passes each callback on
 * to listener. onStart starts the engine at size with outputPath. onFrame starts a recording once
 * pendingPath is set and the director is ready, and otherwise notifies engine state. onStop
 * destroys the engine, builds a new one and deletes the filter's GL program. size, outputPath and
 * listener must be set before the first callback.
 */
package app.preview;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLES20;

import com.dorviria.xeengine.Engine3D;
import app.gl.filter.GlDefaultFilter;
import app.media.record.preview.SurfaceRecorder;

public class PreviewRecorderEngine implements RecorderEngine, SurfaceRecorder.FrameListener {
	public Engine3D recorder;
	public SurfaceRecorder preview;

	public SurfaceRecorder.FrameListener listener;
	public String outputPath, pendingPath;
	public Point size;

	public GlDefaultFilter filter;
	public final Context context;

	public PreviewRecorderEngine(Context context) {
		this.context = context;
		recorder = new Engine3D(context, "XEPreviewRecorderEngine");
		preview = new SurfaceRecorder();
	}

	@Override
	public void onStart() {
		Engine3D recorder = this.recorder;
		recorder.director.outputPath = outputPath;
		// size must be set before onStart.
		recorder.start(size.x, size.y);
		recorder.clearBackground();
		listener.onStart();
	}

	@Override
	public void onFrame() {
		// pendingPath stays set until the director reports ready, so the recording start is
		// retried on each frame until then.
		String pending = pendingPath;
		if (pending != null) {
			Engine3D recorder = this.recorder;
			if (recorder.isDirectorReady()) {
				recorder.assertAlive();
				recorder.director.startRecording(pending, recorder.running);
				pendingPath = null;
			}
		} else {
			this.recorder.notifyState();
		}
		listener.onFrame();
	}

	@Override
	public void onStop() {
		// A fresh engine replaces the destroyed one, so a later start (a new surface) finds one.
		recorder.destroy();
		recorder = new Engine3D(context, "XEPreviewRecorderEngine");
		if (filter != null) {
			GLES20.glDeleteProgram(filter.program);
			filter = null;
		}
		listener.onStop();
	}
}
