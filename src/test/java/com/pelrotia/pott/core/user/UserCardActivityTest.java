/*
 * Runs the user card screen under Robolectric against the shared in-process test server. It seeds
 * one signed-in user with one liked photo at one place, then checks the card's counts, ID and
 * share code, the moments share and the mini-program share once the server's switch is on. It also
 * checks that a user with no posts can save the default picture. Writes to the shared server state
 * happen only inside blocks synchronized on it. The mini-program step reloads the app init after
 * flipping the switch, so AppGlobals sees the new value before the button is clicked.
 */
package com.pelrotia.pott.core.user;

import android.provider.MediaStore;
import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.WeChat;
import com.pelrotia.pott.wxapi.WXOperator;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class UserCardActivityTest {
    /**
     * Runs after each test: it signs out and turns the applet share switch back off, so later
     * tests on the same shared server state start with it off.
     */
    @After
    public void signOut() {
        SignedIn.out();
        synchronized (AppTestRunner.SERVER.state) {
            AppTestRunner.SERVER.state.config.appletShareSwitch = false;
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void myCardShowsWhatTheServerCounts() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000021", "卡片主人");
        State.User fan;
        synchronized (state) {
            fan = state.addUser("13800000022", "点赞的人");
            State.Place place = new State.Place();
            place.id = "p1";
            place.name = "西湖";
            place.country = "中国";
            place.city = "杭州";
            state.places.put(place.id, place);
            State.Photo photo = new State.Photo();
            photo.feedid = "f1";
            photo.uid = me.uid;
            photo.placeId = place.id;
            // The seed has one photo, at one place, with one liker, so each of the card's three
            // counters below is expected to read 1; the image map gives its guid, height and width
            // as strings.
            photo.images.add(Map.of("guid", "i1", "ht", "100", "wt", "100"));
            photo.likers.add(fan.uid);
            state.photos.put(photo.feedid, photo);
        }
        UserCardActivity activity = Robolectric.buildActivity(UserCardActivity.class).setup().get();
        // The nickname arrives from the server asynchronously; waiting for it first keeps the
        // count assertions from reading a card that has not loaded yet.
        Await.until(() -> "卡片主人".contentEquals(activity.tvNick.getText()));
        assertEquals("1", activity.tvPhotoNum.getText().toString());
        assertEquals("1", activity.tvCityNum.getText().toString());
        assertEquals("1", activity.tvCallNum.getText().toString());
        assertEquals("ID:" + me.uid, activity.tvId.getText().toString());
        // the card's foot shows the user's share code
        Await.until(() -> activity.ivScan.getDrawable() != null);

        // the moments share reaches WeChat once the card's photos have loaded
        WeChat weChat = WeChat.install();
        Await.until(() -> activity.ready[0]);
        activity.ivShareCircle.performClick();
        Await.until(() -> !weChat.sent.isEmpty());
        // The first recorded request must target the timeline scene, the moments share, not a
        // chat.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) weChat.sent.get(0)).scene);

        // with mini-program shares on, the WeChat button sends the card to the app's mini program, titled with the name
        synchronized (state) {
            state.config.appletShareSwitch = true;
        }
        // Fetches the app init again from the server and stores it through saveAppInit, so the
        // switch flipped above becomes visible through AppGlobals before the friend button is
        // pressed.
        AppGlobals.loadAppInit(AppGlobals::saveAppInit);
        Await.until(() -> AppGlobals.getAppInitEntity().isAppletShareSwitch());
        activity.ivShareFriend.performClick();
        // The friend share is the second recorded request, at index 1, because the moments share
        // still sits at index 0.
        Await.until(() -> weChat.sent.size() == 2);
        WXMediaMessage card = ((SendMessageToWX.Req) weChat.sent.get(1)).message;
        assertEquals(WXOperator.MINI_PROGRAM_ID, ((WXMiniProgramObject) card.mediaObject).userName);
        assertTrue(((WXMiniProgramObject) card.mediaObject).path.startsWith("pages/"));
        assertEquals("卡片主人", card.title);

        // a new user who posted nothing: the card loads its default picture, so it can be saved
        SignedIn.as("13800000023", "新来的");
        // visible() attaches this second card's window so the tap helper can reach its save
        // button; the first card stays open.
        UserCardActivity empty = Robolectric.buildActivity(UserCardActivity.class).setup().visible().get();
        Await.until(() -> empty.ready[0]);
        assertEquals("0", empty.tvPhotoNum.getText().toString());
        ScreenText.tap(empty.ivShareSave);
        // The save is checked through Robolectric's shadow content resolver: some insert into the
        // external images table must carry a display name starting with pott_.
        Await.until(() -> shadowOf(empty.getContentResolver()).getInsertStatements().stream().anyMatch(insert ->
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri())
                        && insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("pott_")));
        // with one picture there is nothing to change to: saving does not bring the change button up
        assertEquals(View.GONE, empty.ivShareChange.getVisibility());
    }
}
