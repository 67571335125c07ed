/*
 * A ViewGroup that measures its first child to the height above the collapsed strip and lays the
 * second child out at a top computed from slideOffset. Offset changes go through applyOffset,
 * which stores the offset, asks for layout and drawing and tells listeners; state changes go
 * through setStateInternal, which notifies only on a real change. setPanelState maps a resting
 * state to its offset and then records the state. Touch is split between intercepting a vertical
 * drag that starts on the panel and handling it in onTouchEvent, where moves change the offset and
 * release snaps to nearestState.
 */
package com.pelrotia.pott.framework.widget.slidinguppanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

/**
 * A layout whose second child is a panel sliding up over the first. The panel rests collapsed
 * (panelHeight showing), anchored (anchorPoint of the slide range), expanded or hidden; the
 * first child is covered by coveredFadeColor in proportion to how far the panel is open, and a
 * tap on that covered area goes to the fade click listener.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * Both notify loops iterate over a copy, so a listener that adds another during a callback
     * does not disturb the loop.
     */
    public final List<PanelSlideListener> panelSlideListeners = new ArrayList<>();
    public final Paint coveredFadePaint = new Paint();
    public final int touchSlop;
    public int panelHeight;
    /**
     * ARGB with alpha 0x99; drawChild scales only that alpha byte by slideOffset and keeps the
     * colour bytes.
     */
    public int coveredFadeColor = 0x99000000;
    public float anchorPoint = 1f;
    /** 0 is collapsed, 1 expanded; below 0 while hiding. */
    public float slideOffset;
    public PanelState panelState = PanelState.COLLAPSED;
    public OnClickListener fadeOnClickListener;

    public boolean dragging;
    public float downY;
    public float downOffset;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Default collapsed height: 68 dp converted to pixels.
        panelHeight = ScreenUtils.dpToPx(68);
        setWillNotDraw(false);
    }

    public View getSlideableView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        invalidate();
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    /** Fraction (0..1) of the slide range where the anchored panel rests. */
    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1] are ignored and the previous anchor stays; the default 1 puts the
        // anchor at the expanded position.
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
        }
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // DRAGGING is set only by touch handling, so callers cannot request it.
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        switch (state) {
            case EXPANDED:
                applyOffset(1f);
                break;
            case ANCHORED:
                applyOffset(anchorPoint);
                break;
            case HIDDEN:
                applyOffset(hiddenOffset());
                break;
            default:
                applyOffset(0f);
                break;
        }
        setStateInternal(state);
    }

    public float hiddenOffset() {
        int range = slideRange();
        // With a 568 px panel and a 68 px strip the range is 500 and the offset -0.136, which
        // lowers the top by 68 px to the bottom edge. With range 0 the -1 moves nothing, since
        // panelTop multiplies it by 0.
        return range == 0 ? -1f : -(float) panelHeight / range;
    }

    public int slideRange() {
        View panel = getSlideableView();
        // How far the panel can rise beyond the collapsed strip; never negative, and 0 without a
        // second child.
        return panel == null ? 0 : Math.max(panel.getMeasuredHeight() - panelHeight, 0);
    }

    public void setStateInternal(PanelState state) {
        // Repeats are dropped, so listeners hear each transition once.
        if (state == panelState) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        for (PanelSlideListener listener : new ArrayList<>(panelSlideListeners)) {
            listener.onPanelStateChanged(getSlideableView(), previous, state);
        }
    }

    public void applyOffset(float offset) {
        slideOffset = offset;
        requestLayout();
        invalidate();
        for (PanelSlideListener listener : new ArrayList<>(panelSlideListeners)) {
            listener.onPanelSlide(getSlideableView(), offset);
        }
    }

    /** Top of the panel for the current offset. */
    public int panelTop() {
        int bottom = getMeasuredHeight() - getPaddingBottom();
        // With bottom 1000, strip 68 and range 500: offset 0 gives top 932, offset 1 gives 432 and
        // anchor 0.5 gives 682.
        return (int) (bottom - panelHeight - slideOffset * slideRange());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child gets exactly the height above the strip; the panel gets at most the
            // full inner height, and its measured height sets the slide range.
            int childHeight = i == 0
                    ? MeasureSpec.makeMeasureSpec(Math.max(innerHeight - panelHeight, 0), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            child.measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 1 follows the offset, which is why applyOffset requests layout; other children
            // sit at the top padding.
            int top = i == 1 ? panelTop() : getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == getChildAt(0) && getSlideableView() != null && slideOffset > 0) {
            // >>> keeps a high alpha byte from sign-extending. At offset 0.5, alpha 153 becomes 76
            // (0x4C).
            int baseAlpha = (coveredFadeColor & 0xff000000) >>> 24;
            coveredFadePaint.setColor((((int) (baseAlpha * slideOffset)) << 24) | (coveredFadeColor & 0xffffff));
            // The fade stops at the panel's top, covering only the part of the first child still
            // visible above it.
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), panelTop(), coveredFadePaint);
        }
        return result;
    }

    public boolean isOverPanel(float y) {
        View panel = getSlideableView();
        return panel != null && y >= panel.getTop() && y < panel.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A hidden panel takes no touches from this layout, so children get them.
        if (!isEnabled() || getSlideableView() == null || panelState == PanelState.HIDDEN) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = slideOffset;
                dragging = false;
                // A tap above the open panel goes to the fade click listener.
                return !isOverPanel(downY) && slideOffset > 0 && fadeOnClickListener != null;
            case MotionEvent.ACTION_MOVE:
                // A drag is claimed only if it began on the panel and moved past the slop, up or
                // down; once set, later moves keep being intercepted.
                if (isOverPanel(downY) && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getSlideableView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = slideOffset;
                // Claims the gesture only when it starts on the panel or while the fade covers the
                // first child; otherwise the rest of the gesture is not delivered here.
                return panelState != PanelState.HIDDEN && (isOverPanel(downY) || slideOffset > 0);
            case MotionEvent.ACTION_MOVE: {
                int range = slideRange();
                if (range > 0 && (dragging || Math.abs(ev.getY() - downY) > touchSlop)) {
                    dragging = true;
                    // Moving up raises the offset: with range 500, a 100 px rise from collapsed
                    // gives 0 + 100/500 = 0.2. The clamp to 0..1 means a drag never reaches a
                    // hidden offset.
                    float offset = downOffset + (downY - ev.getY()) / range;
                    applyOffset(Math.max(0f, Math.min(1f, offset)));
                    // Each move re-sends DRAGGING, but setStateInternal ignores all after the
                    // first.
                    setStateInternal(PanelState.DRAGGING);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // setPanelState sets the snapped offset and the resting state together.
                    setPanelState(nearestState());
                } else if (!isOverPanel(downY) && fadeOnClickListener != null
                        && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    fadeOnClickListener.onClick(this);
                }
                return true;
            default:
                return true;
        }
    }

    /** The resting state closest to the current offset. */
    public PanelState nearestState() {
        float toCollapsed = Math.abs(slideOffset);
        float toAnchored = Math.abs(slideOffset - anchorPoint);
        float toExpanded = Math.abs(1f - slideOffset);
        // Ties go to ANCHORED. With anchor 0.5, offset 0.3 is 0.2 from it and 0.3 from collapsed,
        // so ANCHORED; offset 0.8 is 0.2 from expanded against 0.3, so EXPANDED. An anchor of 1 is
        // skipped here.
        if (anchorPoint < 1f && toAnchored <= toCollapsed && toAnchored <= toExpanded) {
            return PanelState.ANCHORED;
        }
        // Without an anchor, a tie at 0.5 picks COLLAPSED, as does any negative offset.
        return toExpanded < toCollapsed ? PanelState.EXPANDED : PanelState.COLLAPSED;
    }
}
