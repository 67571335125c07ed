package com.pelrotia.pott.core.groupchat.setting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupAnnouncementFragment;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupChatSettingsMainFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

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
        AppGlobals.daoManager.saveUser("740002", "s740002");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingsActivity.class)
                .putExtra("groupId", group.gid);
        GroupChatSettingsActivity settings = Robolectric.buildActivity(GroupChatSettingsActivity.class, intent).setup().get();
        Await.until(() -> ScreenText.shows(settings.getWindow().getDecorView(), "Pier walkers"));
        GroupChatSettingsMainFragment main = (GroupChatSettingsMainFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupChatSettingsMainFragment).findFirst().get();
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
        Await.until(() -> ScreenText.shows(screen, "未设置"));
        GroupChatSettingsMainFragment main = (GroupChatSettingsMainFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupChatSettingsMainFragment).findFirst().get();
        main.layoutGroupAnnouncement.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GroupAnnouncementFragment step = (GroupAnnouncementFragment) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GroupAnnouncementFragment).findFirst().get();
        step.etDesc.setText("Sunday walk at nine");
        ScreenText.click(screen, "提交");
        Dialog confirm = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View box = confirm.getWindow().getDecorView();
        WindowManager.LayoutParams placed = confirm.getWindow().getAttributes();
        assertEquals(Gravity.CENTER, placed.gravity);
        assertTrue(box.getHeight() > 0 && box.getHeight() < screen.getHeight() / 2);
        assertTrue((placed.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        ScreenText.tap(ScreenText.find(box, settings.getString(2131821169)));
        Await.until(() -> {
            synchronized (state) {
                return "Sunday walk at nine".equals(group.announcement) && owner.uid.equals(group.announcementBy);
            }
        });
    }
}
