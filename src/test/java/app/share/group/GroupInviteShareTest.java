/*
 * Runs the group-invite share end to end against the test server. It seeds three users, a server
 * session for 760001, a follow from 760001 to 760003 and a two-member group, then signs in through
 * RouterActivity and waits for the IM client to log in. From the group settings screen it opens
 * the share sheet, picks the followed user and waits for the IM session with that user to appear.
 * It then opens the single chat and checks that the group card sits on the sender's side with the
 * sender's avatar. The @After undoes the IM and sign-in state.
 */
package app.share.group;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMDatabase;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.groupchat.setting.activity.GroupChatSettingsActivity;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupChatSettingsMainFragment;
import com.pelrotia.pott.core.im.view.IMChatSingleActivity;
import com.pelrotia.pott.core.router.RouterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import app.im.chat.IMReceiveHelper;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class GroupInviteShareTest {
    /** Clears the chat from the IM store, logs the IM client out and signs out, so the next test starts with nobody signed in. */
    @After
    public void signOut() {
        // Deletes the session with 760003 that the share created, so a later test does not find it
        // already stored.
        PhotonIMDatabase.getInstance().deleteSession(1, "760003", true);
        // Detaches the helper's session observer so it stops receiving this store's changes.
        PhotonIMDatabase.getInstance().removeSessionDataChangeObserver(IMReceiveHelper.HelperHolder.INSTANCE.sessionObserver);
        PhotonIMClient.getInstance().logout();
        PhotonIMClient.getInstance().detachUserId();
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    /** Quinn sends the group's invite to Sami from the sheet (J36): in their chat it sits on Quinn's side, with Quinn's avatar (J32). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void shareSheetOffersTheFollowedUsers() {
        State state = AppTestRunner.SERVER.state;
        State.Group group = new State.Group();
        // Seeding happens under the server state's lock, so the server never reads a half-built
        // state.
        synchronized (state) {
            for (String[] u : new String[][]{{"760001", "Quinn"}, {"760002", "Rosa"}, {"760003", "Sami"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            // Session s760001 maps to user 760001. The same session is saved locally below, so the
            // app starts signed in as 760001.
            state.sessions.put("s760001", "760001");
            // 760003 is the only user 760001 follows, and is not in the group, so the sheet lists
            // exactly one user target.
            state.follows.computeIfAbsent("760001", k -> new LinkedHashSet<>()).add("760003");
            group.gid = "g760000";
            group.name = "Harbour";
            group.members.add("760001");
            group.members.add("760002");
            state.groups.put(group.gid, group);
        }
        AppGlobals.daoManager.saveUser("760001", "s760001");
        // Lets pending main-looper work run before routing starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robolectric.buildActivity(RouterActivity.class).setup();
        // The invite travels over IM, so the test cannot share until the client reports it is
        // logged in.
        Await.until(() -> PhotonIMClient.getInstance().loggedIn);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingsActivity.class)
                .putExtra("groupId", group.gid);
        GroupChatSettingsActivity settings = Robolectric.buildActivity(GroupChatSettingsActivity.class, intent).setup().get();
        // The group name appearing shows the settings screen has loaded the group from the server.
        Await.until(() -> ScreenText.shows(settings.getWindow().getDecorView(), "Harbour"));
        GroupChatSettingsMainFragment main = (GroupChatSettingsMainFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupChatSettingsMainFragment).findFirst().get();
        main.layoutShareGroup.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView targets = sheet.findViewById(R.id.recycler_view_2);
        // the followed user, then the entry to all targets
        Await.until(() -> targets.getAdapter().getItemCount() == 2);

        ((View) ScreenText.find(targets, "Sami").getParent()).performClick();
        // A session with 760003 in the local IM store shows the shared message was stored.
        Await.until(() -> PhotonIMDatabase.getInstance().findSession(1, "760003") != null);
        Intent toSami = new Intent(RuntimeEnvironment.getApplication(), IMChatSingleActivity.class)
                .putExtra("key_user_info", "{\"uid\":\"760003\",\"nickName\":\"Sami\"}");
        IMChatSingleActivity chat = Robolectric.buildActivity(IMChatSingleActivity.class, toSami).setup().get();
        Await.until(() -> ScreenText.shows(chat.recyclerView, "Harbour"));
        View row = chat.recyclerView.findContainingItemView(ScreenText.find(chat.recyclerView, "Harbour"));
        View card = row.findViewById(R.id.layout_share_card);
        int[] cardAt = new int[2];
        card.getLocationInWindow(cardAt);
        // the card leans to the end, where Quinn's avatar closes the row
        assertTrue(cardAt[0] > row.getWidth() - cardAt[0] - card.getWidth());
        View selfAvatar = row.findViewById(R.id.image_self_avatar);
        assertEquals(View.VISIBLE, selfAvatar.getVisibility());
        // The self avatar's right edge equals the row width, so it ends the row.
        assertEquals(row.getWidth(), selfAvatar.getRight());
        // The other user's avatar is not visible, because the message came from the signed-in
        // user.
        assertTrue(row.findViewById(R.id.image_avatar).getVisibility() != View.VISIBLE);
    }
}
