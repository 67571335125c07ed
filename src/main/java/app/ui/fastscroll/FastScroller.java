/*
 * Draws a draggable scroll thumb on a host view and scrolls the host when the thumb is dragged.
 * The host supplies its offsets through FastScrollable. updateThumbPosition maps the offset to a
 * thumb top and, during a drag, maps the thumb top back to a scroll distance. Touch events go to
 * onInterceptTouchEvent and onTouchEvent, and the host's draw pass calls drawThumb. showThenHide,
 * hideLater and fadeOutNow arm the shared FadeRunnable, whose state (0 hidden, 1 shown, 2 fading)
 * decides what drawThumb paints and whether a press can grab the thumb. An optional PopupInfo
 * follows the thumb and takes its place on screen while dragging.
 */
package app.ui.fastscroll;

import app.ui.util.ViewBitmapUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Interpolator;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

public class FastScroller {
    /**
     * Optional popup. While it shows, drawThumb leaves the thumb alpha alone, so the thumb stays
     * at the 0 that setDragging(true) set.
     */
    public PopupInfo popupInfo;
    public ScrollListener scrollListener;
    /**
     * Touch y of the last applied drag step; ACTION_MOVE measures its deltas from it.
     */
    public float scrollScale;
    public boolean dragging = false;
    /**
     * Thumb bounds in view coordinates. Only its width survives from construction, because
     * updateThumbPosition pins it to the right edge and sets its height.
     */
    public final Rect thumbRect;
    public final FadeRunnable fadeRunnable;
    public final View view;
    public final float density;
    public final FastScrollable fastScrollable;
    public Drawable thumbDrawable;

    /**
     * Told of each drag step and of drag start and stop. onScrolled gets the finger delta, the
     * scroll applied and the progress from 0 to 1, or zeros with the current progress when a drag
     * begins.
     */
    public interface ScrollListener {
        void onScrolled(View view, FastScroller fastScroller, int dy, int scrollBy, float progress);
        void onStartScroll(View view, FastScroller fastScroller);
        void onStopScroll(View view, FastScroller fastScroller);
    }

    /**
     * The host's own vertical scrollbar is turned off so that only this thumb shows.
     */
    public FastScroller(FastScrollable fastScrollable, int thumbWidth, int thumbHeight, Drawable thumbDrawable) {
        this.view = fastScrollable.getFastScrollableView();
        this.view.setVerticalScrollBarEnabled(false);
        this.density = this.view.getContext().getResources().getDisplayMetrics().density;
        this.thumbRect = new Rect(0, 0, thumbWidth, thumbHeight);
        this.thumbDrawable = thumbDrawable;
        this.fastScrollable = fastScrollable;
        this.fadeRunnable = new FadeRunnable(this.view);
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is intercepted, so a press on the thumb claims the gesture before
        // children see it.
        return motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN ? onTouchEvent(motionEvent) : false;
    }

    /**
     * Called from the host's draw pass. Picks the thumb alpha from the drag and fade state, draws
     * the thumb at its current position, and asks for another frame only while the fade animates.
     */
    public void drawThumb(Canvas canvas) {
        // needsFrame records whether another frame is needed. It stays set only while the fade animates.
        int needsFrame = 1;
        if (this.dragging) {
            if (this.popupInfo == null || !this.popupInfo.isShowing()) {
                this.thumbDrawable.setAlpha(255);
            }
            needsFrame = 0;
        } else {
            FadeRunnable fadeRunnable = this.fadeRunnable;
            int fadeState = fadeRunnable.state;
            // Hidden: nothing is drawn and no further frame is requested.
            if (fadeState == 0) {
                return;
            }
            // State 1 (shown, fade pending) draws fully opaque and waits for FadeRunnable to start
            // the fade.
            if (fadeState != 2) {
                needsFrame = 0;
                if (this.popupInfo == null || !this.popupInfo.isShowing()) {
                    this.thumbDrawable.setAlpha(255);
                }
            } else {
                if (fadeRunnable.alphaValues == null) {
                    fadeRunnable.alphaValues = new float[1];
                }
                float[] alpha = fadeRunnable.alphaValues;
                needsFrame = 1;
                // FREEZE_END means the time is past the last keyframe, so the fade is over. The
                // state returns to 0 and the next draw paints nothing, while this frame still
                // draws at the last alpha set.
                if (fadeRunnable.interpolator.timeToValues(alpha) == Interpolator.Result.FREEZE_END) {
                    fadeRunnable.state = 0;
                } else if (this.popupInfo == null || !this.popupInfo.isShowing()) {
                    this.thumbDrawable.setAlpha(Math.round(alpha[0]));
                }
            }
        }
        // dragTo(0) refreshes thumbRect without scrolling. It is false when the content cannot
        // scroll, and then nothing is drawn.
        if (dragTo(0)) {
            int scrollY = this.view.getScrollY();
            int scrollX = this.view.getScrollX();
            // The canvas is in scrolled content coordinates, so adding scrollX and scrollY keeps
            // the thumb fixed on screen.
            this.thumbDrawable.setBounds(this.thumbRect.left + scrollX, this.thumbRect.top + scrollY, scrollX + this.thumbRect.right, scrollY + this.thumbRect.bottom);
            this.thumbDrawable.draw(canvas);
        }
        if (needsFrame != 0) {
            this.view.invalidate();
        }
    }

