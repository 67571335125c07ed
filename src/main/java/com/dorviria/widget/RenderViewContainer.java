/*
 * A transparent FrameLayout that forwards a renderer and a visibility to an optional RenderView,
 * setting the renderer at most once.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

@Deprecated
public class RenderViewContainer extends FrameLayout {
	/**
	 * Not assigned by this class; both methods skip their work while it is null.
	 */
	public RenderView renderView;
	// 是否render added
	public boolean renderSet = false;
	public RenderViewContainer(Context context) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
	}

	public void setRender(GLSurfaceView.Renderer renderer) {
		// The flag blocks a second setRenderer call, which GLSurfaceView rejects with an
		// exception. A call made while renderView is null is dropped without setting the flag, so
		// a later call still applies.
		if (renderView != null && !renderSet) {
			renderView.setRenderer(renderer);
			renderSet = true;
		}
	}

	public void setGLSurfaceViewVisiable(int visibility) {
		if (renderView != null) {
			renderView.setVisibility(visibility);
		}
	}

	public RenderViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.TRANSPARENT);
	}

	public RenderViewContainer(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setBackgroundColor(Color.TRANSPARENT);
	}
}
