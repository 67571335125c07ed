/*
 * Robolectric UI tests drive DailyRecommendActivity against the in-process server data held in
 * AppTestRunner.SERVER.state. Each test seeds users, photos, places, dailies and comments while
 * holding that state's lock. It then opens the activity, either from a PGCFragment card or from an
 * intent carrying KEY_PID, works its views, and polls with Await.until until the screen or the
 * server data matches. Every read of server data in a poll takes the same lock, because the server
 * changes that data outside the test's own steps. The private helpers are shared by all three
 * tests: scrollDownTo finds text, deleteOwn removes a comment through its action sheet, and counts
 * and comments read back what the page shows.
 */
package com.pelrotia.pott.core.daily.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.WeChat;
import com.pelrotia.pott.core.comment.refactor.model.Level1CommentModel;
import com.pelrotia.pott.core.comment.refactor.model.Level2CommentModel;
import com.pelrotia.pott.core.comment.refactor.view.NewCommentActivityTest;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.view.PGCFragment;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.jalnovan.main.feature.AppGlobals;
import app.recycler.AdapterItem;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: a daily recommend opens from the daily channel's card, shows its photos, place and user, and is shared, liked and commented on. */
@RunWith(AppTestRunner.class)
public class DailyRecommendActivityTest {
    /**
     * Runs after each test to remove the stored user, sign out and turn mini-program sharing back
     * off, so that the switch set in opensShowsPicturesLikesAndComments does not carry into later
     * tests.
     */
    @After
    public void signOut() {
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
        // The switch sits in the shared server data, so it is written under the same lock the
        // tests take.
        synchronized (AppTestRunner.SERVER.state) {
            AppTestRunner.SERVER.state.config.appletShareSwitch = false;
        }
    }

    /**
     * Follows one daily from its channel card through its photos, place and user rows, sharing, a
     * like, a comment, a reply, the comment counts and the comment order.
     */
    @Test
    public void opensShowsPicturesLikesAndComments() {
        State state = AppTestRunner.SERVER.state;
        // The signed-in reader; its uid is what the like and comment checks look for on the
        // server.
        State.User me = SignedIn.as("13900000901", "Daily reader");
        State.Inventory daily = new State.Inventory();
        // The fixtures are built while holding the state lock, the same lock the polls below take
        // before they read.
        synchronized (state) {
            State.User poster = state.addUser("13900000902", "Harbour walker");
            State.Photo photo = new State.Photo();
            photo.feedid = "f-daily-1";
            photo.uid = poster.uid;
            // Each image is a map of guid, height, width and an empty assetId; the HashMap copy
            // makes it mutable, which Map.of results are not.
            photo.images.add(new HashMap<>(Map.of("guid", "img-d1", "ht", 300, "wt", 400, "assetId", "")));
            photo.images.add(new HashMap<>(Map.of("guid", "img-d2", "ht", 300, "wt", 400, "assetId", "")));
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
            State.Place pier = new State.Place();
            pier.id = "sid-daily-1";
            pier.name = "Old Pier";
            state.places.put(pier.id, pier);
            State.Photo pierPhoto = new State.Photo();
            pierPhoto.feedid = "f-daily-1b";
            pierPhoto.uid = poster.uid;
            pierPhoto.placeId = pier.id;
            pierPhoto.images.add(new HashMap<>(Map.of("guid", "img-d4", "ht", 300, "wt", 400, "assetId", "")));
            pierPhoto.createdAt = System.currentTimeMillis();
            state.photos.put(pierPhoto.feedid, pierPhoto);
            daily.pid = "p-daily-1";
            daily.title = "Harbours at dusk";
            daily.introduction = "Five quiet piers";
            daily.publishedAt = System.currentTimeMillis();
            // Each entry is a string triple. Here kind "1" carries a photo feedid, "2" a place id
            // and "3" a user uid, each with a caption that the page is expected to show.
            daily.entries.add(new String[]{"1", photo.feedid, "Boats coming home"});
            daily.entries.add(new String[]{"2", pier.id, "Calm water at six"});
            daily.entries.add(new String[]{"3", poster.uid, "Walks every pier"});
            state.inventories.put(daily.pid, daily);
            // two earlier comments, an hour apart
            NewCommentActivityTest.earlierComments(state, daily.pid, poster.uid, daily.publishedAt, new String[][]{{"c-daily-h2", "Foggy morning", "2"}, {"c-daily-h1", "Calm evening", "1"}});
        }
        // The application's shadow is used below to catch the intent that the card tap starts.
        Application app = RuntimeEnvironment.getApplication();

        // the discover page's daily channel lists it; its card opens it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so rvHomeMap exists before the poll reads it.
        PGCFragment channel = new PGCFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, channel).commitNow();
        Await.until(() -> ScreenText.shows(channel.rvHomeMap, "Harbours at dusk"));
        // The tap only records an intent under Robolectric; that recorded intent builds the
        // activity, so this also checks that the card passes everything the page needs.
        ScreenText.tap(channel.rvHomeMap.findContainingItemView(ScreenText.find(channel.rvHomeMap, "Harbours at dusk")));
        Intent next = shadowOf(app).getNextStartedActivity();
        DailyRecommendActivity activity = Robolectric.buildActivity(DailyRecommendActivity.class, next).setup().get();