    /**
     * Moves the thumb by offset pixels and scrolls the host to match; an offset of 0 only
     * recomputes the position.
     */
    public final boolean dragTo(int offset) {
        return updateThumbPosition(offset, false);
    }

    /**
     * Recomputes thumbRect from the host's scroll offset and moves the popup with it. When dy is
     * nonzero, it also scrolls the host so its offset matches the thumb moved by dy. Returns false
     * when the scroll range is not positive or the content fits in the visible range; thumbRect's
     * left and right are already updated by then.
     */
    public final boolean updateThumbPosition(int dy, boolean fadeIn) {
        int width = this.thumbRect.width();
        this.thumbRect.right = this.view.getWidth();
        this.thumbRect.left = this.thumbRect.right - width;
        int scrollRange = this.fastScrollable.getScrollRange();
        if (scrollRange <= 0) {
            return false;
        }
        int visible = this.fastScrollable.getVisibleRange();
        int offset = this.fastScrollable.getScrollOffset();
        int remaining = scrollRange - visible;
        if (remaining <= 0) {
            return false;
        }
        // Example: visible 300, range 1000, offset 350 gives 350/700 = 0.5. With an 800 px view
        // and a 150 px thumb, the thumb top is round(650 × 0.5) = 325.
        float nowProgress = (offset * 1.0f) / remaining;
        int total = this.view.getHeight();
        // The thumb height here is 50 dp rounded to whole pixels, replacing the height given to
        // the constructor.
        int thumbHeight = (int) ((this.density * 50.0f) + 0.5f);
        this.thumbRect.bottom = this.thumbRect.top + thumbHeight;
        int maxOffset = total - thumbHeight;
        int thumbOffset = Math.round(maxOffset * nowProgress);
        this.thumbRect.offsetTo(this.thumbRect.left, thumbOffset);
        PopupInfo popupInfo = this.popupInfo;
        if (popupInfo != null) {
            int popupX = this.view.getWidth() - this.popupInfo.width;
            // showAsDropDown measures y from the anchor's bottom, so when the anchor is this view,
            // subtracting the view height moves the origin to its top. The popup is then centred
            // on the thumb. Example: a view of 800, a thumb centre of 350 and a popup 100 tall
            // give -800 + 350 - 50 = -500.
            int popupY = (-total) + this.thumbRect.centerY() - (this.popupInfo.height / 2);
            popupInfo.x = popupX;
            popupInfo.y = popupY;
            PopupWindow popupWindow = popupInfo.popupWindow;
            // Only a popup already on screen is moved here; showing it is left to setDragging.
            if (popupWindow != null && popupWindow.isShowing()) {
                PopupInfo popupInfo2 = this.popupInfo;
                popupInfo2.popupWindow.update(popupInfo2.anchor, popupX - this.popupInfo.margin, popupY, this.popupInfo.width, this.popupInfo.height);
            }
        }
        int scrollBy;
        if (dy != 0) {
            int thumbPadding = thumbOffset + dy;
            // The target thumb top is clamped to the track, from 0 to maxOffset.
            if (thumbPadding > maxOffset) {
                thumbPadding = maxOffset;
            } else if (thumbPadding < 0) {
                thumbPadding = 0;
            }
            int thumbPadding2 = maxOffset;
            // Inverse mapping. Dragging to 650 of 650 gives progress 1, so the target is 700, and
            // from offset 350 the host scrolls by 350.
            nowProgress = (thumbPadding * 1.0f) / thumbPadding2;
            int targetOffset = Math.round(nowProgress * remaining);
            scrollBy = targetOffset - offset;
            // Lists scroll through smoothScrollBy with a duration of 0, and other views use
            // View.scrollBy.
            if (this.view instanceof AbsListView) {
                ((AbsListView) this.view).smoothScrollBy(scrollBy, 0);
            } else {
                this.view.scrollBy(0, scrollBy);
            }
            if (this.scrollListener != null) {
                this.scrollListener.onScrolled(this.view, this, dy, scrollBy, nowProgress);
            }
        } else if (fadeIn && this.scrollListener != null) {
            // With dy 0 and fadeIn set, the listener still gets the current progress; onTouchEvent
            // uses this when a drag begins.
            this.scrollListener.onScrolled(this.view, this, 0, 0, nowProgress);
        }
        return true;
    }

