/*
 * Plays a list of drawable resource ids frame by frame on the view's surface, driven by one
 * Runnable posted on the view's message queue. start resets the counters and posts the first step;
 * each step advances frameIndex, wraps it and counts a finished pass, decodes and draws that
 * resource, reports the index, and reposts itself until the last frame of the final pass. stop and
 * detaching remove the pending step so no frame follows them.
 */
package com.pelrotia.pott.framework.widget.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a frame animation from image resources on a transparent surface: the frames share the
 * duration evenly (2380 ms over 238 frames is 10 ms a frame) and the callback gets each frame's
 * index as it is shown. A missing frame (resource id 0) keeps the previous picture.
 */
public class FrameSurfaceView extends SurfaceView {

    public interface FrameCallback {
        void onFrame(int index);
    }

    /**
     * Filled by copying the elements handed to setBitmapIds, so later changes to the caller's list
     * do not reach the player.
     */
    public final List<Integer> bitmapIds = new ArrayList<>();
    public int duration = 1000;
    /** How many times the animation plays again after the first run; 0 plays it once. */
    public int repeatTimes;
    public FrameCallback callback;

    /**
     * -1 so the first increment in showNextFrame lands on frame 0.
     */
    public int frameIndex = -1;
    /**
     * Counts completed passes; a pass completes when frameIndex wraps past the end.
     */
    public int playedTimes;
    public boolean playing;
    public boolean finished;

    private final Rect dst = new Rect();

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            showNextFrame();
        }
    };

    public FrameSurfaceView(Context context) {
        this(context, null);
    }

    public FrameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On top of the window with a translucent format, so areas cleared in drawFrame show what
        // lies behind.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    public void setBitmapIds(List<Integer> ids) {
        bitmapIds.clear();
        if (ids != null) {
            bitmapIds.addAll(ids);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public void setCallback(FrameCallback callback) {
        this.callback = callback;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Starts from the first frame; with no frames it finishes at once. */
    public void start() {
        // Removes any pending step first so a restart never runs two chains of frames at once.
        removeCallbacks(nextFrame);
        frameIndex = -1;
        playedTimes = 0;
        finished = bitmapIds.isEmpty();
        playing = !finished;
        if (playing) {
            post(nextFrame);
        }
    }

    public void stop() {
        playing = false;
        removeCallbacks(nextFrame);
    }

    private void showNextFrame() {
        if (!playing) {
            return;
        }
        frameIndex++;
        // Wrap: with 3 frames the index goes 0, 1, 2, then back to 0 while playedTimes becomes 1.
        if (frameIndex >= bitmapIds.size()) {
            playedTimes++;
            frameIndex = 0;
        }
        // Trace with 3 frames and repeatTimes 1: the first pass ends at index 2 with playedTimes
        // 0, not last; the second reaches index 2 with playedTimes 1, which is last, so 6 frames
        // show.
        boolean last = frameIndex == bitmapIds.size() - 1 && playedTimes >= repeatTimes;
        drawFrame(bitmapIds.get(frameIndex));
        if (last) {
            playing = false;
            finished = true;
        }
        // Runs after finished is set, so on the last frame isFinished already returns true inside
        // the callback.
        if (callback != null) {
            callback.onFrame(frameIndex);
        }
        if (playing) {
            // Integer division with a 1 ms floor: 1000 ms over 3 frames is 333 ms each, while 5 ms
            // over 10 frames would be 0 and is raised to 1.
            postDelayed(nextFrame, Math.max(1, duration / bitmapIds.size()));
        }
    }

    private void drawFrame(int resId) {
        // A frame skipped here still counts and still reaches the callback; only the picture stays
        // as it was.
        if (resId == 0 || !getHolder().getSurface().isValid()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap == null) {
            return;
        }
        // lockCanvas can return null; the freshly decoded bitmap is recycled on that path too.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            bitmap.recycle();
            return;
        }
        try {
            // CLEAR wipes the previous frame, including pixels outside the new frame's box.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Scaled to fit the view, centred, keeping the frame's proportions.
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            // A 200×100 frame in a 400×400 view has scale min(2, 4) = 2, size 400×200 and dst (0,
            // 100, 400, 300).
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            dst.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            canvas.drawBitmap(bitmap, null, dst, null);
        } finally {
            // finally posts the canvas even if drawing throws, and recycles the bitmap, which is
            // decoded anew for every frame.
            getHolder().unlockCanvasAndPost(canvas);
            bitmap.recycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // stop runs before super so no queued step fires after the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
