/*
 * Runnable that makes the picture container in the model's holder fully transparent.
 */
package app.user.profile.listener;

import com.pelrotia.pott.core.user.profile.model.UserProfileTabPageModel;

public class HidePictureContainerTask implements Runnable {

    public final UserProfileTabPageModel model;

    public HidePictureContainerTask(UserProfileTabPageModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        // Alpha 0 hides it from sight, but it still takes its layout space, unlike GONE.
        model.holder.layoutPictureContainer.setAlpha(0f);
    }
}
