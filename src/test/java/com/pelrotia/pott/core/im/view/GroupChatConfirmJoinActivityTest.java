/*
 * Checks that joining a group chat from its invite, then sending a first message, works end to end
 * against the test server and the IM client. The test seeds two users and a group holding only the
 * first, signs in as the second, lets the router screen log the IM client in, then opens the
 * confirm screen with the group id, joins, and follows the started chat activity to send text. The
 * After method deletes the group's IM session, unregisters the session observer, logs the IM
 * client out and signs out, so a later test finds no leftover session or login.
 */
package com.pelrotia.pott.core.im.view;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMDatabase;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.router.RouterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.im.chat.IMReceiveHelper;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class GroupChatConfirmJoinActivityTest {
    /**
     * The same group id is used when seeding, in the confirm intent and in the IM session lookups
     * and cleanup.
     */
    private static final String GID = "g772000";

    /** Clears the group chat from the IM store, logs the IM client out and signs out. */
    @After
    public void signOut() {
        // The session deleted here is the one (kind 2, this group id) the test reads back at its
        // end.
        PhotonIMDatabase.getInstance().deleteSession(2, GID, true);
        PhotonIMDatabase.getInstance().removeSessionDataChangeObserver(IMReceiveHelper.HelperHolder.INSTANCE.sessionObserver);
        PhotonIMClient.getInstance().logout();
        PhotonIMClient.getInstance().detachUserId();
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    @Test
    public void joinedGroupChatShowsTheSentMessage() {
        State state = AppTestRunner.SERVER.state;
        State.Group group = new State.Group();
        synchronized (state) {
            // Both users get server sessions, but only the first joins the group, so a join should
            // bring the member count from one to two.
            for (String[] u : new String[][]{{"772001", "Nora"}, {"772002", "Omar"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
                state.sessions.put("s" + u[0], u[0]);
            }
            group.gid = GID;
            group.name = "Dock crew";
            group.members.add("772001");
            state.groups.put(group.gid, group);
        }
        // Signs in as the second user, the one outside the group.
        AppGlobals.daoManager.saveUser("772002", "s772002");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The router screen starts the IM login; joining waits until the client reports it is
        // logged in.
        Robolectric.buildActivity(RouterActivity.class).setup();
        Await.until(() -> PhotonIMClient.getInstance().loggedIn);

        Intent invite = new Intent(RuntimeEnvironment.getApplication(), GroupChatConfirmJoinActivity.class)
                .putExtra("key_group_chat_id", GID);
        GroupChatConfirmJoinActivity confirm = Robolectric.buildActivity(GroupChatConfirmJoinActivity.class, invite).setup().get();
        // Join is clicked only after the group name has loaded; the screen finishing marks the
        // join as done, and the server's member list then holds both users.
        Await.until(() -> ScreenText.shows(confirm.textGroupChatName, "Dock crew"));
        confirm.textJoinButton.performClick();
        Await.until(() -> confirm.isFinishing());
        synchronized (state) {
            assertEquals(2, group.members.size());
        }

        // The join starts the group chat screen, and building it from that intent keeps the group
        // id the confirm screen passed.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IMChatGroupActivity.class.getName(), next.getComponent().getClassName());
        IMChatGroupActivity chat = Robolectric.buildActivity(IMChatGroupActivity.class, next).setup().get();
        // Sends through the input's send editor action, as the keyboard's send key would.
        chat.keyboard.getEditInputMessage().setText("hello dock crew");
        chat.keyboard.getEditInputMessage().onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> ScreenText.shows(chat.recyclerView, "hello dock crew"));
        // The message shows locally first; waiting for the session's last message to reach sent
        // status checks that the IM client delivered it.
        Await.until(() -> PhotonIMDatabase.getInstance().findSession(2, GID).lastMsg.status == PhotonIMClient.STATUS_SENT);
    }
}
