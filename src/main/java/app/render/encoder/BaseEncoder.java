/*
 * Draws each frame's texture onto a window surface through an EGL surface and a GlDefaultFilter,
 * and can save a PNG of the drawn frame. setSurface, setSize and start must come first, because
 * drawFrame draws nothing until started is true and a surface is set. The EGL surface and filter
 * are created on the first drawn frame and torn down when a frame marks end of stream.
 * captureFrame is the per-frame hook that runs after drawing and before the buffer swap.
 */
package app.render.encoder;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import app.filter.ui.ViewUtil;
import app.gl.filter.GlDefaultFilter;
import app.gl.filter.GlFilter;
import app.gl.matrix.TextureMatrix;
import app.render.FrameDrawer;
import app.render.model.FrameInfo;

import java.io.File;

public class BaseEncoder implements FrameDrawer<FrameInfo> {
	public int width;
	public int height;

	public boolean started = false;

	public String tag = this.getClass().getSimpleName() + "---";
	public Object surface;

	public EGLSurface eglSurface;
	public GlFilter filter;

	public boolean captureRequested;
	public String capturePath;

	public void setSurface(Object surface) {
		Object[] logArgs = {tag, "setSurface: "};
		this.surface = surface;
		// The surface is appended, so tag grows with each call instead of being replaced.
		tag += surface;
	}

	/**
	 * Rotation passed to TextureMatrix.getMatrix, which reads it only when the filter is built
	 * with a new EGL surface.
	 */
	public int rotation = 2;

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void start() {
		started = true;
	}

	@Override
	public void drawFrame(FrameInfo info) {
		EGLSurface eglSurface = this.eglSurface;
		Object surface = this.surface;
		if (info.endOfStream && eglSurface != null) {
			EGL14.eglDestroySurface(info.env.display, eglSurface);
			this.eglSurface = null;
			if (filter != null) {
				GLES20.glDeleteProgram(filter.program);
				filter = null;
			}
		} else if (started && surface != null) {
			if (eglSurface == null) {
				eglSurface = EGL14.eglCreateWindowSurface(info.env.display, info.env.config, surface
						, new int[] {EGL14.EGL_NONE}, 0);
				this.eglSurface = eglSurface;
				filter = new GlDefaultFilter();
				filter.init();
				filter.width = info.width;
				filter.height = info.height;
				// The matrix maps the source frame size from info to this encoder's width and
				// height, so setSize must precede the first drawn frame.
				TextureMatrix.getMatrix(filter.matrix, rotation, info.width, info.height, width, height);
				TextureMatrix.flip(filter.matrix, false, true);
			}
			boolean result = EGL14.eglMakeCurrent(info.env.display, eglSurface, eglSurface, info.env.context);
			if (!result) {
				new StringBuilder("eglMakeCurrent failed : ").append(EGL14.eglGetError()).toString();
			}
			GLES20.glViewport(0, 0, width, height);
			filter.draw(info.textureId);
			captureFrame(eglSurface, info);
			info.env.swapBuffers(eglSurface);
		}
	}

	public void captureFrame(EGLSurface eglSurface, FrameInfo info) {
		if (captureRequested) {
			captureRequested = false;
			// Strips one trailing slash, so "out/" becomes "out" before File.separator and the
			// file name are joined.
			if (capturePath.endsWith("/")) {
				capturePath = capturePath.substring(0, capturePath.length() - 1);
			}
			String path = capturePath + File.separator + "capture_" + System.currentTimeMillis() + ".png";
			// Reads pixels from the surface that is current, so this must run after filter.draw
			// and before swapBuffers.
			Bitmap bitmap = ViewUtil.readPixels(width, height);
			ViewUtil.saveBitmap(bitmap, path, width, height);
		}
	}

}
