package app.extra.view.click.util;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.framework.Utils;

/**
 * Click handling for views: a click runs the callback (with null: its callers take Void), and a second click within
 * MIN_INTERVAL_MS of the last handled one is ignored, so a double tap does not run an action twice.
 */
public class ClickUtils {
    public static final long MIN_INTERVAL_MS = 500;

    public static <T> void setOnClick(@Nullable View view, @Nullable Utils.Callback<T> callback) {
        if (view == null) {
            return;
        }
        if (callback == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                long now = SystemClock.elapsedRealtime();
                if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
                    return;
                }
                lastClickTime = now;
                callback.onResult(null);
            }
        });
    }
}
