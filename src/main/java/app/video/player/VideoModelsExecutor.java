/*
 * Owns the shared model list, the lock and the background thread used by ModelsExecutorTask. When
 * the class is first loaded, it starts a HandlerThread and launches one task through TaskExecutor
 * that cycles through models for the life of the process. setFilteredModels replaces the list the
 * task reads on its next pass.
 */
package app.video.player;

import android.os.Handler;
import android.os.HandlerThread;

import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.NewRecommendModel;
import com.pelrotia.pott.core.user.profile.model.ItemUserProfileFeedModel;

import app.task.TaskExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoModelsExecutor {
    public static final Object lock = new Object();
    public static List<TurnPlayVideoModel<?, ?>> models = new CopyOnWriteArrayList<>();
    public static HandlerThread thread = new HandlerThread("VideoModelsExecutor_Thread");

    static {
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        // The Handler runs on the HandlerThread, so turn timeouts fire while the task thread is
        // blocked in wait().
        TaskExecutor.execute(1, "", new ModelsExecutorTask(handler));
    }

    /**
     * videoModels must be non-null; the list is cleared, then refilled in order.
     */
    public static void setFilteredModels(List<TurnPlayVideoModel<?, ?>> videoModels) {
        String message = "addModel: " + videoModels.size();
        models.clear();
        boolean condition;

        for (TurnPlayVideoModel<?, ?> item : videoModels) {
            // Instances of these two model types are left out, so they are never played in turn.
            condition = item instanceof ItemUserProfileFeedModel || item instanceof NewRecommendModel;
            if (condition) {
                continue;
            }
            models.add(item);
        }
    }
}
