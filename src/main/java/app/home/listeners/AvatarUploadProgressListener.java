/*
 * Album upload progress callback for the home screen. Once progress reaches 100, it shows the
 * unlock tip in the activity's tip layout and asks the home presenter to upload the avatar. Finish
 * events are ignored.
 */
package app.home.listeners;

import com.pelrotia.pott.core.home.activity.presenter.HomePresenterImpl;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;

import app.photo.upload.AlbumDataStore;
import app.jalnovan.main.feature.AppGlobals;

public class AvatarUploadProgressListener implements AlbumDataStore.ProgressCallback {
    public final HomeActivity activity;

    public AvatarUploadProgressListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgress(int progress) {
        if (progress == 100) {
            AppGlobals.tagManager.showUnlockTip(activity.layoutUnlockTip, activity);
            HomePresenterImpl presenter = activity.presenter;
            // With no presenter, only the tip is shown.
            if (presenter != null) {
                presenter.uploadAvatar();
            }
        }
    }
}
