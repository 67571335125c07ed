package com.pelrotia.pott.core.home.activity.view;

import android.app.Dialog;
import android.graphics.Color;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import app.jalnovan.main.feature.AppGlobals;
import co.lujun.androidtagview.TagContainerLayout;
import app.common.SpUtils;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class HobbySelectActivityTest {
    static final State STATE = AppTestRunner.SERVER.state;

    /** A fresh install: the preferences the app cached from an earlier test's application are dropped. */
    @Before
    public void freshInstall() {
        SpUtils.instances.clear();
    }

    /** The user picks two interests, unpicks one, and is done: the server keeps the one picked. */
    @Test
    public void picksInterests() {
        synchronized (STATE) {
            State.User u = new State.User();
            u.uid = "7401";
            u.nickName = "hobby7401";
            u.inviteCode = "H7401";
            STATE.users.put(u.uid, u);
            STATE.sessions.put("s7401", u.uid);
        }
        AppGlobals.daoManager.saveUser("7401", "s7401");

        HobbySelectActivity screen = Robolectric.buildActivity(HobbySelectActivity.class).setup().get();
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TagContainerLayout tags = dialog.findViewById(R.id.tv_tag_list);
        assertEquals(STATE.interests.size(), tags.getChildCount());
        assertEquals("美食", tags.getTagView(1).getTagText());

        tags.getTagView(1).performClick();
        tags.getTagView(2).performClick();
        tags.getTagView(2).performClick();
        // an unpicked tag's text is faded, so it is told apart from the picked tag's black
        assertTrue(Color.alpha(tags.getTagView(2).getCurrentTextColor()) < 0xFF);
        ScreenText.tap(dialog.findViewById(R.id.tv_hobby_done));
        Await.until(screen::isFinishing);
        synchronized (STATE) {
            assertEquals(Set.of("2"), STATE.userInterests.get("7401"));
        }
        assertFalse(dialog.isShowing());
    }
}
