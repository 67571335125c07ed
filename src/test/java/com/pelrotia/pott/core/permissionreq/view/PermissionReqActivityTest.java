/*
 * Tests the permission screen. Pressing Continue requests location and storage permissions.
 * Whatever the answer, the screen finishes, records that the request is done and starts the next
 * screen. That is home by default. It is the recommended-users screen when the screen is opened
 * after registering and the server's app config turns on recommending users after registration.
 * Preferences are dropped before each test so the done flag starts unset.
 */
package com.pelrotia.pott.core.permissionreq.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.recUser.view.RegisterRecUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.jalnovan.main.feature.AppGlobals;
import app.common.SpUtils;
import server.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PermissionReqActivityTest {
    static final State STATE = AppTestRunner.SERVER.state;

    /** A fresh install: the preferences the app cached from an earlier test's application are dropped. */
    @Before
    public void freshInstall() {
        SpUtils.instances.clear();
    }
    /**
     * The permissions expected in the order the screen requests them; assertArrayEquals checks the
     * order as well.
     */
    static final String[] ASKED = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Presses Continue and checks the request. It then feeds back the same result for all four
     * permissions under the screen's own request code, checks that the screen finished and marked
     * the request done, and returns the intent of the next started activity.
     */
    static Intent answer(PermissionReqActivity gate, int result) {
        gate.findViewById(R.id.text_permission_next).performClick();
        assertArrayEquals(ASKED, shadowOf(gate).getLastRequestedPermission().requestedPermissions);
        int code = shadowOf(gate).getLastRequestedPermission().requestCode;
        gate.onRequestPermissionsResult(code, ASKED, new int[]{result, result, result, result});
        assertTrue(gate.isFinishing());
        assertTrue(AppGlobals.isPerReqDone());
        return shadowOf(gate).getNextStartedActivity();
    }

    /** Asked once, whatever the answer: then home, and not asked again. */
    @Test
    public void asksOnceThenGoesHome() {
        assertFalse(AppGlobals.isPerReqDone());
        PermissionReqActivity gate = Robolectric.buildActivity(PermissionReqActivity.class).setup().get();
        // the Continue button keeps off the screen's sides
        android.graphics.Rect button = new android.graphics.Rect();
        gate.findViewById(R.id.text_permission_next).getGlobalVisibleRect(button);
        // The left edge must be at least 16 dp converted to pixels. At a density of 2, for
        // example, it must be 32 px or more.
        assertTrue(button.left >= 16 * gate.getResources().getDisplayMetrics().density);
        Intent next = answer(gate, PackageManager.PERMISSION_DENIED);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** After registering, with the server's after-register recommendation on, the users to follow come next. */
    @Test
    public void afterRegisterGoesToRecommendedUsers() {
        synchronized (STATE) {
            STATE.config.regAfterRecommend = true;
        }
        try {
            // Loads the app config from the server and saves it, then waits until the saved config
            // reports the flag, so the screen sees the new value.
            AppGlobals.loadAppInit(AppGlobals::saveAppInit);
            Await.until(() -> AppGlobals.getAppInitEntity().isRegAfterRecommend());
            PermissionReqActivity gate = Robolectric.buildActivity(PermissionReqActivity.class,
                    new Intent().putExtra("key_after_register", true)).setup().get();
            Intent next = answer(gate, PackageManager.PERMISSION_GRANTED);
            assertEquals(RegisterRecUserActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Resetting the flag in finally keeps it off in the shared server state for later
            // tests, even when this test fails.
            synchronized (STATE) {
                STATE.config.regAfterRecommend = false;
            }
        }
    }
}
