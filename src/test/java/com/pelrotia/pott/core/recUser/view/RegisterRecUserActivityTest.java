package com.pelrotia.pott.core.recUser.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.jalnovan.main.feature.AppGlobals;
import app.common.SpUtils;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RegisterRecUserActivityTest {
    static final State STATE = AppTestRunner.SERVER.state;

    /** A fresh install: the preferences the app cached from an earlier test's application are dropped. */
    @Before
    public void freshInstall() {
        SpUtils.instances.clear();
    }

    /** Signs out and gives back the accounts other tests made. */
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
        synchronized (STATE) {
            STATE.users.putAll(others);
        }
    }

    final Map<String, State.User> others = new HashMap<>();

    static State.User account(String uid) {
        State.User u = new State.User();
        u.uid = uid;
        u.nickName = "rec" + uid;
        u.inviteCode = "R" + uid;
        STATE.users.put(uid, u);
        return u;
    }

    /** A new account sees users to follow, all ticked; "follow" follows them on the server and goes home. */
    @Test
    public void followsTheRecommendedUsers() {
        synchronized (STATE) {
            // only these two accounts: users other tests made would crowd the short list
            others.putAll(STATE.users);
            STATE.users.clear();
            account("7301");
            account("7302");
            STATE.sessions.put("s7301", "7301");
        }
        AppGlobals.daoManager.saveUser("7301", "s7301");

        ActivityController<RegisterRecUserActivity> controller = Robolectric.buildActivity(RegisterRecUserActivity.class).setup();
        RegisterRecUserActivity screen = controller.get();
        Await.until(() -> shown(screen).contains("rec7302"));
        assertTrue(!shown(screen).contains("rec7301"));

        screen.findViewById(R.id.text_follow_button).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Await.until(() -> {
            synchronized (STATE) {
                return STATE.follows.getOrDefault("7301", Set.of()).contains("7302");
            }
        });
        // the row fits the list, wholly visible: leaving the page sends the user shown to the server
        controller.pause();
        Await.until(() -> {
            synchronized (STATE) {
                return STATE.usageLogs.stream().anyMatch(l -> String.valueOf(l.get("uids")).contains("\"7302\""));
            }
        });
    }

    static List<String> shown(RegisterRecUserActivity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.findViewById(R.id.recycler_view), texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
