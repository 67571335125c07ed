/*
 * Resolves a user ID, preferring the attached OwnUser and otherwise asking the UserSource and
 * keeping its answer.
 */
package app.context.user;

import com.talvetra.pott.account.OwnUser;

import app.startup.account.helper.session.UserSource;

public class CachedUser {
    public UserSource source;
    public OwnUser ownUser;
    public String userId;
    public CachedUser(UserSource source) {
        this.source = source;
    }
    public String resolveUserId() {
        if (ownUser != null) {
            return ownUser.getUserId();
        }
        if(source != null) {
            userId = source.getUserId();
        }
        // With neither ownUser nor source, returns the last cached userId, which starts as null.
        return userId;
    }
}
