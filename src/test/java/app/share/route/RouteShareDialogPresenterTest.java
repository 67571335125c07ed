/*
 * Drives RouteShareDialogPresenter with a day id and a month id, after seeding the test server
 * with one photo by the signed-in user at one place. The day id yields a card dialog listing the
 * place, and the server records a share code whose parameters include the user's uid. The month id
 * yields a sheet showing its counts and the city. A separate test builds RouteShareDescModel
 * straight from an entity, with and without count lines. The @After removes the seeded photo and
 * place and clears AppGlobals.shareIcon.
 */
package app.share.route;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.R;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.WeChat;
import com.pelrotia.pott.common.entity.RouteShareEntity;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.framework.utils.share.monthoryear.RouteShareDescModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class RouteShareDialogPresenterTest {
    @After
    public void signOut() {
        SignedIn.out();
        // The day test reads shareIcon's officialWebsite. Clearing the field keeps later tests
        // from seeing the value it received.
        AppGlobals.shareIcon = null;
        // the photo and place go, so other classes' hot lists and recommendations stay as they expect
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            state.photos.remove("f7501");
            state.places.remove("sid-7501");
        }
    }

    /** Sharing a day of the timeline: the card shows the day's places, with the share code at its foot. */
    @Test
    public void dayRouteCardShowsThePlacesWithTheShareCode() {
        State state = AppTestRunner.SERVER.state;
        State.User me = photoAtWestLake();
        Robolectric.buildActivity(Activity.class).setup();
        // The eight-digit id names the day of the seeded photo's shootTime. The month test below
        // passes the six-digit id of the same month.
        new RouteShareDialogPresenter().handleAction(new RouteShareIdAction("20250512"));
        // The dialog appears only after the server answers, so the test polls for it.
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(ScreenText.shows(card.getWindow().getDecorView(), "West Lake Pier"));
        assertFalse(AppGlobals.shareIcon.officialWebsite.isEmpty());
        synchronized (state) {
            // Share codes are keyed by their parameters. One containing the uid shows the server
            // was asked for a code for this user.
            assertTrue(state.shareCodes.keySet().stream().anyMatch(params -> params.contains(me.uid)));
        }
    }

    /** Sharing a month: the sheet shows its counts; the WeChat row lays a copy of the page into the sheet to draw the card from. */
    @Test
    public void monthRouteSheetShowsItsCounts() {
        photoAtWestLake();
        WeChat.install();
        Robolectric.buildActivity(Activity.class).setup();
        new RouteShareDialogPresenter().handleAction(new RouteShareIdAction("202505"));
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Exactly one place was seeded, so the count line shows 1.
        assertTrue(ScreenText.shows(sheet, "1个地点"));
        assertTrue(ScreenText.shows(sheet, "Hangzhou"));
        // The row is found by its string resource's text. After the click, the last child of the
        // view pager's parent must be a ShareScrollView.
        ScreenText.click(sheet, AppGlobals.context.getString(R.string.wechat_friend));
        ViewGroup root = (ViewGroup) sheet.findViewById(R.id.view_pager).getParent();
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof ShareScrollView);
    }

    /** The month card's text block: the picture drawn for sharing carries its description and cities, with or without counts. */
    @Test
    public void monthDescGoesIntoTheSharedPicture() {
        // The first case has no count lines, so its allMatch is true by default and only the
        // description and city are really checked.
        for (List<String> counts : List.of(List.<String>of(), List.of("3个地点", "2座城市"))) {
            RouteShareEntity entity = new RouteShareEntity();
            entity.info = new RouteShareEntity.InfoBean();
            entity.info.desc = "Spring on the lake";
            entity.info.sidTitle = "Hangzhou";
            entity.info.countInfo = counts;
            RouteShareDescModel desc = new RouteShareDescModel(entity);
            // prepare runs before desc.root is searched for text.
            desc.prepare();
            assertTrue(ScreenText.shows(desc.root, "Spring on the lake"));
            assertTrue(ScreenText.shows(desc.root, "Hangzhou"));
            assertTrue(counts.stream().allMatch(count -> ScreenText.shows(desc.root, count)));
        }
    }

    /** Quinn (signed in) took a photo at West Lake Pier, Hangzhou, on 12 May 2025. */
    private static State.User photoAtWestLake() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800007501", "Quinn");
        synchronized (state) {
            State.Place place = new State.Place();
            place.id = "sid-7501";
            place.name = "West Lake Pier";
            place.city = "Hangzhou";
            place.lat = 30.25;
            place.lng = 120.15;
            state.places.put(place.id, place);
            // A one-byte image stored under img-7501, which the photo's image entry names as its
            // guid.
            state.images.put("img-7501", new byte[]{1});
            State.Photo photo = new State.Photo();
            photo.feedid = "f7501";
            photo.uid = me.uid;
            photo.placeId = place.id;
            photo.shootTime = "2025-05-12 10:00:00";
            photo.createdAt = System.currentTimeMillis();
            // A HashMap copy of an immutable Map.of holding the guid, ht and wt entries.
            photo.images.add(new HashMap<>(Map.of("guid", "img-7501", "ht", 100, "wt", 100)));
            state.photos.put(photo.feedid, photo);
        }
        return me;
    }
}
