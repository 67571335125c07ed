package com.pelrotia.pott.core.details.location.label.view;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: a topic opened from a photo's label can be subscribed to. */
@RunWith(AppTestRunner.class)
public class NewLabelDetailActivityTest {
    @Test
    public void opensTheTopicAndSubscribes() {
        State state = AppTestRunner.SERVER.state;
        State.Label label = new State.Label();
        synchronized (state) {
            user(state, "t1", "Viewer");
            user(state, "t2", "Poster");
            state.sessions.put("s-t1", "t1");
            label.id = "lb1";
            label.name = "Lakes";
            label.creatorUid = "t2";
            state.labels.put(label.id, label);
            state.images.put("img-t", new byte[]{1});
            State.Photo photo = new State.Photo();
            photo.feedid = "ft1";
            photo.uid = "t2";
            photo.images.add(new HashMap<>(Map.of("guid", "img-t", "ht", 100, "wt", 100, "assetId", "")));
            photo.labelIds.add(label.id);
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
        }
        AppGlobals.daoManager.saveUser("t1", "s-t1");
        Application app = RuntimeEnvironment.getApplication();

        // as a label on a photo opens it (LabelClickSpan)
        Router.openFeedInfo("", "ft1", "lb1", "Lakes", "");
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NewLabelDetailActivity.class.getName(), next[0].getComponent().getClassName());
        NewLabelDetailActivity activity = Robolectric.buildActivity(NewLabelDetailActivity.class, next[0]).setup().get();

        assertEquals(View.VISIBLE, activity.imageMark.getVisibility());
        activity.imageMark.performClick();
        Await.until(() -> activity.imageMark.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.textRight.getVisibility());
        synchronized (state) {
            assertTrue(label.subscribers.contains("t1"));
        }
    }

    static void user(State state, String uid, String nick) {
        State.User u = new State.User();
        u.uid = uid;
        u.nickName = nick;
        u.avatar = "";
        state.users.put(uid, u);
    }
}
