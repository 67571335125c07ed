package com.pelrotia.pott.core.im.view;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.galravan.photon.im.PhotonIMDatabase;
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
public class IMChatSingleActivityTest {
    /** Signs out as the app does, so the next test starts with nobody signed in. */
    @After
    public void signOut() {
        PhotonIMDatabase.getInstance().deleteSession(1, "730002", true);
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    public void sentTextShowsInTheConversation() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            for (String[] u : new String[][]{{"730001", "Gus"}, {"730002", "Hana"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s730001", "730001");
        }
        AppGlobals.daoManager.saveUser("730001", "s730001");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatSingleActivity.class)
                .putExtra("key_user_info", "{\"uid\":\"730002\",\"nickName\":\"Hana\"}");
        IMChatSingleActivity chat = Robolectric.buildActivity(IMChatSingleActivity.class, intent).setup().get();
        chat.keyboard.getEditInputMessage().setText("see you at the pier");
        chat.keyboard.getEditInputMessage().onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> ScreenText.shows(chat.recyclerView, "see you at the pier"));
    }
}