    /**
     * Applies the visible side of a drag starting or ending, without changing the dragging field,
     * which onTouchEvent sets around this call. Starting hides the thumb and shows the popup at
     * the position updateThumbPosition last stored, shifted left by its margin. Ending dismisses
     * the popup, and the listener hears onStartScroll or onStopScroll.
     */
    public final void setDragging(boolean dragging) {
        if (dragging) {
            this.thumbDrawable.setAlpha(0);
        }
        this.view.invalidate();
        PopupInfo popupInfo = this.popupInfo;
        if (popupInfo != null) {
            if (dragging) {
                PopupWindow popupWindow = popupInfo.popupWindow;
                if (popupWindow != null && !popupWindow.isShowing()) {
                    PopupWindow popupWindow2 = popupInfo.popupWindow;
                    View view = popupInfo.anchor;
                    int x = popupInfo.x - popupInfo.margin;
                    int y = popupInfo.y;
                    popupWindow2.showAsDropDown(view, x, y);
                    VdsAgent.showAsDropDown(popupWindow2, view, x, y);
                }
            } else {
                PopupWindow popupWindow3 = popupInfo.popupWindow;
                if (popupWindow3 != null && popupWindow3.isShowing()) {
                    popupInfo.popupWindow.dismiss();
                }
            }
        }
        ScrollListener scrollListener = this.scrollListener;
        if (scrollListener != null) {
            if (dragging) {
                scrollListener.onStartScroll(this.view, this);
            } else {
                scrollListener.onStopScroll(this.view, this);
            }
        }
    }

