package com.pelrotia.pott.core.setting.fragment.main.view;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.setting.activity.SettingActivity;
import com.pelrotia.pott.framework.widget.switchbutton.SettingItemSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class SettingNotifySwitchFragmentTest {
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    /**
     * Settings, notifications: a new user's switches show on, as the server keeps them; turning "likes" off and
     * "comments" off and on again reaches the server (0 = on, 1 = off), and the page shows "likes" off when opened again.
     */
    @Test
    public void notifySwitchesReachTheServer() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000341", "安静的人");
        // the app's config, as home's start loads it
        AppGlobals.loadAppConfig(null, null);
        Await.until(() -> me.uid.equals(AppGlobals.getAppConfigEntity().getUid()));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        Await.until(() -> activity.findViewById(R.id.item_notify_switch) != null);

        ScreenText.tap(activity.findViewById(R.id.item_notify_switch));
        Await.until(() -> activity.findViewById(R.id.item_like_switch_button) != null);
        SettingItemSwitch likes = activity.findViewById(R.id.item_like_switch_button);
        SettingItemSwitch comments = activity.findViewById(R.id.item_comment_switch_button);
        assertTrue(likes.switchButton.isChecked() && comments.switchButton.isChecked());
        // system notifications are on: the switch that only opens their settings (always shown off) stays hidden
        assertFalse(activity.findViewById(R.id.item_all_switch_button).isShown());
        ScreenText.tap(likes.switchButton);
        ScreenText.tap(comments.switchButton);
        // each toggle sends its own request: the second waits for the first, or they race to the server
        Await.until(() -> {
            synchronized (state) {
                return Integer.valueOf(1).equals(me.pushSwitches.get(3));
            }
        });
        ScreenText.tap(comments.switchButton);
        Await.until(() -> {
            synchronized (state) {
                return Integer.valueOf(1).equals(me.pushSwitches.get(2)) && Integer.valueOf(0).equals(me.pushSwitches.get(3));
            }
        });
        activity.onBackPressed();
        Await.until(() -> activity.findViewById(R.id.item_notify_switch) != null && activity.findViewById(R.id.item_notify_switch).isShown());
        ScreenText.tap(activity.findViewById(R.id.item_notify_switch));
        Await.until(() -> activity.findViewById(R.id.item_like_switch_button) != null && activity.findViewById(R.id.item_like_switch_button).isShown());
        assertFalse(((SettingItemSwitch) activity.findViewById(R.id.item_like_switch_button)).switchButton.isChecked());
    }

    /** Settings, photos: the switches show what the server keeps, and a toggle reaches it (1 = on). */
    @Test
    public void pictureSwitchesShowAndReachTheServer() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000346", "爱拍照的人");
        synchronized (state) {
            state.picSwitches.put(me.uid, new java.util.HashMap<>(java.util.Map.of(1, 1)));
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Await.until(() -> activity.findViewById(R.id.item_pic_switch) != null);
        activity.findViewById(R.id.item_pic_switch).performClick();
        Await.until(() -> activity.findViewById(R.id.item_water_mark_switch_button) != null);
        SettingItemSwitch watermark = activity.findViewById(R.id.item_water_mark_switch_button);
        SettingItemSwitch othersSave = activity.findViewById(R.id.item_others_save_switch_button);
        Await.until(watermark.switchButton::isChecked);
        assertFalse(othersSave.switchButton.isChecked());

        othersSave.switchButton.performClick();
        Await.until(() -> {
            synchronized (state) {
                return Integer.valueOf(1).equals(state.picSwitches.get(me.uid).get(2));
            }
        });
    }
}
