/*
 * Checks the detail screens that Router opens, run against the test server's shared state. Each
 * test first fills AppTestRunner.SERVER.state while holding its lock, with users, a session,
 * places, labels, image bytes and photos. It then signs a viewer in with daoManager.saveUser and
 * calls a Router entry. The private shows helper takes the intent Router started, builds that
 * activity with Robolectric, and waits until the wanted feed's row is bound. The state outlives
 * each test, so every test uses its own id prefix, and config switches a test turns on are turned
 * off again before it ends.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.common.model.BaseNewDetailModel;
import com.pelrotia.pott.core.details.feed.http.DetailApi;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;
import com.pelrotia.pott.core.details.location.main.view.LocalRecommendDetailActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.view.SubmitLocationDescFragment;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.view.SubmitRecommendLocationActivity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.SpUtils;
import app.common.album.Router;
import app.details.feed.item.FeedDetailModel;
import app.details.feed.item.LabelDescFeedModel;
import app.extra.view.click.util.ClickUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.recycler.AdapterItem;
import app.util.CommonUtils;
import app.util.ToastUtils;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every detail variant Router opens shows the server's photos in its rows. */
@RunWith(AppTestRunner.class)
public class DetailVariantsTest {
    /**
     * Opens each Router entry in turn and expects the named feed's row to be bound. Three photos
     * share one place and one label, so entries by place, label, user and list all find them. Only
     * the similar-photos entry expects fv2, and only the map entry expects fv3, the viewer's own
     * photo.
     */
    @Test
    public void everyVariantShowsTheServersPhotos() {
        // Every read and write of the shared server state below is made while holding its lock, as
        // the other tests here do.
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            DetailFeedActivityTest.user(state, "v1", "Viewer");
            DetailFeedActivityTest.user(state, "v2", "Poster");
            state.sessions.put("s-v1", "v1");
            State.Place place = new State.Place();
            place.id = "sid-v";
            place.name = "Old Harbour";
            place.city = "Xining";
            place.country = "China";
            // where the device is: the nearby lists put it first
            place.lat = AppGlobals.getLatitude();
            place.lng = AppGlobals.getLongitude();
            state.places.put(place.id, place);
            State.Label label = new State.Label();
            label.id = "lb-v";
            label.name = "Harbours";
            label.creatorUid = "v2";
            state.labels.put(label.id, label);
            // The image bytes are a single byte, since these checks only need rows to bind and
            // never read a decoded picture.
            state.images.put("img-v", new byte[]{1});
            for (String id : new String[]{"fv1", "fv2", "fv3"}) {
                State.Photo photo = new State.Photo();
                photo.feedid = id;
                // the viewer's own photo there pins the place on the viewer's map
                photo.uid = id.equals("fv3") ? "v1" : "v2";
                photo.images.add(new HashMap<>(Map.of("guid", "img-v", "ht", 100, "wt", 100, "assetId", "")));
                photo.placeId = place.id;
                photo.labelIds.add(label.id);
                photo.createdAt = System.currentTimeMillis();
                state.photos.put(id, photo);
            }
        }
        // The local user's session id "s-v1" matches the server's sessions entry for v1, so
        // requests are made as v1.
        AppGlobals.daoManager.saveUser("v1", "s-v1");
        Application app = RuntimeEnvironment.getApplication();
        // Some Router entries take a launching Activity, and a bare one built here serves for all
        // of them.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // the list an opening screen hands on (the poster's photos, as the profile shows them)
        CommonDataEntity list = CommonUtils.createCachedService(DetailApi.class).getPicDetailByUser("", "v2", 0).blockingFirst().data;
        SearchLocationEntity.ListBean.KeyBean key = new SearchLocationEntity.ListBean.KeyBean();
        // The search header entry reaches the place only through this key's sid.
        key.setSid("sid-v");
        // the place's marker on the viewer's map
        com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity.GoneDataBean sign =
                new com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity.GoneDataBean();
        sign.sid = "sid-v";
        sign.type = "site";
        sign.navigationDesc1 = "Old Harbour";
        sign.city = "Xining";
        // The marker's coordinates are the same device location the place was given, kept as
        // strings.
        sign.lat = String.valueOf(AppGlobals.getLatitude());
        sign.lng = String.valueOf(AppGlobals.getLongitude());
        app.map.MarkerInfoBean marker = new app.map.MarkerInfoBean(0, sign, 50f);
        BannerEntity.ListBean theme = new BannerEntity.ListBean();
        theme.setTheme_id("lb-v");

