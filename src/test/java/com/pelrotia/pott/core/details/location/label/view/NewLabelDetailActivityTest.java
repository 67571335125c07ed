package com.pelrotia.pott.core.details.location.label.view;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.FindFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: a topic opened from a photo's label can be subscribed to; its count chip, on a 360 wide screen, opens its creators, the first marked Creator. */
@RunWith(AppTestRunner.class)
public class NewLabelDetailActivityTest {
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void opensTheTopicAndSubscribes() {
        State state = AppTestRunner.SERVER.state;
        State.Label label;
        synchronized (state) {
            user(state, "t1", "Viewer");
            user(state, "t2", "Poster");
            state.sessions.put("s-t1", "t1");
            label = label(state, "lb1", "Lakes", "t2");
            state.images.put("img-t", new byte[]{1});
            // four photos: more than the share card's three pictures
            for (String id : new String[]{"ft1", "ft2", "ft3", "ft4"}) {
                State.Photo photo = new State.Photo();
                photo.feedid = id;
                photo.uid = "t2";
                photo.images.add(new HashMap<>(Map.of("guid", "img-t", "ht", 100, "wt", 100, "assetId", "")));
                photo.labelIds.add(label.id);
                photo.createdAt = System.currentTimeMillis();
                state.photos.put(photo.feedid, photo);
            }
            state.photos.get("ft3").likers.add("t2");
        }
        AppGlobals.daoManager.saveUser("t1", "s-t1");
        Application app = RuntimeEnvironment.getApplication();

        NewLabelDetailActivity activity = openLabel("ft1", "lb1", "Lakes").get();
        // the topic's info has come: it sets the follow button, and the share card reads its counts
        Await.until(() -> activity.labelEntity != null);

        assertEquals(View.VISIBLE, activity.imageMark.getVisibility());
        activity.imageMark.performClick();
        Await.until(() -> activity.imageMark.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.textRight.getVisibility());
        synchronized (state) {
            assertTrue(label.subscribers.contains("t1"));
        }
        // the Hot tab turns the pager to its page
        activity.findViewById(com.pelrotia.pott.R.id.tv_hot).performClick();
        assertEquals(1, activity.vp.getCurrentItem());
        // Share opens the topic's share card
        Await.until(() -> activity.hotData != null);
        // the Hot page lists the most liked photo first
        assertEquals("ft3", activity.hotData.getList().get(0).getFeedid());
        ScreenText.tap(activity.shareCard);
        assertTrue(ScreenText.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1人 · 4张照片"));

        // the topic's creators: five more people post with it; on a 360 wide screen its page shows four of the six and a count chip that opens them all
        synchronized (state) {
            for (int i = 3; i <= 7; i++) {
                user(state, "t" + i, "Poster " + i);
                FindFragmentTest.photo(state, "ft-more-" + i, "t" + i, label.id, 0);
            }
            // Poster 3 made the topic: one photo with it, fewer than the Poster's four
            label.creatorUid = "t3";
        }
        NewLabelDetailActivity page = openLabel("ft1", "lb1", "Lakes").visible().get();
        Await.until(() -> ScreenText.shows(page.llUserImageList, "6"));
        ScreenText.tap(ScreenText.find(page.llUserImageList, "6"));
        com.pelrotia.pott.core.details.location.creator.view.LabelCreatorActivity creators = Robolectric.buildActivity(
                com.pelrotia.pott.core.details.location.creator.view.LabelCreatorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Await.until(() -> ScreenText.shows(creators.mRv, "Poster"));
        // the first row, the topic's creator, is marked as such; the Poster's after it is not
        assertTrue(ScreenText.shows(creators.mRv.getChildAt(0), "Poster 3") && ScreenText.shows(creators.mRv.getChildAt(0), "Creator"));
        assertFalse(ScreenText.shows(creators.mRv.getChildAt(1), "Creator"));
    }

    /** A collection's page shows its photos and its prize's winners; its history lists the user's collections, dated, as prize collections. */
    @Test
    public void showsPhotosWinnersAndCollections() {
        State state = AppTestRunner.SERVER.state;
        State.Label label;
        synchronized (state) {
            user(state, "w1", "Viewer");
            user(state, "w2", "Prize Winner");
            state.sessions.put("s-w1", "w1");
            label = label(state, "lb-w", "Bridges", "w2");
            label.type = 2;
            label.subscribers.add("w1");
            state.images.put("img-w", new byte[]{1});
            for (String id : new String[]{"fw1", "fw2"}) {
                State.Photo photo = new State.Photo();
                photo.feedid = id;
                photo.uid = "w2";
                photo.images.add(new HashMap<>(Map.of("guid", "img-w", "ht", 100, "wt", 100, "assetId", "")));
                photo.labelIds.add(label.id);
                photo.likers.add("w1");
                photo.createdAt = System.currentTimeMillis();
                state.photos.put(photo.feedid, photo);
            }
        }
        AppGlobals.daoManager.saveUser("w1", "s-w1");
        Application app = RuntimeEnvironment.getApplication();
        NewLabelDetailActivity activity = openLabel("fw1", "lb-w", "Bridges").get();

        // the photos: the first tab's list holds the label's photo
        com.pelrotia.pott.core.details.base.DetailFragment tab =
                (com.pelrotia.pott.core.details.base.DetailFragment) activity.vp.getAdapter().instantiateItem(activity.vp, 0);
        Await.until(() -> tab.rv.getAdapter() != null && tab.rv.getAdapter().getItemCount() > 0);
        // the pager gives the tab no height here: lay its list out as a screen would, which binds the photo's row
        tab.rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        tab.rv.layout(0, 0, 1080, 1920);
        Object row = ((app.ui.list.LoadMoreAdapter<?>) tab.rv.getAdapter()).getItem(0);
        assertTrue(((com.pelrotia.pott.common.model.BaseNewDetailModel<?>) row).feedBean.getFeedid().startsWith("fw"));
        assertTrue(tab.rv.getChildCount() > 0);

        // the winners: the prize's avatars (the default one for a winner who set none) open its winner list
        synchronized (state) {
            state.follows.computeIfAbsent("w1", k -> new java.util.HashSet<>()).add("w2");
        }
        Await.until(() -> activity.mViewPager.getChildCount() > 0);
        ScreenText.tap(activity.mViewPager.getChildAt(0).findViewById(com.pelrotia.pott.R.id.image_right1));
        Intent winners = shadowOf(app).getNextStartedActivity();
        PrizeUserActivity prize = Robolectric.buildActivity(PrizeUserActivity.class, winners).setup().get();
        Await.until(() -> ScreenText.shows(prize.mRv, "Prize Winner"));
        // the viewer follows the winner: the winner's button is there and unfollows
        ScreenText.tap(prize.mRv.getChildAt(0).findViewById(com.pelrotia.pott.R.id.image_add));
        ScreenText.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Await.until(() -> {
            synchronized (state) {
                return !state.follows.get("w1").contains("w2");
            }
        });

        // the collections: the topics the user subscribed to
        activity.ivHistoryTopics.performClick();
        com.pelrotia.pott.core.collection.view.CollectionListActivity collections = Robolectric.buildActivity(
                com.pelrotia.pott.core.collection.view.CollectionListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Await.until(() -> ScreenText.shows(collections.mRv, "Bridges"));
        // the row's type word and the day of its newest photo
        assertTrue(ScreenText.shows(collections.mRv, "有奖征集"));
        assertTrue(ScreenText.shows(collections.mRv, new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date())));
    }

    /** J11: a photo tapped on the topic's Hot tab (as a grid) opens the flow, whose load-more continues the Hot list. */
    @Test
    public void hotTabPhotoLoadsMoreOfTheHotList() {
        State state = AppTestRunner.SERVER.state;
        java.util.List<String> hot = new java.util.ArrayList<>();
        synchronized (state) {
            user(state, "u1", "Viewer");
            user(state, "u2", "Poster");
            state.sessions.put("s-u1", "u1");
            State.Label label = label(state, "lb-u", "Towers", "u2");
            state.images.put("img-u", new byte[]{1});
            long now = System.currentTimeMillis();
            // the older the photo, the more its likes: Hot lists the photos oldest first
            for (int i = 0; i < 30; i++) {
                State.Photo photo = new State.Photo();
                photo.feedid = "fu" + i;
                photo.uid = "u2";
                photo.images.add(new HashMap<>(Map.of("guid", "img-u", "ht", 100, "wt", 100, "assetId", "")));
                photo.labelIds.add(label.id);
                photo.createdAt = now - 30_000 + i * 1000L;
                for (int l = 0; l < 30 - i; l++) {
                    photo.likers.add("liker" + l);
                }
                state.photos.put(photo.feedid, photo);
                hot.add(photo.feedid);
            }
        }
        AppGlobals.daoManager.saveUser("u1", "s-u1");
        Application app = RuntimeEnvironment.getApplication();
        NewLabelDetailActivity activity = openLabel("fu0", "lb-u", "Towers").get();
        activity.ivGrid.performClick();
        com.pelrotia.pott.core.details.base.DetailFragment tab =
                (com.pelrotia.pott.core.details.base.DetailFragment) activity.vp.getAdapter().instantiateItem(activity.vp, 1);
        Await.until(() -> tab.rv.getAdapter() != null && tab.rv.getAdapter().getItemCount() == 20);
        tab.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tab.rv.layout(0, 0, 1080, 1920);
        tab.rv.getChildAt(2).performClick();
        com.pelrotia.pott.core.details.feed.view.activity.DetailCollectionLabelActivity flow = Robolectric.buildActivity(
                com.pelrotia.pott.core.details.feed.view.activity.DetailCollectionLabelActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        flow.presenter.notifyLoadMore();
        Await.until(() -> flow.presenter.commonDataEntity.getList().size() > 20);
        java.util.List<String> shown = new java.util.ArrayList<>();
        flow.presenter.commonDataEntity.getList().forEach(row -> shown.add(row.getFeedid()));
        assertEquals(hot, shown);
    }

    /** J23: a video watched on the topic's first tab, left and come back to, is logged once on the server (not also by the hidden Hot tab). */
    @Test
    public void aVideoWatchedOnTheTopicIsLoggedOnce() throws Exception {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            user(state, "v1", "Viewer");
            user(state, "v2", "Poster");
            state.sessions.put("s-v1", "v1");
            State.Label label = label(state, "lb-v", "Waves", "v2");
            state.images.put("vid-1", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            State.Photo photo = new State.Photo();
            photo.feedid = "fv1";
            photo.uid = "v2";
            photo.images.add(new HashMap<>(Map.of("guid", "vid-1", "ht", 1280, "wt", 720, "assetId", "")));
            photo.labelIds.add(label.id);
            photo.isVideo = true;
            photo.videoDuration = 65_000;
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
        }
        AppGlobals.daoManager.saveUser("v1", "s-v1");
        ActivityController<NewLabelDetailActivity> page = openLabel("fv1", "lb-v", "Waves").visible();
        com.pelrotia.pott.core.details.base.DetailFragment tab =
                (com.pelrotia.pott.core.details.base.DetailFragment) page.get().vp.getAdapter().instantiateItem(page.get().vp, 0);
        Await.until(() -> tab.rv.getAdapter() != null && tab.rv.getAdapter().getItemCount() > 0);
        tab.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tab.rv.layout(0, 0, 1080, 1920);

        page.pause().resume();
        Thread.sleep(1100);
        page.pause();
        java.util.function.Supplier<Long> plays = () -> {
            synchronized (state) {
                return state.usageLogs.stream().filter(log -> String.valueOf(log.get("ids")).contains("\"feedId\":\"fv1\"")).count();
            }
        };
        Await.until(() -> plays.get() > 0);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Long.valueOf(1), plays.get());

        // watched on the second tab (Hot) and left: one more log, none from the hidden first tab
        com.pelrotia.pott.core.details.base.DetailFragment hot =
                (com.pelrotia.pott.core.details.base.DetailFragment) page.get().vp.getAdapter().instantiateItem(page.get().vp, 1);
        Await.until(() -> hot.rv.getAdapter() != null && hot.rv.getAdapter().getItemCount() > 0);
        hot.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hot.rv.layout(0, 0, 1080, 1920);
        page.resume();
        page.get().findViewById(com.pelrotia.pott.R.id.tv_hot).performClick();
        Thread.sleep(1500);
        page.pause();
        Await.until(() -> plays.get() > 1);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Long.valueOf(2), plays.get());
    }

    /** The topic's page, as a label on a photo opens it (LabelClickSpan). */
    static ActivityController<NewLabelDetailActivity> openLabel(String feedId, String labelId, String name) {
        Router.openFeedInfo("", feedId, labelId, name, "");
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NewLabelDetailActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(NewLabelDetailActivity.class, next[0]).setup();
    }

    static State.Label label(State state, String id, String name, String creatorUid) {
        State.Label label = new State.Label();
        label.id = id;
        label.name = name;
        label.creatorUid = creatorUid;
        state.labels.put(id, label);
        return label;
    }

    static void user(State state, String uid, String nick) {
        State.User u = new State.User();
        u.uid = uid;
        u.nickName = nick;
        u.avatar = "";
        state.users.put(uid, u);
    }
}
