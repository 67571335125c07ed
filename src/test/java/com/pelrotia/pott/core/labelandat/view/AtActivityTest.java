/*
 * Drives the @ picker against the test server. A signed-in user follows one of two other users,
 * and the default list must show only that followed user. Typing part of the other user's name
 * must then bring that user into the search adapter. Both lists are read from the presenter's
 * adapters, keeping only AtModel items because the adapters hold other item types too.
 */
package com.pelrotia.pott.core.labelandat.view;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.labelandat.model.AtModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;

/** The @ picker lists the users one follows and finds others by name, from the server's groups of users under a title. */
@RunWith(AppTestRunner.class)
public class AtActivityTest {
    @Test
    public void listsTheUsersOneFollows() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13900000111", "Ida");
        synchronized (state) {
            State.User friend = state.addUser("13900000112", "Jonas");
            state.addUser("13900000113", "Stranger");
            // Only Jonas is followed. Stranger lets the default list show that it leaves out
            // unfollowed users, and is later found by search.
            state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(friend.uid);
        }
        AtActivity screen = Robolectric.buildActivity(AtActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        Await.until(() -> {
            // The name list is rebuilt on every check, so a pass that read a partly filled adapter
            // leaves no stale or duplicate names behind.
            shown.clear();
            for (Object item : screen.presenter.mRvAdapter.items) {
                if (item instanceof AtModel) {
                    shown.add(((AtModel) item).label.getNickName());
                }
            }
            return !shown.isEmpty();
        });
        assertEquals(List.of("Jonas"), shown);

        // a typed name searches all users, answered as a group under a title
        screen.etContent.setText("Stran");
        Await.until(() -> {
            for (Object item : screen.presenter.mRvSearchAdapter.items) {
                if (item instanceof AtModel && "Stranger".equals(((AtModel) item).label.getNickName())) {
                    return true;
                }
            }
            return false;
        });
    }
}
