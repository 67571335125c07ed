/*
 * The test seeds the fake server with three users, a session, an image and one photo by p2 that
 * only p3 likes. It then saves that session locally, so the app's requests act as p1. The liker
 * list is opened through Router.openPraise. After waiting for the first row, the test taps its
 * button and waits for p1's follow of p3 to appear on the server. A second activity from the same
 * intent taps the button again and confirms the dialog, and the follow must disappear.
 */
package com.pelrotia.pott.core.praise.view;

import android.content.Intent;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.core.praise.model.PraiseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.Map;
import java.util.Set;

import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the likers of a photo are listed (the screen opened by Router.openPraise, declared in the manifest), and one can be followed from the list. */
@RunWith(AppTestRunner.class)
public class PraiseActivityTest {
    @Test
    public void listsTheLikersAndFollowsOne() {
        State state = AppTestRunner.SERVER.state;
        // All seeding holds the State lock, which the server's threads also take.
        synchronized (state) {
            user(state, "p1", "Viewer");
            user(state, "p2", "Poster");
            user(state, "p3", "Admirer");
            state.sessions.put("s-p1", "p1");
            state.images.put("img-p", new byte[]{1});
            State.Photo photo = new State.Photo();
            photo.feedid = "fp1";
            photo.uid = "p2";
            // The image entry is copied into a HashMap, so it stays mutable, unlike the Map.of it
            // comes from.
            photo.images.add(new HashMap<>(Map.of("guid", "img-p", "ht", 100, "wt", 100, "assetId", "")));
            photo.createdAt = System.currentTimeMillis();
            // The photo's only liker is p3, so the list must show exactly one row.
            photo.likers.add("p3");
            state.photos.put(photo.feedid, photo);
        }
        // Pairs the local sign-in with session s-p1, which the server maps to p1, so follows land
        // under the key "p1".
        AppGlobals.daoManager.saveUser("p1", "s-p1");
        Router.openPraise("fp1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PraiseActivity activity = Robolectric.buildActivity(PraiseActivity.class, intent).setup().get();

        // Each poll runs 20 ms of main-looper work, letting network results posted to the main
        // thread bind the list between checks.
        Await.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return activity.rvList.findViewHolderForAdapterPosition(0) != null;
        });
        PraiseModel.ViewHolder row = (PraiseModel.ViewHolder) activity.rvList.findViewHolderForAdapterPosition(0);
        assertEquals("Admirer", row.tvTitle.getText().toString());
        assertEquals(1, activity.presenter.mRvAdapter.getItemCount());

        ScreenText.tap(row.imageAdd);
        Await.until(() -> {
            synchronized (state) {
                return state.follows.getOrDefault("p1", Set.of()).contains("p3");
            }
        });
        // The button's tag turns TRUE once the app records the follow, which can come after the
        // server has it.
        Await.until(() -> Boolean.TRUE.equals(row.imageAdd.getTag()));

        // opened again, the followed liker's button is there and unfollows her
        PraiseActivity again = Robolectric.buildActivity(PraiseActivity.class, intent).setup().get();
        Await.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return again.rvList.findViewHolderForAdapterPosition(0) != null;
        });
        ScreenText.tap(((PraiseModel.ViewHolder) again.rvList.findViewHolderForAdapterPosition(0)).imageAdd);
        ScreenText.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Await.until(() -> {
            synchronized (state) {
                // get rather than getOrDefault is used here because the earlier follow already
                // created p1's set.
                return !state.follows.get("p1").contains("p3");
            }
        });
    }

    /**
     * Called while the caller holds the State lock. A repeated uid replaces the earlier user, and
     * the avatar is left empty.
     */
    static void user(State state, String uid, String nick) {
        State.User u = new State.User();
        u.uid = uid;
        u.nickName = nick;
        u.avatar = "";
        state.users.put(uid, u);
    }
}
