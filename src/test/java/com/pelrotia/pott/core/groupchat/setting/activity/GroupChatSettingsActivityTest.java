/*
 * Drives the group-chat settings screen under Robolectric against the test server's shared State.
 * Each test seeds users, a session and a group under the state's lock, signs a member in, and
 * starts GroupChatSettingsActivity with only the "groupId" extra. It then clicks through the
 * settings fragments and polls with Await.until until the server state or the screen shows the
 * result. The helpers step, names and scrollToEnd find an attached fragment by type, read
 * nicknames from a member presenter's adapter, and scroll a paged list until it holds a given
 * number of rows.
 */
package com.pelrotia.pott.core.groupchat.setting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.groupchat.setting.fragment.model.UserSelectModel;
import com.pelrotia.pott.core.groupchat.setting.fragment.presenter.GroupMemberPresenter;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupAnnouncementFragment;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupChatSettingsMainFragment;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupDeleteMemberFragment;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupMemberFragment;
import com.pelrotia.pott.core.im.view.IMChatGroupActivity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.jalnovan.main.feature.AppGlobals;
import app.recycler.AdapterItem;
import server.State;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class GroupChatSettingsActivityTest {
    /** Signs out as the app does, so the next test starts with nobody signed in. */
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    public void groupShowsItsNameAndMuteIsKeptOnTheServer() {
        State state = AppTestRunner.SERVER.state;
        State.Group group = new State.Group();
        synchronized (state) {
            // Each pair is a uid and a nickname, and all three users join the group, but only
            // 740002 gets a session (s740002), so requests made by the app act as that member.
            for (String[] u : new String[][]{{"740001", "Iris"}, {"740002", "Jonas"}, {"740003", "Kemal"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
                group.members.add(user.uid);
            }
            state.sessions.put("s740002", "740002");
            group.gid = "g740000";
            group.name = "Pier walkers";
            state.groups.put(group.gid, group);
        }
        // The uid and session stored here must match the sessions entry added above, or the server
        // cannot tie the app's calls to 740002.
        AppGlobals.daoManager.saveUser("740002", "s740002");
        // the settings open from the group's chat, which stays open behind them (the member has not left)
        IMChatGroupActivity chat = Robolectric.buildActivity(IMChatGroupActivity.class, new Intent(RuntimeEnvironment.getApplication(), IMChatGroupActivity.class)
                .putExtra("key_user_info", "{\"groupChatBaseInfo\":{\"gid\":\"g740000\",\"nickName\":\"Pier walkers\"}}")).setup().get();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingsActivity.class)
                .putExtra("groupId", group.gid);
        GroupChatSettingsActivity settings = Robolectric.buildActivity(GroupChatSettingsActivity.class, intent).setup().get();
        // The name reaches the screen only from the server's group record, because the intent
        // carries just the group id.
        Await.until(() -> ScreenText.shows(settings.getWindow().getDecorView(), "Pier walkers"));
        // Opening settings must leave the chat activity underneath running, since the member has
        // not left the group.
        assertTrue(!chat.isFinishing());
        // The fragment manager can hold more than one fragment, so the main one is picked by type;
        // get() throws and fails the test if it is absent.
        GroupChatSettingsMainFragment main = (GroupChatSettingsMainFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupChatSettingsMainFragment).findFirst().get();
        // The switch's result is checked on the server rather than on the view: the test passes
        // only once 740002 is in group.muted.
        main.btnSwitchNotDisturb.performClick();
        Await.until(() -> {
            synchronized (state) {
                return group.muted.contains("740002");
            }
        });
    }

    /** The owner writes the group's first announcement: it is saved on the server under the owner's name. */
    @Test
    public void ownerSavesTheFirstAnnouncement() {
        State state = AppTestRunner.SERVER.state;
        State.Group group = new State.Group();
        State.User owner = SignedIn.as("13800007401", "Lena");
        synchronized (state) {
            group.gid = "g740100";
            group.name = "Harbour cats";
            group.members.add(owner.uid);
            group.members.add(state.addUser("13800007402", "Milo").uid);
            state.groups.put(group.gid, group);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingsActivity.class)
                .putExtra("groupId", group.gid);
        GroupChatSettingsActivity settings = Robolectric.buildActivity(GroupChatSettingsActivity.class, intent).setup().get();
        View screen = settings.getWindow().getDecorView();
        // The announcement row shows "未设置" while the group has no announcement, which also proves
        // the settings loaded.
        Await.until(() -> ScreenText.shows(screen, "未设置"));
        GroupChatSettingsMainFragment main = (GroupChatSettingsMainFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupChatSettingsMainFragment).findFirst().get();
        main.layoutGroupAnnouncement.performClick();
        // Idling the main looper runs the fragment transaction started by the click, so the
        // announcement fragment can be found next.
        shadowOf(Looper.getMainLooper()).idle();
        GroupAnnouncementFragment step = (GroupAnnouncementFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupAnnouncementFragment).findFirst().get();
        step.etDesc.setText("Sunday walk at nine");
        ScreenText.click(screen, "提交");
        // The confirm dialog is fetched straight after the submit click; the looper is idled
        // afterwards so its window is laid out before its size is measured.
        Dialog confirm = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View box = confirm.getWindow().getDecorView();
        WindowManager.LayoutParams placed = confirm.getWindow().getAttributes();
        assertEquals(Gravity.CENTER, placed.gravity);
        // The dialog must be a centred box shorter than half the screen and must dim what lies
        // behind it, not fill the screen.
        assertTrue(box.getHeight() > 0 && box.getHeight() < screen.getHeight() / 2);
        assertTrue((placed.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        // The button is found by the text of a string resource, so a changed label in the
        // resources would still match.
        ScreenText.tap(ScreenText.find(box, settings.getString(2131821169)));
        Await.until(() -> {
            synchronized (state) {
                // Both the text and the author are checked, so the announcement must be saved
                // under the owner's uid, not just stored.
                return "Sunday walk at nine".equals(group.announcement) && owner.uid.equals(group.announcementBy);
            }
        });

        // the owner deletes and leaves: the prompt says the group closes for everyone, and it does
        View quit = main.layoutDeleteAndQuit;
        // The quit row is shown only after the announcement step has closed and the main settings
        // are visible again.
        Await.until(quit::isShown); // back on the settings once saved
        // With immediate set to true, the scrolling parent jumps the row into view at once, so the
        // tap lands on a visible row.
        quit.requestRectangleOnScreen(new android.graphics.Rect(0, 0, quit.getWidth(), quit.getHeight()), true); // scrolled down to it
        shadowOf(Looper.getMainLooper()).idle();
        ScreenText.tap(quit);
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // Because the owner is leaving, the prompt warns that the group closes for everyone, and
        // confirming it removes the group from the server's groups map.
        assertTrue(ScreenText.shows(prompt, "closed for everyone"));
        ScreenText.tap(ScreenText.find(prompt, "确定"));
        Await.until(() -> {
            synchronized (state) {
                return !state.groups.containsKey(group.gid);
            }
        });
    }

    /**
     * The owner of a 25-member group scrolls "All members", a search and "Remove members" past the
     * first page of 20: each list gets every member once, in order (the remove list without the owner).
     */
    @Test
    public void memberListsLoadPastTheFirstPage() {
        State state = AppTestRunner.SERVER.state;
        State.Group group = new State.Group();
        State.User owner = SignedIn.as("13800007501", "Owner");
        List<String> walkers = new ArrayList<>();
        synchronized (state) {
            group.gid = "g750000";
            group.name = "Long walk";
            group.members.add(owner.uid);
            for (int i = 1; i <= 24; i++) {
                walkers.add(String.format("Walker%02d", i));
                // For i = 1 the phone is 13800007511 and the name is Walker01; for i = 24 they are
                // 13800007534 and Walker24, giving 25 members with the owner.
                group.members.add(state.addUser(String.format("138000075%02d", i + 10), walkers.get(i - 1)).uid);
            }
            state.groups.put(group.gid, group);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingsActivity.class)
                .putExtra("groupId", group.gid);
        GroupChatSettingsActivity settings = Robolectric.buildActivity(GroupChatSettingsActivity.class, intent).setup().get();
        View screen = settings.getWindow().getDecorView();
        Await.until(() -> ScreenText.shows(screen, "All members"));
        ScreenText.click(screen, "All members");
        GroupMemberFragment members = step(settings, GroupMemberFragment.class);
        List<String> everyone = new ArrayList<>(walkers);
        // The owner heads the expected list because it was added to the group's members first.
        everyone.add(0, "Owner");
        assertEquals(everyone, scrollToEnd(members.rvList, members.presenter, 25));

        // Scrolling back to the top reattaches the header row, which is where the search box
        // lives.
        members.rvList.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) members.rvList.findViewById(2131296556)).setText("Walker"); // the header's search box
        // A search for "Walker" must first replace the list with its first page of 20 walkers,
        // without the owner, before scrolling loads the remaining 4.
        Await.until(() -> names(members.presenter).size() == 20 && !names(members.presenter).contains("Owner"));
        assertEquals(walkers, scrollToEnd(members.rvList, members.presenter, 24));

        settings.backIcon.performClick();
        step(settings, GroupChatSettingsMainFragment.class).layoutDeleteMember.performClick();
        GroupDeleteMemberFragment remove = step(settings, GroupDeleteMemberFragment.class);
        // The remove list leaves out the owner, so it ends at the 24 walkers.
        assertEquals(walkers, scrollToEnd(remove.rvList, remove.presenter, 24));
    }

    private static <T> T step(GroupChatSettingsActivity settings, Class<T> type) {
        // The fragment is awaited first because clicks start transactions that the main looper has
        // not run yet.
        Await.until(() -> settings.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(settings.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static List<String> names(GroupMemberPresenter presenter) {
        List<String> names = new ArrayList<>();
        for (AdapterItem<?> item : presenter.adapter.getItems()) {
            // Only user rows are counted; any other adapter items, such as a header, are skipped,
            // so the sizes compared are member counts.
            if (item instanceof UserSelectModel) {
                names.add(((UserSelectModel) item).bean.getNickName());
            }
        }
        return names;
    }

    /** Scrolls down as a person does until the list holds count rows. */
    private static List<String> scrollToEnd(LoadMoreRecyclerView list, GroupMemberPresenter presenter, int count) {
        Await.until(() -> {
            // Each poll scrolls 2000 px further, which brings the list's end into view so the next
            // page loads; polling stops once count rows exist, and any extra or repeated rows
            // surface in the caller's assertEquals.
            list.scrollBy(0, 2000);
            return names(presenter).size() >= count;
        });
        return names(presenter);
    }
}
