package com.pelrotia.pott.core.details.gott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.core.mine.data.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

@RunWith(AppTestRunner.class)
public class WantToGoActivityTest {

    /** The want-to-go screen lists the places the user marked on the server, and only those, and their cities. */
    @After
    public void signOut() {
        // the signed-in user lives in preferences the app keeps across tests
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    @org.robolectric.annotation.Config(shadows = com.pelrotia.pott.ShadowLocationClient.class)
    public void listsMarkedPlaces() {
        State state = AppTestRunner.SERVER.state;
        String uid = "mark-" + System.nanoTime();
        String session = "s" + uid;
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            user.nickName = "Marker";
            state.users.put(uid, user);
            state.sessions.put(session, uid);
            place(state, uid + "a", "Old Bridge", uid);
            place(state, uid + "b", "Night Market", uid);
            place(state, uid + "c", "Harbour", "someone-else");
            // a mark abroad: the nearby page lists it, the same-city page does not
            place(state, uid + "e", "Shrine", uid);
            State.Place kyoto = state.places.get(uid + "e");
            kyoto.country = "Japan";
            kyoto.city = "Kyoto";
            kyoto.lat = 35.01;
            // a marked place in Hangzhou nobody posted a photo of: a mark is shown by its photos, so it is not listed nor counted
            State.Place bare = new State.Place();
            bare.id = uid + "d";
            bare.name = "Empty Lot";
            bare.country = "China";
            bare.city = "Hangzhou";
            bare.markers.add(uid);
            state.places.put(bare.id, bare);
        }
        AppGlobals.daoManager.saveUser(new User(uid, "2", "Marker", "", "", session));
        // the user is in Hangzhou: the home screen asks for the device's position at the app's start
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(application).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        com.pelrotia.pott.ShadowLocationClient.latitude = 30.2741;
        com.pelrotia.pott.ShadowLocationClient.longitude = 120.1551;
        app.common.album.LocationHelper.getInstance(application).requestLocation(null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        WantToGoActivity screen = Robolectric.buildActivity(WantToGoActivity.class).setup().get();
        Set<String> shown = new HashSet<>();
        Await.until(() -> {
            shown.clear();
            for (Object item : screen.presenter.adapterNearly.models) {
                if (item instanceof GridModel) {
                    shown.add(((GridModel) item).markDetail.sid);
                }
            }
            return shown.size() >= 3;
        });
        assertEquals(Set.of(uid + "a", uid + "b", uid + "e"), shown);
        // in the order the page asks for (its city's places first, or nearest first): the shrine abroad comes last
        assertEquals(uid + "e", ((GridModel) screen.presenter.adapterNearly.models.stream()
                .filter(m -> m instanceof GridModel).reduce((first, last) -> last).get()).markDetail.sid);
        // the same-city page: the marks in Hangzhou, where the user is
        Await.until(() -> screen.presenter.adapterSameCity.models.stream().anyMatch(m -> m instanceof GridModel));
        Set<String> sameCity = new HashSet<>();
        for (Object item : screen.presenter.adapterSameCity.models) {
            if (item instanceof GridModel) {
                sameCity.add(((GridModel) item).markDetail.sid);
            }
        }
        assertEquals(Set.of(uid + "a", uid + "b"), sameCity);
        // the pager has room on screen: its first page's list lays the places out
        Await.until(() -> screen.viewPager.getHeight() > 0 && screen.presenter.adapterNearly.recyclerView.getChildCount() >= 2);
        // each cell is titled with its place's name
        assertTrue(com.pelrotia.pott.ScreenText.shows(screen.presenter.adapterNearly.recyclerView, "Old Bridge"));
        // the "China by city" page: one row for the city, with its two marked places
        Await.until(() -> screen.presenter.adapterLocal.models.stream().anyMatch(m -> m instanceof LinearModel
                && "Hangzhou".equals(((LinearModel) m).markDetail.city) && ((LinearModel) m).markDetail.count == 2));
        // the China tab counts the marked cities; with few marks the tip to find more shows
        Await.until(() -> screen.tabLayout.getTabAt(2).getCustomView() != null && "国内·1城".equals(((android.widget.TextView)
                screen.tabLayout.getTabAt(2).getCustomView().findViewById(com.pelrotia.pott.R.id.tvTabName)).getText().toString()));
        assertEquals(android.view.View.VISIBLE, screen.clTipsLess.getVisibility());
        // a tap on the China tab turns to its page with the city's row
        com.pelrotia.pott.ScreenText.tap(screen.tabLayout.getTabAt(2).view);
        Await.until(() -> com.pelrotia.pott.ScreenText.shows(screen.viewPager, "Hangzhou"));
        // the city row's count is its page's list: the row reads 2 and its page lists the 2 places
        assertTrue(com.pelrotia.pott.ScreenText.shows(screen.viewPager, "2个想去的地点"));
        com.pelrotia.pott.ScreenText.click(screen.viewPager, "Hangzhou");
        WantGoDetailActivity hangzhou = Robolectric.buildActivity(WantGoDetailActivity.class,
                org.robolectric.Shadows.shadowOf(application).getNextStartedActivity()).setup().get();
        Await.until(() -> hangzhou.presenter.detailAdapter.models.stream().anyMatch(m -> m instanceof GridModel));
        assertEquals(2, hangzhou.presenter.detailAdapter.models.stream().filter(m -> m instanceof GridModel).count());
        // the abroad page's country row opens that country's marks, of all its cities
        screen.viewPager.setCurrentItem(3);
        Await.until(() -> com.pelrotia.pott.ScreenText.shows(screen.viewPager, "Japan"));
        com.pelrotia.pott.ScreenText.click(screen.viewPager, "Japan");
        WantGoDetailActivity japan = Robolectric.buildActivity(WantGoDetailActivity.class,
                org.robolectric.Shadows.shadowOf(application).getNextStartedActivity()).setup().get();
        Await.until(() -> japan.presenter.detailAdapter.models.stream().anyMatch(m -> m instanceof GridModel
                && (uid + "e").equals(((GridModel) m).markDetail.sid)));
    }

    private static void place(State state, String id, String name, String marker) {
        State.Place place = new State.Place();
        place.id = id;
        place.name = name;
        place.country = "China";
        place.city = "Hangzhou";
        place.lat = 30.2741;
        place.lng = 120.1551;
        place.markers.add(marker);
        state.places.put(id, place);
        // places are marked from their photos: each has one, by another user
        State.Photo photo = new State.Photo();
        photo.feedid = id + "-f";
        photo.uid = "someone-else";
        photo.placeId = id;
        photo.images.add(new java.util.HashMap<>(java.util.Map.of("guid", id + "-g", "wt", 400, "ht", 600)));
        state.photos.put(photo.feedid, photo);
    }
}