    /**
     * Handles grabbing, dragging and releasing the thumb. For each event that leaves a drag
     * active, including the one that starts it, it invalidates the view, stops the parent from
     * intercepting and returns true; otherwise it returns false.
     */
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        float y = motionEvent.getY();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // A press while the thumb is hidden (state 0) cannot grab it.
                if (this.fadeRunnable.state == 0) {
                    this.dragging = false;
                    return false;
                } else if (!this.dragging) {
                    dragTo(0);
                    float x = motionEvent.getX();
                    // The hit test uses bounds fresh from dragTo(0) and is inclusive on all four
                    // sides.
                    if (y >= ((float) this.thumbRect.top) && y <= ((float) this.thumbRect.bottom) && x >= ((float) this.thumbRect.left) && x <= ((float) this.thumbRect.right)) {
                        this.dragging = true;
                        this.scrollScale = y;
                        this.fastScrollable.onTouch(motionEvent);
                        // The host gets the DOWN and then a copy turned into ACTION_CANCEL, so
                        // it drops its own gesture. The copy is recycled after use.
                        MotionEvent obtain = MotionEvent.obtain(motionEvent);
                        obtain.setAction(MotionEvent.ACTION_CANCEL);
                        this.fastScrollable.onTouch(obtain);
                        obtain.recycle();
                        setDragging(true);
                        updateThumbPosition(0, true);
                        // A pending fade is cancelled so the thumb stays shown during the drag;
                        // the release schedules it again.
                        this.view.removeCallbacks(this.fadeRunnable);
                    }
                    break;
                }
                break;
            // UP or CANCEL ends the drag and schedules the fade after 1500 ms.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.dragging) {
                    setDragging(false);
                    this.dragging = false;
                    hideLater();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.dragging) {
                    // Example: with a last y of 100.0, a new y of 100.4 rounds to 0, so nothing
                    // moves and scrollScale stays. At 100.8 the delta of 1 is applied and
                    // scrollScale becomes 100.8, so sub-pixel motion adds up instead of being
                    // lost.
                    int round = Math.round(y - this.scrollScale);
                    if (round != 0) {
                        dragTo(round);
                        this.scrollScale = y;
                        break;
                    }
                }
                break;
        }
        if (this.dragging) {
            this.view.invalidate();
            // Keeps ancestors, such as a pager, from taking the rest of the gesture.
            this.view.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    /**
     * Shows the thumb (state 1) and schedules the fade delayMs later. From hidden, the wait is at
     * least 750 ms. During a drag nothing is scheduled. Always returns false.
     */
    public boolean showThenHide(long delayMs) {
        ViewCompat.postInvalidateOnAnimation(this.view);
        if (this.dragging) {
            return false;
        }
        // Example: from hidden, a 300 ms request waits 750 ms; once the thumb is shown, the
        // request is used as given.
        long max = this.fadeRunnable.state == 0 ? Math.max(750L, delayMs) : delayMs;
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis() + max;
        this.fadeRunnable.fadeStartTime = currentAnimationTimeMillis;
        this.fadeRunnable.state = 1;
        // Only the latest request stays posted, so a call made during an earlier wait restarts the
        // countdown.
        this.view.removeCallbacks(this.fadeRunnable);
        // run() checks fadeStartTime itself and does nothing if it fires before that time.
        this.view.postDelayed(this.fadeRunnable, currentAnimationTimeMillis - AnimationUtils.currentAnimationTimeMillis());
        return false;
    }

    /**
     * A newState of 0 (idle) starts the fade after four times the system scroll delay.
     */
    public void onScrollStateChanged(int newState) {
        if (newState == 0) {
            fadeOutNow();
        }
    }

    /**
     * Used when a drag ends; always returns false.
     */
    public boolean hideLater() {
        showThenHide(1500L);
        return false;
    }

    public final void fadeOutNow() {
        showThenHide(this.fadeRunnable.defaultDelay * 4);
    }

    /**
     * Collects the thumb size and drawable; width and height default to 50 dp each.
     */
    public static class Builder {
        public final float density;
        public final FastScrollable fastScrollable;
        public Context context;
        public Drawable thumbDrawable;
        public int thumbHeight;
        public int thumbWidth;

        public Builder(FastScrollable fastScrollable, Context context) {
            this.context = context;
            this.fastScrollable = fastScrollable;
            this.density = fastScrollable.getFastScrollableView().getContext().getResources().getDisplayMetrics().density;
            this.thumbWidth = (int) ((50.0f * this.density) + 0.5f);
            this.thumbHeight = (int) ((this.density * 50.0f) + 0.5f);
        }

        public FastScroller build() {
            // Without a drawable, the item_fast_scroller layout is inflated and rendered to a
            // bitmap that becomes the thumb.
            if (this.thumbDrawable == null) {
                this.thumbDrawable = new BitmapDrawable(this.context.getResources(), ViewBitmapUtils.viewToBitmap(ViewGroup.inflate(this.context, R.layout.item_fast_scroller, null)));
            }
            return new FastScroller(this.fastScrollable, this.thumbWidth, this.thumbHeight, this.thumbDrawable);
        }
    }

    /**
     * Host contract. Offset, range and visible range must share one unit, and scrolling needs a
     * range greater than the visible range. onTouch receives the DOWN and its cancelling copy when
     * the thumb is grabbed.
     */
    public interface FastScrollable {
        int getScrollOffset();
        int getScrollRange();
        int getVisibleRange();
        View getFastScrollableView();
        void onTouch(MotionEvent motionEvent);
    }
}
