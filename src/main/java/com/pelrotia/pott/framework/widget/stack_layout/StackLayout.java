package com.pelrotia.pott.framework.widget.stack_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pelrotia.pott.R;

import app.ui.recycler.adapter.ItemAdapter;
import app.ui.recycler.adapter.ItemViewHolder;
import app.ui.recycler.adapter.TransformListener;
import app.ui.recycler.adapter.ViewTransformer;

/**
 * A stack of cards, one per adapter item, the current one on top. Dragging the top card sideways
 * and letting go past a quarter of the width moves to the next card (to the left) or back to the
 * previous one (to the right); otherwise the card springs back. Each card's place relative to the
 * current one (0 on top, 1 next, -1 gone) goes through the transformers, which shape the stack.
 * Children are added in reverse adapter order, so item p is child (count - 1 - p).
 */
public class StackLayout extends FrameLayout {

    private static final float SWIPE_FRACTION = 0.25f;

    public ItemAdapter adapter;
    public ViewTransformer[] transformers = new ViewTransformer[0];
    public TransformListener swipeListener = TransformListener.NO_OP;
    public int currentItem;

    /** The drag as a share of the width: below 0 towards the next card, above 0 towards the previous. */
    private float offset;
    private float downX;
    private float downY;
    private boolean dragging;
    private ValueAnimator settleAnimator;
    private final int touchSlop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public StackLayout(Context context) {
        this(context, null);
    }

    public StackLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ItemAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.unregisterObserver(observer);
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.observable.registerObserver(observer);
        }
        rebuild();
    }

    public void setTransformers(ViewTransformer[] transformers) {
        this.transformers = transformers == null ? new ViewTransformer[0] : transformers;
        applyTransforms();
    }

    public void setOnSwipeListener(TransformListener listener) {
        this.swipeListener = listener == null ? TransformListener.NO_OP : listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        int count = getCount();
        if (currentItem > Math.max(count - 1, 0)) {
            currentItem = Math.max(count - 1, 0);
        }
        for (int position = count - 1; position >= 0; position--) {
            ItemViewHolder holder = adapter.createViewHolder(this, 0);
            holder.itemView.setTag(R.id.tag_view_holder, position);
            adapter.bindViewHolder(holder, position);
            addView(holder.itemView);
        }
        offset = 0;
        post(this::applyTransforms);
    }

    private View viewAt(int position) {
        return getChildAt(getCount() - 1 - position);
    }

    private void applyTransforms() {
        int count = getCount();
        for (int position = 0; position < count; position++) {
            View child = viewAt(position);
            if (child == null) {
                continue;
            }
            float place = position - currentItem;
            if (offset < 0 && position == currentItem) {
                place += offset;
            } else if (offset > 0 && position == currentItem - 1) {
                place = offset - 1;
            }
            // Cards swiped away earlier all stay at -1 (gone).
            place = Math.max(place, -1f);
            for (ViewTransformer transformer : transformers) {
                transformer.transformView(child, place, false);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getCount() == 0 || getWidth() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null && settleAnimator.isRunning()) {
                    settleAnimator.end();
                }
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float fraction = (ev.getX() - downX) / getWidth();
                // Left only while a next card exists, right only while a previous one does.
                if (fraction < 0 && currentItem >= getCount() - 1) {
                    fraction = 0;
                } else if (fraction > 0 && currentItem == 0) {
                    fraction = 0;
                }
                offset = Math.max(-1f, Math.min(1f, fraction));
                applyTransforms();
                int left = getCount() - 1 - currentItem;
                swipeListener.onPageScrolled(Math.abs(offset), currentItem, currentItem + 1, left, left + 1);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset <= -SWIPE_FRACTION) {
                    settle(-1f, 1);
                } else if (offset >= SWIPE_FRACTION) {
                    settle(1f, -1);
                } else {
                    settle(0f, 0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Animates the drag to target, then moves the current card by step. */
    private void settle(float target, int step) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        settleAnimator = ValueAnimator.ofFloat(offset, target);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            applyTransforms();
        });
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                offset = 0;
                if (step != 0) {
                    int left = currentItem;
                    currentItem = Math.max(0, Math.min(getCount() - 1, currentItem + step));
                    applyTransforms();
                    View swiped = viewAt(left);
                    // The swiped card's position, whether the stack went back, and how many cards
                    // are left after the current one.
                    swipeListener.onTransformItem(swiped, left, step < 0, getCount() - 1 - currentItem);
                } else {
                    applyTransforms();
                }
            }
        });
        settleAnimator.start();
    }
}
