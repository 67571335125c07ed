/*
 * Callback adapter that stores a received GroupBaseInfoEntity on the held profile and then hands
 * that same profile on to the wrapped callback.
 */
package app.im.chat.ui;

import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;

public final class SetGroupInfoCallback implements Utils.Callback {

    private final UserProfileInfoEntity profile;
    private final Utils.Callback callback;

    public SetGroupInfoCallback(UserProfileInfoEntity profile, Utils.Callback callback) {
        this.profile = profile;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object it) {
        UserProfileInfoEntity profile = this.profile;
        Utils.Callback callback = this.callback;
        // Group info is set before forwarding, so the wrapped callback always sees the updated
        // profile; a result of another type throws before the callback runs.
        profile.setGroupChatBaseInfo((GroupBaseInfoEntity) it);
        callback.onResult(profile);
    }
}
