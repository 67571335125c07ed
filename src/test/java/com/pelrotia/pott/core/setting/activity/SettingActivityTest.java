package com.pelrotia.pott.core.setting.activity;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.guide.view.GuideActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
        String session = AppGlobals.daoManager.getUser().getSession();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Await.until(() -> activity.findViewById(R.id.quitLogin) != null);

        activity.findViewById(R.id.quitLogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmLogout).performClick();
        Await.until(() -> AppGlobals.daoManager.getUser().getUid() == null);
        synchronized (state) {
            assertNull(state.sessions.get(session));
        }
        assertEquals(GuideActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
