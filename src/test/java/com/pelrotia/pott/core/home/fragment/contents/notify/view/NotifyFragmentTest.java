package com.pelrotia.pott.core.home.fragment.contents.notify.view;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.core.home.fragment.contents.notify.notifydetail.view.NotifyDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class NotifyFragmentTest {
    /** Signs out as the app does, so the next test starts with nobody signed in. */
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    public void newFollowerShowsOnTheTabAndInItsList() {
        State state = AppTestRunner.SERVER.state;
        State.Notification followed = new State.Notification();
        synchronized (state) {
            for (String[] u : new String[][]{{"710001", "Cleo"}, {"710002", "Dario"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s710001", "710001");
            followed.id = "910001";
            followed.toUid = "710001";
            followed.fromUid = "710002";
            followed.type = 101;
            followed.createdAt = System.currentTimeMillis();
            state.notifications.add(followed);
        }
        AppGlobals.daoManager.saveUser("710001", "s710001");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NotifyFragment()).commitNow();
        Await.until(() -> ScreenText.shows(host.getWindow().getDecorView(), "新粉丝"));
        ScreenText.click(host.getWindow().getDecorView(), "新粉丝");

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotifyDetailActivity.class.getName(), next.getComponent().getClassName());
        NotifyDetailActivity detail = Robolectric.buildActivity(NotifyDetailActivity.class, next).setup().get();
        Await.until(() -> ScreenText.shows(detail.getWindow().getDecorView(), "Dario"));
        synchronized (state) {
            assertTrue(followed.read);
        }
    }
}
