package com.pelrotia.pott.core.searchuser.acitivity;

import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class FindNewFriendActivityTest {
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    @Test
    public void recommendsUsersNotFollowedAndFollowsOne() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800007301", "Hanne");
        State.User ilse;
        synchronized (state) {
            // everyone already there is followed, so only the new users are left to recommend
            Set<String> follows = state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>());
            for (String uid : state.users.keySet()) {
                follows.add(uid.equals(me.uid) ? "" : uid);
            }
            follows.remove("");
            State.User followed = state.addUser("13800007302", "Gero");
            follows.add(followed.uid);
            ilse = state.addUser("13800007303", "Ilse");
        }

        FindNewFriendActivity activity = Robolectric.buildActivity(FindNewFriendActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until(() -> ScreenText.shows(root, "Ilse"));
        assertFalse(ScreenText.shows(root, "Gero"));

        View row = ScreenText.find(root, "Ilse");
        while (row.findViewById(R.id.image_follow_button) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.image_follow_button).performClick();
        String uid = ilse.uid;
        Await.until(() -> {
            synchronized (state) {
                return state.follows.getOrDefault(me.uid, new HashSet<>()).contains(uid);
            }
        });
    }
}
