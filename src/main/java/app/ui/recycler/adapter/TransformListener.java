/*
 * Callback pair for per-item transforms and page scroll progress, with both methods left to
 * subclasses.
 */
package app.ui.recycler.adapter;

import android.view.View;

public abstract class TransformListener {

    /**
     * Shared listener whose two methods do nothing, for callers that want no transform or scroll
     * callback.
     */
    public static final TransformListener NO_OP = new TransformListener() {
        @Override
        public void onTransformItem(View view, int position, boolean orientationRTL, int scrollOrigin) {
        }

        @Override
        public void onPageScrolled(float centerPosition, int scrollOffset, int currentPosition,
                                   int orientationFactor, int dragDistance) {
        }
    };

    public abstract void onTransformItem(View view, int position, boolean orientationRTL, int scrollOrigin);

    public abstract void onPageScrolled(float centerPosition, int scrollOffset, int currentPosition,
                                        int orientationFactor, int dragDistance);
}
