package com.pelrotia.pott.core.home.fragment.hot.frag.attention.view;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.model.BaseDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.jalnovan.main.feature.AppGlobals;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment.AttentionCommentModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.ItemCommonFollowRecUserModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.NoMoreModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.presenter.AttentionPresenterImpl;
import server.State;

import static org.junit.Assert.assertEquals;

/** J08: the follow feed of the hot tab shows the photos a followed user uploaded, page by page. */
@RunWith(AppTestRunner.class)
public class NewAttentionFragmentTest {
    /** 45 photos come 20 to a page; after a pull, "read up to here" sits above the newest row seen before. */
    @Test
    public void followFeedShowsTheFollowedUsersPhotos() {
        State state = AppTestRunner.SERVER.state;
        long now = System.currentTimeMillis();
        List<String> older = new ArrayList<>(List.of("fh2"));
        synchronized (state) {
            user(state, "h1", "Viewer");
            user(state, "h2", "Friend");
            user(state, "h3", "Stranger");
            state.sessions.put("s-h1", "h1");
            state.follows.computeIfAbsent("h1", k -> new LinkedHashSet<>()).add("h2");
            photo(state, "fh2", "h2", "Morning at the lake");
            state.photos.get("fh2").createdAt = now;
            for (int i = 1; i < 45; i++) {
                photo(state, "fh2-" + i, "h2", "Older walk");
                state.photos.get("fh2-" + i).createdAt = now - i * 1000L;
                older.add("fh2-" + i);
            }
            photo(state, "fh3", "h3", "Not followed");
            State.Comment c = new State.Comment();
            c.id = "ch2";
            c.feedid = "fh2";
            c.uid = "h3";
            c.content = "Lovely light";
            state.comments.put(c.id, c);
        }
        AppGlobals.daoManager.saveUser("h1", "s-h1");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        NewAttentionFragment fragment = new NewAttentionFragment();
        int[] hostRefreshes = {0};
        // as HotPagerAdapter hands it over: the hot tab refreshes its header when the feed pulls
        fragment.setPageListener(() -> hostRefreshes[0]++);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Await.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return feed(fragment) != null && feed(fragment).currentHolder != null;
        });
        AttentionCommentModel model = feed(fragment);
        assertEquals("fh2", model.feedBean.getFeedid());
        assertEquals("Morning at the lake", model.currentHolder.mTextViewDesc.getText().toString());
        // the row's comment count comes with its newest comment shown under it
        assertEquals("Stranger Lovely light", ((android.widget.TextView) model.currentHolder.mLinearLayoutComment.getChildAt(0)).getText().toString());
        assertEquals(older.subList(0, 20), rows(fragment));

        // scrolling down loads the next pages, none twice; the end row closes the feed
        AttentionPresenterImpl presenter = (AttentionPresenterImpl) fragment.presenter;
        Await.until(() -> {
            presenter.recyclerView.scrollBy(0, 2000);
            return rows(fragment).size() > 45;
        });
        List<String> all = new ArrayList<>(older);
        all.add("read");
        assertEquals(all, rows(fragment));

        // four new photos, then a pull: the row above the newest one seen before reads "read up to here"
        List<String> fresh = new ArrayList<>();
        synchronized (state) {
            for (int i = 4; i > 0; i--) {
                photo(state, "fn" + i, "h2", "New walk");
                state.photos.get("fn" + i).createdAt = now + i * 1000L;
                fresh.add("fn" + i);
            }
        }
        presenter.doPull();
        Await.until(() -> rows(fragment).contains("fn1"));
        fresh.add("read");
        fresh.addAll(older.subList(0, 16));
        assertEquals(fresh, rows(fragment));
    }

    /** The notify tab's push prompt closed before (its time kept as a day count): the follow feed still shows. */
    @Test
    public void followFeedShowsAfterThePushPromptWasClosed() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            user(state, "p1", "Viewer");
            user(state, "p2", "Friend");
            state.sessions.put("s-p1", "p1");
            state.follows.computeIfAbsent("p1", k -> new LinkedHashSet<>()).add("p2");
            photo(state, "fp2", "p2", "Harbour at noon");
        }
        AppGlobals.daoManager.saveUser("p1", "s-p1");
        // as the notify tab's close button does
        AppGlobals.savePushRequestTime();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        NewAttentionFragment fragment = new NewAttentionFragment();
        fragment.setPageListener(() -> { });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Await.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return feed(fragment) != null;
        });
        assertEquals("fp2", feed(fragment).feedBean.getFeedid());
    }

    /** The follow feed's rows in order: feed ids, and "read" for the read-up-to-here / end row. */
    static List<String> rows(NewAttentionFragment fragment) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < fragment.presenter.getAdapter().getItemCount(); i++) {
            Object item = fragment.presenter.getAdapter().getItem(i);
            if (item instanceof BaseDetailModel) {
                rows.add(((BaseDetailModel) item).feedBean.getFeedid());
            } else if (item instanceof NoMoreModel) {
                rows.add("read");
            }
        }
        return rows;
    }

    /** A user who follows nobody is shown cards of users to follow, the one with photos first; following one reaches the server. */
    @Test
    @org.robolectric.annotation.Config(shadows = com.pelrotia.pott.ShadowLocationClient.class)
    public void recommendedUsersShowForSomeoneWhoFollowsNobody() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            user(state, "r1", "Newcomer");
            user(state, "r2", "Roamer");
            state.sessions.put("s-r1", "r1");
            // Roamer set her gender and has the app open
            state.users.get("r2").gender = "2";
            state.users.get("r2").lastStartup = System.currentTimeMillis();
            // a keen poster, so among the first recommended
            for (int i = 0; i < 8; i++) {
                photo(state, "fr2-" + i, "r2", "Dunes at dusk");
            }
        }
        AppGlobals.daoManager.saveUser("r1", "s-r1");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        NewAttentionFragment fragment = new NewAttentionFragment();
        fragment.setPageListener(() -> { });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Roamer's card is among the recommendations; the list scrolls to it
        AttentionPresenterImpl presenter = (AttentionPresenterImpl) fragment.presenter;
        int[] at = {-1};
        Await.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            for (int i = 0; i < presenter.getAdapter().getItemCount(); i++) {
                Object item = presenter.getAdapter().getItem(i);
                if (item instanceof ItemCommonFollowRecUserModel && "Roamer".equals(((ItemCommonFollowRecUserModel) item).itemData.user.nickName)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        presenter.recyclerView.scrollToPosition(at[0]);
        Await.until(() -> com.pelrotia.pott.ScreenText.shows(host.getWindow().getDecorView(), "Roamer · 女 · 在线"));
        View row = (View) com.pelrotia.pott.ScreenText.find(host.getWindow().getDecorView(), "Roamer").getParent().getParent();
        row.findViewById(R.id.textFollowButton).performClick();
        Await.until(() -> {
            synchronized (state) {
                return state.follows.getOrDefault("r1", java.util.Set.of()).contains("r2");
            }
        });
    }

    static AttentionCommentModel feed(NewAttentionFragment fragment) {
        for (int i = 0; i < fragment.presenter.getAdapter().getItemCount(); i++) {
            if (fragment.presenter.getAdapter().getItem(i) instanceof AttentionCommentModel) {
                return (AttentionCommentModel) fragment.presenter.getAdapter().getItem(i);
            }
        }
        return null;
    }

    static void photo(State state, String feedid, String uid, String desc) {
        state.images.put("img-" + feedid, new byte[]{1});
        State.Photo photo = new State.Photo();
        photo.feedid = feedid;
        photo.uid = uid;
        photo.images.add(new HashMap<>(Map.of("guid", "img-" + feedid, "ht", 100, "wt", 100, "assetId", "")));
        photo.description = desc;
        photo.createdAt = System.currentTimeMillis();
        state.photos.put(feedid, photo);
    }

    static void user(State state, String uid, String nick) {
        State.User u = new State.User();
        u.uid = uid;
        u.nickName = nick;
        u.avatar = "";
        state.users.put(uid, u);
    }
}
