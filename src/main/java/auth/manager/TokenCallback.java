/*
 * Receives the text result of a login attempt, which is null on success.
 */
package auth.manager;

import androidx.annotation.Nullable;

public interface TokenCallback {
    void onToken(@Nullable String msg);
}
