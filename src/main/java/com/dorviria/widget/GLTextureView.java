/*
 * A TextureView that hands its surface life cycle to a GLContextManagerImpl and the GLThread the
 * manager holds. On the first surface arrival the manager obtains a thread. Later arrivals swap
 * the thread's SurfaceTexture, flag surfaceChanged when it is a different object, and update the
 * size. Teardown and detachment ask the thread to exit. Touch events use the handler given to
 * setTouchEventHandler.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import sdk.render.context.GLContextManager;
import sdk.render.context.impl.GLContextManagerImpl;
import sdk.render.engine.event.EventHandler;
import sdk.render.surface.SurfaceListener;
import sdk.render.thread.GLThread;

@Deprecated
public class GLTextureView extends MTextureView implements
		TextureView.SurfaceTextureListener {
	/**
	 * Field initializers run before the constructor bodies, so initialize() sees a manager already
	 * bound to this view.
	 */
	public GLContextManager glManager = new GLContextManagerImpl(this);
	public EventHandler touchEventHandler;

	public GLTextureView(Context context) {
		super(context);
		((GLContextManagerImpl) glManager).initialize();
		
		// Repeats the registration done in MTextureView's constructor, this time after the manager
		// is initialized.
		setSurfaceTextureListener(this);
	}

	public void setTouchEventHandler(EventHandler eventHandler) {
		this.touchEventHandler = eventHandler;
	}

	@Override
	public EventHandler getEventHandler() {
		return touchEventHandler;
	}

	public GLTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		((GLContextManagerImpl) glManager).initialize();
		
		setSurfaceTextureListener(this);
	}

	public void setGLRender(GLRender glRender) {
		GLThread glThread = ((GLContextManagerImpl) glManager).glThread;
		// With no thread yet, the renderer is not stored anywhere.
		if (glThread != null) {
			glThread.setRender(glRender);
		}
	}
	
	public void setGLContextFactory(GLThread.GLContextFactory glContextFactory){
		((GLContextManagerImpl) glManager).contextFactory = glContextFactory;
	}
	
	public void setSurfaceListener(SurfaceListener listener) {
	}
	
	public interface GLRender {

	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		GLContextManagerImpl manager = (GLContextManagerImpl) glManager;
		GLThread glThread = manager.glThread;
		if (glThread == null) {
			manager.obtainThread(surfaceTexture);
		} else {
			// Identity comparison: only a different SurfaceTexture object sets the flag, while the
			// same object arriving again only updates the size.
			if (glThread.surfaceTexture != surfaceTexture) {
				glThread.surfaceChanged = true;
			}
			glThread.surfaceTexture = surfaceTexture;
			manager.updateSize(width, height);
		}

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		GLContextManagerImpl manager = (GLContextManagerImpl) glManager;
		if (manager.glThread != null) {
			// Surface loss is reported before the exit request. Returning true lets TextureView
			// release the SurfaceTexture.
			manager.glThread.onSurfaceDestroyed();
			manager.glThread.requestExit();
		}
		return true;
	}
	
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
		// Resizes whatever thread obtainThread returns for this surface, then asks it to draw at
		// the new size.
		GLThread thread = ((GLContextManagerImpl) glManager).obtainThread(surfaceTexture);
		thread.onWindowResize(width, height);
		thread.requestRender();
	}
	
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		((GLContextManagerImpl) glManager).onSurfaceUpdated(surface);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching also ends the thread, even when the surface was never destroyed.
		GLThread glThread = ((GLContextManagerImpl) glManager).glThread;
		if (glThread != null) {
			glThread.requestExit();
		}
	}
}