        // Each shows call consumes the intent Router just started, so the next call sees only its
        // own.
        shows(app, () -> Router.openFeed(from, "fv1"), "fv1");
        shows(app, () -> Router.openFeedList(List.of("fv1"), 0, "fv1"), "fv1");
        shows(app, () -> Router.openRecommendDetail(from, list, 0), "fv1");
        shows(app, () -> Router.openRecommendFeed(from, 0, "fv1", "label", "lb-v", 0, ""), "fv1");
        shows(app, () -> Router.openRecommendFeed(from, 0, "fv1", "local", "", 0, ""), "fv1");
        // commit writes the preference synchronously, so the screen opened next already reads the
        // switch as on.
        SpUtils.getDefault().preferences.edit().putBoolean("key_recommend_switch", true).commit();
        // This screen is kept so that the row of a LabelDescFeedModel in its items can be acted
        // on.
        BaseFeedFlowDetailsActivity<?> similar = shows(app, () -> Router.openRecommendFeed(from, 0, "fv1", "", "", 0, "Xining"), "fv2");
        // a similar photo's row: its follow and share show and act
        BaseDetailModel.ViewHolder row = ((LabelDescFeedModel) similar.presenter.getAdapter().items.stream()
                .filter(i -> i instanceof LabelDescFeedModel).findFirst().get()).holder;
        // The follow tap counts only once the server's follows set for v1 holds v2.
        ScreenText.tap(row.mTextViewAttention);
        Await.until(() -> {
            synchronized (state) {
                return state.follows.getOrDefault("v1", java.util.Set.of()).contains("v2");
            }
        });
        // The share tap must leave a dialog showing; nothing is sent from it here.
        ScreenText.tap(row.mImageShare);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The entries given a null list still have to show fv1, so their rows come from the
        // server.
        shows(app, () -> Router.openUserFeed(from, null, 0, "", "v2", "fv1"), "fv1");
        shows(app, () -> Router.openUserLabel(from, null, 0, "v2", "fv1", "lb-v", 0), "fv1");
        shows(app, () -> Router.openUserTimeline(from, null, 0, "v2", 0), "fv1");
        shows(app, () -> Router.openMarker("v2", "", "Xining", "city"), "fv1");
        shows(app, () -> Router.openTheme(theme), "fv1");
        shows(app, () -> Router.openNewTask(0, false), "fv1");
        shows(app, () -> Router.openNewTask(0, true), "fv1");
        shows(app, () -> Router.openAttentionLabel(from, "", "lb-v", "Harbours", "1"), "fv1");
        shows(app, () -> Router.openCollection(from, "", "lb-v", "Harbours", "", null, 0, "fv1", "new"), "fv1");
        shows(app, () -> Router.openAttentionMark(from, "sid-v", "1"), "fv1");
        shows(app, () -> Router.openLocalFeed(from, list, 0, null, "fv1"), "fv1");
        shows(app, () -> Router.openMyLikePhotos(from, list, 0, 1, "fv1"), "fv1");
        shows(app, () -> Router.openLocDetail(from, "new", null, 0, "sid", "sid-v", "fv1"), "fv1");
        shows(app, () -> Router.openSearch("Old Harbour", null, 0, "fv1"), "fv1");
        shows(app, () -> Router.openSearchHeader(key, "new", list, 0, "fv1"), "fv1");
        shows(app, () -> Router.openMapGo(marker), "fv3");
    }

    /**
     * With the app config's switch on, "hide" on a label's photo leaves it out of that label's list for the viewer.
     * The photo's place is recommended: its place line opens the recommended place's page, its sheet's recommend row refuses it.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = com.pelrotia.pott.ShadowLocationClient.class)
    public void hiddenPhotoLeavesTheLabelsList() {
        // Turns on hiding by label at the server; the finally block turns it off again because the
        // state outlives this test.
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            DetailFeedActivityTest.user(state, "h1", "Viewer");
            DetailFeedActivityTest.user(state, "h2", "Poster");
            state.sessions.put("s-h1", "h1");
            state.config.hiddenLabelFeedSwitch = true;
            State.Label label = new State.Label();
            label.id = "lb-h";
            label.name = "Rooftops";
            label.creatorUid = "h2";
            state.labels.put(label.id, label);
            state.images.put("img-h", new byte[]{1});
            State.Photo photo = new State.Photo();
            photo.feedid = "fh1";
            photo.uid = "h2";
            photo.images.add(new HashMap<>(Map.of("guid", "img-h", "ht", 100, "wt", 100, "assetId", "")));
            photo.labelIds.add(label.id);
            photo.createdAt = System.currentTimeMillis();
            State.Place place = new State.Place();
            place.id = "sid-h";
            place.name = "Roof Garden";
            state.places.put(place.id, place);
            photo.placeId = place.id;
            // A recommendation is keyed as the recommender's uid and the place id, so "h2 sid-h"
            // marks the place as recommended already.
            state.recommendations.put("h2 sid-h", new HashMap<>());
            state.photos.put(photo.feedid, photo);
            // the viewer posted there too, so may recommend the place
            State.Photo own = new State.Photo();
            own.feedid = "fh2";
            own.uid = "h1";
            own.images.add(new HashMap<>(Map.of("guid", "img-h", "ht", 100, "wt", 100, "assetId", "")));
            own.placeId = place.id;
            state.photos.put(own.feedid, own);
        }
        try {
            AppGlobals.daoManager.saveUser("h1", "s-h1");
            // Reloads the app config from the server and waits until the switch is read as on, so
            // the screen opened next sees it.
            AppGlobals.loadAppConfig(null, null);
            Await.until(() -> AppGlobals.getAppConfigEntity().isHiddenLabelFeedSwitch());
            Application app = RuntimeEnvironment.getApplication();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            BaseFeedFlowDetailsActivity<?> screen = shows(app, () -> Router.openCollection(from, "", "lb-h", "Rooftops", "", null, 0, "fh1", "new"), "fh1");
            // Adapter positions count the header views first, so the photo's row sits at the
            // header count.
            View row = screen.mRv.findViewHolderForAdapterPosition(screen.presenter.getAdapter().getHeaderList().size()).itemView;
            // the photo's place line opens its recommended place's page
            ScreenText.click(row, "Roof Garden");
            // Clicking the place name is expected to start LocalRecommendDetailActivity.
            assertEquals(LocalRecommendDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // its sheet offers to recommend the place, and refuses it as recommended already
            row.findViewById(2131296793).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            ScreenText.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(2131297127));
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // The toast helper's text view holds the last toast shown, and its text is the sheet's
            // refusal.
            assertEquals("该地点已被其他用户推荐", ToastUtils.ToastHelper.INSTANCE.textView.getText().toString());
            // Idling past ClickUtils.MIN_INTERVAL_MS puts the next click on the same view outside
            // that interval.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtils.MIN_INTERVAL_MS + 1));
            row.findViewById(2131296793).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            ScreenText.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(2131297080));
            // Hidden feeds are keyed as the label id and the viewer's uid, so here the key is
            // "lb-h h1".
            Await.until(() -> {
                synchronized (state) {
                    return state.hiddenFeeds.getOrDefault("lb-h h1", java.util.Set.of()).contains("fh1");
                }
            });
            // Fetches the label's list again as the viewer; the hidden photo was its only entry,
            // so the list must be empty.
            CommonDataEntity left = CommonUtils.createCachedService(com.pelrotia.pott.core.details.location.label.http.LabelApi.class)
                    .getFeed(null, 0, 0, "", "lb-h", "Rooftops", "new", 0, null, null).blockingFirst().data;
            assertTrue(left.getList().isEmpty());
        } finally {
            synchronized (state) {
                state.config.hiddenLabelFeedSwitch = false;
            }
        }
    }

    /**
     * Another user's photo offers "Recommend this place" only where the viewer posted too (the form lists the
     * viewer's photos there); the form's Send stores the recommendation.
     */
    @Test
    public void placeTheViewerPostedAtIsRecommendedFromAPhoto() {
        // Photo fk3 is at a place where the viewer never posted, and its recommend row must be
        // GONE. Photo fk1 is at sid-k, where the viewer posted fk2, and its recommend row opens
        // the form.
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            DetailFeedActivityTest.user(state, "k1", "Viewer");
            DetailFeedActivityTest.user(state, "k2", "Poster");
            DetailFeedActivityTest.user(state, "k3", "Elsewhere");
            state.sessions.put("s-k1", "k1");
            state.images.put("img-k", new byte[]{1});
            // photo id -> its poster and place: the viewer k1 posted at sid-k only
            Map.of("fk1", "k2 sid-k", "fk2", "k1 sid-k", "fk3", "k3 sid-m").forEach((id, at) -> {
                // computeIfAbsent makes fk1 and fk2 share one Place object for sid-k, while fk3
                // gets its own for sid-m.
                State.Place place = state.places.computeIfAbsent(at.split(" ")[1], sid -> new State.Place());
                place.id = at.split(" ")[1];
                place.name = "Bell Tower";
                State.Photo photo = new State.Photo();
                photo.feedid = id;
                photo.uid = at.split(" ")[0];
                photo.images.add(new HashMap<>(Map.of("guid", "img-k", "ht", 100, "wt", 100, "assetId", "")));
                photo.placeId = place.id;
                state.photos.put(id, photo);
            });
            // The only location type the form can offer is "Tower", with id t38, and the stored
            // recommendation is checked for that id.
            state.locationTypes.add(new HashMap<>(Map.of("type", "Tower", "typeId", "t38", "typeIcon", "", "tags", List.of())));
        }
        AppGlobals.daoManager.saveUser("k1", "s-k1");
        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // a poster's photo opened from their profile's list
        DetailApi api = CommonUtils.createCachedService(DetailApi.class);
        CommonDataEntity elsewhere = api.getPicDetailByUser("", "k3", 0).blockingFirst().data;
        // Opened from k3's list at sid-m, the sheet's recommend row is hidden.
        assertEquals(View.GONE, more(shows(app, () -> Router.openUserFeed(from, elsewhere, 0, "", "k3", "fk3"), "fk3")).getVisibility());
        CommonDataEntity posted = api.getPicDetailByUser("", "k2", 0).blockingFirst().data;
        // Opened from k2's list at sid-k, tapping the recommend row starts the form, whose intent
        // is read next.
        ScreenText.tap(more(shows(app, () -> Router.openUserFeed(from, posted, 0, "", "k2", "fk1"), "fk1")));
        Intent next = shadowOf(app).getNextStartedActivity();
        SubmitRecommendLocationActivity form = Robolectric.buildActivity(SubmitRecommendLocationActivity.class, next).setup().get();
        View type = ((SubmitLocationDescFragment) form.currentStep).layoutType.getChildAt(0);
        // Waits until the first type choice is shown and the step's photo data has loaded, before
        // the form is used.
        Await.until(() -> type.isShown() && form.getStepParams().getPicsData() != null);
        ScreenText.tap(type);
        Await.until(() -> ScreenText.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Tower"));
        ScreenText.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Tower");
        // The publish tap is checked only by the stored recommendation's sidType, under the key
        // "k1 sid-k".
        ScreenText.tap(form.publish);
        Await.until(() -> {
            synchronized (state) {
                return "t38".equals(state.recommendations.getOrDefault("k1 sid-k", Map.of()).get("sidType"));
            }
        });
    }

    /** Taps "more" on the screen's photo and answers its sheet's recommend row. */
    private static View more(BaseFeedFlowDetailsActivity<?> screen) {
        // Waits with menuReady because the menu reads the avatar's and photo's pictures, then
        // idles the main looper so the sheet's dialog is showing. It returns one view of that
        // dialog by its numeric id.
        BaseDetailModel.ViewHolder row = DetailFeedActivityTest.menuReady((FeedDetailModel<?>) screen.presenter.getAdapter().getItem(0));
        ScreenText.tap(row.mImageViewMore);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(2131297005);
    }

    /** A map marker's place with more photos than a page: loading more brings each of them once, none left out. */
    @Test
    public void mapMarkerLoadsEveryPhotoPastTheFirstPage() {
        // Seeds 25 photos at one place, each with a createdAt one millisecond older per index. The
        // expected order fm0 to fm24 therefore follows descending creation time.
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            DetailFeedActivityTest.user(state, "m1", "Viewer");
            state.sessions.put("s-m1", "m1");
            State.Place place = new State.Place();
            place.id = "sid-m";
            place.name = "Pine Hill";
            place.city = "Xining";
            place.country = "China";
            place.lat = AppGlobals.getLatitude();
            place.lng = AppGlobals.getLongitude();
            state.places.put(place.id, place);
            state.images.put("img-m", new byte[]{1});
            for (int i = 0; i < 25; i++) {
                State.Photo photo = new State.Photo();
                photo.feedid = "fm" + i;
                photo.uid = "m1";
                photo.images.add(new HashMap<>(Map.of("guid", "img-m", "ht", 100, "wt", 100, "assetId", "")));
                photo.placeId = place.id;
                photo.createdAt = System.currentTimeMillis() - i;
                state.photos.put(photo.feedid, photo);
            }
        }
        AppGlobals.daoManager.saveUser("m1", "s-m1");
        com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity.GoneDataBean sign =
                new com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity.GoneDataBean();
        sign.sid = "sid-m";
        sign.type = "site";
        sign.city = "Xining";
        sign.lat = String.valueOf(AppGlobals.getLatitude());
        sign.lng = String.valueOf(AppGlobals.getLongitude());
        BaseFeedFlowDetailsActivity<?> screen = shows(RuntimeEnvironment.getApplication(),
                () -> Router.openMapGo(new app.map.MarkerInfoBean(0, sign, 50f)), "fm0");

        // Calls the list's load-more listener directly instead of scrolling it to the end.
        screen.mRv.loadMoreListener.onLoadMore();
        // Waits until the adapter holds more than 21 items, so the extra load has been added.
        Await.until(() -> screen.presenter.getAdapter().items.size() > 21);
        List<String> shown = new java.util.ArrayList<>();
        for (AdapterItem<?> item : screen.presenter.getAdapter().items) {
            // Only BaseDetailModel items carry a feed id; other adapter items are skipped.
            if (item instanceof BaseDetailModel) {
                shown.add(((BaseDetailModel<?>) item).feedBean.getFeedid());
            }
        }
        // An exact list match fails on a missing photo, a repeated photo or a wrong order.
        assertEquals(java.util.stream.IntStream.range(0, 25).mapToObj(i -> "fm" + i).collect(java.util.stream.Collectors.toList()), shown);
    }

    /** A pull on a user's timeline that the server refuses (the poster's account is gone) ends the pull. */
    @Test
    public void timelinePullRefusedEndsThePull() {
        State state = AppTestRunner.SERVER.state;
        // Builds a timeline for poster tl2 and removes that user afterwards, so only the later
        // refresh meets a server without the poster.
        BaseFeedFlowDetailsActivity<?> screen = viewersTimelineOfOnePhoto("tl");
        synchronized (state) {
            state.users.remove("tl2");
        }
        // pulled down past the trigger distance
        screen.mSuperSwipeSwitchRefreshLayout.setRefreshing(true);
        screen.mSuperSwipeSwitchRefreshLayout.notifyRefresh();
        // The test passes only if the refused answer turns refreshing off again.
        Await.until(() -> !screen.mSuperSwipeSwitchRefreshLayout.isRefreshing());
    }

    /** A finger drag up the list of a timeline (a detail screen with no map panel) leaves the page in place. */
    @Test
    public void timelineListDragLeavesThePage() {
        BaseFeedFlowDetailsActivity<?> screen = viewersTimelineOfOnePhoto("td");
        int[] at = new int[2];
        screen.mRv.getLocationInWindow(at);
        // The drag starts at the list's centre in window coordinates.
        float x = at[0] + screen.mRv.getWidth() / 2f, y = at[1] + screen.mRv.getHeight() / 2f;
        View root = screen.getWindow().getDecorView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // There are ten moves 10 ms apart, each 15 px further up, so the up event lands 150 px
        // above the start, at time 110.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10 * i, android.view.MotionEvent.ACTION_MOVE, x, y - 15 * i, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 110, android.view.MotionEvent.ACTION_UP, x, y - 150, 0));
        // The drag view's translation must stay exactly 0.
        assertEquals(0f, screen.mDragView.getTranslationY(), 0f);
    }

    /** A viewer ({@code p + "1"}, signed in) opens the timeline of a poster ({@code p + "2"}) who posted one photo. */
    private static BaseFeedFlowDetailsActivity<?> viewersTimelineOfOnePhoto(String p) {
        // Ids derive from the prefix. For p = "tl", the viewer is tl1 with session s-tl1, the
        // poster is tl2, the image is img-tl and the photo is ftl1.
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            DetailFeedActivityTest.user(state, p + "1", "Viewer");
            DetailFeedActivityTest.user(state, p + "2", "Poster");
            state.sessions.put("s-" + p + "1", p + "1");
            state.images.put("img-" + p, new byte[]{1});
            State.Photo photo = new State.Photo();
            photo.feedid = "f" + p + "1";
            photo.uid = p + "2";
            photo.images.add(new HashMap<>(Map.of("guid", "img-" + p, "ht", 100, "wt", 100, "assetId", "")));
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
        }
        AppGlobals.daoManager.saveUser(p + "1", "s-" + p + "1");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The timeline entry gets a null list, so its one row comes from the server.
        return shows(RuntimeEnvironment.getApplication(), () -> Router.openUserTimeline(from, null, 0, p + "2", 0), "f" + p + "1");
    }

    /** Opens the screen Router starts and waits until a row of the feed is bound. */
    private static BaseFeedFlowDetailsActivity<?> shows(Application app, Runnable open, String feedId) {
        // Runs the Router call, then takes its started intent; a missing intent fails the
        // assertion.
        open.run();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        // The activity class comes from the intent's component, so any detail variant can be
        // built, and it is cast to the common base.
        BaseFeedFlowDetailsActivity<?> screen = (BaseFeedFlowDetailsActivity<?>) Robolectric.buildActivity(classOf(next), next).setup().get();
        Await.until(() -> {
            List<? extends AdapterItem<?>> items = screen.presenter.getAdapter().items;
            for (int i = 0; i < items.size(); i++) {
                AdapterItem<?> item = items.get(i);
                // Both model bases carry feedBean, so rows of either kind can match the wanted
                // feed id.
                CommonDataEntity.ListBean bean = item instanceof BaseDetailModel ? ((BaseDetailModel<?>) item).feedBean
                        : item instanceof BaseNewDetailModel ? ((BaseNewDetailModel<?>) item).feedBean : null;
                if (bean != null && feedId.equals(bean.getFeedid())) {
                    // The item index is offset by the header count to give the adapter position.
                    int position = screen.presenter.getAdapter().getHeaderList().size() + i;
                    // Scrolls to the row and counts it as bound only once a view holder exists
                    // there. Await retries the whole check until then.
                    screen.mRv.scrollToPosition(position);
                    return screen.mRv.findViewHolderForAdapterPosition(position) != null;
                }
            }
            return false;
        });
        return screen;
    }

    /**
     * Turns the intent's component class name into a Class. A name that cannot be loaded becomes
     * an AssertionError, which fails the test.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
