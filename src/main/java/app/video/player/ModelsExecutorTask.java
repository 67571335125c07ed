/*
 * Plays the shared model list on a background task, one model at a time, then rests 3 seconds and
 * starts the next pass, with no exit except an exception. For each model it arms a timeout on the
 * given Handler and posts a start step to the main thread. It then blocks on
 * VideoModelsExecutor.lock until the timeout or the model's stateCallback calls notify.
 * TurnPlayVideoModel fires that callback on completion, unbind or detach, so a turn also ends when
 * the item leaves the screen.
 */
package app.video.player;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import com.pelrotia.pott.framework.Utils;

import app.common.UiThreadPoster;
import app.task.TaskExecutor;

public final class ModelsExecutorTask extends TaskExecutor.Task<Object, Object, Object> {
    public final Handler handler;

    public ModelsExecutorTask(Handler handler) {
        this.handler = handler;
    }

    // Plays the models one after another; each turn ends when playback completes or the model's delay expires.
    @Override
    public Object executeTask(Object... objects) throws Exception {
        while (true) {
            // models is a CopyOnWriteArrayList, so each pass walks a snapshot and a concurrent
            // setFilteredModels does not disturb it.
            for (TurnPlayVideoModel<?, ?> baseVideoModel2: VideoModelsExecutor.models) {
                final AtomicBoolean finished = new AtomicBoolean();
                // Timeout: after getDelay() ms on the handler thread, the turn ends even if
                // playback never reports completion.
                this.handler.postDelayed(() -> {
                    finished.set(true);
                    synchronized (VideoModelsExecutor.lock) {
                        VideoModelsExecutor.lock.notify();
                    }
                }, baseVideoModel2.getDelay());
                Handler handler = this.handler;
                Runnable task = () -> {
                    Utils.Callback<Integer> callback = integer -> {
                        // Only the first of timeout and callback counts; a second call returns
                        // here, so a model firing its callback twice is harmless.
                        if (!finished.compareAndSet(false, true)) {
                            return;
                        }
                        // The turn ended through the callback, so the still-pending timeout (with
                        // anything else queued on this handler) is dropped.
                        handler.removeCallbacksAndMessages(null);
                        synchronized (VideoModelsExecutor.lock) {
                            VideoModelsExecutor.lock.notify();
                        }
                    };
                    // A model that is inactive, not attached or not bound ends its turn at once
                    // instead of waiting out the delay.
                    if (!baseVideoModel2.isActive() || !baseVideoModel2.attached || baseVideoModel2.holder == null) {
                        callback.onResult(null);
                        baseVideoModel2.stateCallback = null;
                    } else {
                        baseVideoModel2.stateCallback = callback;
                        if (baseVideoModel2.getVideoView() != null) {
                            baseVideoModel2.getVideoView().setPlayWhenReady(true);
                        }
                    }
                };
                // Posting while holding the lock means the main-thread notify cannot run until
                // wait() releases the lock, so the wake-up is not lost.
                synchronized (VideoModelsExecutor.lock) {
                    UiThreadPoster.mainHandler.post(task);
                    try {
                        VideoModelsExecutor.lock.wait();
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop goes on to the next model.
                        e.printStackTrace();
                    }
                }
            }
            // An interrupt here is not caught, so it ends executeTask and the whole loop.
            Thread.sleep(3000);
        }
    }


}
