/*
 * Keeps one shared map from tag to the tasks started with it, locked on the map itself. execute
 * adds a task before anything is scheduled, and the delivery step removes it on the main thread,
 * so cancelAll reaches only tasks still waiting for delivery. Tasks without a tag never enter the
 * map and can be cancelled only through their own cancel(). Cancelling sets a flag that is checked
 * just before delivery, so the background work may still finish.
 */
package app.util.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.task.TaskExecutor;

/**
 * Tasks with main-thread steps around background work: onPreExecute, then doInBackground on a pool
 * of the given priority (see TaskExecutor), then onResult or onError and always onFinish on the main
 * thread. Tasks started with a tag are cancelled together by cancelAll(tag); a cancelled task gets
 * onCancelled instead of its result.
 */
public final class AsyncTaskRunner {
    private static final Map<Object, List<Task>> running = new HashMap<>();

    private AsyncTaskRunner() {
    }

    public abstract static class Task {
        public final Object[] params;
        /**
         * This is volatile because cancel can be called on any thread, while the flag is read on
         * the main thread.
         */
        public volatile boolean cancelled;

        public Task(Object... params) {
            this.params = params;
        }

        public abstract Object doInBackground(Object[] params) throws Exception;

        public void onPreExecute() {
        }

        public void onResult(Object result) {
        }

        public void onError(Exception e) {
        }

        public void onFinish() {
        }

        public void onCancelled() {
        }

        public void cancel() {
            // Calling cancel again on a task already marked cancelled does nothing. onCancelled is
            // posted to the main thread, so it runs after cancel returns.
            if (!cancelled) {
                cancelled = true;
                TaskExecutor.runOnMainThread(this::onCancelled);
            }
        }
    }

    public static void execute(int priority, final Object tag, final Task task) {
        if (tag != null) {
            synchronized (running) {
                List<Task> tasks = running.get(tag);
                if (tasks == null) {
                    tasks = new ArrayList<>();
                    running.put(tag, tasks);
                }
                tasks.add(task);
            }
        }
        TaskExecutor.runOnMainThread(() -> {
            // onPreExecute and the hand-off to the pool happen in one main-thread step, so
            // onPreExecute always finishes before doInBackground starts.
            task.onPreExecute();
            TaskExecutor.execute(priority, tag, () -> {
                Object result = null;
                Exception error = null;
                try {
                    result = task.doInBackground(task.params);
                } catch (Exception e) {
                    error = e;
                }
                final Object finalResult = result;
                final Exception finalError = error;
                TaskExecutor.runOnMainThread(() -> {
                    // The task is dropped from the map first, so a later cancelAll no longer
                    // touches a task that is already delivering.
                    forget(tag, task);
                    // A cancelled task gets neither onResult nor onError, only onFinish; its
                    // onCancelled was already posted by cancel.
                    if (task.cancelled) {
                        task.onFinish();
                        return;
                    }
                    if (finalError != null) {
                        task.onError(finalError);
                    } else {
                        task.onResult(finalResult);
                    }
                    task.onFinish();
                });
            });
        });
    }

    /** Cancels every task started with tag that has not delivered its result yet. */
    public static void cancelAll(Object tag) {
        List<Task> tasks;
        synchronized (running) {
            // The tag's list is removed under the lock and the tasks are cancelled outside it.
            // When those tasks reach forget later, they find no list and do nothing.
            tasks = running.remove(tag);
        }
        TaskExecutor.cancelAllTasksByTag(tag);
        if (tasks != null) {
            for (Task task : tasks) {
                task.cancel();
            }
        }
    }

    private static void forget(Object tag, Task task) {
        if (tag == null) {
            return;
        }
        synchronized (running) {
            List<Task> tasks = running.get(tag);
            if (tasks != null) {
                tasks.remove(task);
                // An emptied list is removed, so the map never keeps a tag with no tasks.
                if (tasks.isEmpty()) {
                    running.remove(tag);
                }
            }
        }
    }
}
