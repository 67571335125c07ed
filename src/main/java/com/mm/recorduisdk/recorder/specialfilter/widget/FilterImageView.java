/*
 * Circular image view that tracks whether the current touch has been held past the system
 * long-press timeout. Each down posts a delayed runnable that sets longPressed, and an up or
 * cancel removes that runnable and clears the flag, so the flag is true only while a held press is
 * still down.
 */
package com.mm.recorduisdk.recorder.specialfilter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class FilterImageView extends CircleImageView {

  /**
   * Because this is a single runnable instance, removeCallbacks cancels exactly the post made on
   * down.
   */
  public LongPressRunnable longPressRunnable = new LongPressRunnable();
  public boolean longPressed = false;

  public void setFilterEvent(FilterEventListener listener) {
  }

  public interface FilterEventListener {
  }

  public FilterImageView(Context context) {
    super(context);
  }

  public FilterImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public FilterImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        removeCallbacks(longPressRunnable);
        if (longPressed) {
          longPressed = false;
        }
        break;

      case MotionEvent.ACTION_DOWN:
        // Reset on every new press before scheduling, so a previous gesture cannot leave it set.
        longPressed = false;
        postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
        break;
    }
    // Claims every event, so this view keeps receiving the moves and the up of each gesture it
    // starts; super is never called, so the usual click handling does not run.
    return true;
  }

  public class LongPressRunnable implements Runnable {
    @Override
    public void run() {
      longPressed = true;
    }
  }
}
