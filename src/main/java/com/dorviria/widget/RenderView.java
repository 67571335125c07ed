/*
 * A GLSurfaceView set up for a translucent OpenGL ES 2.0 surface drawn on top, with its own
 * context factory and config chooser. configureEgl runs in each constructor, before any renderer
 * can be set, because GLSurfaceView accepts these settings only before setRenderer. surfaceCreated
 * stores the holder so getSurface can return its Surface; until that callback the field is null.
 * The chooser asks EGL for loosely matching configs and then picks the first one with enough depth
 * and stencil bits and exact RGBA sizes.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

@Deprecated
public class RenderView extends GLSurfaceView {

	public RenderView(Context context) {
		super(context);
		configureEgl();
	}

	public RenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		configureEgl();
	}

	public void configureEgl() {
		setEGLContextClientVersion(2);
		// Drawing above the window, plus the translucent format and transparent background, lets
		// content below show where alpha is under one.
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		setBackgroundColor(Color.TRANSPARENT);
		setEGLContextFactory(new EglContextFactory());
		// Requests 8-bit RGBA, at least 16-bit depth and any stencil.
		setEGLConfigChooser(new EglConfigChooser(8, 8, 8, 8, 16, 0));
	}

	public SurfaceHolder surfaceHolder;

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		surfaceHolder = holder;
	}

	public Surface getSurface() {
		return surfaceHolder.getSurface();
	}

	public static class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
		public EglConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
			redSize = r;
			greenSize = g;
			blueSize = b;
			alphaSize = a;
			this.depthSize = depth;
			this.stencilSize = stencil;
		}

		// Subclasses can adjust these values:
		public int redSize;
		public int greenSize;
		public int blueSize;
		public int alphaSize;
		public int depthSize;
		public int stencilSize;
		/**
		 * Scratch buffer reused by every eglGetConfigAttrib call, so one chooser must not run on
		 * two threads at once.
		 */
		public int[] value = new int[1];
		public static int renderableTypeBit = 4;
		/**
		 * Loose query of at least 4 bits per colour channel; exact sizes are filtered afterwards.
		 * Being static, the array keeps the renderableTypeBit value it had when the class loaded.
		 */
		public static int[] configSpec = { EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4,
				EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE, renderableTypeBit, EGL10.EGL_NONE };

		@Override
		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
			int[] num_config = new int[1];
			// The first call passes no array, only to learn how many configs match.
			egl.eglChooseConfig(display, configSpec, null, 0, num_config);

			int numConfigs = num_config[0];

			if (numConfigs <= 0) {
				throw new IllegalArgumentException("No configs match configSpec");
			}

			EGLConfig[] configs = new EGLConfig[numConfigs];
			egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);

			for (EGLConfig config : configs) {
				// An attribute that cannot be read counts as 0, so it fails any nonzero minimum.
				int d = 0;
				int s = 0;
				if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_DEPTH_SIZE, value)) {
					d = value[0];
				}
				if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_STENCIL_SIZE, value)) {
					s = value[0];
				}

				// Depth and stencil are minimums, while colour sizes must match exactly. With the
				// 8,8,8,8,16,0 request, a config of 8,8,8,8 with depth 24 passes, but 8,8,8,0 does
				// not.
				if ((d >= depthSize) && (s >= stencilSize)) {
					int r = 0;
					int g = 0;
					int b = 0;
					int a = 0;
					if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_RED_SIZE, value)) {
						r = value[0];
					}
					if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_GREEN_SIZE, value)) {
						g = value[0];
					}
					if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_BLUE_SIZE, value)) {
						b = value[0];
					}
					if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_ALPHA_SIZE, value)) {
						a = value[0];
					}
					if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize)) {
						return config;
					}
				}
			}
			// Null when no config matches exactly; it goes back to the caller as it is.
			return null;
		}
	}

	/**
	 * Non-static inner class, so each instance belongs to a RenderView.
	 */
	public class EglContextFactory implements GLSurfaceView.EGLContextFactory {
		public int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

		@Override
		public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
			// Asks for client version 2, matching setEGLContextClientVersion(2).
			int[] attrib_list = { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
			EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT,
					attrib_list);
			int error;
			// eglGetError returns the last error and resets it to EGL_SUCCESS, so the loop
			// normally logs once and ends. The context is returned even after an error.
			while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
				Log.e("RenderView", String.format("%s: EGL error: 0x%x", "Create EGL context", error));
			}

			return context;
		}

		@Override
		public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
			egl.eglDestroyContext(display, context);
		}
	}
}
