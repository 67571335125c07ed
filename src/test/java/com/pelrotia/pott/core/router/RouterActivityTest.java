/*
 * Checks where RouterActivity sends the app when opened with a push payload. pushIntent wraps a
 * goto JSON that asks for a user's profile; signed out, the router hands off to the splash, and
 * signed in, it waits for its asynchronous start-up work before opening the profile and finishing.
 */
package com.pelrotia.pott.core.router;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.splash.view.SplashActivity;
import com.pelrotia.pott.core.user.profile.view.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RouterActivityTest {

    /**
     * The goto extra is a JSON object whose "a" names the action, goto_user_info, and whose "prm"
     * carries the uid of the profile to open.
     */
    static Intent pushIntent(String uid) {
        return new Intent(RuntimeEnvironment.getApplication(), RouterActivity.class)
                .putExtra("goto", "{\"a\":\"goto_user_info\",\"prm\":{\"uid\":\"" + uid + "\"}}");
    }

    /** A push opened while signed out sends the user to the splash. */
    @Test
    public void signedOutGoesToTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // No one is signed in here, so the router's first decision is the sign-in check.
        Robolectric.buildActivity(RouterActivity.class, pushIntent("1")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The next start is read from the application's shadow, where the test expects the
        // router's redirect to be recorded.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * First start, signed in, no device id stored yet: once the id is made, the IM token is fetched
     * and the push's goto opens; the router closes.
     */
    @Test
    public void firstOpenWithoutDeviceIdRoutes() {
        State.User user = SignedIn.as("13800007301", "router7301");
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, pushIntent(user.uid)).setup().get();
        // Right after setup the router is still open, because routing waits for the device id and
        // the IM token.
        assertFalse(router.isFinishing());
        // Advancing the main looper by a second runs delayed posts the start-up may schedule.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Each poll moves the main-looper clock on by another 100 ms, so posted steps keep running
        // while the test waits for the router to finish.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return router.isFinishing();
        });
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        // An IM token recorded for the user proves the token fetch happened before routing.
        assertTrue(AppTestRunner.SERVER.state.imTokens.containsKey(user.uid));
    }
}
