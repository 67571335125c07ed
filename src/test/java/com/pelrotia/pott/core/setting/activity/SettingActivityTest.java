/*
 * Checks three settings flows in Robolectric against the test server. Logging out must remove the
 * session on the server, clear the stored user and open the guide screen. On a given manufacturer,
 * the account, privacy and permission path must open that vendor's permission manager for this
 * app. The night overlay window must go away when the activity is destroyed. The step helper waits
 * for a fragment of a given type and returns it, so each click in a navigation chain acts on the
 * screen the previous click opened.
 */
package com.pelrotia.pott.core.setting.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.guide.view.GuideActivity;
import com.pelrotia.pott.core.setting.fragment.main.view.SettingAccountFragment;
import com.pelrotia.pott.core.setting.fragment.main.view.SettingPermissionDetailFragment;
import com.pelrotia.pott.core.setting.fragment.main.view.SettingPermissionFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {
    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void loggingOutSignsOutOnTheServerAndOnTheDevice() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000041", "要走的人");
        // The session token is read before logging out, because the stored user is cleared
        // afterwards and the server is checked by that token.
        String session = AppGlobals.daoManager.getUser().getSession();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Await.until(() -> activity.findViewById(R.id.quitLogin) != null);

        activity.findViewById(R.id.quitLogin).performClick();
        // The logout button only opens a dialog; the dialog's confirm button performs the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmLogout).performClick();
        // A null uid on the locally stored user marks the sign-out on the device.
        Await.until(() -> AppGlobals.daoManager.getUser().getUid() == null);
        synchronized (state) {
            assertNull(state.sessions.get(session));
        }
        assertEquals(GuideActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** On a vendor's phone the permission page opens the vendor's permission manager for this app. */
    @Test
    public void permissionPageOpensTheVendorSettingsForThisApp() {
        SignedIn.as("13800000042", "看权限的人");
        // The manufacturer is set before the activity is built, and the vendor's manager activity
        // is registered with an intent filter whose action is this app's package name, so an
        // intent with that action resolves to it.
        ShadowBuild.setManufacturer("HUAWEI");
        ComponentName manager = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(manager);
        packages.addIntentFilterForActivity(manager, new IntentFilter(RuntimeEnvironment.getApplication().getPackageName()));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Await.until(() -> activity.findViewById(R.id.item_account) != null);
        activity.findViewById(R.id.item_account).performClick();
        // Each step waits for the fragment opened by the previous click before clicking inside it:
        // account, then privacy, then camera permission, then the switch.
        step(activity, SettingAccountFragment.class).settingItemSecrecy.performClick();
        step(activity, SettingPermissionFragment.class).itemCamera.performClick();
        step(activity, SettingPermissionDetailFragment.class).btnSwitch.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(manager, next.getComponent());
        // The started intent must name the vendor component and carry the package name as its
        // action.
        assertEquals(activity.getPackageName(), next.getAction());
    }

    /** Night mode switched on in the common settings: closing the screen takes its dimming window with it. */
    @Test
    public void nightOverlayLeavesWithTheScreen() {
        SignedIn.as("13800000043", "夜里的人");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        Await.until(() -> activity.findViewById(R.id.item_night_switch) != null);
        // The tap lands on the switch's inner button, found inside the night-switch item.
        ScreenText.tap(activity.findViewById(R.id.item_night_switch).findViewById(R.id.simple_button));
        // The window manager shadow lists every view added as a window, and the overlay is
        // recognised by having this activity as its context.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().stream().anyMatch(v -> v.getContext() == activity));
        // Driving the controller through pause, stop and destroy must remove the overlay, leaving
        // no window view that belongs to the activity.
        controller.pause().stop().destroy();
        assertTrue(windows.getViews().stream().noneMatch(v -> v.getContext() == activity));
    }

    /**
     * Waits until a fragment of the given type is among the activity's fragments, then returns the
     * first one; the wait has just seen one, so findFirst() finds it unless it was removed in
     * between.
     */
    private static <T extends Fragment> T step(SettingActivity activity, Class<T> type) {
        Await.until(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }
}
