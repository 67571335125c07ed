/*
 * Checks the user picker used when sharing to other users, against the test server's follow graph.
 * The follows map goes from a uid to the set of uids that user follows, so a friend is seeded as a
 * follow in both directions and a plain follow in one. With no query, the list shows related users
 * in titled sections; typed text switches it to a search over users, and picks made in one view
 * carry into the other.
 */
package com.pelrotia.pott.core.searchall.fragment.user.view;

import android.view.View;
import android.widget.CheckBox;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
            // Sanne is followed both ways below, so she counts as a mutual follow; Till is
            // followed only by the signed-in user.
            State.User friend = state.addUser("13800007602", "Sanne");
            State.User followed = state.addUser("13800007603", "Till");
            state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(friend.uid);
            state.follows.get(me.uid).add(followed.uid);
            state.follows.computeIfAbsent(friend.uid, k -> new LinkedHashSet<>()).add(me.uid);
            // This user has no follow link to the signed-in user, so she can only appear through
            // search.
            state.addUser("13800007604", "Ulla Share");
        }
        SearchShareUserActivity activity = Robolectric.buildActivity(SearchShareUserActivity.class).setup().get();
        View list = activity.recyclerView;
        // The section titles and names load asynchronously, so all four are waited for together.
        Await.until(() -> ScreenText.shows(list, "互相关注") && ScreenText.shows(list, "Sanne")
                && ScreenText.shows(list, "我的关注") && ScreenText.shows(list, "Till"));
        assertFalse(ScreenText.shows(list, "Ulla Share"));

        // The lower-case query must still find "Ulla Share", which shows the search ignores case.
        activity.editInput.setText("ulla");
        // Sanne disappearing shows that the search results replace the sections instead of being
        // added to them.
        Await.until(() -> ScreenText.shows(list, "Ulla Share") && !ScreenText.shows(list, "Sanne"));
    }

    /** A friend ticked, then found by name: the found row shows the tick, and a tap on it unticks the friend, not adds them twice. */
    @Test
    public void aTickedFriendFoundByNameStaysTicked() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800007611", "Vera");
        synchronized (state) {
            State.User friend = state.addUser("13800007612", "Wilma");
            state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(friend.uid);
            state.follows.computeIfAbsent(friend.uid, k -> new LinkedHashSet<>()).add(me.uid);
        }
        SearchShareUserActivity activity = Robolectric.buildActivity(SearchShareUserActivity.class).setup().get();
        View list = activity.recyclerView;
        Await.until(() -> ScreenText.shows(list, "Wilma"));
        // The row is the parent of the name's text view, so tapping it toggles the whole row.
        ScreenText.tap((View) ScreenText.find(list, "Wilma").getParent());
        // The send button appears once at least one user is picked.
        assertEquals(View.VISIBLE, activity.textSendButton.getVisibility());

        activity.editInput.setText("wilma");
        // Search results come under a contacts title; the wait covers both the title and the name.
        Await.until(() -> ScreenText.shows(list, "联系人") && ScreenText.shows(list, "Wilma"));
        View row = (View) ScreenText.find(list, "Wilma").getParent();
        // The found row reads its tick from the existing pick, so the friend shows as already
        // chosen.
        assertTrue(((CheckBox) row.findViewById(com.pelrotia.pott.R.id.check_select)).isChecked());
        ScreenText.tap(row);
        // The tap removes the only pick, so the button hides; had the tap added the friend a
        // second time, one pick would remain and the button would stay visible.
        assertEquals(View.INVISIBLE, activity.textSendButton.getVisibility());
    }
}
