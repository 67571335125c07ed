/*
 * Turns a horizontal touch stream into drag callbacks on a FilterScrollMoreViewPager's listener.
 * onTouchEvent takes the first move after a reset as the origin. updateDragDelta measures each
 * later event from that origin and switches dragging on once the offset passes touchSlop. While
 * dragging, each move reports the offset as a fraction of the pager width, and the lift reports
 * either a finished move or a direction change. Lift and cancel reset the origin to -1 so the next
 * gesture starts fresh, and target must be a PagerTarget because every callback path casts it.
 */
package app.pager.touch;

import android.view.MotionEvent;

import com.pelrotia.pott.core.photoselect.widget.FilterScrollMoreViewPager;
import com.pelrotia.pott.core.photoselect.widget.FilterScrollMoreViewPager.PagerTarget;

public class PagerTouchHelper {

    /**
     * Minimum absolute offset in pixels, measured at lift, for a drag to count as a finished move.
     */
    public int thresholdPx;
    /**
     * Offset in pixels that must be exceeded before a drag begins.
     */
    public int touchSlop;
    public PagerTouchTarget target;

    /**
     * Set once the slop is passed and kept until lift, cancel or the next down; it is also the
     * value onTouchEvent returns.
     */
    public boolean dragging;
    /**
     * -1 means there is no origin yet; the first move event after a reset stores its x here.
     */
    public float downX = -1;
    /**
     * The two most recent x positions seen while dragging, compared at lift to tell which way the
     * finger was still moving.
     */
    public float prevX, lastX;

    /**
     * Returns the signed offset from downX and sets dragging to true once it exceeds touchSlop; it
     * never clears the flag.
     */
    public final float updateDragDelta(float x) {
        final float dx = x - downX;
        if (Math.abs(dx) > touchSlop) {
            dragging = true;
        }
        return dx;
    }

    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Down only clears the flag; the origin comes from the first move, not from the
                // down position.
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (downX == -1) {
                    downX = x;
                }
                final float dx = updateDragDelta(x);
                if (dragging && target != null) {
                    PagerTarget pt = (PagerTarget) target;
                    final FilterScrollMoreViewPager pager = pt.pager;
                    if (pager.listener != null) {
                        // Example: moving 270 px left on a 1080 px wide pager reports -0.25.
                        pager.listener.onMove(dx / pager.getWidth());
                    }
                    prevX = lastX;
                    lastX = x;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Runs on every lift that has a target, even when the slop was never passed, so a
                // short gesture that stays under thresholdPx ends in onMoveStateChanged.
                if (target != null) {
                    float dx = updateDragDelta(x);
                    PagerTarget pt;
                    FilterScrollMoreViewPager pager;
                    // A drag past the threshold that still moves the same way ends the move
                    if (dx <= -thresholdPx && prevX > x) {
                        pt = (PagerTarget) target;
                        pager = pt.pager;
                        if (pager.listener != null) {
                            pager.listener.onMoveEnd(dx);
                        }
                    } else if (dx >= thresholdPx && prevX < x) {
                        pt = (PagerTarget) target;
                        pager = pt.pager;
                        if (pager.listener != null) {
                            pager.listener.onMoveEnd(dx);
                        }
                    } else {
                        // Below the threshold, or reversing at the end: only the direction is
                        // reported, true when the net offset is to the left.
                        pt = (PagerTarget) target;
                        pager = pt.pager;
                        if (pager.listener != null) {
                            pager.listener.onMoveStateChanged(dx < 0);
                        }
                    }
                }
                // Clearing both makes the return value false and forces the next gesture to take a
                // new origin.
                dragging = false;
                downX = -1;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                downX = -1;
                break;
            }
        }
        // True tells the caller that a drag is in progress.
        return dragging;
    }

    public interface PagerTouchTarget {
    }
}
