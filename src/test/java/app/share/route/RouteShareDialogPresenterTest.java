package app.share.route;

import android.app.Activity;
import android.app.Dialog;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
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
        State.User me = SignedIn.as("13800007501", "Quinn");
        synchronized (state) {
            State.Place place = new State.Place();
            place.id = "sid-7501";
            place.name = "West Lake Pier";
            place.city = "Hangzhou";
            place.lat = 30.25;
            place.lng = 120.15;
            state.places.put(place.id, place);
            state.images.put("img-7501", new byte[]{1});
            State.Photo photo = new State.Photo();
            photo.feedid = "f7501";
            photo.uid = me.uid;
            photo.placeId = place.id;
            photo.shootTime = "2025-05-12 10:00:00";
            photo.createdAt = System.currentTimeMillis();
            photo.images.add(new HashMap<>(Map.of("guid", "img-7501", "ht", 100, "wt", 100)));
            state.photos.put(photo.feedid, photo);
        }
        Robolectric.buildActivity(Activity.class).setup();
        new RouteShareDialogPresenter().handleAction(new RouteShareIdAction("20250512"));
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(ScreenText.shows(card.getWindow().getDecorView(), "West Lake Pier"));
        assertFalse(AppGlobals.shareIcon.officialWebsite.isEmpty());
        synchronized (state) {
            assertTrue(state.shareCodes.keySet().stream().anyMatch(params -> params.contains(me.uid)));
        }
    }
}
