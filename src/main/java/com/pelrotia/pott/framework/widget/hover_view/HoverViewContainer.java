/*
 * A FrameLayout that lets one HoverView child be dragged vertically with ViewDragHelper and
 * settles it at the FILL or HOVER top offset given by HoverState.getTop. onFinishInflate picks the
 * child to drag, so hoverView is set before layout or touch code reads it. Each layout snaps the
 * child to the current state without animation, while setState animates and computeScroll drives
 * the settling frames. Children can force interception of moves through
 * requestDisallowInterceptTouchEvent.
 */
package com.pelrotia.pott.framework.widget.hover_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.core.common.framework.widget.hover.HoverState;
import app.core.common.framework.widget.hover.HoverStateHolder;
import app.core.common.framework.widget.hover.OnHoverStateChangedListener;

public class HoverViewContainer extends FrameLayout implements HoverStateHolder {

	public HoverState state = HoverState.HOVER;
	public ViewDragHelper mDragHelper;


	public HoverViewContainer(Context context) {
		super(context);
		init(context);
	}

	public HoverViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HoverViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// dragCallback is a field initializer, and those run before this constructor body, so it
		// is already non-null here.
		mDragHelper = ViewDragHelper.create(this,1.0f, dragCallback);
		mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);

		placeholderView = new HoverView(context);
		// A zero-size placeholder keeps hoverView non-null when the layout has no HoverView child.
		placeholderView.setLayoutParams(new LayoutParams(0, 0));
	}



	public int getTopOffset(HoverState state) {
		return state.getTop(hoverView);
	}

	@Override
	public void computeScroll() {
		// continueSettling returns true while the slide is unfinished, and each invalidation
		// brings another computeScroll on the next frame.
		if (mDragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public void setOnHoverStateChangedListener(OnHoverStateChangedListener listener) {
	}

	public HoverState getState() {
		return state;
	}

	public HoverView placeholderView;
	public HoverView hoverView;

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The first HoverView child replaces the placeholder; any later HoverView children are
		// ignored.
		hoverView = placeholderView;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof HoverView) {
				hoverView = (HoverView) getChildAt(i);
				break;
			}
		}
		if (hoverView == placeholderView) {
			addView(placeholderView);
		}
	}

	public DragCallback dragCallback = new DragCallback();
	public boolean interceptEnabled = true;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean shouldIntercept = mDragHelper.shouldInterceptTouchEvent(ev);
		// interceptEnabled holds the last argument to requestDisallowInterceptTouchEvent, so after
		// a child passes false the container takes moves even when the drag helper would not.
		if (ev.getAction() == MotionEvent.ACTION_MOVE && !interceptEnabled) {
			shouldIntercept = true;
		}
		return shouldIntercept;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Every layout pass moves the child to the current state's offset, overriding the position
		// FrameLayout just gave it.
		setStateAnimated(state, false);
	}

	public MotionEvent pendingEvent;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// the first move of a gesture is fed to the drag helper as a down event
		if (event.getAction() == MotionEvent.ACTION_MOVE && pendingEvent == null){
			// The passed event itself is rewritten, which gives the drag helper a DOWN to start
			// tracking from.
			event.setAction(MotionEvent.ACTION_DOWN);
			pendingEvent = event;
		}
		// Clearing on UP or CANCEL means only the first MOVE of each gesture is rewritten.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
			pendingEvent = null;
		}
		mDragHelper.processTouchEvent(event);
		// Touches above the hover view's top are reported as not handled.
		return event.getY() > hoverView.getTop();
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean b) {
		super.requestDisallowInterceptTouchEvent(b);
		interceptEnabled = b;
	}

	public void setState(HoverState state) {
		setStateAnimated(state, true);
	}

	public void setStateAnimated(HoverState state, boolean animated) {
		HoverState oldState = this.state;
		this.state = state;
		if (animated) {
			int top = getTopOffset(state);
			mDragHelper.smoothSlideViewTo(hoverView, 0, top);
			ViewCompat.postInvalidateOnAnimation(this);
		} else {
			int top = getTopOffset(state);
			// The child is shifted by the difference; for example, a top of 300 and a target of
			// 120 give an offset of -180.
			ViewCompat.offsetTopAndBottom(hoverView, top - hoverView.getTop());
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public class DragCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			return child == hoverView;
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			// The FILL top is the only bound, so the child cannot be dragged above it but can go
			// down freely.
			return (child == hoverView)
					? Math.max(top, HoverState.FILL.getTop(hoverView))
					: top;
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			if (releasedChild != hoverView) return;
			int top = releasedChild.getTop();
			int fillMinTop = getTopOffset(HoverState.FILL);
			int hoverMinTop = getTopOffset(HoverState.HOVER);
			if (top < fillMinTop || top > hoverMinTop) {
				setState(HoverState.HOVER);
				return;
			}

			// For example, FILL at 100 and HOVER at 500 give 300, so a release at 250 settles at
			// FILL and one at 300 at HOVER; velocity is not used.
			int fillMaxTop = (fillMinTop + hoverMinTop) / 2;

			setState(top < fillMaxTop ? HoverState.FILL : HoverState.HOVER);
		}

	}


}
