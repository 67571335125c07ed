/*
 * Drives the home screen's location tab under Robolectric against the test runner's in-process
 * server, whose State each test seeds while holding its lock. Each test makes its ids unique with
 * System.nanoTime, signs the user in through the app's user store, grants fine location and pins
 * the shadow location client to a fixed position, then builds HomeLocationActivity and polls with
 * Await until the asynchronous loads land. cardSids reads the recommended-place cards back from
 * the adapter, laidOut forces a layout pass before text checks, and place seeds a place together
 * with one photo. The After method deletes the signed-in user so each test starts signed out.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.ShadowLocationClient;
import com.pelrotia.pott.core.details.location.main.model.LocalLikeModel;
import com.pelrotia.pott.core.home.activity.view.HomeLocationActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.model.ItemRecommendLocationModel;
import com.pelrotia.pott.core.mine.data.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.jalnovan.main.feature.AppGlobals;
import app.recycler.AdapterItem;
import server.State;

/**
 * The shadow location client takes the device position from its static latitude and longitude
 * fields, which each test sets before building the activity.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowLocationClient.class)
public class HomeLocationFragmentTest {

    /**
     * JUnit runs this after every test, including one that fails, so a failed test does not leave
     * its user signed in.
     */
    @After
    public void signOut() {
        // the signed-in user lives in preferences the app keeps across tests
        AppGlobals.daoManager.deleteUser();
    }

    /**
     * The device's city (from its position) opens with the city's places, the recommended one first
     * with its reason; marking a place "want to go" on its card reaches the server, and the sort
     * filter's "most wanted" puts it first.
     */
    @Test
    public void listsTheCityPlacesAndMarksOne() {
        // The server State is a static of the runner shared across tests, so every write below and
        // every later read holds its monitor.
        State state = AppTestRunner.SERVER.state;
        // The nanoTime suffix keeps this test's users, places and recommendation keys apart from
        // rows left by other tests; the city name carries it too, so only the two places seeded
        // here share that city.
        String uid = "loc-" + System.nanoTime();
        String city = "Lakeside " + uid;
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            user.nickName = "Walker";
            state.users.put(uid, user);
            state.sessions.put("s" + uid, uid);
            // Two places lie in the device's city at latitudes 30.25 and 30.26, beside the
            // device's 30.251; the third, at 31.9 in another city, must stay out of the list.
            place(state, uid + "a", "Willow Pier", city, 30.25);
            // Stone Lane starts with one other user's marker, so after this user marks it, it has
            // two against Willow Pier's none.
            place(state, uid + "b", "Stone Lane", city, 30.26).markers.add("someone-else");
            place(state, uid + "c", "Far Tower", "Elsewhere " + uid, 31.9);
            // The recommendation key is the recommending user and the place id joined by a space;
            // its reason is the text the test waits for on the first card.
            Map<String, String> recommendation = new HashMap<>();
            recommendation.put("recommendReason", "Quiet at dawn");
            state.recommendations.put("someone-else " + uid + "a", recommendation);
        }
        // Signs in on the device with the session token the server maps to uid above.
        AppGlobals.daoManager.saveUser(new User(uid, "2", "Walker", "", "", "s" + uid));
        // With the permission granted the fragment can read the shadow position; 30.251, 120.16
        // lies between the two city places, whose longitude place() fixes at 120.16.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationClient.latitude = 30.251;
        ShadowLocationClient.longitude = 120.16;

        // setup() takes the activity through create, start and resume, so the fragment is attached
        // and its loads begin.
        HomeLocationActivity screen = Robolectric.buildActivity(HomeLocationActivity.class).setup().get();
        HomeLocationFragment fragment = (HomeLocationFragment) screen.getSupportFragmentManager().getFragments().get(0);
        View root = screen.getWindow().getDecorView();
        // Each poll re-lays out the whole window through laidOut, so the reason is searched among
        // views that have been measured and placed.
        Await.until(() -> cardSids(fragment).size() >= 2 && ScreenText.shows(laidOut(root), "Quiet at dawn"));
        // The recommended place a comes first even though b already has a marker, and the place in
        // the other city is absent.
        assertEquals(List.of(uid + "a", uid + "b"), cardSids(fragment));
        assertTrue(ScreenText.shows(root, city));

        // find returns the view holding the text, which can be deep inside the card; climbing
        // parents until the RecyclerView's direct child gives the card's row view.
        View card = ScreenText.find(fragment.recyclerViewLocation, "Stone Lane");
        while (card.getParent() != fragment.recyclerViewLocation) {
            card = (View) card.getParent();
        }
        // the grey space under the card spans the list, as the card does (not one column of its grid)
        View space = fragment.recyclerViewLocation.getLayoutManager().findViewByPosition(fragment.recyclerViewLocation.getChildAdapterPosition(card) + 1);
        assertEquals(card.getWidth(), space.getWidth());
        // The mark reaches the server asynchronously, so the test polls the place's markers under
        // the state lock rather than asserting at once.
        card.findViewById(R.id.layout_want_to_button).performClick();
        Await.until(() -> {
            synchronized (state) {
                return state.places.get(uid + "b").markers.contains(uid);
            }
        });

        // Sorted by the most wanted, the place just marked comes first.
        fragment.filterBarModel.viewHolder.itemSortFilter.getChildAt(0).performClick();
        Await.until(() -> ScreenText.shows(laidOut(root), "想去最多"));
        ScreenText.click(root, "想去最多");
        // Sorted by the most wanted, b with two markers precedes a with none.
        Await.until(() -> cardSids(fragment).equals(List.of(uid + "b", uid + "a")));
    }

    /** A city without recommended places yet is listed as not open; picking it shows the city's photos instead. */
    @Test
    public void notOpenCityShowsItsPhotos() {
        State state = AppTestRunner.SERVER.state;
        String uid = "city-" + System.nanoTime();
        String quiet = "Quiet Town " + uid;
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            user.nickName = "Rover";
            state.users.put(uid, user);
            // the photos' poster: a feed shows the photos of users that exist
            State.User poster = new State.User();
            poster.uid = "someone-else";
            poster.nickName = "Poster";
            state.users.putIfAbsent(poster.uid, poster);
            state.sessions.put("s" + uid, uid);
            // Open Town gets the one recommendation, an empty map with no reason, while Quiet
            // Town's two places at latitude 10 get none and so make it a not-open city.
            place(state, uid + "a", "Old Mill", "Open Town " + uid, 0);
            place(state, uid + "q", "Pond", quiet, 10);
            place(state, uid + "r", "Reeds", quiet, 10);
            state.recommendations.put("someone-else " + uid + "a", new HashMap<>());
        }
        AppGlobals.daoManager.saveUser(new User(uid, "1", "Rover", "", "", "s" + uid));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationClient.latitude = 30.251;
        ShadowLocationClient.longitude = 120.16;

        HomeLocationActivity screen = Robolectric.buildActivity(HomeLocationActivity.class).setup().get();
        HomeLocationFragment fragment = (HomeLocationFragment) screen.getSupportFragmentManager().getFragments().get(0);
        View root = screen.getWindow().getDecorView();
        // The city filter is used only once the fragment has resolved the device's city.
        Await.until(() -> fragment.locationCity != null);
        fragment.filterBarModel.viewHolder.itemCityFilter.getChildAt(0).performClick();
        Await.until(() -> ScreenText.shows(laidOut(fragment.layoutFilterViewContainer), quiet));
        ScreenText.click(fragment.layoutFilterViewContainer, quiet);
        // Photos appear as LocalLikeModel rows; the Pond's photo id is its place id plus "-f", as
        // place() builds it.
        Await.until(() -> fragment.presenter.getAdapter().items.stream()
                .anyMatch(m -> m instanceof LocalLikeModel && (uid + "q-f").equals(((LocalLikeModel) m).item.getFeedid())));
        assertTrue(cardSids(fragment).isEmpty());
        // the photo's row tells how far its place is (the Pond, 20 degrees south: about 2250 km)
        Await.until(() -> ScreenText.shows(laidOut(fragment.recyclerViewLocation), "225") && ScreenText.shows(fragment.recyclerViewLocation, "km"));
        // a tap on the first photo opens the photo flow at that photo (not at the one after it: the header rows above)
        List<AdapterItem<?>> items = fragment.presenter.getAdapter().items;
        // Taps the item view of the first photo row at that row's own adapter index, which sits
        // past the header rows.
        LocalLikeModel first = (LocalLikeModel) items.stream().filter(m -> m instanceof LocalLikeModel).findFirst().get();
        ScreenText.tap(fragment.recyclerViewLocation.findViewHolderForAdapterPosition(items.indexOf(first)).itemView);
        // The started activity's "position" extra is the photo's index in the cached photo list,
        // not its adapter index; -1 is the default if the extra is absent.
        int position = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("position", -1);
        // The feed id at that index in the entity the album router cached must be the tapped
        // photo's.
        assertEquals(first.item.getFeedid(), ((com.pelrotia.pott.common.entity.CommonDataEntity) app.common.album.Router.getCachedEntity(1)).getList().get(position).getFeedid());
    }

    /**
     * Collects the sid of each recommended-place card in adapter order, skipping every other kind
     * of row.
     */
    private static List<String> cardSids(HomeLocationFragment fragment) {
        List<String> sids = new ArrayList<>();
        for (AdapterItem<?> item : fragment.presenter.getAdapter().items) {
            if (item instanceof ItemRecommendLocationModel) {
                sids.add(((ItemRecommendLocationModel) item).data.sid);
            }
        }
        return sids;
    }

    /**
     * Measures and lays out the view at exactly 1080 by 1920 pixels so its children get real sizes
     * in the test environment, and returns the same view to chain into a check.
     */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /**
     * Seeds a place at the given latitude with longitude 120.16, plus one 400 by 600 photo by
     * "someone-else" whose feed id is the place id plus "-f"; it returns the place so callers can
     * change it, as with markers.
     */
    private static State.Place place(State state, String id, String name, String city, double lat) {
        State.Place place = new State.Place();
        place.id = id;
        place.name = name;
        place.city = city;
        place.lat = lat;
        place.lng = 120.16;
        state.places.put(id, place);
        State.Photo photo = new State.Photo();
        photo.feedid = id + "-f";
        photo.uid = "someone-else";
        photo.placeId = id;
        photo.createdAt = System.currentTimeMillis();
        photo.images.add(new HashMap<>(Map.of("guid", id + "-g", "wt", 400, "ht", 600)));
        state.photos.put(photo.feedid, photo);
        return place;
    }
}
