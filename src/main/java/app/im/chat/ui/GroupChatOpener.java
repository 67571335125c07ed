/*
 * Singleton callback that treats each result as a GroupBaseInfoEntity and opens
 * IMChatGroupActivity for it, passing 0 as the second argument.
 */
package app.im.chat.ui;

import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.view.IMChatGroupActivity;
import com.pelrotia.pott.framework.Utils;

public final class GroupChatOpener implements Utils.Callback {

    public static final GroupChatOpener INSTANCE;

    private GroupChatOpener() {}

    static {
        INSTANCE = new GroupChatOpener();
    }

    @Override
    public final void onResult(Object it) {
        // A result of any other type throws ClassCastException here, so the activity is not
        // started.
        IMChatGroupActivity.start((GroupBaseInfoEntity) it, 0);
    }

}
