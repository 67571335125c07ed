/*
 * Checks that the invite screen shows the signed-in user's own invite code and how many users
 * registered with it. The test adds a host and an invited friend to the shared server state under
 * its lock. It links a session to the host, saves that session in the app's DAO, then builds the
 * activity and reads the first code row's text views. Preferences are cleared before each test so
 * nothing cached by an earlier test's application carries over.
 */
package com.pelrotia.pott.core.invitecode.view;

import android.widget.TextView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.common.SpUtils;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class InviteActivityTest {
    static final State STATE = AppTestRunner.SERVER.state;

    /** A fresh install: the preferences the app cached from an earlier test's application are dropped. */
    @Before
    public void freshInstall() {
        SpUtils.instances.clear();
    }

    /** The user's invite code shows with how many registered with it. */
    @Test
    public void showsMyCodeAndWhoUsedIt() {
        synchronized (STATE) {
            State.User me = new State.User();
            me.uid = "7601";
            me.nickName = "host7601";
            me.inviteCode = "K7601Z";
            STATE.users.put(me.uid, me);
            STATE.sessions.put("s7601", me.uid);
            State.User friend = new State.User();
            friend.uid = "7602";
            friend.nickName = "guest7602";
            friend.inviteCode = "K7602Z";
            // Setting invitedBy to the host's uid is what makes the status row count one
            // registered user.
            friend.invitedBy = me.uid;
            STATE.users.put(friend.uid, friend);
        }
        AppGlobals.daoManager.saveUser("7601", "s7601");

        InviteActivity screen = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The row is filled from the server's answer, so the row count is awaited instead of being
        // read straight after setup.
        Await.until(() -> screen.layoutCodes.getChildCount() == 1);
        assertEquals("K7601Z", ((TextView) screen.layoutCodes.getChildAt(0).findViewById(R.id.text_code)).getText().toString());
        assertEquals("已邀请1人", ((TextView) screen.layoutCodes.getChildAt(0).findViewById(R.id.text_status)).getText().toString());
        assertEquals("好友注册时填写你的邀请码", screen.textShareTip.getText().toString());
    }
}
