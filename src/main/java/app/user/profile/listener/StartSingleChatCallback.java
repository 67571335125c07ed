/*
 * Callback that ignores its Void result and starts the single chat screen with the stored user
 * profile.
 */
package app.user.profile.listener;

import com.pelrotia.pott.core.im.view.IMChatSingleActivity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;

public final class StartSingleChatCallback implements Utils.Callback<Void> {
    /**
     * Each call passes this same profile to IMChatSingleActivity.start.
     */
    private final UserProfileInfoEntity profile;

    public StartSingleChatCallback(UserProfileInfoEntity profile) {
        this.profile = profile;
    }

    @Override
    public final void onResult(Void aVoid) {
        IMChatSingleActivity.start(profile);
    }

}
