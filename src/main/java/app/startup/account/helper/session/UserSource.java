package app.startup.account.helper.session;

/**
 * Where CachedUser reads the signed-in user's id from.
 */
public interface UserSource {
    String getUserId();
}
