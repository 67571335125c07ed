package app.share.group;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.core.groupchat.setting.activity.GroupChatSettingsActivity;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupChatSettingsMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashSet;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class GroupInviteShareTest {
    /** Signs out as the app does, so the next test starts with nobody signed in. */
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    public void shareSheetOffersTheFollowedUsers() {
        State state = AppTestRunner.SERVER.state;
        State.Group group = new State.Group();
        synchronized (state) {
            for (String[] u : new String[][]{{"760001", "Quinn"}, {"760002", "Rosa"}, {"760003", "Sami"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s760001", "760001");
            state.follows.computeIfAbsent("760001", k -> new LinkedHashSet<>()).add("760003");
            group.gid = "g760000";
            group.name = "Harbour";
            group.members.add("760001");
            group.members.add("760002");
            state.groups.put(group.gid, group);
        }
        AppGlobals.daoManager.saveUser("760001", "s760001");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingsActivity.class)
                .putExtra("groupId", group.gid);
        GroupChatSettingsActivity settings = Robolectric.buildActivity(GroupChatSettingsActivity.class, intent).setup().get();
        Await.until(() -> ScreenText.shows(settings.getWindow().getDecorView(), "Harbour"));
        GroupChatSettingsMainFragment main = (GroupChatSettingsMainFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupChatSettingsMainFragment).findFirst().get();
        main.layoutShareGroup.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView targets = sheet.findViewById(R.id.recycler_view_2);
        // the followed user, then the entry to all targets
        Await.until(() -> targets.getAdapter().getItemCount() == 2);
    }
}
