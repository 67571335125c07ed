/*
 * Robolectric tests of the visitors screen against the in-process server. visit() records a look
 * at a profile over HTTP, as another signed-in user would. shows() finds text on screen. The tests
 * turn the visitor switch on the list and in the privacy setting, then check the server's State
 * under its lock and the flag stored on the phone through daoManager. signOut runs after every
 * test.
 */
package com.pelrotia.pott.core.visit.acitivity.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.visit.fragment.visit.VisitFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class VisitActivityTest {
    @After
    public void signOut() {
        SignedIn.out();
    }

    /**
     * Searches depth first and stops at the first TextView that is shown and whose text contains
     * the string; isShown also needs every ancestor visible, so text in hidden rows does not
     * count, and an empty string matches any shown TextView.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Another user's app records a look at a profile, as CommonCoreApi.saveVisit sends it. */
    static void visit(String session, String uid) throws Exception {
        // setDoOutput(true) turns this connection into a POST, with the form body below naming the
        // profile visited and the visitor's session.
        HttpURLConnection http = (HttpURLConnection) new URL(AppTestRunner.SERVER.baseUrl() + "/v1/user/visitor/saveVisitor").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The stream is closed before getResponseCode, so the whole body has been sent when the
        // response is read.
        try (OutputStream out = http.getOutputStream()) {
            out.write(("be_visit=" + uid + "&session=" + session).getBytes(StandardCharsets.UTF_8));
        }
        // Asserting 200 here makes a rejected visit fail at once, instead of as a timeout in the
        // wait for the visitor's row.
        assertEquals(200, http.getResponseCode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void visitorsShowAndTurningTheSwitchOffClearsThemOnTheServer() throws Exception {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000011", "主人");
        String visitorSession;
        State.User visitor;
        synchronized (state) {
            // The visitor is a second user with a session of its own, created and signed in under
            // the state's lock.
            visitor = state.addUser("13800000012", "路过的猫");
            visitorSession = state.signIn(visitor);
        }
        visit(visitorSession, me.uid);

        VisitActivity activity = Robolectric.buildActivity(VisitActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until(() -> shows(root, "路过的猫"));

        // following the visitor from their row shows the row's button as followed
        ImageView follow = root.findViewById(R.id.imageAdd);
        // The icon's bitmap before the click is kept, so the check below can tell that the
        // followed image replaced it.
        Bitmap unfollowed = ((BitmapDrawable) follow.getDrawable()).getBitmap();
        follow.performClick();
        Await.until(() -> {
            synchronized (state) {
                // follows maps a follower's uid to the uids they follow; a user who follows no one
                // has no entry, hence the empty default.
                return state.follows.getOrDefault(me.uid, Set.of()).contains(visitor.uid);
            }
        });
        assertFalse(((BitmapDrawable) follow.getDrawable()).getBitmap().sameAs(unfollowed));

        // the title bar's right button opens the privacy setting; switching off asks first
        activity.imageTitleRight.performClick();
        Await.until(() -> root.findViewById(R.id.switch_btn) != null && root.findViewById(R.id.switch_btn).isShown());
        ((CompoundButton) root.findViewById(R.id.switch_btn)).setChecked(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // a finger on the message, inside the white card, leaves the confirm open
        View message = dialog.findViewById(R.id.content);
        int[] at = new int[2];
        message.getLocationInWindow(at);
        // Window coordinates of the message's centre, the same frame the decor view's touch events
        // use.
        float x = at[0] + message.getWidth() / 2f, y = at[1] + message.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a single tap.
        dialog.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        dialog.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        // Only the confirm button turns visitors off on the server.
        dialog.findViewById(R.id.confirm).performClick();
        Await.until(() -> {
            synchronized (state) {
                return !state.users.get(me.uid).visitSwitch;
            }
        });
        synchronized (state) {
            // Turning visitors off also removes this user's stored visits from the server.
            assertFalse(state.visits.containsKey(me.uid));
        }
        // The phone's stored flag follows the server's.
        assertFalse(AppGlobals.daoManager.getVisitEnable(me.uid).getEnable());
    }

    @Test
    public void visitorsTurnedOnOnTheListAndOffInTheSettingStayOff() throws Exception {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000013", "主人");
        synchronized (state) {
            // The server and the phone both start with visitors off, so the list's switch starts
            // off.
            state.users.get(me.uid).visitSwitch = false;
        }
        // visitors were turned off on this phone before
        AppGlobals.daoManager.saveVisitEnable(me.uid, false);

        VisitActivity activity = Robolectric.buildActivity(VisitActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        VisitFragment list = (VisitFragment) activity.currentStep;
        // Tapping the list's switch must turn visitors on at the server.
        ScreenText.tap(list.switchBtn);
        Await.until(() -> {
            synchronized (state) {
                return state.users.get(me.uid).visitSwitch;
            }
        });

        // the privacy setting turns them off again, and back on the list they stay off
        activity.imageTitleRight.performClick();
        Await.until(() -> root.findViewById(R.id.switch_btn) != null && root.findViewById(R.id.switch_btn).isShown());
        // The setting's switch asks first too, so the confirm is pressed after the looper shows
        // the dialog.
        ScreenText.tap(root.findViewById(R.id.switch_btn));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Await.until(() -> {
            synchronized (state) {
                return !state.users.get(me.uid).visitSwitch;
            }
        });
        ScreenText.tap(activity.backIcon);
        // A fixed 2 s of wall time, because this check is that nothing changes: a late request
        // from the list that turned visitors back on would show within that time.
        long settled = System.currentTimeMillis() + 2000;
        Await.until(() -> System.currentTimeMillis() > settled);
        synchronized (state) {
            assertFalse(state.users.get(me.uid).visitSwitch);
        }
        assertFalse(AppGlobals.daoManager.getVisitEnable(me.uid).getEnable());
        // The list shows its info layout once visitors are off.
        assertTrue(list.llInfo.isShown());
    }
}
