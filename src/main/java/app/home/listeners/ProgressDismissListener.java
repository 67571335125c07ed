/*
 * Progress callback that has the home activity complete the progress bar and continue with the
 * given node. It does this both when the upload finishes and when it reports 100 percent.
 */
package app.home.listeners;

import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;

import app.photo.upload.AlbumDataStore;
import app.workflow.chain.Node;

public class ProgressDismissListener implements AlbumDataStore.ProgressCallback {
    public final HomeActivity activity;
    public final CustomCircleProgressBar progressBar;
    public final Node callback;

    public ProgressDismissListener(HomeActivity activity, CustomCircleProgressBar progressBar, Node callback) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        // If the store reports both 100 and finish, completeProgress runs twice with the same
        // arguments.
        HomeActivity.completeProgress(activity, progressBar, callback);

    }

    @Override
    public void onProgress(int progress) {
        if (progress == 100) {
            HomeActivity.completeProgress(activity, progressBar, callback);
        }
    }
}
