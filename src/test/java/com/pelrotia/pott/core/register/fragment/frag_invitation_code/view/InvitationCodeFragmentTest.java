/*
 * Drives registration end to end against the in-process server whose state is reached through
 * AppTestRunner.SERVER. The path runs from the guide screen to the phone step, then the SMS code
 * read back from the server state, the six-box invitation step, the nickname and avatar step, and
 * finally the home screen. Both tests switch the server's needInviteCode flag on while holding the
 * state's lock and switch it off again in a finally block, so later tests in the run see the
 * default config even when an assertion fails. Direct writes to the state's maps, and the grouped
 * asserting reads, are done inside synchronized (STATE).
 */
package com.pelrotia.pott.core.register.fragment.frag_invitation_code.view;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.guide.view.GuideActivity;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.recUser.view.RecommendUserListActivity;
import com.pelrotia.pott.core.register.activity.RegisterActivity;
import com.pelrotia.pott.core.register.activity.RegisterEditTextItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.jalnovan.main.feature.AppGlobals;
import app.common.SpUtils;
import server.State;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class InvitationCodeFragmentTest {
    /**
     * The runner's server state is one static object, so the inviter and phone mapping added below
     * stay in it for later tests in the same JVM.
     */
    static final State STATE = AppTestRunner.SERVER.state;

    /** A fresh install: the preferences the app cached from an earlier test's application are dropped. */
    @Before
    public void freshInstall() {
        SpUtils.instances.clear();
    }

    /** A new phone with the server asking for invite codes: SMS code, the inviter's code, nickname, registered. */
    @Test
    public void registersWithTheInvitersCode() throws IOException {
        // The inviter is created outside the lock, but its fields are filled and it is published
        // inside the lock, so server threads never see a half-filled user through the maps.
        State.User inviter = new State.User();
        synchronized (STATE) {
            STATE.config.needInviteCode = true;
            inviter.uid = "7101";
            inviter.countryCode = "86";
            inviter.mobile = "13900007101";
            inviter.nickName = "inviter7101";
            // The code is stored upper-case while the test types "pq7x2k". The inviter check
            // further down passes only if the code is upper-cased on the way or compared without
            // regard to case.
            inviter.inviteCode = "PQ7X2K";
            STATE.users.put(inviter.uid, inviter);
            // The phones map is keyed by country code and mobile joined by one space, here "86
            // 13900007101", and gives back the uid.
            STATE.phones.put("86 13900007101", inviter.uid);
        }
        // The finally block resets needInviteCode even if any wait or assertion throws.
        try {
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
            guide.findViewById(R.id.text_login_phone).performClick();
            // The register screen is built from the intent the guide actually started, so it
            // receives whatever extras the guide put on it.
            Intent next = shadowOf(guide).getNextStartedActivity();
            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
            ((EditText) register.findViewById(R.id.edit_phone)).setText("13900007102");
            register.findViewById(R.id.text_phone_next).performClick();
            // The verification code is never read from a message; the test waits until the server
            // has recorded one for the new number and then reads it from the state.
            Await.until(() -> STATE.lastCode("86", "13900007102") != null);
            // The code box is found by its raw id value; the wait ensures the code step's view
            // exists before text is typed into it.
            Await.until(() -> register.findViewById(2131296555) != null);
            ((EditText) register.findViewById(2131296555)).setText(STATE.lastCode("86", "13900007102"));

            // not registered yet: the invitation step follows the code
            Await.until(() -> register.findViewById(R.id.edit_invitation_code_6) != null);
            // The code is lower-case; the mixed case against the stored "PQ7X2K" is part of what
            // is tested.
            String code = "pq7x2k";
            // a box typed in and emptied, and a filled box, keep a thin line under the letter, not a block
            RegisterEditTextItem first = register.findViewById(InvitationCodeFragment.BOX_IDS[0]);
            // Density turns the 2dp ceiling into pixels; at density 1.5, for example, the
            // underline may be at most 3 px high.
            float density = register.getResources().getDisplayMetrics().density;
            // Typing a letter and then clearing it reaches the emptied-box state, which must still
            // draw the thin underline.
            first.setText("p");
            first.setText("");
            assertTrue(first.underline.getLayoutParams().height <= 2 * density);
            // Only boxes 0 to 4 are filled, so the sixth stays empty and the code cannot be
            // submitted before the second underline check.
            for (int i = 0; i < 5; i++) {
                ((RegisterEditTextItem) register.findViewById(InvitationCodeFragment.BOX_IDS[i])).setText(code.substring(i, i + 1));
            }
            assertTrue(first.underline.getLayoutParams().height <= 2 * density);
            ((RegisterEditTextItem) register.findViewById(InvitationCodeFragment.BOX_IDS[5])).setText(code.substring(5));
            // Filling the last box submits the code with no button press; the nickname field
            // appearing is the sign that the code was taken.
            Await.until(() -> register.findViewById(R.id.et_nickset_nick) != null);
            ((EditText) register.findViewById(R.id.et_nickset_nick)).setText("walker7102");
            // Next is enabled asynchronously once the nickname is accepted, so the test polls
            // rather than asserting at once.
            Await.until(() -> register.findViewById(R.id.tv_register_photo_next).isEnabled());
            // no avatar yet: Next opens the picker, and the picked photo goes on with the registration
            com.pelrotia.pott.ScreenText.tap(register.findViewById(R.id.tv_register_photo_next));
            // The started-for-result record keeps the original intent, which is needed later to
            // deliver the picker's reply to the matching request.
            Intent toPicker = shadowOf(register).getNextStartedActivityForResult().intent;
            assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());
            // These bytes are written to disk and later compared byte for byte with the server's
            // stored image, so the upload must send the file unchanged.
            byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
            ImageItem picked = new ImageItem();
            picked.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar7102.jpg").getPath();
            try (FileOutputStream out = new FileOutputStream(picked.path)) {
                out.write(photo);
            }
            // receiveResult delivers the reply as if the picker had returned, with the picked
            // items under ImagePicker's result extra and result code.
            shadowOf(register).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS,
                    new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(List.of(picked))));

            // Registration finishes on other threads; the server learns the new user only after
            // the avatar upload and the register call complete.
            Await.until(() -> STATE.userByPhone("86", "13900007102") != null);
            State.User user = STATE.userByPhone("86", "13900007102");
            synchronized (STATE) {
                // invitedBy holding the inviter's uid proves the typed code reached the server and
                // resolved to that account.
                assertEquals(inviter.uid, user.invitedBy);
                assertEquals("walker7102", user.nickName);
                assertArrayEquals(photo, STATE.images.get(user.avatar));
            }
            // The app's local DAO must hold the new uid, which shows that the client stored the
            // registration result.
            Await.until(() -> user.uid.equals(AppGlobals.daoManager.getUser().getUid()));
            synchronized (STATE) {
                // The session saved on the client must map back to the same uid in the server's
                // sessions table.
                assertEquals(user.uid, STATE.sessions.get(AppGlobals.daoManager.getUser().getSession()));
            }
            // a day later (the saved register time, in seconds, moved back a day) the hot tab opens the recommended users
            android.content.SharedPreferences prefs = SpUtils.getDefault().preferences;
            // With a default of 0, a missing key would be written as -86400; the test relies on
            // registration having stored the timestamp.
            prefs.edit().putLong("key_register_success_timestamp", prefs.getLong("key_register_success_timestamp", 0) - 86400).apply();
            // Home is built only after the preference edit, so it reads the moved-back timestamp.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            com.pelrotia.pott.ScreenText.tap(home.findViewById(R.id.layout_hot_tab));
            Intent started;
            // The loop drains started intents until one targets RecommendUserListActivity; if none
            // does, started ends up null and the assertion below fails.
            while ((started = shadowOf(home).getNextStartedActivity()) != null
                    && !RecommendUserListActivity.class.getName().equals(started.getComponent().getClassName())) {
            }
            assertNotNull(started);
        } finally {
            synchronized (STATE) {
                // Restoring the flag under the lock keeps the server's default for the other tests
                // in the run.
                STATE.config.needInviteCode = false;
            }
        }
    }

    /** The last box typed while the first is still empty: the tip asks for the whole code and the step waits. */
    @Test
    public void anIncompleteCodeIsNotTaken() {
        // Only the flag is set here; no inviter exists, but the flow must stop before any lookup.
        synchronized (STATE) {
            STATE.config.needInviteCode = true;
        }
        try {
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
            guide.findViewById(R.id.text_login_phone).performClick();
            Intent next = shadowOf(guide).getNextStartedActivity();
            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
            ((EditText) register.findViewById(R.id.edit_phone)).setText("13900007104");
            register.findViewById(R.id.text_phone_next).performClick();
            Await.until(() -> STATE.lastCode("86", "13900007104") != null);
            Await.until(() -> register.findViewById(2131296555) != null);
            ((EditText) register.findViewById(2131296555)).setText(STATE.lastCode("86", "13900007104"));
            Await.until(() -> register.findViewById(R.id.edit_invitation_code_6) != null);

            // Boxes 1 to 5 receive "q", "7", "x", "2" and "k" while box 0 stays empty, so the last
            // box is filled with one letter still missing.
            for (int i = 1; i < 6; i++) {
                ((RegisterEditTextItem) register.findViewById(InvitationCodeFragment.BOX_IDS[i])).setText("q7x2k".substring(i - 1, i));
            }
            // Running the main looper first lets any posted submit or tip update happen before the
            // checks.
            ShadowLooper.idleMainLooper();
            // The nickname step never appearing shows that the incomplete code was not sent on.
            assertNull(register.findViewById(R.id.et_nickset_nick));
            // The tip is compared with the app's own string resource, not with a literal text.
            assertEquals(register.getString(R.string.reg_verify_code_alarm),
                    ((TextView) register.findViewById(R.id.text_invitation_tips)).getText().toString());
        } finally {
            synchronized (STATE) {
                STATE.config.needInviteCode = false;
            }
        }
    }
}
