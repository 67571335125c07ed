package com.pelrotia.pott.core.details.location.main.view;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.base.BaseLabelPresenter;
import com.pelrotia.pott.core.details.base.DetailFragment;
import com.pelrotia.pott.core.details.feed.view.activity.DetailSearchHeaderActivity;
import com.pelrotia.pott.core.details.location.map.view.LocaDetailMapActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.FindFragmentTest;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.album.LocationHelper;
import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: a photo's place opens its page (name, address, map picture opening the map) and the place can be marked as want-to-go and unmarked. */
@RunWith(AppTestRunner.class)
public class LocaDetailActivityTest {
    @Test
    @org.robolectric.annotation.Config(shadows = com.pelrotia.pott.ShadowLocationClient.class, qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void showsThePlaceAndMarksIt() {
        State state = AppTestRunner.SERVER.state;
        State.Place place = new State.Place();
        synchronized (state) {
            user(state, "l1", "Viewer");
            user(state, "l2", "Poster");
            state.sessions.put("s-l1", "l1");
            place.id = "sid-west-lake";
            place.name = "West Lake";
            place.address = "Hangzhou, Zhejiang";
            place.city = "Hangzhou";
            place.lat = 30.25;
            place.lng = 120.15;
            state.places.put(place.id, place);
            state.images.put("img-l", new byte[]{1});
            State.Photo photo = new State.Photo();
            photo.feedid = "fl1";
            photo.uid = "l2";
            photo.images.add(new HashMap<>(Map.of("guid", "img-l", "ht", 100, "wt", 100, "assetId", "")));
            photo.placeId = place.id;
            photo.createdAt = System.currentTimeMillis();
            photo.likers.add("l1");
            state.photos.put(photo.feedid, photo);
            place.markers.addAll(java.util.List.of("l2", "l3"));
        }
        AppGlobals.daoManager.saveUser("l1", "s-l1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        com.pelrotia.pott.ShadowLocationClient.latitude = 31.23;
        com.pelrotia.pott.ShadowLocationClient.longitude = 121.47;
        // the home screen asks for the device's position at the app's start; the place page reads that fix
        LocationHelper.getInstance(app).requestLocation(null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        // as the place line under a photo opens it (BaseDetailModel's address click)
        Router.openLocalDetailWithIds("", "", place.id, "l2");
        Intent next = shadowOf(app).getNextStartedActivity();
        LocaDetailActivity activity = Robolectric.buildActivity(LocaDetailActivity.class, next).setup().visible().get();

        Await.until(() -> "West Lake".equals(activity.mTextViewName.getText().toString()));
        // the photo's card counts who want to go to its place (two), not its likes (one)
        Await.until(() -> ScreenText.shows(activity.getWindow().getDecorView(), "Want to go 2 · Comments"));
        // on a 360 wide screen the grid cell's foot shows the poster's name and its counts whole
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.widget.TextView counts = ScreenText.find(activity.getWindow().getDecorView(), "Want to go 2 · Comments");
        View cell = counts;
        while (cell.findViewById(R.id.text_nick) == null) {
            cell = (View) cell.getParent();
        }
        for (android.widget.TextView text : new android.widget.TextView[]{cell.findViewById(R.id.text_nick), counts}) {
            assertTrue(text.getText() + " cut", text.getWidth() > 0
                    && android.text.Layout.getDesiredWidth(text.getText(), text.getPaint()) <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight());
        }
        // the header tells how far the place is from the device in Shanghai
        assertEquals("Hangzhou, Zhejiang · 166.7km", activity.mTextViewLocation.getText().toString());
        assertEquals(View.VISIBLE, activity.mImageViewMark.getVisibility());

        activity.mImageViewMark.performClick();
        Await.until(() -> activity.mImageViewMark.getVisibility() == View.GONE);
        synchronized (state) {
            assertTrue(place.markers.contains("l1"));
        }

        // the place's map picture shows, and a tap on it opens the map screen
        Await.until(() -> activity.imageLocation.getDrawable() != null);
        activity.imageLocation.performClick();
        assertEquals(LocaDetailMapActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Share opens the place's share card with its photo count
        Await.until(() -> activity.hotData != null);
        ScreenText.tap(activity.mShareCard);
        assertTrue(ScreenText.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1张照片"));

        // the title bar menu takes the place off the want-to-go list
        activity.mIvRightTitle.performClick();
        // its rows sit at the foot of the dimmed screen
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ScreenText.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvMark));
        Await.until(() -> {
            synchronized (state) {
                return !place.markers.contains("l1");
            }
        });
    }

    /** The place's store page shows its detail, its creators, opened from the place page's count badge on a 480 wide screen, list the posters, and places near it are listed; its want-to-go button counts who want to go, after a mark taken off too. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    public void storeDetailCreatorsAndNearby() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            user(state, "n1", "Viewer");
            user(state, "n2", "Painter");
            state.sessions.put("s-n1", "n1");
            for (String[] p : new String[][]{{"sid-pier", "Pier Cafe", "41.25"}, {"sid-park", "Lake Park", "41.26"}}) {
                State.Place place = new State.Place();
                place.id = p[0];
                place.name = p[1];
                place.city = "Hangzhou";
                place.lat = Double.parseDouble(p[2]);
                place.lng = 101.5;
                state.places.put(place.id, place);
                state.images.put("img-" + p[0], new byte[]{1});
                State.Photo photo = new State.Photo();
                photo.feedid = "f-" + p[0];
                photo.uid = "n2";
                photo.images.add(new HashMap<>(Map.of("guid", "img-" + p[0], "ht", 100, "wt", 100, "assetId", "")));
                photo.placeId = place.id;
                photo.createdAt = System.currentTimeMillis();
                state.photos.put(photo.feedid, photo);
            }
            // the painter wants to go to the cafe
            state.places.get("sid-pier").markers.add("n2");
            // and recommended it (J47)
            state.recommendations.put("n2 sid-pier", new HashMap<>(Map.of("sidFeature", "Sea view")));
        }
        AppGlobals.daoManager.saveUser("n1", "s-n1");
        Application app = RuntimeEnvironment.getApplication();

        LocalRecommendDetailActivity store = Robolectric.buildActivity(LocalRecommendDetailActivity.class,
                new Intent(app, LocalRecommendDetailActivity.class).putExtra("sid", "sid-pier")).setup().get();
        Await.until(() -> "Pier Cafe".equals(store.tvChinaName.getText().toString()));
        assertEquals("1", store.tvPhotoNum.getText().toString());
        // its finder row opens the painter's finder page, whose Follow reaches the server and flips the buttons
        ScreenText.tap(store.llFinder);
        ShopFinderActivity finder = Robolectric.buildActivity(ShopFinderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Painter", finder.tvNick.getText().toString());
        ScreenText.tap(finder.tvFollow);
        Await.until(() -> finder.tvFollower.getVisibility() == View.VISIBLE && finder.tvFollow.getVisibility() == View.GONE);
        synchronized (state) {
            assertTrue(state.follows.get("n1").contains("n2"));
        }
        // its share card names its two counts: photos, and the people who posted them
        Await.until(() -> store.commonData != null);
        ScreenText.tap(store.ivLocalShare);
        assertTrue(ScreenText.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Photos: 1 · People who posted: 1"));
        // the title bar's menu is a sheet over a dim: a tap on the dim above its rows closes it
        ScreenText.tap(store.ivRight);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        View window = sheet.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, window.getWidth() / 2f, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, window.getWidth() / 2f, 10, 0));
        assertTrue(!sheet.isShowing());
        // opened again, its last row ends at the window's foot, and Share closes it
        ScreenText.tap(store.ivRight);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        sheet = ShadowDialog.getLatestDialog();
        int[] at = new int[2];
        sheet.findViewById(R.id.btn_cancel).getLocationInWindow(at);
        assertEquals(sheet.getWindow().getDecorView().getHeight(), at[1] + sheet.findViewById(R.id.btn_cancel).getHeight());
        ScreenText.tap(sheet.findViewById(R.id.tv_sleb_share));
        assertTrue(!sheet.isShowing());
        // its want-to-go button counts the painter; the viewer marks it too
        Await.until(() -> "1".equals(store.tvMark.getText().toString()));
        store.rlMark.performClick();
        Await.until(() -> store.isMarked);
        // marked, the wide button beside the mark opens the album to post from the place one has been to
        assertEquals("Been there", store.tvUpload.getText().toString());
        synchronized (state) {
            assertEquals(List.of("n2", "n1"), new ArrayList<>(state.places.get("sid-pier").markers));
        }
        // opened again, the page knows the mark; taken off there, the button counts the painter alone
        LocalRecommendDetailActivity again = Robolectric.buildActivity(LocalRecommendDetailActivity.class,
                new Intent(app, LocalRecommendDetailActivity.class).putExtra("sid", "sid-pier")).setup().get();
        Await.until(() -> again.commonData != null && again.isMarked);
        again.rlMark.performClick();
        Await.until(() -> !again.isMarked);
        assertEquals("1", again.tvMark.getText().toString());
        com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity near =
                LocalRecommendDetailActivity.fetchNearFeedList(store, 41.25f, 101.5f, 0, "sid-pier").blockingFirst().data;
        assertEquals("Lake Park", near.list.get(0).chinaName);

        // the viewer follows the painter: her row in the place's creators shows it and unfollows her
        synchronized (state) {
            state.follows.computeIfAbsent("n1", k -> new java.util.HashSet<>()).add("n2");
        }
        // five more people post at the pier, Poster 3 twice: its page shows four of the six creators and a count badge that opens them all
        synchronized (state) {
            for (int i = 3; i <= 7; i++) {
                user(state, "n" + i, "Poster " + i);
                FindFragmentTest.photo(state, "f-pier-" + i, "n" + i, null, 0).placeId = "sid-pier";
            }
            FindFragmentTest.photo(state, "f-pier-3b", "n3", null, 0).placeId = "sid-pier";
        }
        Router.openLocaDetailById("sid", "sid-pier");
        LocaDetailActivity page = Robolectric.buildActivity(LocaDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        Await.until(() -> ScreenText.shows(page.mLinearLayoutUserImages, "6"));
        ScreenText.tap(ScreenText.find(page.mLinearLayoutUserImages, "6"));
        com.pelrotia.pott.core.details.location.creator.view.LocalDetailCreatorActivity creators = Robolectric.buildActivity(
                com.pelrotia.pott.core.details.location.creator.view.LocalDetailCreatorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Await.until(() -> com.pelrotia.pott.ScreenText.shows(creators.mRv, "Painter"));
        // the painter posted there first (Poster 3 posted more): her row comes first, marked Creator
        assertTrue(ScreenText.shows(creators.mRv.getChildAt(0), "Painter") && ScreenText.shows(creators.mRv.getChildAt(0), "Creator"));
        ScreenText.tap(creators.mRv.getChildAt(0).findViewById(R.id.image_add));
        Await.until(() -> {
            synchronized (state) {
                return !state.follows.get("n1").contains("n2");
            }
        });

        // a search result's key opens the same place's page
        com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity.ListBean.KeyBean key =
                new com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity.ListBean.KeyBean();
        for (String field : new String[]{"Province", "City", "Area", "Business", "Address", "SidLng", "SidLat", "Country",
                "FormattedAddress", "DistinctType"}) {
            try {
                key.getClass().getMethod("set" + field, String.class).invoke(key, "");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        key.setSid("sid-pier");
        Router.openLocalDetailByKey(key);
        LocaDetailActivity byKey = Robolectric.buildActivity(LocaDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Await.until(() -> "Pier Cafe".equals(byKey.mTextViewName.getText().toString()));
    }

    /** A place with 70 photos: each tab loads more from its own place in its own list. A place link's (go-to id) "new"
     *  tab pages to the end, not from the "hot" tab's place; a photo tapped on a search result's "hot" tab opens a flow
     *  that loads more of the hot list, not of the newest. */
    @Test
    public void eachTabLoadsMoreFromItsOwnPlace() {
        State state = AppTestRunner.SERVER.state;
        State.Place place = new State.Place();
        List<String> newest = new ArrayList<>();
        synchronized (state) {
            user(state, "g1", "Viewer");
            user(state, "g2", "Poster");
            state.sessions.put("s-g1", "g1");
            place.id = "sid-many";
            place.name = "Old Harbour";
            place.address = "Harbour Road 1";
            place.city = "Ningbo";
            state.places.put(place.id, place);
            state.images.put("img-g", new byte[]{1});
            long now = System.currentTimeMillis();
            for (int i = 0; i < 70; i++) {
                State.Photo photo = new State.Photo();
                photo.feedid = "fg" + i;
                photo.uid = "g2";
                photo.images.add(new HashMap<>(Map.of("guid", "img-g", "ht", 100, "wt", 100, "assetId", "")));
                photo.placeId = place.id;
                photo.createdAt = now - 70_000 + i * 1000L;
                // the newer the photo, the fewer its likes: "hot" lists the photos oldest first
                for (int l = 0; l < 70 - i; l++) {
                    photo.likers.add("liker" + l);
                }
                state.photos.put(photo.feedid, photo);
                newest.add(0, photo.feedid);
            }
        }
        AppGlobals.daoManager.saveUser("g1", "s-g1");
        Application app = RuntimeEnvironment.getApplication();

        // as a place link opens it
        Router.openLocalDetailWithIds("site", place.id, place.id, "g2");
        LocaDetailActivity byId = Robolectric.buildActivity(LocaDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        DetailFragment newTab = (DetailFragment) byId.vp.getAdapter().instantiateItem(byId.vp, 0);
        BaseLabelPresenter<?> newList = (BaseLabelPresenter<?>) DetailFragment.presenterOf(newTab);
        // the "hot" tab beside it has its first page too
        Await.until(() -> byId.hotData != null && newList.data != null && newList.data.getList().size() == 20);
        // a photo tapped there opens the place's photos, whose load-more continues them
        newTab.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        newTab.rv.layout(0, 0, 1080, 1920);
        newTab.rv.getChildAt(2).performClick();
        com.pelrotia.pott.core.details.feed.view.activity.DetailLocalDetailActivity photos = Robolectric.buildActivity(
                com.pelrotia.pott.core.details.feed.view.activity.DetailLocalDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        photos.presenter.notifyLoadMore();
        Await.until(() -> photos.presenter.commonDataEntity.getList().size() > 20);
        assertEquals(newest.subList(0, 40), feedIds(photos.presenter.commonDataEntity));
        for (int more = 0; more < 3; more++) {
            int before = newList.data.getList().size();
            newTab.rv.loadMoreListener.onLoadMore();
            Await.until(() -> newList.data.getList().size() > before);
        }
        assertEquals(newest, feedIds(newList.data));

        // as a search result opens it: its "hot" tab, the third photo tapped
        SearchLocationEntity.ListBean.KeyBean key = new SearchLocationEntity.ListBean.KeyBean();
        for (String field : new String[]{"Province", "City", "Area", "Business", "Address", "SidLng", "SidLat", "Country",
                "FormattedAddress", "DistinctType"}) {
            try {
                key.getClass().getMethod("set" + field, String.class).invoke(key, "");
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        key.setSid(place.id);
        Router.openLocalDetailByKey(key);
        LocaDetailActivity byKey = Robolectric.buildActivity(LocaDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        byKey.tvHot.performClick();
        DetailFragment hotTab = (DetailFragment) byKey.vp.getAdapter().instantiateItem(byKey.vp, 1);
        BaseLabelPresenter<?> hotList = (BaseLabelPresenter<?>) DetailFragment.presenterOf(hotTab);
        Await.until(() -> hotList.data != null && hotTab.rv.getAdapter().getItemCount() == 20);
        // the pager gives the tab no height here: lay its grid out as a screen would
        hotTab.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hotTab.rv.layout(0, 0, 1080, 1920);
        hotTab.rv.getChildAt(2).performClick();
        DetailSearchHeaderActivity flow = Robolectric.buildActivity(DetailSearchHeaderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
        assertEquals(feedIds(hotList.data), feedIds(flow.presenter.commonDataEntity));
        flow.presenter.notifyLoadMore();
        Await.until(() -> flow.presenter.commonDataEntity.getList().size() > 20);
        // the next 20 of the hot list, oldest first, follow on
        List<String> hot = new ArrayList<>(newest);
        Collections.reverse(hot);
        assertEquals(hot.subList(0, 40), feedIds(flow.presenter.commonDataEntity));
    }

    private static List<String> feedIds(CommonDataEntity data) {
        List<String> ids = new ArrayList<>();
        for (CommonDataEntity.ListBean row : data.getList()) {
            ids.add(row.getFeedid());
        }
        return ids;
    }

    static void user(State state, String uid, String nick) {
        State.User u = new State.User();
        u.uid = uid;
        u.nickName = nick;
        u.avatar = "";
        state.users.put(uid, u);
    }
}
