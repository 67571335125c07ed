package app.jalnovan.startup.helper.user;

import app.jalnovan.main.feature.AppGlobals;
import app.startup.account.helper.session.UserSource;

/**
 * The id of the user stored at login; null before the database is open.
 */
public class DefaultUserSource implements UserSource {
    @Override
    public String getUserId() {
        return AppGlobals.daoManager == null ? null : AppGlobals.daoManager.getLoginUserId();
    }
}
