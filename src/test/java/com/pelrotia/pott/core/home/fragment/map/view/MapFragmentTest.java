package com.pelrotia.pott.core.home.fragment.map.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ShadowLocationClient;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.map.guide.CardDaKaNoAnimModel;
import com.pelrotia.pott.core.home.fragment.map.guide.CardMapModel;
import com.pelrotia.pott.core.home.fragment.map.model.MapCardModel;
import com.pelrotia.pott.core.home.fragment.map.model.MapUserInfoModel;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.framework.widget.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.Set;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

@RunWith(AppTestRunner.class)
@Config(shadows = ShadowLocationClient.class)
public class MapFragmentTest {

    /** The map tab shows the footprint counts (countries, cities, places, photos) the server has for the user, and their day's card. */
    @After
    public void signOut() {
        // the signed-in user lives in preferences the app keeps across tests
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    public void showsGoneCitiesFromServer() {
        State state = AppTestRunner.SERVER.state;
        String uid = "map-" + System.nanoTime();
        signIn(state, uid, "Rover");
        synchronized (state) {
            place(state, uid + "p1", "France", "Paris", 48.86, 2.35);
            place(state, uid + "p2", "France", "Lyon", 45.76, 4.84);
            place(state, uid + "p3", "Japan", "Kyoto", 35.01, 135.77);
            photo(state, uid, uid + "f1", uid + "p1");
            photo(state, uid, uid + "f2", uid + "p1");
            photo(state, uid, uid + "f3", uid + "p2");
            photo(state, uid, uid + "f4", uid + "p3");
        }
        // with the location permission the tab shows its map
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        Await.until(() -> home.currentFragment instanceof MapFragment);
        MapFragment map = (MapFragment) home.currentFragment;
        MapUserInfoModel.ViewHolder info = map.userInfoModel.holder;
        Await.until(() -> "4".contentEquals(info.tvPicMap.getText()));
        assertEquals(View.VISIBLE, info.itemView.getVisibility());
        assertEquals("2", info.tvCountryMap.getText().toString());
        assertEquals("3", info.tvCityMap.getText().toString());
        assertEquals("3", info.tvAreaMap.getText().toString());
        // the card panel: one map card for the day, holding the four photos' cards
        Await.until(() -> MapCardModel.cards.models.stream().anyMatch(m -> m instanceof CardMapModel && ((CardMapModel) m).cardList.size() == 4));
        // above it the check-in card of the new-user tasks: one of four done (a photo posted)
        CardDaKaNoAnimModel checkIn = (CardDaKaNoAnimModel) MapCardModel.cards.models.stream()
                .filter(m -> m instanceof CardDaKaNoAnimModel).findFirst().get();
        assertEquals(1, checkIn.getCurrentCount());
        // the user moves the map (the map library reports the move's end): each place the user posted at gets a marker
        map.mapHelper.map.listener.onRegionEnded(12, 45.0, 4.8);
        Await.until(() -> ((app.map.AbstractMapView) map.mapHelper.map).markerInfos.values().stream()
                .filter(m -> m.getBean() != null && m.getBean().getSignType() == 1).count() == 3);
        // tapping Paris's marker (the map library reports the tap) opens its page, titled with the place and its photo count
        app.map.AbstractMapView mapView = (app.map.AbstractMapView) map.mapHelper.map;
        mapView.markerClickListener.onMarkerClick(mapView.markerInfos.entrySet().stream()
                .filter(e -> e.getValue().getBean() != null && (uid + "p1").equals(e.getValue().getBean().getSid())).findFirst().get().getKey());
        com.pelrotia.pott.core.details.feed.view.activity.DetailMapGoActivity place = Robolectric.buildActivity(
                com.pelrotia.pott.core.details.feed.view.activity.DetailMapGoActivity.class, org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Paris square 2", place.titleView.getText().toString());
        assertEquals("Paris square", place.navigationDesc1View.getText().toString());
        // zoomed out to countries (the map library reports the zoom): a marker a country, with its photos
        mapView.currentType = 3;
        map.mapHelper.map.listener.onRegionEnded(3, 45.0, 4.8);
        Await.until(() -> mapView.markerInfos.values().stream().filter(m -> m.getBean() != null && m.getBean().getSignType() == 1)
                .map(m -> m.getBean().getGone() + " " + m.getBean().getNum()).collect(java.util.stream.Collectors.toSet()).equals(Set.of("France 3", "Japan 1")));

        // tapping the day's map opens the day's places
        View list = map.cardModel.holder.recyclerView;
        Await.until(() -> list.findViewById(R.id.image_map) != null);
        list.findViewById(R.id.image_map).performClick();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(app.util.TimeUtils.formatDay(new java.util.Date()), next.getStringExtra("time"));
        com.pelrotia.pott.core.home.activity.view.HomeMapCardLocationActivity day =
                Robolectric.buildActivity(com.pelrotia.pott.core.home.activity.view.HomeMapCardLocationActivity.class, next).setup().get();
        Await.until(() -> day.selectedLocation != null);
        assertEquals("Paris square", day.selectedLocation.getAddress());
    }

    /** The user closes the check-in card of the map's card panel: the server records it and the card goes. */
    @Test
    public void closingACardReachesTheServer() {
        State state = AppTestRunner.SERVER.state;
        String uid = "close-" + System.nanoTime();
        signIn(state, uid, "Cora");
        synchronized (state) {
            place(state, uid + "p1", "France", "Paris", 48.86, 2.35);
            photo(state, uid, uid + "f1", uid + "p1");
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        Await.until(() -> home.currentFragment instanceof MapFragment);
        MapFragment map = (MapFragment) home.currentFragment;
        View list = map.cardModel.holder.recyclerView;
        Await.until(() -> list.findViewById(R.id.image_delete) != null);
        // the check-in card shows its picture beside its title
        Await.until(() -> ((android.widget.ImageView) list.findViewById(R.id.image_title)).getDrawable() != null);
        // the card panel slides up a second after the cards come
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        com.pelrotia.pott.ScreenText.tap(list.findViewById(R.id.image_delete));
        Await.until(() -> MapCardModel.cards.models.stream().noneMatch(m -> m instanceof CardDaKaNoAnimModel)
                && MapCardModel.cards.models.stream().anyMatch(m -> m instanceof CardMapModel));
        synchronized (state) {
            assertEquals(java.util.Set.of("daka"), state.closedTasks.get(uid));
        }
    }

    /** A user with photos of two days: Home's first load draws a map card for each day, each listing only that day's places. */
    @Test
    public void mapCardOfTwoDaysShows() {
        State state = AppTestRunner.SERVER.state;
        String uid = "days-" + System.nanoTime();
        signIn(state, uid, "Dana");
        synchronized (state) {
            place(state, uid + "p1", "France", "Paris", 48.86, 2.35);
            place(state, uid + "p2", "France", "Lyon", 45.76, 4.84);
            photo(state, uid, uid + "f1", uid + "p2");
            photo(state, uid, uid + "f2", uid + "p1");
            photo(state, uid, uid + "f3", uid + "p1");
            state.photos.get(uid + "f1").createdAt -= 24 * 3600 * 1000L;
            // the check-in card closed earlier: the map card heads the panel
            state.closedTasks.put(uid, Set.of("daka"));
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        Await.until(() -> home.currentFragment instanceof MapFragment);
        View list = ((MapFragment) home.currentFragment).cardModel.holder.recyclerView;
        Await.until(() -> list.findViewById(R.id.image_map) != null);
        // today's card lists today's two photos at Paris, yesterday's its own card with Lyon
        assertEquals(java.util.List.of(java.util.List.of("Paris square", "Paris square"), java.util.List.of("Lyon square")),
                MapCardModel.cards.models.stream().filter(m -> m instanceof CardMapModel)
                        .map(m -> ((CardMapModel) m).cardList.stream().map(c -> c.getTitle()).collect(java.util.stream.Collectors.toList()))
                        .collect(java.util.stream.Collectors.toList()));
        // the card panel slides up a second after the cards come: the map card shows and opens the day's places
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        com.pelrotia.pott.ScreenText.tap(list.findViewById(R.id.image_map));
        android.content.Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(com.pelrotia.pott.core.home.activity.view.HomeMapCardLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.util.TimeUtils.formatDay(new java.util.Date()), next.getStringExtra("time"));
    }

    /** Without the location permission the map tab has no map: a place handed to home from another tab opens the map tab all the same. */
    @Test
    public void placeHandedToHomeWithoutTheMapOpensTheMapTab() {
        State state = AppTestRunner.SERVER.state;
        String uid = "nomap-" + System.nanoTime();
        signIn(state, uid, "Nele");

        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomeActivity home = controller.get();
        Await.until(() -> home.currentFragment instanceof MapFragment);
        home.layoutHotTab.performClick();
        Await.until(() -> home.currentFragment instanceof com.pelrotia.pott.core.home.fragment.hot.view.HotFragment);
        controller.newIntent(new android.content.Intent(home, HomeActivity.class)
                .putExtra("lat", 48.86).putExtra("lng", 2.35).putExtra("level", 13));
        Await.until(() -> home.currentFragment instanceof MapFragment);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.currentFragment.getView().getVisibility());
    }

    /** The card panel stands open over the map: a tap on the dimmed map, the finger moving a few pixels, closes it. */
    @Test
    public void tapOnTheMapAboveTheOpenPanelClosesIt() {
        State state = AppTestRunner.SERVER.state;
        String uid = "fade-" + System.nanoTime();
        signIn(state, uid, "Fay");
        synchronized (state) {
            place(state, uid + "p1", "France", "Paris", 48.86, 2.35);
            photo(state, uid, uid + "f1", uid + "p1");
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        Await.until(() -> home.currentFragment instanceof MapFragment);
        MapFragment map = (MapFragment) home.currentFragment;
        Await.until(() -> map.cardModel.holder.recyclerView.findViewById(R.id.image_map) != null);
        // the card panel slides up a second after the cards come
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        SlidingUpPanelLayout panel = map.upPanelLayout;
        assertEquals(SlidingUpPanelLayout.PanelState.ANCHORED, panel.getPanelState());
        // the finger lands on the map 20 pixels above the panel and moves 3 pixels before it lifts
        float x = 20, y = panel.getSlideableView().getTop() - 20;
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, x, y + 3, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, x, y + 3, 0));
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
    }

    /** A user of that name on the server, signed in on the device. */
    private static void signIn(State state, String uid, String nickName) {
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            user.nickName = nickName;
            state.users.put(uid, user);
            state.sessions.put("s" + uid, uid);
        }
        AppGlobals.daoManager.saveUser(new User(uid, "1", nickName, "", "", "s" + uid));
    }

    private static void place(State state, String id, String country, String city, double lat, double lng) {
        State.Place place = new State.Place();
        place.id = id;
        place.lat = lat;
        place.lng = lng;
        place.name = city + " square";
        place.country = country;
        place.city = city;
        state.places.put(id, place);
    }

    private static void photo(State state, String uid, String feedid, String placeId) {
        State.Photo photo = new State.Photo();
        photo.feedid = feedid;
        photo.uid = uid;
        photo.placeId = placeId;
        photo.images.add(Map.of("guid", "m" + feedid, "ht", "100", "wt", "100"));
        photo.createdAt = System.currentTimeMillis() + state.photos.size();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        state.images.put("m" + feedid, png.toByteArray());
        state.photos.put(feedid, photo);
    }
}
