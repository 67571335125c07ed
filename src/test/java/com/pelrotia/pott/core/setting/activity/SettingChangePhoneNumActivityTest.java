/*
 * Walks the change-bound-phone flow from start to finish. From the account settings it opens the
 * change screen and verifies the old phone with the code the test server sent. In the register
 * screen it then sends and enters a code for the new number. Finally it checks that the server
 * moved the account to the new number and that the locally saved app config followed. Each next
 * screen is built by hand from the intent taken off the previous activity's shadow.
 */
package com.pelrotia.pott.core.setting.activity;

import android.content.Intent;
import android.widget.EditText;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.register.activity.RegisterActivity;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingChangePhoneNumActivityTest {
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    /** Account settings, phone: the code sent to the bound phone opens the new-phone step, whose code moves the account. */
    @Test
    public void changingTheBoundPhone() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000344", "换号的人");
        // the app config an earlier start kept
        AppConfigEntity config = new AppConfigEntity();
        config.uid = me.uid;
        config.mobile = me.mobile;
        config.canModifyMobile = true;
        // The config is saved before SettingActivity is built, so the screen starts with it in
        // place.
        AppGlobals.saveAppConfig(config);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Await.until(() -> settings.findViewById(R.id.item_account) != null);
        settings.findViewById(R.id.item_account).performClick();
        Await.until(() -> settings.findViewById(R.id.item_bind_phone_number) != null);
        settings.findViewById(R.id.item_bind_phone_number).performClick();
        // The confirmation dialog's positive button starts the change screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingChangePhoneNumActivity.class.getName(), next.getComponent().getClassName());

        SettingChangePhoneNumActivity oldPhone = Robolectric.buildActivity(SettingChangePhoneNumActivity.class, next).setup().get();
        oldPhone.editPhoneNum.setText(me.mobile);
        oldPhone.textSendVerifyCode.performClick();
        // lastCode gives the code the server last sent to a country code and number, or null
        // before any was sent, so the wait ends once the send request has arrived.
        Await.until(() -> state.lastCode("86", "13800000344") != null);
        // Entering the code is enough to move on; no button is pressed, and the next activity is
        // awaited instead.
        oldPhone.editVerifyCode.setText(state.lastCode("86", "13800000344"));
        // peekNextStartedActivity waits without consuming the intent, which getNextStartedActivity
        // then takes below.
        Await.until(() -> shadowOf(oldPhone).peekNextStartedActivity() != null);

        RegisterActivity newPhone = Robolectric.buildActivity(RegisterActivity.class, shadowOf(oldPhone).getNextStartedActivity()).setup().get();
        ((EditText) newPhone.findViewById(R.id.edit_phone)).setText("13800000345");
        newPhone.findViewById(R.id.text_phone_next).performClick();
        Await.until(() -> state.lastCode("86", "13800000345") != null);
        // The code field is looked up by a numeric id and typed into only once it exists.
        Await.until(() -> newPhone.findViewById(2131296555) != null);
        ((EditText) newPhone.findViewById(2131296555)).setText(state.lastCode("86", "13800000345"));

        // The server's user record is read under the state lock until its mobile has changed.
        Await.until(() -> {
            synchronized (state) {
                return "13800000345".equals(me.mobile);
            }
        });
        synchronized (state) {
            assertEquals(me, state.userByPhone("86", "13800000345"));
            // The old number must no longer resolve to any user.
            assertNull(state.userByPhone("86", "13800000344"));
        }
        // The locally saved config is updated separately, so it is awaited on its own.
        Await.until(() -> "13800000345".equals(AppGlobals.getAppConfigEntity().getMobile()));
    }
}
