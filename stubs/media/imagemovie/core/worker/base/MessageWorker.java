// Stand-in for the media SDK's render worker: a HandlerThread running commands and frame callbacks; draws no EGL surface.
package media.imagemovie.core.worker.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import camera.size.model.Size2;
import media.image.movie.render.base.RenderCallback;
import media.image.movie.render.base.RenderListener;
import project.android.imageprocessing.filter.BasicFilter;

public abstract class MessageWorker {
    private static final int MSG_START = 20;
    private static final int MSG_STOP = 21;
    private static final int MSG_TICK = 22;
    private static final int MSG_FRAME = 23;
    private static final int MSG_CLEAR = 24;
    private static final int MSG_QUIT = 25;
    private static final int MSG_SESSION_START = 26;
    private static final int MSG_SESSION_FINISH = 27;
    private static final int MSG_PAUSE = 28;
    private static final int MSG_RESUME = 29;

    public final String name;
    public HandlerThread thread;
    public Handler handler;
    /** The pipeline the worker renders (an app.render.pipeline.RenderPipeline). */
    public Object renderPipeline;
    public RenderCallback renderCallback;
    public RenderListener renderListener;
    public Object surface;
    public Size2 surfaceSize;
    public Size2 bitmapSize;
    public BasicFilter filter;
    public volatile long pts = -1;
    public volatile boolean locked;
    public volatile boolean started;

    public MessageWorker(String name) {
        this.name = name;
    }

    public final void startThread() {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                dispatch(msg);
            }
        };
    }

    private void dispatch(Message msg) {
        switch (msg.what) {
            case MSG_START:
                initRender();
                started = true;
                onStart();
                break;
            case MSG_STOP:
                started = false;
                onStop();
                break;
            case MSG_TICK:
                if (renderCallback != null) {
                    renderCallback.onTick();
                }
                break;
            case MSG_FRAME:
                if (!locked && renderCallback != null) {
                    renderCallback.onFrame();
                }
                // A frame drawn on an encoder's surface is encoded, and the worker counts it (a tick).
                if (!locked && surface instanceof face.process.VideoEncoder.InputSurface) {
                    ((face.process.VideoEncoder.InputSurface) surface).drawFrame();
                    post(MSG_TICK);
                }
                break;
            case MSG_CLEAR:
                if (renderListener != null) {
                    renderListener.onReset();
                }
                break;
            case MSG_QUIT:
                if (renderListener != null) {
                    renderListener.onStop();
                }
                thread.quit();
                break;
            case MSG_SESSION_START:
                if (renderListener != null) {
                    renderListener.onStart();
                }
                break;
            case MSG_SESSION_FINISH:
                if (renderListener != null) {
                    renderListener.onFinish();
                }
                break;
            case MSG_PAUSE:
                onPause();
                break;
            case MSG_RESUME:
                onResume();
                break;
            default:
                handleMessage(msg);
        }
    }

    private void post(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public void postCommand(int what) {
        post(what);
    }

    public void sendCommand(int what) {
        post(what);
    }

    public void sendMessage(int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }

    public void postRender() {
        post(MSG_TICK);
    }

    public void renderFrame() {
        post(MSG_FRAME);
    }

    public void start() {
        post(MSG_START);
    }

    public void stop() {
        post(MSG_STOP);
    }

    public void resume() {
        post(MSG_RESUME);
    }

    public void clear() {
        post(MSG_CLEAR);
    }

    /** Drops the frames and ticks still queued. */
    public void flush() {
        if (handler != null) {
            handler.removeMessages(MSG_TICK);
            handler.removeMessages(MSG_FRAME);
        }
    }

    public void quit() {
        post(MSG_QUIT);
    }

    public void attachSurface(Object target, int type) {
        surface = target;
    }

    public void setSurface(Object target, Size2 size) {
        surface = target;
        surfaceSize = size;
    }

    public void releaseSurface(Object target) {
        if (surface == target) {
            surface = null;
        }
    }

    public void setBitmapSize(Size2 size) {
        bitmapSize = size;
    }

    public void setFilter(BasicFilter filter) {
        this.filter = filter;
    }

    public Looper getLooper() {
        return thread == null ? null : thread.getLooper();
    }

    public void initRender() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void handleMessage(Message msg) {
    }
}
