/*
 * Robolectric test of the fans list against the test server's state. The test signs in, adds two
 * users who follow the signed-in user, and opens FansActivity on page 0 for that user. It waits
 * until both names are visible, checks that the second row fits inside the list's visible height,
 * then taps the first fan's add button and waits for the server to record a follow back. A
 * sign-out runs after each test.
 */
package com.pelrotia.pott.core.attentionandfans.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import server.State;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class FansActivityTest {
    @After
    public void signOut() {
        SignedIn.out();
    }

    /** The shown text view with this text, or null. */
    static View rowOf(View view, String text) {
        // Returns the first visible TextView whose text equals the given text, searching depth
        // first in child order, or null if there is none.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The qualifiers fix the screen at 480x800 dp, so the list's visible height is the same on
     * every run.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void myFansListShowsTheServersFansAndFollowsBack() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000051", "被关注的人");
        State.User fan;
        synchronized (state) {
            fan = state.addUser("13800000052", "第一个粉丝");
            // follows maps a follower's uid to the set of uids that user follows. Each fan is
            // added as a follower of me.
            state.follows.computeIfAbsent(fan.uid, k -> new HashSet<>()).add(me.uid);
            state.follows.computeIfAbsent(state.addUser("13800000053", "第二个粉丝").uid, k -> new HashSet<>()).add(me.uid);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansActivity.class)
                .putExtra("t_uid", me.uid).putExtra("page", 0);
        FansActivity activity = Robolectric.buildActivity(FansActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until(() -> rowOf(root, "第一个粉丝") != null && rowOf(root, "第二个粉丝") != null);

        // Each row takes its own height: the second one lies within the list's visible height.
        View second = rowOf(root, "第二个粉丝");
        View list = second;
        // Climbs from the second fan's name to its RecyclerView, whose window position and height
        // bound what is visible.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        int[] at = new int[2];
        int[] listAt = new int[2];
        second.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        // The row's bottom must not pass the list's bottom, both in window coordinates.
        assertTrue(at[1] + second.getHeight() <= listAt[1] + list.getHeight());

        View row = rowOf(root, "第一个粉丝");
        // Climbs to the first ancestor that holds an image_add view: the first fan's row.
        while (row.findViewById(R.id.image_add) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.image_add).performClick();
        Await.until(() -> {
            synchronized (state) {
                // getOrDefault gives an empty set while me follows nobody yet, so the check waits
                // instead of failing on a null.
                return state.follows.getOrDefault(me.uid, Set.of()).contains(fan.uid);
            }
        });
    }
}
