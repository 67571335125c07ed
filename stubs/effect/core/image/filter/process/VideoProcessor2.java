// Stand-in for the media SDK's image-to-video transition processor: keeps its state and reports the transition in use; draws nothing.
package effect.core.image.filter.process;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.processing.EmptyFilter;

public class VideoProcessor2 {
    public static final int FILTER_FADE_INDEX = 0;
    public static final int FILTER_DIFFUSION_INDEX = 1;
    public static final int FILTER_BOTTOM_TO_TOP_INDEX = 2;
    public static final int FILTER_RIGHT_TO_LEFT_INDEX = 3;

    /** Told when processing fails. */
    public interface ProcessErrorListener {
        void onProcessError(int code, String message);
    }

    private final BasicFilter filter = new EmptyFilter();
    private ProcessErrorListener errorListener;
    private FilterChangeListener filterListener;
    private int transitionType = FILTER_FADE_INDEX;
    private int frameRate = 25;
    private boolean watermark;
    private Bitmap before;
    private Bitmap after;
    private Bitmap locked;

    public BasicFilter getVideoProcessFilter() {
        return filter;
    }

    public void setProcessErrorListener(ProcessErrorListener listener) {
        this.errorListener = listener;
    }

    public void setTransFieldFilterListener(FilterChangeListener listener) {
        this.filterListener = listener;
        if (listener != null) {
            listener.onFilterChanged(transitionType);
        }
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setTransferFieldImage(Bitmap before, Bitmap after) {
        this.before = before;
        this.after = after;
        this.locked = null;
    }

    public void lockFrame(Bitmap bitmap) {
        this.locked = bitmap;
    }

    public void startPostWatermark(boolean on) {
        this.watermark = on;
    }

    public void reset() {
        before = null;
        after = null;
        locked = null;
    }

    public void resetInternalStatusInEglThread() {
        reset();
    }

    public void destroy() {
        reset();
        errorListener = null;
        filterListener = null;
    }
}