        Await.until(() -> ScreenText.shows(activity.recyclerView, "Harbours at dusk"));
        Await.until(() -> ScreenText.shows(activity.recyclerView, "Boats coming home"));
        ViewPager pictures = activity.recyclerView.findViewById(R.id.viewPager);
        // findViewById returns the first viewPager in the list, the one for photo entry
        // "f-daily-1", whose two images give two pages.
        assertEquals(2, pictures.getAdapter().getCount());
        // The place and user rows sit below the fold, so they are reached by scrolling rather than
        // read straight off the screen.
        scrollDownTo(activity, "Old Pier");
        scrollDownTo(activity, "Walks every pier");

        WeChat weChat = WeChat.install();
        ScreenText.tap(activity.commentBar.holder.imageShare);
        // The share sheet is a dialog whose content includes the daily's title.
        Await.until(() -> ShadowDialog.getLatestDialog() != null
                && ScreenText.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Harbours at dusk"));
        // with mini-program shares on, the WeChat row sends the daily's card
        synchronized (state) {
            // The server-side switch only reaches the app after app init is reloaded and saved,
            // which is why the click waits for isAppletShareSwitch to turn true.
            state.config.appletShareSwitch = true;
        }
        AppGlobals.loadAppInit(AppGlobals::saveAppInit);
        Await.until(() -> AppGlobals.getAppInitEntity().isAppletShareSwitch());
        ScreenText.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AppGlobals.context.getString(R.string.wechat_friend));
        Await.until(() -> !weChat.sent.isEmpty());
        // The first request sent carries a mini-program object whose path must name the daily,
        // here "pid=p-daily-1".
        assertTrue(((WXMiniProgramObject) ((SendMessageToWX.Req) weChat.sent.get(0)).message.mediaObject).path.contains("pid=" + daily.pid));
        ShadowDialog.getLatestDialog().dismiss();

        // No one liked this daily beforehand, so after the reader's uid shows among likers the bar
        // must read 1.
        activity.commentBar.holder.imageHeart.performClick();
        Await.until(() -> {
            synchronized (state) {
                return daily.likers.contains(me.uid);
            }
        });
        Await.until(() -> "1".equals(activity.commentBar.holder.tvLikeNumber.getText().toString()));

