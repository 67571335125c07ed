/*
 * Drives the profile editing screen and its region pickers under Robolectric against the shared
 * test server. Tests sign in and open UserEditActivity directly or from the own profile's edit
 * button. They change the nickname, introduction, region or avatar, press the save text and wait
 * until the server's user record changes and the screen finishes. Picker chains are wired by hand:
 * next waits for each intent started for a result, the test builds that activity and taps a row,
 * then results are replayed back up the chain with receiveResult, innermost first. The after hook
 * signs out and clears the shadow location city.
 */
package com.pelrotia.pott.core.user_edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.ShadowLocationClient;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.user.profile.view.UserProfileActivity;
import com.pelrotia.pott.core.user_edit.personal.view.UserEditInfoCityListActivity;
import com.pelrotia.pott.core.user_edit.personal.view.UserEditInfoCountryActivity;
import com.pelrotia.pott.core.user_edit.personal.view.UserEditInfoProvinceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class UserEditActivityTest {
    @After
    public void signOut() {
        SignedIn.out();
        // Clears the static city so later tests that use ShadowLocationClient see no location
        // unless they set one.
        ShadowLocationClient.city = null;
    }

    /**
     * From the own profile's edit button: a new nickname is checked, saved on the server and shown in the profile's
     * header; the introduction emptied with it is gone from the server and the header.
     */
    @Test
    public void aNewNicknameIsCheckedAndReachesTheServer() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000061", "旧名字");
        synchronized (state) {
            // The old introduction goes into the server record here and into the local cache
            // below; the test then expects it in the edit field.
            me.introduction = "以前的介绍";
        }
        User cached = AppGlobals.daoManager.getUser();
        cached.setIntroduction(me.introduction);
        AppGlobals.daoManager.saveUser(cached);
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("key_user_id", me.uid);
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, mine).setup().get();
        TextView header = profile.findViewById(R.id.text_main_title);
        Await.until(() -> "旧名字".equals(header.getText().toString()));
        ScreenText.tap(profile.findViewById(R.id.image_edit_avatar));
        // The edit button starts UserEditActivity; its intent is taken from the application's
        // queue and built into an activity.
        UserEditActivity activity = Robolectric.buildActivity(UserEditActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Await.until(() -> activity.findViewById(R.id.et_nick) != null);

        ((EditText) activity.findViewById(R.id.et_nick)).setText("新名字");
        // The tip's tag turns TRUE once the nickname check passes; the next test waits for FALSE
        // on a refused name.
        Await.until(() -> Boolean.TRUE.equals(activity.findViewById(R.id.image_nick_tip).getTag()));
        assertEquals("以前的介绍", ((EditText) activity.findViewById(R.id.et_desc)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_desc)).setText("");
        // text_right is the save action.
        activity.findViewById(R.id.text_right).performClick();
        Await.until(() -> {
            synchronized (state) {
                return "新名字".equals(me.nickName);
            }
        });
        // Waits for the local cache as well. The profile behind the edit screen is still open, and
        // its header must already show the new name.
        Await.until(() -> "新名字".equals(AppGlobals.daoManager.getUser().getNickName()));
        assertEquals(true, activity.isFinishing());
        assertEquals("新名字", header.getText().toString());
        // The emptied introduction reaches the server as an empty string, and the profile hides
        // its description view.
        assertEquals("", me.introduction);
        assertEquals(android.view.View.GONE, profile.findViewById(R.id.text_user_desc_info).getVisibility());
    }

    /** A nickname someone else holds: the server's reason shows under the field, and the save keeps the old name. */
    @Test
    public void aTakenNicknameIsRefusedAndTheSaveKeepsTheOldOne() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000065", "原来的名字");
        synchronized (state) {
            state.addUser("13800000066", "有人用了");
        }
        UserEditActivity activity = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        Await.until(() -> activity.findViewById(R.id.et_nick) != null);
        ((EditText) activity.findViewById(R.id.et_nick)).setText("有人用了");
        Await.until(() -> Boolean.FALSE.equals(activity.findViewById(R.id.image_nick_tip).getTag()));
        // The refusal text shown under the field is the server's reason for the taken name.
        assertEquals("昵称已被占用", ((TextView) activity.findViewById(R.id.tv_nick_error_tip)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_desc)).setText("换个介绍");
        // Saving with a refused name still sends the introduction.
        activity.findViewById(R.id.text_right).performClick();
        Await.until(() -> {
            synchronized (state) {
                return "换个介绍".equals(me.introduction);
            }
        });
        // the screen closes once the app has stored the answer (else it lands in a later test's sign-in)
        Await.until(activity::isFinishing);
        // The server keeps the old nickname.
        assertEquals("原来的名字", me.nickName);
    }

    /** A nickname with an emoji, typed past the field's 20 bytes: it is cut to fit and the emoji stays as typed. */
    @Test
    public void aNicknameTooLongIsCutAndKeepsItsEmoji() {
        SignedIn.as("13800000067", "表情");
        UserEditActivity activity = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        Await.until(() -> activity.findViewById(R.id.et_nick) != null);
        EditText nick = activity.findViewById(R.id.et_nick);
        // Eleven characters are typed and ten remain: the cut falls after a whole character, so
        // the emoji, two Java chars as a surrogate pair, is never split.
        nick.setText("😀一二三四五六七八九十");
        assertEquals("😀一二三四五六七八九", nick.getText().toString());
    }

    @Test
    @Config(shadows = ShadowLocationClient.class)
    public void aRegionPickedFromTheServersListIsSavedAndShownOnTheProfile() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000062", "旅人");
        // The location shadow reports this city to the province list.
        ShadowLocationClient.city = "上海市";
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        Await.until(() -> edit.findViewById(R.id.text_city_name) != null);
        edit.findViewById(R.id.text_city_name).performClick();
        // next waits for the province picker's intent, started for a result.
        ShadowActivity.IntentForResult toProvinces = next(edit);
        Activity provinces = Robolectric.buildActivity(UserEditInfoProvinceActivity.class, toProvinces.intent).setup().get();
        Await.until(() -> ScreenText.shows(provinces.getWindow().getDecorView(), "浙江"));
        // the device's city tops the list, marked as where one is
        Await.until(() -> ScreenText.shows(provinces.getWindow().getDecorView(), "上海市"));
        assertTrue(ScreenText.shows(provinces.getWindow().getDecorView(), "Current location"));
        ScreenText.click(provinces.getWindow().getDecorView(), "浙江");
        ShadowActivity.IntentForResult toCities = next(provinces);
        Activity cities = Robolectric.buildActivity(UserEditInfoCityListActivity.class, toCities.intent).setup().get();
        Await.until(() -> ScreenText.shows(cities.getWindow().getDecorView(), "杭州"));
        ScreenText.click(cities.getWindow().getDecorView(), "杭州");
        // each picker hands the city back to the one that started it
        shadowOf(provinces).receiveResult(toCities.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // The edit screen only shows 杭州 once the province picker has taken the city list's result
        // and set its own.
        shadowOf(edit).receiveResult(toProvinces.intent, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        assertEquals("杭州", ((TextView) edit.findViewById(R.id.text_city_name)).getText().toString());

        edit.findViewById(R.id.text_right).performClick();
        // The region is stored on the server as regCity, then the screen finishes.
        Await.until(() -> {
            synchronized (state) {
                return "杭州".equals(me.regCity);
            }
        });
        Await.until(edit::isFinishing);
        // A fresh profile for the own uid must show the saved city from the server.
        Intent mine = new Intent(edit, UserProfileActivity.class).putExtra("key_user_id", me.uid);
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, mine).setup().get();
        Await.until(() -> ScreenText.shows(profile.getWindow().getDecorView(), "杭州"));
    }

    /** A country abroad with no provinces of its own is picked as it is, through the other countries' list. */
    @Test
    public void aCountryWithoutProvincesIsPickedFromTheOtherCountries() {
        SignedIn.as("13800000063", "远行者");
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        Await.until(() -> edit.findViewById(R.id.text_city_name) != null);
        edit.findViewById(R.id.text_city_name).performClick();
        ShadowActivity.IntentForResult toProvinces = next(edit);
        Activity provinces = Robolectric.buildActivity(UserEditInfoProvinceActivity.class, toProvinces.intent).setup().get();
        Await.until(() -> ScreenText.shows(provinces.getWindow().getDecorView(), "Other countries"));
        // The Other countries row leads to the country picker instead of a province.
        ScreenText.click(provinces.getWindow().getDecorView(), "Other countries");
        ShadowActivity.IntentForResult toCountries = next(provinces);
        Activity countries = Robolectric.buildActivity(UserEditInfoCountryActivity.class, toCountries.intent).setup().get();
        Await.until(() -> ScreenText.shows(countries.getWindow().getDecorView(), "冰岛"));
        ScreenText.click(countries.getWindow().getDecorView(), "冰岛");
        // Same replay as the region test: the country picker's result goes to the province picker,
        // which passes 冰岛 on to the edit screen.
        shadowOf(provinces).receiveResult(toCountries.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        shadowOf(edit).receiveResult(toProvinces.intent, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        assertEquals("冰岛", ((TextView) edit.findViewById(R.id.text_city_name)).getText().toString());
    }

    /** A new avatar from the album is sent with the save and becomes the account's avatar on the server. */
    @Test
    public void aNewAvatarFromTheAlbumReachesTheServer() throws IOException {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000064", "换头像的人");
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        // Waits for the view with this id; clicking it opens the sheet checked below.
        Await.until(() -> edit.findViewById(2131297524) != null);
        edit.findViewById(2131297524).performClick();
        // the sheet's rows sit at the foot of the window, under the dimmed page
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Runs the main looper so the sheet is laid out before its rectangles are read.
        shadowOf(Looper.getMainLooper()).idle();
        Rect album = new Rect(), cancel = new Rect();
        sheet.findViewById(2131298197).getGlobalVisibleRect(album);
        sheet.findViewById(2131298104).getGlobalVisibleRect(cancel);
        int height = sheet.getWindow().getDecorView().getHeight();
        // The album row must start below half the window's height, and the cancel row must end
        // exactly at its bottom.
        assertTrue(album.top > height / 2);
        assertEquals(height, cancel.bottom);
        ScreenText.tap(sheet.findViewById(2131298197));
        ShadowActivity.IntentForResult toPicker = next(edit);
        // The album row starts the image picker's grid for a result.
        assertEquals(ImageGridActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 6×4 bitmap compressed to JPEG at quality 90 gives real image bytes; the same array is
        // later compared with what the server stored.
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] photo = jpeg.toByteArray();
        ImageItem picked = new ImageItem();
        picked.path = new File(edit.getCacheDir(), "new-avatar.jpg").getPath();
        Files.write(Paths.get(picked.path), photo);
        // Replays the picker's answer: ImagePicker's result code and an ArrayList holding one
        // ImageItem under its result extra, pointing at the file just written.
        shadowOf(edit).receiveResult(toPicker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(List.of(picked))));

        edit.findViewById(R.id.text_right).performClick();
        Await.until(() -> {
            synchronized (state) {
                // The server's avatar field names an entry in state.images whose bytes must equal
                // the picked file exactly, so the upload has to send the file unchanged.
                return me.avatar != null && Arrays.equals(photo, state.images.get(me.avatar));
            }
        });
        Await.until(edit::isFinishing);
    }

    /**
     * Polls until the activity's shadow hands over an intent started for a result. The one-element
     * array lets the lambda keep what it took, because getNextStartedActivityForResult removes it
     * from the queue.
     */
    static ShadowActivity.IntentForResult next(Activity activity) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Await.until(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }
}
