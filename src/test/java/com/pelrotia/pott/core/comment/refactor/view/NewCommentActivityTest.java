package com.pelrotia.pott.core.comment.refactor.view;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

@RunWith(AppTestRunner.class)
public class NewCommentActivityTest {
    /** Signs out as the app does, so the next test starts with nobody signed in. */
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    public void postedCommentShowsAndIsStored() {
        State state = AppTestRunner.SERVER.state;
        State.User me = new State.User();
        State.Photo photo = new State.Photo();
        synchronized (state) {
            me.uid = "700001";
            me.nickName = "Ann";
            state.users.put(me.uid, me);
            state.sessions.put("s700001", me.uid);
            photo.feedid = "800001";
            photo.uid = me.uid;
            photo.description = "sunset";
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
        }
        AppGlobals.daoManager.saveUser(me.uid, "s700001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommentActivity.class)
                .putExtra("key_item_feed_data", "{\"feedid\":\"800001\",\"uid\":\"700001\",\"desc\":\"sunset\",\"user_info\":{\"uid\":\"700001\",\"nickName\":\"Ann\"}}");
        NewCommentActivity activity = Robolectric.buildActivity(NewCommentActivity.class, intent).setup().get();
        activity.editContent.setText("nice light");
        activity.editContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> {
            synchronized (state) {
                return state.comments.values().stream().anyMatch(c -> c.feedid.equals(photo.feedid)
                        && c.uid.equals(me.uid) && c.content.equals("nice light"));
            }
        });
        Await.until(() -> ScreenText.shows(activity.recyclerView, "nice light"));
    }
}