        // Scrolling to a seeded comment first brings the comment section into view before the
        // input is opened.
        scrollDownTo(activity, "Foggy morning");
        // Tapping tvComment opens a top-level comment; the send action on editContent then posts
        // the text.
        activity.commentBar.holder.tvComment.performClick();
        activity.editContent.setText("Lovely light");
        activity.editContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> {
            synchronized (state) {
                return state.comments.values().stream().anyMatch(c -> c.feedid.equals(daily.pid)
                        && c.uid.equals(me.uid) && c.content.equals("Lovely light"));
            }
        });
        // The count 3 is the two seeded comments plus the one just sent.
        Await.until(() -> ScreenText.shows(activity.recyclerView, "Lovely light"));
        // the comment section's heading counts the sent comment, as the bar does
        assertEquals("3", activity.commentBar.holder.tvCommentNumber.getText().toString());
        // The heading is found by type, as the first DailyCommentModel among the adapter items.
        List<AdapterItem<?>> rows = activity.presenter.getAdapter().items;
        int heading = rows.indexOf(rows.stream().filter(item -> item instanceof DailyCommentModel).findFirst().get());
        assertEquals("3", ((DailyCommentModel.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(heading)).titleTv.getText().toString());
        // a reply counts too, and the heading keeps the bar's count when the list binds it anew
        scrollDownTo(activity, "Calm evening");
        ((View) ScreenText.find(activity.recyclerView, "Calm evening").getParent()).findViewById(R.id.text_timestamp_and_reply).performClick();
        activity.editContent.setText("Same here");
        activity.editContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> ScreenText.shows(activity.recyclerView, "Same here"));
        // The heading is scrolled back into view and the whole list is rebound, with the looper
        // idled so binding runs. The heading must then show 4 (three comments and the reply), the
        // same as the bar, and not a count bound earlier.
        activity.recyclerView.scrollToPosition(heading);
        activity.presenter.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertEquals("4", activity.commentBar.holder.tvCommentNumber.getText().toString());
        assertEquals("4", ((DailyCommentModel.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(heading)).titleTv.getText().toString());
        // the comments are newest first: the sent one is on top, and stays there when the daily is opened again
        List<String> newestFirst = List.of("Lovely light", "Calm evening", "Foggy morning");
        assertEquals(newestFirst, comments(activity));
        // Reusing the same intent opens a fresh page, so the order also has to hold for the
        // comments reloaded from the server.
        DailyRecommendActivity again = Robolectric.buildActivity(DailyRecommendActivity.class, next).setup().get();
        scrollDownTo(again, "Lovely light");
        assertEquals(newestFirst, comments(again));
    }

    /** Replies go under the comment answered; the reader deletes an own comment and takes a like back. */
    @Test
    public void repliesDeletesAndUnlikes() {
        // Works through a reply, the deletion of the reader's own comments with the counts that
        // follow, and taking back a like.
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13900000911", "Pier fan");
        State.Inventory daily = new State.Inventory();
        State.Comment question = new State.Comment();
        State.Comment mine = new State.Comment();
        synchronized (state) {
            State.User other = state.addUser("13900000912", "Lighthouse keeper");
            State.Photo photo = new State.Photo();
            photo.feedid = "f-daily-2";
            photo.uid = other.uid;
            photo.images.add(new HashMap<>(Map.of("guid", "v-daily-3", "ht", 300, "wt", 300, "assetId", "")));
            photo.isVideo = true;
            photo.videoDuration = 15_000;
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
            daily.pid = "p-daily-2";
            daily.title = "Lighthouses";
            daily.publishedAt = System.currentTimeMillis();
            daily.entries.add(new String[]{"1", photo.feedid, "North light"});
            // The reader already likes this daily, so the heart tap at the end removes the like.
            daily.likers.add(me.uid);
            state.inventories.put(daily.pid, daily);
            // One loop fills both comments; each ternary picks the field values by whether c is
            // question or mine.
            for (State.Comment c : new State.Comment[]{question, mine}) {
                c.id = c == question ? "c-daily-q" : "c-daily-m";
                c.feedid = daily.pid;
                c.uid = c == question ? other.uid : me.uid;
                c.content = c == question ? "Which coast?" : "Saved for later";
                c.createdAt = System.currentTimeMillis();
                state.comments.put(c.id, c);
            }
        }
        // Opens the page directly with KEY_PID instead of through a channel card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyRecommendActivity.class)
                .putExtra(DailyRecommendActivity.KEY_PID, daily.pid);
        // ShadowMediaPlayer plays only sources it has been given info for. The URL is the server
        // base plus "/img/" plus the clip guid, with a 15000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppTestRunner.SERVER.baseUrl() + "/img/v-daily-3"), new ShadowMediaPlayer.MediaInfo(15_000, 0));
        DailyRecommendActivity activity = Robolectric.buildActivity(DailyRecommendActivity.class, intent).setup().get();
        // the clip in view plays
        Await.until(() -> {
            ViewPager clip = activity.recyclerView.findViewById(R.id.viewPager);
            // The clip is the pager's first child, and the poll also covers the pager not being
            // bound yet.
            return clip != null && ((CustomVideoView) clip.getChildAt(0)).isPlaying();
        });
        // the comments follow the daily's rows: the reader scrolls down to them
        scrollDownTo(activity, "Which coast?");

        View row = (View) ScreenText.find(activity.recyclerView, "Which coast?").getParent();
        row.findViewById(R.id.text_timestamp_and_reply).performClick();
        activity.editContent.setText("The Baltic");
        activity.editContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A reply counts only if it is stored with the question's id as parentId and the
        // question's author as replyToUid.
        Await.until(() -> {
            synchronized (state) {
                return state.comments.values().stream().anyMatch(c -> "The Baltic".equals(c.content)
                        && question.id.equals(c.parentId) && question.uid.equals(c.replyToUid));
            }
        });
        Await.until(() -> ScreenText.shows(activity.recyclerView, "The Baltic"));

        activity.editContent.clearFocus();
        deleteOwn(activity, "Saved for later");
        // the comment bar and heading count it off, and the sent reply when that is deleted too, as a reopened daily does
        assertEquals(List.of("2", "2"), counts(activity));
        deleteOwn(activity, "The Baltic");
        assertEquals(List.of("1", "1"), counts(activity));
        // a comment sent here takes with it, when deleted, the reply sent to it since
        activity.commentBar.holder.tvComment.performClick();
        activity.editContent.setText("Low tide?");
        activity.editContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The wait also requires the new row's cid to be a key in the server's comments, so the
        // row holds the server's id before the reply below is attached to it.
        Await.until(() -> {
            synchronized (state) {
                return activity.presenter.getAdapter().items.stream().anyMatch(item -> item instanceof Level1CommentModel
                        && "Low tide?".equals(((Level1CommentModel) item).comment.content) && state.comments.containsKey(((Level1CommentModel) item).comment.cid));
            }
        });
        scrollDownTo(activity, "Low tide?");
        ((View) ScreenText.find(activity.recyclerView, "Low tide?").getParent()).findViewById(R.id.text_timestamp_and_reply).performClick();
        activity.editContent.setText("At six");
        activity.editContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> ScreenText.shows(activity.recyclerView, "At six"));
        activity.editContent.clearFocus();
        // Deleting "Low tide?" leaves the count at 1 (only the question). Its reply "At six" must
        // be gone from the rows too, and a reopened page must agree.
        deleteOwn(activity, "Low tide?");
        assertEquals(List.of("1", "1"), counts(activity));
        assertTrue(activity.presenter.getAdapter().items.stream().noneMatch(item -> item instanceof Level2CommentModel && "At six".equals(((Level2CommentModel) item).comment.content)));
        assertEquals(List.of("1", "1"), counts(Robolectric.buildActivity(DailyRecommendActivity.class, intent).setup().get()));

        // The second heart tap takes the like back, emptying likers and bringing the bar to 0.
        activity.commentBar.holder.imageHeart.performClick();
        Await.until(() -> {
            synchronized (state) {
                return daily.likers.isEmpty();
            }
        });
        Await.until(() -> "0".equals(activity.commentBar.holder.tvLikeNumber.getText().toString()));
    }

    /** J10/J23: of a daily's two clips, the one scrolled into view plays once the scroll stops, and the one scrolled off stops. */
    @Test
    public void scrolledToClipPlays() {
        // Seeds two clips, scrolls the first off, and checks that only the second plays.
        State state = AppTestRunner.SERVER.state;
        SignedIn.as("13900000921", "Clip watcher");
        State.Inventory daily = new State.Inventory();
        synchronized (state) {
            State.User poster = state.addUser("13900000922", "Tide filmer");
            daily.pid = "p-daily-3";
            daily.title = "Tides";
            daily.publishedAt = System.currentTimeMillis();
            // For each of "a" and "b", a video photo, a daily entry and a media-player source are
            // registered.
            for (String n : new String[]{"a", "b"}) {
                State.Photo clip = new State.Photo();
                clip.feedid = "f-daily-3" + n;
                clip.uid = poster.uid;
                clip.images.add(new HashMap<>(Map.of("guid", "v-daily-3" + n, "ht", 300, "wt", 300, "assetId", "")));
                clip.isVideo = true;
                clip.videoDuration = 15_000;
                clip.createdAt = System.currentTimeMillis();
                state.photos.put(clip.feedid, clip);
                daily.entries.add(new String[]{"1", clip.feedid, "Tide " + n});
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppTestRunner.SERVER.baseUrl() + "/img/v-daily-3" + n), new ShadowMediaPlayer.MediaInfo(15_000, 0));
            }
            state.inventories.put(daily.pid, daily);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyRecommendActivity.class)
                .putExtra(DailyRecommendActivity.KEY_PID, daily.pid);
        DailyRecommendActivity activity = Robolectric.buildActivity(DailyRecommendActivity.class, intent).setup().get();
        List<AdapterItem<?>> rows = activity.presenter.getAdapter().items;
        // Both clip rows must be present before the list of models is copied out.
        Await.until(() -> rows.stream().filter(item -> item instanceof DailyPIcModel).count() == 2);
        List<DailyPIcModel> clips = rows.stream().filter(item -> item instanceof DailyPIcModel).map(item -> (DailyPIcModel) item).collect(Collectors.toList());
        // The first clip's row must be bound and laid out, otherwise its bottom would be 0 and the
        // scroll below would not move.
        Await.until(() -> clips.get(0).viewHolder != null && clips.get(0).viewHolder.itemView.getHeight() > 0);
        // the reader scrolls the first clip's row off the top, the second in view, and lets go
        activity.recyclerView.smoothScrollBy(0, clips.get(0).viewHolder.itemView.getBottom());
        // A smooth scroll advances with main-looper frames, so each poll idles 100 ms until the
        // list reports the idle scroll state, which is when the scroll-stop handling runs.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        });
        LinearLayoutManager manager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        // The second clip's adapter position must now be the first visible one.
        assertEquals(rows.indexOf(clips.get(1)), manager.findFirstVisibleItemPosition());
        Await.until(() -> clips.get(1).getCurrentVideoView().isPlaying());
        assertFalse(clips.get(0).getCurrentVideoView().isPlaying());
    }

    /** Deletes the reader's own comment through its action sheet. */
    private static void deleteOwn(DailyRecommendActivity activity, String text) {
        scrollDownTo(activity, text);
        ScreenText.find(activity.recyclerView, text).performClick();
        View otherAction = ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_action);
        // The action is tapped only once it has a width, that is, once the sheet has been laid
        // out.
        Await.until(() -> otherAction.getWidth() > 0);
        ScreenText.tap(otherAction);
        ScreenText.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Await.until(() -> !ScreenText.shows(activity.recyclerView, text));
        State state = AppTestRunner.SERVER.state;
        Await.until(() -> {
            synchronized (state) {
                return state.comments.values().stream().noneMatch(c -> text.equals(c.content));
            }
        });
    }

    /** The comment bar's count and the comment heading's, the heading scrolled into view. */
    private static List<String> counts(DailyRecommendActivity activity) {
        List<AdapterItem<?>> rows = activity.presenter.getAdapter().items;
        Await.until(() -> rows.stream().anyMatch(item -> item instanceof DailyCommentModel));
        int heading = rows.indexOf(rows.stream().filter(item -> item instanceof DailyCommentModel).findFirst().get());
        activity.recyclerView.scrollToPosition(heading);
        ShadowLooper.idleMainLooper();
        return List.of(activity.commentBar.holder.tvCommentNumber.getText().toString(),
                ((DailyCommentModel.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(heading)).titleTv.getText().toString());
    }

    /** The page's first-level comments, top to bottom. */
    private static List<String> comments(DailyRecommendActivity activity) {
        // Reads the adapter items rather than the screen, so rows scrolled out of view count too,
        // and second-level replies are left out.
        List<String> texts = new ArrayList<>();
        for (AdapterItem<?> item : activity.presenter.getAdapter().items) {
            if (item instanceof Level1CommentModel) {
                texts.add(((Level1CommentModel) item).comment.content);
            }
        }
        return texts;
    }

    /** Scrolls the page row by row until the text shows. */
    private static void scrollDownTo(DailyRecommendActivity activity, String text) {
        // Each pass scrolls through every position from the top and idles the looper so each row
        // binds, stopping at the first match. If nothing matches, Await.until runs the pass again,
        // and the item count is reread each step as rows load.
        Await.until(() -> {
            for (int i = 0; i < activity.presenter.getAdapter().getItemCount(); i++) {
                activity.recyclerView.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                if (ScreenText.shows(activity.recyclerView, text)) {
                    return true;
                }
            }
            return false;
        });
    }
}
