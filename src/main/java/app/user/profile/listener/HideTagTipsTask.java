/*
 * Runnable that hides the tag tips image in the model's holder.
 */
package app.user.profile.listener;

import android.view.View;

import com.pelrotia.pott.core.user.profile.model.UserProfileTabPageModel;

public class HideTagTipsTask implements Runnable {

    public final UserProfileTabPageModel model;

    public HideTagTipsTask(UserProfileTabPageModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        // GONE also frees its layout space, so nearby views can shift into it.
        model.holder.ivTagTips.setVisibility(View.GONE);
    }
}
