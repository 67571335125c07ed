/*
 * Runs a bitmap-sourced render pipeline on a MessageWorker thread, which the constructor starts.
 * New bitmaps arrive through updateBitmap and are installed on the worker thread by message 1,
 * while messages 2 and 3 forward render requests to the listener's worker. In render mode 1, a
 * java.util.Timer posts a render every timerPeriod milliseconds; it starts on onStart or onResume
 * and is cancelled on onStop or onPause.
 */
package app.render.timer;

import android.graphics.Bitmap;
import android.os.Message;

import com.galravan.mdlog.MDLog;

import media.imagemovie.WorkerListenerImpl;
import app.render.pipeline.BitmapRender;
import media.imagemovie.core.worker.base.MessageWorker;
import media.image.movie.render.base.RenderFrameListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Timer;
import java.util.TimerTask;

import project.android.imageprocessing.input.BitmapInput;

public class TimedBitmapRender extends MessageWorker {
    public Timer timer;
    /**
     * Ticks per second for timer mode. It becomes timerPeriod only inside setRenderMode, so a
     * later change has no effect until that method runs again.
     */
    public int timerCycle = 25;
    public int timerPeriod = 0;
    public BitmapRender bitmapRender;
    public Bitmap bitmap;
    public RenderFrameListener listener;

    public long lastRenderTime = 0;

    public int renderMode;


    public TimedBitmapRender(String name) {
        super(name);
        startThread();
    }

    public void updateBitmap(Bitmap bmp) {
        MDLog.i("MMEdiaSDK", "post update  bitmap command bmp is " + (bmp == null?"null":"not null"));
        bitmap = bmp;
        postCommand(1);
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;

        if (renderMode == 1) { // timer mode
            // The default of 25 gives 1000 / 25 = 40 ms. A timerCycle above 1000 gives 0, which
            // Timer.schedule rejects with IllegalArgumentException.
            timerPeriod = 1000 / timerCycle;
        } else if (renderMode == 2) { // counter mode
            MDLog.i("MMEdiaSDK", "Set render mode to COUNTER");
        }
    }

    @Override
    public void initRender(){
        // The guard means repeated calls keep the first pipeline.
        if (bitmapRender == null) {
            bitmapRender = new BitmapRender();
            bitmapRender.start();
            renderPipeline = bitmapRender;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A cancelled Timer cannot be rescheduled, so it is dropped and startTimer builds a new
        // one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onPause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        startTimer();
    }

    public void onTimerTick() {
        // Runs on the Timer thread. The logged gap is the time since the previous tick, and it is
        // huge on the first tick because lastRenderTime starts at 0.
        MDLog.i("MMEdiaSDK", "post render target by timer , timer cycle is " + (System.currentTimeMillis() - lastRenderTime));
        lastRenderTime = System.currentTimeMillis();
        postRender();
    }

    public final void startTimer() {
        // Only mode 1 schedules, and the null check keeps repeated starts from stacking timers;
        // setRenderMode must run first so that timerPeriod is set.
        if (renderMode == 1) {
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        onTimerTick();
                    }
                }, 0, timerPeriod);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // These casts require listener to be a WorkerListenerImpl. Message 2 calls initBitmaps
            // and then renders with msg.obj as the time.
            case 2: // init bitmap
                MDLog.i("MMEdiaSDK", "handle init bitmap");
                if(listener != null)
                    ((WorkerListenerImpl)listener).worker.initBitmaps();
            case 3:// render frame, also reached by falling through from init
                Object time = msg.obj;
                if (listener != null) {
                    ((WorkerListenerImpl)listener).worker.handleMessage(time);
                }
                break;
            case 1: { // update bitmap
                MDLog.i("MMEdiaSDK", "handle update bitmap");
                // The message is dropped if the pipeline, its input or the bitmap is missing, so
                // an update posted before initRender is not retried.
                if (bitmapRender == null || bitmap == null || bitmapRender.bitmapRender == null) {
                    return;
                }
                MDLog.i("MMEdiaSDK", "bitmap inputrender update bitmap");
                BitmapInput input = bitmapRender.bitmapRender;
                input.pendingBitmap = bitmap;
                bitmap.getWidth();
                bitmap.getHeight();
                input.bitmapChanged = true;
                // texture coordinates for each of the four rotations
                input.textureVertices = new FloatBuffer[4];
                float[] texCoords0 = {0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
                // Each set is four (s, t) pairs, eight floats, copied into a direct native-order
                // buffer of 8 * 4 bytes as OpenGL expects. position(0) rewinds the buffer so that
                // reads start at the first coordinate.
                input.textureVertices[0] = ByteBuffer.allocateDirect(texCoords0.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                input.textureVertices[0].put(texCoords0).position(0);
                float[] texCoords1 = {1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F};
                input.textureVertices[1] = ByteBuffer.allocateDirect(texCoords1.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                input.textureVertices[1].put(texCoords1).position(0);
                float[] texCoords2 = {1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F};
                input.textureVertices[2] = ByteBuffer.allocateDirect(texCoords2.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                input.textureVertices[2].put(texCoords2).position(0);
                float[] texCoords3 = {0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F};
                input.textureVertices[3] = ByteBuffer.allocateDirect(texCoords3.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                input.textureVertices[3].put(texCoords3).position(0);
                break;
            }
            default:
        }
    }
}
