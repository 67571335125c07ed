package app.ui.recycler.support;

import android.view.View;

/**
 * Helper class to measure a view with a fixed aspect ratio
 */
public class MeasureHelper {
    /**
     * Null until measure runs. The getters throw until then.
     */
    public Integer measuredWidth = null;
    public Integer measuredHeight = null;
    /**
     * Width divided by height, for example 2.0 for a view twice as wide as it is tall.
     */
    public double aspectRatio;

    public MeasureHelper(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void measure(int origWidthMeasureSpec, int origHeightMeasureSpec) {
        double aspectRatio = this.aspectRatio;
        int specWidth = Integer.MAX_VALUE;
        int widthMode = View.MeasureSpec.getMode(origWidthMeasureSpec);
        // Mode 0 is UNSPECIFIED. Its size is ignored and the dimension is treated as unbounded.
        if (widthMode != 0) {
            specWidth = View.MeasureSpec.getSize(origWidthMeasureSpec);
        }
        int specHeight = Integer.MAX_VALUE;
        int heightMode = View.MeasureSpec.getMode(origHeightMeasureSpec);
        if (heightMode != 0) {
            specHeight = View.MeasureSpec.getSize(origHeightMeasureSpec);
        }
        if (heightMode == View.MeasureSpec.EXACTLY && widthMode == View.MeasureSpec.EXACTLY) {
            // Possibly non-uniform scaling, but we have all the room we could need
            measuredWidth = specWidth;
            measuredHeight = specHeight;
        } else if (heightMode == View.MeasureSpec.EXACTLY) {
            // We need to clamp the width because the clamped width != specWidth
            measuredWidth = (int) Math.min(specWidth, specHeight * aspectRatio);
            // Height is recomputed from the clamped width. Example: ratio 2, exact height 300 and
            // width at most 500 give 500 by 250.
            measuredHeight = (int) (measuredWidth / aspectRatio);
        } else if (widthMode == View.MeasureSpec.EXACTLY) {
            // We need to clamp the height because the clamped height != specHeight
            // 我们需要限制高度，因为限制高度 != specHeight
            measuredHeight = (int) Math.min(specHeight, specWidth / aspectRatio);
            // Example: ratio 2, exact width 400 and height at most 300 give a height of 200 and a
            // width of 400.
            measuredWidth = (int) (measuredHeight * aspectRatio);
        } else {
            // Neither dimension has restrictions, so just use our intrinsic size

            // However, intrinsic size should be limited by what's available

            if (specWidth > specHeight * aspectRatio) {
                // Horizontal space is going to limit our results
                // 水平空间将限制结果
                measuredHeight = specHeight;
                measuredWidth = (int) (measuredHeight * aspectRatio);
            } else {
                // Vertical space is going to limit our results
                measuredWidth = specWidth;
                measuredHeight = (int) (measuredWidth / aspectRatio);
            }
        }
    }

    /**
     * Get stored measured width
     *
     * @return stored measured width
     */
    public int getMeasuredWidth() {
        if (measuredWidth == null) {
            throw new IllegalStateException("You need to run measure() before trying to get measured dimensions");
        }
        return measuredWidth;
    }

    /**
     * Get stored measured height
     *
     * @return stored measured height
     */
    public int getMeasuredHeight() {
        if (measuredHeight == null) {
            throw new IllegalStateException("You need to run measure() before trying to get measured dimensions");
        }
        return measuredHeight;
    }
}
