/*
 * A transparent FrameLayout that forwards a renderer and a touch handler to an optional
 * GLTextureView.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import sdk.render.engine.event.EventHandler;
import sdk.render.surface.SurfaceListener;

@Deprecated
public class GLTextureViewContainer extends FrameLayout {

	/**
	 * Not assigned by this class; each forwarding method does nothing while it is null.
	 */
	public GLTextureView glTextureView;

	public GLTextureViewContainer(Context context) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Accepted and ignored.
	 */
	public void setSurfaceListener(SurfaceListener surfaceListener) {
		// do nothing
	}

	public GLTextureViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.TRANSPARENT);
	}

	public GLTextureViewContainer(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setBackgroundColor(Color.TRANSPARENT);
	}

	
	/**
	 * A renderer given while glTextureView is null is not kept for later, so it must be set after
	 * the child exists.
	 */
	public void setGLRender(GLTextureView.GLRender glRender) {
		if (glTextureView != null) {
			glTextureView.setGLRender(glRender);
		}
	}
	

	public void setTouchEventHandler(EventHandler eventHandler) {
		if (glTextureView != null) {
			glTextureView.setTouchEventHandler(eventHandler);
		}
	}
}
