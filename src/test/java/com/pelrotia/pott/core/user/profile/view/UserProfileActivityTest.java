/*
 * Exercises the user profile screen and the screens it opens, under Robolectric against the shared
 * in-process test server. Each profile test seeds the server state under its lock, signs in a
 * viewer and opens the profile with the intent extra key_user_id. It then waits on shown text or
 * server state with Await.until, drives taps, and checks what reached the server or which activity
 * starts next. The helper shows searches a view tree for visible text, and swipe replays a
 * horizontal drag on a pager. One test binds a tag row's view holder directly, with no activity.
 */
package com.pelrotia.pott.core.user.profile.view;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.core.details.feed.view.activity.DetailMarkerActivity;
import com.pelrotia.pott.core.details.feed.view.activity.DetailUserActivity;
import com.pelrotia.pott.core.media.PlayerActivity;
import com.pelrotia.pott.core.im.view.IMChatSingleActivity;
import com.pelrotia.pott.core.user.profile.entity.ItemTab;
import com.pelrotia.pott.core.user.profile.model.ItemUserProfileFeedModel;
import com.pelrotia.pott.core.user.profile.model.UserProfileTagModel;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.map.AbstractMapView;
import app.map.CameraMoveListener;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class UserProfileActivityTest {
    /**
     * Runs after each test so the next one starts signed out.
     */
    @After
    public void signOut() {
        SignedIn.out();
    }

    /**
     * Returns true as soon as any shown TextView in the tree under view contains text. isShown
     * also requires every ancestor to be visible, so text inside a gone container does not count.
     * An empty text matches any shown TextView.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // A ViewGroup is searched child by child, in order, stopping at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Another user's profile shows the server's info, follows and opens the chat; its map, settled at the world's
     * zoom, marks each country they posted from once, and a country's marker opens their photos there.
     */
    @Test
    public void othersProfileShowsTheServersInfoAndFollowsFromThere() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000001", "看客");
        State.User other;
        synchronized (state) {
            other = state.addUser("13800000002", "远方的山");
            other.introduction = "走过很多路";
            // Three posts in three cities but only two countries: the map is expected to end with
            // two markers, one per country, and China's marker to lead to two photos.
            for (String[] at : new String[][]{{"中国", "杭州"}, {"中国", "上海"}, {"日本", "东京"}}) {
                State.Place place = new State.Place();
                place.id = "profile-map-" + at[1];
                place.name = at[1];
                place.country = at[0];
                place.city = at[1];
                state.places.put(place.id, place);
                State.Photo photo = new State.Photo();
                photo.feedid = place.id;
                photo.uid = other.uid;
                photo.placeId = place.id;
                photo.images.add(Map.of("guid", "default-card", "ht", "30", "wt", "40"));
                state.photos.put(photo.feedid, photo);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("key_user_id", other.uid);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The introduction comes from the server, so its appearance marks the profile as loaded
        // before the fragment and its map are read.
        Await.until(() -> shows(root, "走过很多路"));

        // the map SDK does not move its camera here: its listener hears the camera settle at zoom 3
        UserProfileFragment profile = (UserProfileFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserProfileFragment).findFirst().get();
        // The presenter's mapView is cast to AbstractMapView to reach its markerInfos map, keyed
        // by Marker, and its marker click listener.
        AbstractMapView map = (AbstractMapView) profile.presenter.mapView;
        // CameraPosition takes target, zoom, tilt and bearing. The world-level zoom of 3 is what
        // should make the map group its markers by country, leaving two.
        new CameraMoveListener(map).onCameraChangeFinish(new CameraPosition(new LatLng(31, 121), 3f, 0f, 0f));
        Await.until(() -> map.markerInfos.size() == 2);
        // Picks the marker whose info holds the country 中国. Clicking it starts
        // DetailMarkerActivity, whose intent is taken from the application's started-activity
        // queue and built into an activity.
        Marker china = map.markerInfos.entrySet().stream().filter(e -> "中国".equals(e.getValue().country)).findFirst().get().getKey();
        map.markerClickListener.onMarkerClick(china);
        DetailMarkerActivity photos = Robolectric.buildActivity(DetailMarkerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Only BaseDetailModel items are counted, since the filter leaves out any other kind of
        // row; the two expected are the 杭州 and 上海 posts.
        Await.until(() -> photos.presenter.getAdapter().items.stream().filter(i -> i instanceof BaseDetailModel).count() == 2);

        // Following is checked on the server side: follows maps a follower's uid to the set of
        // uids they follow, read under the state lock.
        ScreenText.tap(root.findViewById(R.id.image_follow_button));
        Await.until(() -> {
            synchronized (state) {
                return state.follows.getOrDefault(me.uid, Set.of()).contains(other.uid);
            }
        });
        ScreenText.tap(root.findViewById(R.id.text_chat_button));
        // The chat intent is only inspected, not launched; its key_user_info string must contain
        // the other user's uid.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IMChatSingleActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("key_user_info").contains(other.uid));
    }

    /**
     * Another user's profile fills its publish-time tab with their posts as it opens, without a refresh, and again
     * after its tabs are swiped away and back; a video post opened from there offers "save" in its sheet and plays full
     * screen from its detail's enlarge button.
     */
    @Test
    public void othersProfileShowsTheirPhotosInThePublishTimeTab() {
        State state = AppTestRunner.SERVER.state;
        SignedIn.as("13800000003", "看客");
        State.User other;
        synchronized (state) {
            other = state.addUser("13800000004", "拍照的人");
            // Stores image bytes under the guid v24; the post below uses that guid as its video.
            state.images.put("v24", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            State.Photo photo = new State.Photo();
            // nanoTime keeps the feed id unique across tests that share the server state.
            photo.feedid = "profile-tab-" + System.nanoTime();
            photo.uid = other.uid;
            photo.createdAt = System.currentTimeMillis();
            photo.images.add(Map.of("guid", "v24", "ht", "1280", "wt", "720"));
            photo.isVideo = true;
            // A 65,000 ms video, which the tile is expected to show as 01:05, that is 1 minute and
            // 5 seconds.
            photo.videoDuration = 65_000;
            state.photos.put(photo.feedid, photo);
        }
        String url = AppTestRunner.SERVER.baseUrl() + "/img/v24";
        // Robolectric's media player shadow needs media info registered for a data source before
        // it can prepare it. This gives the post's URL a 65,000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("key_user_id", other.uid);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        // Finds the publish-time tab by its ItemTab.TAB_1 value among all the activity's
        // fragments.
        UserProfileTabFragment publishTime = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserProfileTabFragment && ((UserProfileTabFragment) f).tab == ItemTab.TAB_1)
                .map(f -> (UserProfileTabFragment) f).findFirst().get();
        // Nothing here triggers a refresh, so the tab must have fetched the feed by itself as it
        // opened.
        Await.until(() -> publishTime.adapter.items.stream().anyMatch(i -> i instanceof ItemUserProfileFeedModel));

        ViewPager pager = activity.findViewById(R.id.tab_vp);
        // Two leftward swipes move the pager from page 0 to page 2, then two rightward ones bring
        // it back to page 0.
        swipe(pager, 0.9f, 0.1f);
        swipe(pager, 0.9f, 0.1f);
        assertEquals(2, pager.getCurrentItem());
        swipe(pager, 0.1f, 0.9f);
        swipe(pager, 0.1f, 0.9f);
        assertEquals(0, pager.getCurrentItem());
        Await.until(() -> publishTime.recyclerView.isShown() && publishTime.recyclerView.getChildCount() > 0);
        // the pager gives the tab no height here: its list is laid out at a phone screen's size
        publishTime.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        publishTime.recyclerView.layout(0, 0, 1080, 1920);
        // The view holder is looked up by the adapter position of the first feed item, which needs
        // the forced layout above to exist.
        ItemUserProfileFeedModel.ViewHolder tile = (ItemUserProfileFeedModel.ViewHolder) publishTime.recyclerView.findViewHolderForAdapterPosition(
                publishTime.adapter.items.indexOf(publishTime.adapter.items.stream().filter(i -> i instanceof ItemUserProfileFeedModel).findFirst().get()));
        assertTrue(ScreenText.shows(tile.itemView, "01:05"));
        tile.itemView.performClick();
        // The tile's click starts DetailUserActivity; visible() attaches its window so its rows
        // get laid out and bound.
        DetailUserActivity detail = Robolectric.buildActivity(DetailUserActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        Await.until(() -> detail.presenter.getAdapter().getItemCount() > 0
                && ((BaseDetailModel<?>) detail.presenter.getAdapter().getItem(0)).currentHolder != null);
        // Runs the pending main-looper tasks so the bound row is settled before its views are
        // read.
        ShadowLooper.idleMainLooper();
        // the poster left others free to save their posts (the settings' photo switches): the row's sheet offers it
        BaseDetailModel.ViewHolder row = ((BaseDetailModel<?>) detail.presenter.getAdapter().getItem(0)).currentHolder;
        List<View> pages = ((BaseDetailModel<?>) detail.presenter.getAdapter().getItem(0)).photoViews;
        // the sheet takes the page's picture: the clip's cover has loaded
        Await.until(() -> ((CustomVideoView) pages.get(0)).getCoverView().getDrawable() != null);
        ScreenText.tap(row.mImageViewMore);
        // The latest dialog is the row's more sheet; the view with this id in it must be shown.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(2131297974).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        ScreenText.tap(((BaseDetailModel<?>) detail.presenter.getAdapter().getItem(0)).currentHolder.imageBigViewForPager);
        // The enlarge button starts PlayerActivity. Its play info must hold the server's URL for
        // the guid v24, the same URL given media info above.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals(url, player.playInfo.getUrl());
        Await.until(() -> player.videoView.isPlaying());
    }

    /** A tag row recycled for a tag without pictures shows that tag's name and count and opens that tag. */
    @Test
    public void recycledTagRowShowsItsOwnTag() {
        // Inflates one tag row with no parent, then binds two models into the same holder in turn,
        // as a recycler would when it reuses a row.
        View view = android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_user_profile_tag, null);
        UserProfileTagModel.ViewHolder row = new UserProfileTagModel.ViewHolder(view);
        List<String> opened = new java.util.ArrayList<>();
        for (String[] tag : new String[][]{{"t1", "海边", "i1"}, {"t2", "山里", null}}) {
            ItemFeedDataEntity data = new ItemFeedDataEntity();
            data.setId(tag[0]);
            data.setName(tag[1]);
            // The second tag has no guids and a photo count of 0. Binding it after the first must
            // replace the first tag's name, count and click target.
            data.setPhotoNum(tag[2] == null ? 0 : 1);
            data.setGuids(tag[2] == null ? null : List.of(tag[2]));
            UserProfileTagModel model = new UserProfileTagModel(data);
            // Each model records the id it opens. Only the last bound listener should fire on the
            // click, so opened ends as just t2.
            model.onItemClickListener = opened::add;
            model.bindData(row);
        }
        assertEquals("山里", row.tagTv.getText().toString());
        assertEquals("0", row.photoNumTv.getText().toString());
        view.performClick();
        assertEquals(List.of("t2"), opened);
    }

    /** A finger dragged across the pager from one share of its width to another. */
    static void swipe(View pager, float from, float to) {
        // All events share the down time t; the moves come 10 ms apart and the up 110 ms after the
        // down.
        long t = SystemClock.uptimeMillis();
        // The y coordinate stays at mid-height, so the drag reports only horizontal movement.
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from * pager.getWidth(), y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten linear steps from from to to: on a pager 1000 px wide, with from 0.9 and to 0.1,
            // step 5 lands at (0.9 - 0.8 × 5 / 10) × 1000 = 500 px.
            float x = (from + (to - from) * i / 10) * pager.getWidth();
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to * pager.getWidth(), y, 0));
        // Advances the main looper by one second of scheduled time so the pager's settling scroll
        // finishes before the current page is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Following from the profile's header offers the users related to the one followed. */
    @Test
    public void followingFromTheHeaderOffersRelatedUsers() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000006", "看客");
        State.User other;
        State.User related;
        synchronized (state) {
            other = state.addUser("13800000007", "远方的水");
            other.introduction = "住在河边";
            related = state.addUser("13800000008", "水那边的人");
            // Makes other follow related; after the viewer follows other, the dialog is expected
            // to list related.
            state.follows.computeIfAbsent(other.uid, k -> new java.util.LinkedHashSet<>()).add(related.uid);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("key_user_id", other.uid);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until(() -> shows(root, "住在河边"));
        ScreenText.tap(root.findViewById(R.id.image_follow_button));
        // The dialog listing related users appears after the follow; its own follow button shares
        // the header button's id.
        Await.until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "水那边的人"));
        View card = ShadowDialog.getLatestDialog().findViewById(R.id.image_follow_button);
        ScreenText.tap(card);
        Await.until(() -> {
            synchronized (state) {
                return state.follows.getOrDefault(me.uid, Set.of()).contains(related.uid);
            }
        });
        // the follow's animation has ended: the button shows again, as followed
        assertTrue(card.isShown() && card.isSelected());
    }

    /** A user blocked from their profile reopens blocked (one tap unblocks); the profile counts the likes their photos got. */
    @Test
    public void blockedUserReopensBlocked() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000009", "看客");
        State.User other;
        synchronized (state) {
            other = state.addUser("13800000010", "吵闹的人");
            State.Photo photo = new State.Photo();
            photo.feedid = "profile-likes-" + System.nanoTime();
            photo.uid = other.uid;
            photo.images.add(Map.of("guid", "i1", "ht", "100", "wt", "100"));
            // Two distinct likers, the viewer and one other uid, so the profile's like count
            // should read 2.
            photo.likers.addAll(Set.of(me.uid, "someone"));
            state.photos.put(photo.feedid, photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("key_user_id", other.uid);
        View root = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get().getWindow().getDecorView();
        // Waits for the like count as the sign of a loaded profile before opening the right-hand
        // menu.
        Await.until(() -> "2".equals(((TextView) root.findViewById(R.id.text_like_num)).getText().toString()));
        root.findViewById(R.id.image_right_button).performClick();
        // The confirming action is found as the second child of the Cancel button's parent, the
        // button beside Cancel.
        View cancel = ScreenText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");
        ((ViewGroup) cancel.getParent()).getChildAt(1).performClick();
        Await.until(() -> {
            synchronized (state) {
                return state.blocked.getOrDefault(me.uid, Set.of()).contains(other.uid);
            }
        });

        // A fresh activity built from the same intent must learn the block from the server. One
        // tap of its right button then lifts the block, with no dialog in between.
        View again = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get().getWindow().getDecorView();
        Await.until(() -> "2".equals(((TextView) again.findViewById(R.id.text_like_num)).getText().toString()));
        again.findViewById(R.id.image_right_button).performClick();
        Await.until(() -> {
            synchronized (state) {
                return !state.blocked.getOrDefault(me.uid, Set.of()).contains(other.uid);
            }
        });
    }
}
