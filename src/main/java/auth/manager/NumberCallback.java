/*
 * Receives the text result of offerNumber, which is null when the lookup succeeded.
 */
package auth.manager;

import androidx.annotation.Nullable;

public interface NumberCallback {
    void onNumber(@Nullable String msg);
}
