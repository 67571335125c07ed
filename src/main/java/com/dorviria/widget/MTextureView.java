/*
 * An abstract TextureView that listens to its own surface and routes touches to the XEWindow that
 * subclasses return from getEventHandler. With no output size, the raw view event is passed on.
 * With one, the event goes with scale factors from view size to output size. Every surface
 * callback here only clears the current GL color and depth buffers, and subclasses override them
 * as needed.
 */
package com.dorviria.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;

import com.dorviria.xeengine.xnative.XEWindow;

import sdk.render.engine.event.EventHandler;

/**
 * <p>
 * TextureView 触摸画布控件
 * </P>
 *
 */
@Deprecated
abstract public class MTextureView extends TextureView implements SurfaceTextureListener {

	/**
	 * When false, onTouchEvent returns false, so touches are not consumed by this view.
	 */
	public boolean touchEnabled = true;
	public Point outputSize;

	public MTextureView(Context context) {
		this(context, null);
	}

	public MTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFocusableInTouchMode(true);
		this.setSurfaceTextureListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (!touchEnabled) {
			return false;
		}

		EventHandler handler = getEventHandler();
		if (handler == null) {
			// Touches are still consumed when there is no handler.
			return true;
		}
		if (null == outputSize) {
			((XEWindow) handler).handleViewTouchEvent(event, this, null);
		} else {
			// Output size divided by view size: an output 1080 wide on a view 540 wide gives
			// scaleWidth 2.0. A zero view size gives an infinite factor rather than an exception,
			// because this is float division.
			float scaleWidth = outputSize.x / (float) getWidth();
			float scaleHeight = outputSize.y / (float) getHeight();
			((XEWindow) handler).handleTouchEvent(event, scaleWidth, scaleHeight);
		}

		return true;
	}

	abstract public EventHandler getEventHandler();

	public void setOutoutSize(Point pnt) {
		outputSize = pnt;
	}

	public void setTouchModeEnable(boolean enable) {
		this.touchEnabled = enable;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, final int width, int height) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT| GLES20.GL_DEPTH_BUFFER_BIT);
		// Returning false leaves releasing the SurfaceTexture to its owner.
		return false;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT| GLES20.GL_DEPTH_BUFFER_BIT);
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	}
}
