/*
 * Holds a ViewDragHelper and drives its settle animation one frame at a time, calling back once
 * the view comes to rest.
 */
package app.ui.recycler.drag;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class DragHelperWrapper {

    public ViewDragHelper dragHelper;

    public DragHelperWrapper(ViewDragHelper viewDragHelper) {
        this.dragHelper = viewDragHelper;
    }

    public interface OnSettledListener {
        /**
         * 视图滑动归位结束时回调
         */
        void onSettled(View settledView);
    }

    /**
     * Inner rather than static, so run reads the enclosing dragHelper; posting an instance on the
     * view starts the loop.
     */
    public class SettleRunnable implements Runnable {
        public final View view;
        public final OnSettledListener listener;

        public SettleRunnable(View view, int finalLeft, OnSettledListener listener) {
            this.view = view;
            this.listener = listener;
            view.getLeft();
        }

        @Override
        public void run() {
            if (dragHelper != null) {
                // continueSettling(true) advances one step and returns true while motion remains,
                // so the runnable reposts itself for the next animation frame; a false result
                // reports the view to the listener.
                if (dragHelper.continueSettling(true)) {
                    ViewCompat.postOnAnimation(view, this);
                } else {
                    if (listener != null) {
                        listener.onSettled(view);
                    }
                }
            }
        }
    }

}
