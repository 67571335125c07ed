/*
 * Robolectric tests of the badge screen against the test server's state. Each test signs in, adds
 * badges through badge(), and opens BadgeActivity either directly or from the intent
 * Router.openBadgeById starts. It then waits for the list or the detail dialog to show the right
 * text, and for the opened badge's readBy set on the server to hold the user. After each test the
 * stored user is deleted and the user signed out.
 */
package com.pelrotia.pott.core.badge.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class BadgeActivityTest {
    @After
    public void signOut() {
        // Deletes the user saved in the app's store before signing out on the server side.
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    /** The list shows the user's badges, the gained one among the new ones; opening it marks it read on the server. */
    @Test
    public void listShowsBadgesAndOpeningOneMarksItRead() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000381", "徽章达人");
        State.Badge explorer = badge(state, "b-explorer", "探索家", "去过 10 个地点");
        State.Badge liker = badge(state, "b-liker", "点赞王", "点赞 100 次");
        badge(state, "b-solo", "独行侠", "独自旅行 3 次").group = "独行";
        synchronized (state) {
            // Only the explorer badge gets an owner, the user with the current time, so the header
            // counts one newly gained badge.
            explorer.owners.put(me.uid, System.currentTimeMillis());
        }

        BadgeActivity activity = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until(() -> ScreenText.shows(root, "最新获得1个徽章"));
        // Scrolls to position 1 so the liker badge's row is bound and can be looked for.
        activity.<RecyclerView>findViewById(R.id.recycler_view).scrollToPosition(1);
        Await.until(() -> ScreenText.shows(root, "点赞王"));
        assertTrue(ScreenText.shows(root, "去过 10 个地点"));
        // each badge shows its picture
        android.widget.ImageView picture = root.findViewById(R.id.badge_list_badge_images);
        // A bound badge's picture arrives later, so the test waits until the image view has a
        // drawable.
        Await.until(() -> picture.getDrawable() != null);

        // Clicking the explorer badge's name opens its detail dialog and marks it read on the
        // server.
        ScreenText.click(root, "探索家");
        Await.until(() -> {
            synchronized (state) {
                return explorer.readBy.contains(me.uid);
            }
        });
        // The detail dialog's tv_desc area must show the badge that was clicked.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc);
        assertTrue(ScreenText.shows(dialog, "探索家"));
        synchronized (state) {
            // The liker badge was shown but never opened, so it must stay unread.
            assertFalse(liker.readBy.contains(me.uid));
        }
        // a group of one badge: the other half of its row stays empty, without a badge picture
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Scrolls to the last adapter item, the one the test then expects to show the one-badge
        // group.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Await.until(() -> ScreenText.shows(root, "独行侠"));
        // Two steps up from the badge's name text reach its row, whose second child is the unused
        // half.
        ViewGroup soloRow = (ViewGroup) ScreenText.find(root, "独行侠").getParent().getParent();
        android.widget.ImageView emptyHalf = soloRow.getChildAt(1).findViewById(R.id.badge_list_badge_images_2);
        // The unused half has neither a drawable nor a background.
        assertTrue(emptyHalf.getDrawable() == null && emptyHalf.getBackground() == null);
    }

    /** A badge opened by its id (a notification, the badge popup) shows that badge's detail; it is marked read. */
    @Test
    public void openedByIdShowsThatBadge() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000382", "徽章新人");
        // A second badge is added so the detail has to pick the right one by its id.
        badge(state, "b-walker", "行者", "走过 5 座城市");
        State.Badge night = badge(state, "b-night", "夜游人", "夜里拍 20 张照片");
        // The group is set after badge() has stored it. It is the same object, so the server sees
        // the new group.
        night.group = "夜景";

        Router.openBadgeById(night.id);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity is built from the intent openBadgeById started, so it gets whatever that
        // intent carries.
        Robolectric.buildActivity(BadgeActivity.class, next).setup();
        Await.until(() -> ShadowDialog.getLatestDialog() != null
                && ScreenText.shows(ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc), "夜游人"));
        Await.until(() -> {
            synchronized (state) {
                return night.readBy.contains(me.uid);
            }
        });
    }

    private static State.Badge badge(State state, String id, String name, String description) {
        State.Badge badge = new State.Badge();
        // The nanoTime suffix gives each call a new id, so a badge never replaces one with the
        // same base id, such as one from an earlier test. Every badge starts in the "成就" group.
        badge.id = id + System.nanoTime();
        badge.name = name;
        badge.description = description;
        badge.group = "成就";
        synchronized (state) {
            state.badges.put(badge.id, badge);
        }
        return badge;
    }
}
