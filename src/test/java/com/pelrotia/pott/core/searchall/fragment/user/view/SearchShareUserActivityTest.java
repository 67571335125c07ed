package com.pelrotia.pott.core.searchall.fragment.user.view;

import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.LinkedHashSet;

import server.State;

import static org.junit.Assert.assertFalse;

@RunWith(AppTestRunner.class)
public class SearchShareUserActivityTest {
    @After
    public void signOut() {
        SignedIn.out();
    }

    /** Sharing to a user lists one's friends, follows and fans by sections; typing searches every user. */
    @Test
    public void listsRelatedUsersBySectionAndSearchesByName() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800007601", "Rike");
        synchronized (state) {
            State.User friend = state.addUser("13800007602", "Sanne");
            State.User followed = state.addUser("13800007603", "Till");
            state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(friend.uid);
            state.follows.get(me.uid).add(followed.uid);
            state.follows.computeIfAbsent(friend.uid, k -> new LinkedHashSet<>()).add(me.uid);
            state.addUser("13800007604", "Ulla Share");
        }
        SearchShareUserActivity activity = Robolectric.buildActivity(SearchShareUserActivity.class).setup().get();
        View list = activity.recyclerView;
        Await.until(() -> ScreenText.shows(list, "互相关注") && ScreenText.shows(list, "Sanne")
                && ScreenText.shows(list, "我的关注") && ScreenText.shows(list, "Till"));
        assertFalse(ScreenText.shows(list, "Ulla Share"));

        activity.editInput.setText("ulla");
        Await.until(() -> ScreenText.shows(list, "Ulla Share") && !ScreenText.shows(list, "Sanne"));
    }
}
