/*
 * Walks account deletion through three screens. The tips screen's agree button opens after a
 * minute, a summary screen counts what the user leaves, and on the logout screen a code sent to
 * the bound phone plus a confirm dialog delete the account. The test seeds one photo and one
 * follow for the user. It then checks that the local user is cleared and that the server dropped
 * the user, their phone lookup and their photo but kept the followed user. The next helper turns
 * each screen's started intent into the following activity.
 */
package com.pelrotia.pott.core.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingLogoutActivityTest {
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    /** Deleting the account: the tips count what the user leaves, the bound phone's code confirms, the server forgets the account. */
    @Test
    public void deletingTheAccountAfterTheTipsAndThePhoneCode() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000342", "要离开的人");
        State.User friend;
        synchronized (state) {
            friend = state.addUser("13800000343", "留下的人");
            State.Photo photo = new State.Photo();
            photo.feedid = "f-leave-" + me.uid;
            photo.uid = me.uid;
            // One image entry with guid and size fields gives the photo its content.
            photo.images.add(Map.of("guid", "i-leave", "ht", "8", "wt", "8"));
            state.photos.put(photo.feedid, photo);
            // Exactly one photo and one follow are seeded, so the summary texts checked below
            // carry the count 1.
            state.follows.put(me.uid, new LinkedHashSet<>(Set.of(friend.uid)));
        }
        // the app config an earlier start kept (it names the bound phone)
        AppConfigEntity config = new AppConfigEntity();
        config.mobile = me.mobile;
        AppGlobals.saveAppConfig(config);

        SettingLogoutDealActivity deal = Robolectric.buildActivity(SettingLogoutDealActivity.class).setup().get();
        Await.until(() -> deal.logoutTipInfo != null);
        // the agree button opens once the tips had their minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        deal.textAgreeButton.performClick();
        Activity reminisce = next(deal);
        assertTrue(ScreenText.shows(reminisce.getWindow().getDecorView(), "发布了 1 张照片"));
        assertTrue(ScreenText.shows(reminisce.getWindow().getDecorView(), "关注了 1 人"));

        ScreenText.click(reminisce.getWindow().getDecorView(), "继续注销");
        // The cast checks that the continue button led to SettingLogoutActivity.
        SettingLogoutActivity logout = (SettingLogoutActivity) next(reminisce);
        logout.editPhoneNum.setText(me.mobile);
        logout.textSendVerifyCode.performClick();
        Await.until(() -> state.lastCode("86", me.mobile) != null);
        logout.editVerifyCode.setText(state.lastCode("86", me.mobile));
        logout.textLogoutButton.performClick();
        // The dialog's confirm button is matched by its English label.
        ScreenText.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");

        Await.until(() -> AppGlobals.daoManager.getUser().getUid() == null);
        synchronized (state) {
            // The user is gone by uid and by phone and the seeded photo went with them, while the
            // followed friend remains.
            assertNull(state.users.get(me.uid));
            assertNull(state.userByPhone("86", me.mobile));
            assertFalse(state.photos.containsKey("f-leave-" + me.uid));
            assertTrue(state.users.containsKey(friend.uid));
        }
    }

    /**
     * Consumes the given activity's next started intent, resolves its target class by name, and
     * builds and sets up that activity with the intent, since Robolectric records starts without
     * performing them.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // A missing class is rethrown as an AssertionError, which fails the test without a
            // checked throws clause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
