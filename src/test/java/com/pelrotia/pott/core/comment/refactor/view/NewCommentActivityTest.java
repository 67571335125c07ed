/*
 * Robolectric tests of the comment screens against the test server's state. Each test adds users,
 * a session, a photo and sometimes earlier comments to AppTestRunner.SERVER.state under its lock,
 * and saves the signed-in user through AppGlobals.daoManager. It then opens NewCommentActivity,
 * CommentDetailActivity or CommentActivity and enters text through the edit field or its input
 * connection. It waits until both the server's comments and the visible list show the result. The
 * helper methods seed comments, count a feed's comments on the server and check the list's order
 * or end.
 */
package com.pelrotia.pott.core.comment.refactor.view;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;

import org.junit.After;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.pelrotia.pott.core.mine.data.User;

import app.jalnovan.main.feature.AppGlobals;
import java.util.Map;

import server.State;

@RunWith(AppTestRunner.class)
public class NewCommentActivityTest {
    /** Signs out as the app does, so the next test starts with nobody signed in. */
    @After
    public void signOut() {
        // Removes the user saved through daoManager in each test, so the next test's requests are
        // not signed as that user.
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    public void postedCommentShowsAndIsStored() {
        State state = AppTestRunner.SERVER.state;
        State.User me = new State.User();
        State.Photo photo = new State.Photo();
        synchronized (state) {
            me.uid = "700001";
            me.nickName = "Ann";
            state.users.put(me.uid, me);
            // The session key maps to the uid; saveUser below stores the same pair, so the app's
            // requests count as this user's.
            state.sessions.put("s700001", me.uid);
            photo.feedid = "800001";
            photo.uid = me.uid;
            photo.images.add(Map.of("guid", "c1", "ht", "100", "wt", "100"));
            photo.description = "sunset";
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
            // two earlier comments, an hour apart
            earlierComments(state, photo.feedid, me.uid, photo.createdAt, new String[][]{{"810002", "morning haze", "2"}, {"810003", "golden hour", "1"}});
        }
        AppGlobals.daoManager.saveUser(me.uid, "s700001");
        // as a photo row's comment button opens the page (BaseNewDetailModel)
        app.common.album.Router.openComment(app.perf.json.JsonUtils.fromJson("{\"feedid\":\"800001\",\"uid\":\"700001\",\"desc\":\"sunset\",\"user_info\":{\"uid\":\"700001\",\"nickName\":\"Ann\"}}",
                com.pelrotia.pott.common.entity.CommonDataEntity.ListBean.class), com.pelrotia.pott.common.entity.FeedExposureEntity.Source.TAG);
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewCommentActivity activity = Robolectric.buildActivity(NewCommentActivity.class, intent).setup().get();
        // the first load has answered: the earlier comments show before anything is sent
        Await.until(() -> ScreenText.shows(activity.recyclerView, "morning haze"));
        // The wrapping field still offers Send to the keyboard, and the keyboard's Send posts
        EditorInfo info = new EditorInfo();
        // Asking the edit field for an input connection fills info with the options it gives the
        // keyboard.
        android.view.inputmethod.InputConnection connection = activity.editContent.onCreateInputConnection(info);
        // Masking with IME_MASK_ACTION keeps only the action bits, which must be SEND.
        assertEquals(EditorInfo.IME_ACTION_SEND, info.imeOptions & EditorInfo.IME_MASK_ACTION);
        // IME_FLAG_NO_ENTER_ACTION must be clear, otherwise the keyboard would show a plain Enter
        // key instead of Send.
        assertEquals(0, info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        // Types the text through the connection, as a keyboard would, with the cursor placed after
        // it.
        connection.commitText("nice light", 1);
        connection.performEditorAction(EditorInfo.IME_ACTION_SEND);
        // The comment must reach the server with this feed, this user and this text before the
        // list is checked.
        Await.until(() -> {
            synchronized (state) {
                return state.comments.values().stream().anyMatch(c -> c.feedid.equals(photo.feedid)
                        && c.uid.equals(me.uid) && c.content.equals("nice light"));
            }
        });
        Await.until(() -> ScreenText.shows(activity.recyclerView, "nice light"));
        // the page is newest first: the sent comment is on top, and stays there when the page is opened again
        assertNewestFirst(activity);
        // A second activity from the same intent reloads from the server, so the order checked
        // next comes from the stored comments.
        NewCommentActivity again = Robolectric.buildActivity(NewCommentActivity.class, intent).setup().get();
        Await.until(() -> ScreenText.shows(again.recyclerView, "morning haze"));
        assertNewestFirst(again);
    }

    /** An at sign that names no picked friend, as in a mail address, is sent with the rest of the text. */
    @Test
    public void atSignWithoutMentionKeepsTheText() {
        State state = AppTestRunner.SERVER.state;
        State.User me = new State.User();
        State.Photo photo = new State.Photo();
        synchronized (state) {
            me.uid = "700041";
            me.nickName = "Ines";
            state.users.put(me.uid, me);
            state.sessions.put("s700041", me.uid);
            photo.feedid = "800041";
            photo.uid = me.uid;
            photo.images.add(Map.of("guid", "c41", "ht", "100", "wt", "100"));
            photo.description = "harbour";
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
        }
        AppGlobals.daoManager.saveUser(me.uid, "s700041");
        app.common.album.Router.openComment(app.perf.json.JsonUtils.fromJson("{\"feedid\":\"800041\",\"uid\":\"700041\",\"desc\":\"harbour\",\"user_info\":{\"uid\":\"700041\",\"nickName\":\"Ines\"}}",
                com.pelrotia.pott.common.entity.CommonDataEntity.ListBean.class), com.pelrotia.pott.common.entity.FeedExposureEntity.Source.TAG);
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewCommentActivity activity = Robolectric.buildActivity(NewCommentActivity.class, intent).setup().get();
        // This test doesn't check the EditorInfo, so a fresh one is passed and discarded.
        android.view.inputmethod.InputConnection connection = activity.editContent.onCreateInputConnection(new EditorInfo());
        connection.commitText("write to ines@example.com", 1);
        connection.performEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> {
            synchronized (state) {
                return state.comments.values().stream().anyMatch(c -> c.feedid.equals(photo.feedid) && c.uid.equals(me.uid));
            }
        });
        synchronized (state) {
            // The stored content must be the whole typed text, at sign included.
            assertEquals("write to ines@example.com", state.comments.values().stream()
                    .filter(c -> c.feedid.equals(photo.feedid) && c.uid.equals(me.uid)).findFirst().get().content);
        }
    }

    /**
     * Compares screen y positions: the sent comment above golden hour (1 hour old), which lies
     * above morning haze (2 hours old).
     */
    private static void assertNewestFirst(NewCommentActivity activity) {
        int[] sent = new int[2], newer = new int[2], older = new int[2];
        ScreenText.find(activity.recyclerView, "nice light").getLocationOnScreen(sent);
        ScreenText.find(activity.recyclerView, "golden hour").getLocationOnScreen(newer);
        ScreenText.find(activity.recyclerView, "morning haze").getLocationOnScreen(older);
        assertTrue(sent[1] < newer[1] && newer[1] < older[1]);
    }

    @Test
    public void replyGoesUnderTheCommentItAnswers() {
        State state = AppTestRunner.SERVER.state;
        State.Comment first = new State.Comment();
        synchronized (state) {
            for (String[] u : new String[][]{{"700011", "Mara"}, {"700012", "Nils"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s700011", "700011");
            State.Photo photo = new State.Photo();
            photo.feedid = "800011";
            photo.uid = "700011";
            photo.images.add(Map.of("guid", "c1", "ht", "100", "wt", "100"));
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
            first.id = "810011";
            first.feedid = photo.feedid;
            first.uid = "700012";
            first.content = "lovely colours";
            first.createdAt = System.currentTimeMillis();
            state.comments.put(first.id, first);
        }
        // as the login screen keeps the signed-in user (RegisterPhoneSMSVerifyFragment.onLoginSuccess)
        AppGlobals.daoManager.saveUser(new User("700011", "2", "Mara", "", "", "s700011"));
        // Opens the page directly with the feed JSON under key_item_feed_data instead of going
        // through the Router.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommentActivity.class)
                .putExtra("key_item_feed_data", "{\"feedid\":\"800011\",\"uid\":\"700011\",\"user_info\":{\"uid\":\"700011\",\"nickName\":\"Mara\"}}");
        NewCommentActivity activity = Robolectric.buildActivity(NewCommentActivity.class, intent).setup().get();
        Await.until(() -> ScreenText.shows(activity.recyclerView, "lovely colours"));
        // The comment's text sits directly in its row, so its parent holds the row's reply
        // control.
        View row = (View) ScreenText.find(activity.recyclerView, "lovely colours").getParent();
        // Clicking the timestamp-and-reply view makes the next send a reply to this comment.
        row.findViewById(R.id.text_timestamp_and_reply).performClick();
        activity.editContent.setText("thank you");
        activity.editContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> {
            synchronized (state) {
                // The reply must carry the answered comment's id as parentId and its author's uid
                // as replyToUid.
                return state.comments.values().stream().anyMatch(c -> "thank you".equals(c.content)
                        && first.id.equals(c.parentId) && "700012".equals(c.replyToUid));
            }
        });
        Await.until(() -> ScreenText.shows(activity.recyclerView, "thank you"));
    }

    @Test
    public void feedOwnerDeletesAComment() {
        State state = AppTestRunner.SERVER.state;
        State.Comment rude = new State.Comment();
        synchronized (state) {
            for (String[] u : new String[][]{{"700021", "Olga"}, {"700022", "Piet"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s700021", "700021");
            State.Photo photo = new State.Photo();
            photo.feedid = "800021";
            photo.uid = "700021";
            photo.images.add(Map.of("guid", "c1", "ht", "100", "wt", "100"));
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
            rude.id = "810021";
            rude.feedid = photo.feedid;
            rude.uid = "700022";
            rude.content = "spam spam";
            rude.createdAt = System.currentTimeMillis();
            state.comments.put(rude.id, rude);
        }
        // The signed-in user owns the photo, and the comment to delete is by the other user.
        AppGlobals.daoManager.saveUser(new User("700021", "2", "Olga", "", "", "s700021"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommentActivity.class)
                .putExtra("key_item_feed_data", "{\"feedid\":\"800021\",\"uid\":\"700021\",\"user_info\":{\"uid\":\"700021\",\"nickName\":\"Olga\"}}");
        NewCommentActivity activity = Robolectric.buildActivity(NewCommentActivity.class, intent).setup().get();
        Await.until(() -> ScreenText.shows(activity.recyclerView, "spam spam"));
        activity.editContent.clearFocus();
        ScreenText.find(activity.recyclerView, "spam spam").performClick();
        // The tap on the comment opens a sheet. Its tv_other_action view is the delete, and the
        // test waits until it has been laid out with a width.
        View otherAction = ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_action);
        Await.until(() -> otherAction.getWidth() > 0);
        // the sheet's second row replies to the comment (the models hand it the reply callback)
        assertEquals("Reply", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_comment_delete)).getText().toString());
        ScreenText.tap(otherAction);
        // Confirms in the dialog that the delete opened.
        ScreenText.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Await.until(() -> {
            synchronized (state) {
                // The comment must leave the server's state first, then the visible list.
                return !state.comments.containsKey(rude.id);
            }
        });
        Await.until(() -> !ScreenText.shows(activity.recyclerView, "spam spam"));
    }

    /** The comment detail (as a notification opens it) shows the feed's comments and posts a new one. */
    @Test
    public void commentDetailOpensAndPosts() {
        State state = AppTestRunner.SERVER.state;
        State.Comment first = new State.Comment();
        synchronized (state) {
            for (String[] u : new String[][]{{"700031", "Rosa"}, {"700032", "Sven"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s700031", "700031");
            State.Photo photo = new State.Photo();
            photo.feedid = "800031";
            photo.uid = "700031";
            // A mutable map with number-valued width and height, unlike the other tests' string
            // values.
            photo.images.add(new java.util.HashMap<>(java.util.Map.of("guid", "img-c", "ht", 100, "wt", 100, "assetId", "")));
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
            first.id = "810031";
            first.feedid = photo.feedid;
            first.uid = "700032";
            first.content = "what a view";
            first.createdAt = System.currentTimeMillis();
            state.comments.put(first.id, first);
        }
        AppGlobals.daoManager.saveUser(new User("700031", "2", "Rosa", "", "", "s700031"));
        // Builds the detail from the intent startWithFeedId started, as a notification would open
        // it.
        CommentDetailActivity.startWithFeedId(RuntimeEnvironment.getApplication(), "800031");
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, next).setup().get();
        Await.until(() -> shownAtEnd(activity, "what a view"));
        activity.editContent.setText("thanks Sven");
        activity.editContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> {
            synchronized (state) {
                return state.comments.values().stream().anyMatch(c -> "thanks Sven".equals(c.content) && "700031".equals(c.uid));
            }
        });
        Await.until(() -> shownAtEnd(activity, "thanks Sven"));
        android.widget.TextView count = activity.commentBarModel.holder.tvCommentNumber;
        // The shown count must equal the server's count for the feed, which at this point is 2.
        Await.until(() -> count.getText().toString().equals(String.valueOf(serverCount(state, "800031"))));

        // a reply to Sven's comment; its delete takes the reply with it, on the page and in the count, as on the server
        ((View) ScreenText.find(activity.recyclerView, "what a view").getParent()).findViewById(R.id.text_timestamp_and_reply).performClick();
        activity.editContent.setText("come again");
        activity.editContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A reply to the first comment raises the server's count to 3.
        Await.until(() -> serverCount(state, "800031") == 3 && shownAtEnd(activity, "come again"));

        // a delete lowers the shown count as it lowers the server's
        activity.editContent.clearFocus();
        ScreenText.find(activity.recyclerView, "what a view").performClick();
        View otherAction = ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_action);
        Await.until(() -> otherAction.getWidth() > 0);
        ScreenText.tap(otherAction);
        ScreenText.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Deleting the first comment removes its reply too: the server's count drops from 3 to 1,
        // leaving only the own comment.
        Await.until(() -> serverCount(state, "800031") == 1);
        assertEquals("1", count.getText().toString());
        assertTrue(!shownAtEnd(activity, "come again"));

        // a send of only spaces is a comment on both sides
        activity.editContent.setText("   ");
        activity.editContent.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> serverCount(state, "800031") == 2);
        assertEquals("2", count.getText().toString());
    }

    /** The comment list (CommentActivity) keeps the comments shown when the next page loads, and that page starts after them. */
    @Test
    public void nextPageOfCommentsIsAdded() {
        State state = AppTestRunner.SERVER.state;
        String[][] comments = new String[25][];
        synchronized (state) {
            State.User me = new State.User();
            me.uid = "700051";
            me.nickName = "Jon";
            state.users.put(me.uid, me);
            state.sessions.put("s700051", me.uid);
            State.Photo photo = new State.Photo();
            photo.feedid = "800051";
            photo.uid = me.uid;
            photo.images.add(Map.of("guid", "c51", "ht", "100", "wt", "100"));
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
            for (int i = 0; i < comments.length; i++) {
                // Ids run from 810510 to 810534. Note i is i + 1 hours old, so note 0 is the
                // newest and note 24 the oldest.
                comments[i] = new String[]{"8105" + (10 + i), "note " + i, String.valueOf(i + 1)};
            }
            earlierComments(state, photo.feedid, me.uid, photo.createdAt, comments);
        }
        AppGlobals.daoManager.saveUser("700051", "s700051");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.pelrotia.pott.core.comment.view.CommentActivity.class).putExtra("feedId", "800051");
        com.pelrotia.pott.core.comment.view.CommentActivity activity = Robolectric.buildActivity(com.pelrotia.pott.core.comment.view.CommentActivity.class, intent).setup().get();
        // presenter.data is set once the first page has answered.
        Await.until(() -> activity.presenter.data != null);
        // the list's end is reached: the next page is asked for
        activity.mRv.loadMoreListener.onLoadMore();
        // isIs_remain turns false once the server reports no further page.
        Await.until(() -> !activity.presenter.data.isIs_remain());
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (Object item : activity.presenter.adapter.items) {
            if (item instanceof com.pelrotia.pott.core.comment.model.CommentModel) {
                shown.add(((com.pelrotia.pott.core.comment.model.CommentModel) item).listBean.getContent());
            }
        }
        // The list must hold every note exactly once, newest first: the first page followed by the
        // next one, with no gap and no repeat.
        assertEquals(java.util.Arrays.stream(comments).map(c -> c[1]).collect(java.util.stream.Collectors.toList()), shown);
    }

    /**
     * Counts every comment on the feed, replies included, under the state's lock.
     */
    private static long serverCount(State state, String feedid) {
        synchronized (state) {
            return state.comments.values().stream().filter(c -> c.feedid.equals(feedid)).count();
        }
    }

    /** The list below the feed's header is short here: scrolled to its end, does it show the text? */
    private static boolean shownAtEnd(CommentDetailActivity activity, String text) {
        // Scrolls to the last item first, so a comment at the end is bound before the text is
        // looked for.
        activity.recyclerView.scrollToPosition(activity.recyclerView.getAdapter().getItemCount() - 1);
        return ScreenText.shows(activity.recyclerView, text);
    }

    /** Comments on a feed by a user, each {id, text, hours before the given time}. */
    public static void earlierComments(State state, String feedid, String uid, long time, String[][] comments) {
        for (String[] text : comments) {
            State.Comment c = new State.Comment();
            c.id = text[0];
            c.feedid = feedid;
            c.uid = uid;
            c.content = text[1];
            // Each comment is dated the given number of hours before the given time; for "2" that
            // is 2 × 3,600,000 = 7,200,000 ms earlier. A repeated id replaces the earlier comment.
            // Callers hold the state's lock.
            c.createdAt = time - Long.parseLong(text[2]) * 3600_000L;
            state.comments.put(c.id, c);
        }
    }
}
