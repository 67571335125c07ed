package com.pelrotia.pott.core.register.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.core.guide.view.GuideActivity;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.permissionreq.view.PermissionReqActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.jalnovan.main.feature.AppGlobals;
import app.common.SpUtils;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RegisterActivityTest {
    static final State STATE = AppTestRunner.SERVER.state;

    /** A fresh install: the preferences the app cached from an earlier test's application are dropped. */
    @Before
    public void freshInstall() {
        SpUtils.instances.clear();
    }

    /** An account the server holds; the user logs in to it from the guide with the SMS code. */
    @Test
    public void logsInByPhoneAndSmsCode() {
        State.User account = new State.User();
        synchronized (STATE) {
            account.uid = "7001";
            account.countryCode = "86";
            account.mobile = "13900007001";
            account.nickName = "walker7001";
            account.inviteCode = "INV7001";
            STATE.users.put(account.uid, account);
            STATE.phones.put("86 13900007001", account.uid);
        }

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.text_login_phone).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        // the phone step shows: its field has a height on screen
        assertTrue(register.findViewById(R.id.edit_phone).getGlobalVisibleRect(new Rect()));
        // a mistyped number first: back on the phone step, the corrected number gets a code of its own
        ((EditText) register.findViewById(R.id.edit_phone)).setText("13900007009");
        register.findViewById(R.id.text_phone_next).performClick();
        Await.until(() -> STATE.lastCode("86", "13900007009") != null);
        register.onBackPressed();
        ((EditText) register.findViewById(R.id.edit_phone)).setText("13900007001");
        register.findViewById(R.id.text_phone_next).performClick();
        // the SMS step asks the server to send a code to the phone
        Await.until(() -> STATE.lastCode("86", "13900007001") != null);

        Await.until(() -> register.findViewById(2131296555) != null);
        // a voice code instead: the dialog says a call brings it, and confirming has the server send it
        ScreenText.tap(register.findViewById(2131297248));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.Dialog voice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("We will call you and read out the code", ((TextView) voice.findViewById(R.id.title)).getText().toString());
        ScreenText.tap(voice.findViewById(2131298119));
        Await.until(() -> {
            synchronized (STATE) {
                return STATE.codes.get("86 13900007001").stream().anyMatch(c -> c.voice);
            }
        });
        ((EditText) register.findViewById(2131296555)).setText(STATE.lastCode("86", "13900007001"));
        Await.until(() -> "7001".equals(AppGlobals.daoManager.getUser().getUid()));

        User signedIn = AppGlobals.daoManager.getUser();
        synchronized (STATE) {
            assertEquals("7001", STATE.sessions.get(signedIn.getSession()));
        }
        assertEquals("walker7001", signedIn.getNickName());
        // first sign-in on this device: the permission gate comes before home
        Intent next2 = shadowOf(register).getNextStartedActivity();
        assertEquals(PermissionReqActivity.class.getName(), next2.getComponent().getClassName());
    }

    /** A wrong code: the server's message shows under the field, the field takes another code, nobody is signed in. */
    @Test
    public void wrongCodeIsRefused() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.text_login_phone).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        // the area code list: its rows are a finger's height, one is tapped and the phone step comes back
        register.findViewById(R.id.text_area_code).performClick();
        Await.until(() -> ScreenText.shows(register.getWindow().getDecorView(), "中国+86"));
        View row = (View) ScreenText.find(register.getWindow().getDecorView(), "中国+86").getParent();
        assertTrue(row.getHeight() >= 40 * register.getResources().getDisplayMetrics().density);
        ScreenText.tap(row);
        Await.until(() -> register.findViewById(R.id.edit_phone) != null && register.findViewById(R.id.edit_phone).isShown());
        ((EditText) register.findViewById(R.id.edit_phone)).setText("13900007003");
        register.findViewById(R.id.text_phone_next).performClick();
        Await.until(() -> STATE.lastCode("86", "13900007003") != null);
        Await.until(() -> register.findViewById(2131296555) != null);
        String wrong = STATE.lastCode("86", "13900007003").equals("000000") ? "111111" : "000000";
        EditText code = register.findViewById(2131296555);
        code.setText(wrong);

        TextView tip = register.findViewById(2131298245);
        Await.until(() -> code.isEnabled() && tip.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误或已过期", tip.getText().toString());
        assertTrue(TextUtils.isEmpty(AppGlobals.daoManager.getUser().getUid()));
    }
}
