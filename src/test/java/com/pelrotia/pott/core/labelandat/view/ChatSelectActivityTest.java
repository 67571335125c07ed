/*
 * Exercises the chat member picker against the shared server state. One test seeds three users,
 * the first following the other two, and signs in as the first. It picks one friend and publishes,
 * then finds the new group holding the signed-in user, checks its members and name, and checks
 * that the group chat screen was started with that group's id. The other test follows 25 users and
 * checks that scrolling the search results loads a second page. Each test ends by deleting the
 * saved user and signing out.
 */
package com.pelrotia.pott.core.labelandat.view;

import android.content.Intent;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.im.view.IMChatGroupActivity;
import com.pelrotia.pott.core.mine.data.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.List;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ChatSelectActivityTest {
    /** Signs out as the app does, so the next test starts with nobody signed in. */
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    @Test
    public void pickedFriendAndIMakeANewGroupThatOpens() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            for (String[] u : new String[][]{{"773001", "Pia"}, {"773002", "Quin"}, {"773003", "Rui"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s773001", "773001");
            state.follows.computeIfAbsent("773001", k -> new LinkedHashSet<>()).addAll(List.of("773002", "773003"));
        }
        // Saves the same session string registered in the server state above, so the app starts
        // the picker signed in as 773001.
        AppGlobals.daoManager.saveUser(new User("773001", "1", "Pia", "", "", "s773001"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSelectActivity.class).putExtra("currentGroupSize", 1);
        ChatSelectActivity select = Robolectric.buildActivity(ChatSelectActivity.class, intent).setup().get();
        Await.until(() -> ScreenText.shows(select.rvList, "Quin"));
        ScreenText.click(select.rvList, "Quin");
        select.publish.performClick();

        Await.until(() -> select.isFinishing());
        State.Group group;
        synchronized (state) {
            // The group is found by membership rather than by id, because its gid is not set by
            // the test. If no group holds the user, findFirst().get() throws and the test errors.
            group = state.groups.values().stream().filter(g -> g.members.contains("773001")).findFirst().get();
            // The members are the creator first, then the one picked friend; Rui was not picked
            // and is absent. The name joins their nicknames in the same order with the 、
            // separator.
            assertEquals(List.of("773001", "773002"), List.copyOf(group.members));
            assertEquals("Pia、Quin", group.name);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IMChatGroupActivity.class.getName(), next.getComponent().getClassName());
        // The started chat's key_user_info extra is a string that must contain the new group's
        // gid.
        assertTrue(next.getStringExtra("key_user_info").contains(group.gid));
    }

    @Test
    public void scrollingSearchResultsLoadsTheNextPage() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13877300100", "Picker");
        synchronized (state) {
            for (int i = 1; i <= 25; i++) {
                // For i from 1 to 25 the phone numbers run from 13877300111 to 13877300135. The
                // nicknames run from Friend01 to Friend25, zero-padded by %02d, so each contains
                // "Friend".
                state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(state.addUser("138773001" + (10 + i), String.format("Friend%02d", i)).uid);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSelectActivity.class).putExtra("currentGroupSize", 1);
        ChatSelectActivity select = Robolectric.buildActivity(ChatSelectActivity.class, intent).setup().get();
        Await.until(() -> ScreenText.shows(select.rvList, "Friend01"));
        select.etContent.setText("Friend");
        Await.until(() -> ScreenText.shows(select.rvListSearch, "Friend01"));
        // scrolling to the foot of the first 20 results asks for the next page, added below them
        select.rvListSearch.scrollBy(0, 100_000);
        // 25 models means the second page, holding the last five, was appended to the first
        // twenty.
        Await.until(() -> select.presenter.mRvSearchAdapter.models.size() == 25);
        // A second scroll brings the appended rows on screen, so Friend25 can be found by its
        // text.
        select.rvListSearch.scrollBy(0, 100_000);
        Await.until(() -> ScreenText.shows(select.rvListSearch, "Friend25"));
    }
}
