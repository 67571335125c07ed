/*
 * Robolectric tests that drive the app's single-chat path against the in-process server state,
 * covering what the receiver sees in the notify list and the chat screen. One user logs in, sends
 * from a chat screen and logs out. A second user then logs in on the same device, and the tests
 * check list rows, unread counts, which side a message sits on, row clicks, long-press deletion,
 * shared topic cards and same-second notices. The server `State` is shared across threads, so each
 * read or change of its collections here happens inside `synchronized(state)`. `logInAs` must run
 * after the users and their session keys are seeded, and the `@After` hook empties the IM store
 * for both users so each test starts with no sessions.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.view;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMDatabase;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.details.location.label.view.NewLabelDetailActivity;
import com.pelrotia.pott.core.im.view.IMChatSingleActivity;
import com.pelrotia.pott.core.router.RouterActivity;
import com.pelrotia.pott.core.user.profile.view.UserProfileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.im.chat.IMReceiveHelper;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class NotifyChatSessionTest {
    /**
     * Uids of the two chat users; with "s" in front, each also serves as the session key that
     * `state.sessions` maps back to the uid and that `saveUser` stores on the device.
     */
    private static final String LINA = "771001";
    private static final String MILO = "771002";

    /** Clears what the test put in the IM store, logs the IM client out and signs out. */
    @After
    public void signOut() {
        PhotonIMClient client = PhotonIMClient.getInstance();
        // Sessions are kept per logged-in user, so the client is attached as each user in turn to
        // delete that user's session with the other; 1 is the same session type passed to
        // `findSession` throughout.
        for (String[] chat : new String[][]{{LINA, MILO}, {MILO, LINA}}) {
            client.attachUserId(chat[0]);
            PhotonIMDatabase.getInstance().deleteSession(1, chat[1], true);
        }
        // The receive helper is a process-wide singleton, so its session observer is removed here
        // rather than left listening into the next test.
        PhotonIMDatabase.getInstance().removeSessionDataChangeObserver(IMReceiveHelper.HelperHolder.INSTANCE.sessionObserver);
        client.logout();
        client.detachUserId();
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    /** The IM login as the app starts it: the router screen fetches the token and logs the client in. */
    private static void logInAs(State state, String uid) {
        // The saved session key "s" + uid is the key that `linaWritesToMilo` and the other seeders
        // put in `state.sessions`, which is how the server resolves this device's requests to the
        // uid.
        AppGlobals.daoManager.saveUser(uid, "s" + uid);
        // the app's start gives the device a random id after a second (no OAID service here)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robolectric.buildActivity(RouterActivity.class).setup();
        // Checking the user id as well as `loggedIn` keeps a login left over from a previous user
        // from ending the wait early.
        Await.until(() -> PhotonIMClient.getInstance().loggedIn && uid.equals(PhotonIMClient.getInstance().userId));
        synchronized (state) {
            // The client must hold exactly the token the server issued for this uid, which proves
            // the login went through the router's token fetch.
            assertEquals(state.imTokens.get(uid), PhotonIMClient.getInstance().token);
        }
    }

    /** Lina writes to Milo, then signs out. */
    private static void linaWritesToMilo() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            // Both users get a nickname and a session key; `put` replaces earlier entries, so
            // tests that call this more than once don't duplicate anything.
            for (String[] u : new String[][]{{LINA, "Lina"}, {MILO, "Milo"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
                state.sessions.put("s" + u[0], u[0]);
            }
        }
        logInAs(state, LINA);
        // The chat screen takes its partner from the `key_user_info` JSON, here naming Milo as the
        // recipient.
        Intent toMilo = new Intent(RuntimeEnvironment.getApplication(), IMChatSingleActivity.class)
                .putExtra("key_user_info", "{\"uid\":\"" + MILO + "\",\"nickName\":\"Milo\"}");
        IMChatSingleActivity chat = Robolectric.buildActivity(IMChatSingleActivity.class, toMilo).setup().get();
        chat.keyboard.getEditInputMessage().setText("lunch at noon?");
        // Firing the IME send action on the input field is what sends the typed text, just as the
        // keyboard's send key would.
        chat.keyboard.getEditInputMessage().onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Waiting for `STATUS_SENT` means the server holds the message before Lina logs out, so
        // Milo's later login has something to receive.
        Await.until(() -> PhotonIMDatabase.getInstance().findSession(1, MILO).lastMsg.status == PhotonIMClient.STATUS_SENT);

        AppGlobals.logoutUser(false);
        // The client's user id is cleared only once the logout completes, so the next `logInAs`
        // starts from a logged-out client.
        Await.until(() -> PhotonIMClient.getInstance().userId == null);
    }

    /** Lina writes to Milo; Milo, logged in on this device afterwards, opens his notify page: the row of Lina's chat. */
    private NotifyFragment openMilosListAfterLinaWrites() {
        linaWritesToMilo();
        logInAs(AppTestRunner.SERVER.state, MILO);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotifyFragment list = new NotifyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // More than one item means the notification header plus at least one chat row has loaded.
        Await.until(() -> list.presenter.adapterLeft.getItemCount() > 1);
        // the chat rows follow the notification header: scroll down to them
        list.mRv.scrollToPosition(list.presenter.adapterLeft.getItemCount() - 1);
        Await.until(() -> ScreenText.shows(list.mRv, "Lina"));
        return list;
    }

    /**
     * Gives the view a fixed 1080 by 1920 px size and lays it out, so its children are placed
     * before text is searched; it returns the same view so calls can be chained.
     */
    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static View rowOf(NotifyFragment list, String name) {
        // The name's text view sits two levels below the row view that owns the click listeners
        // and the message and unread fields; a change to the row layout's nesting breaks this
        // lookup.
        return (View) ScreenText.find(list.mRv, name).getParent().getParent();
    }

    @Test
    public void messageShowsInTheReceiversSessionListUntilOpened() {
        NotifyFragment list = openMilosListAfterLinaWrites();
        View row = rowOf(list, "Lina");
        assertEquals("lunch at noon?", ((TextView) row.findViewById(R.id.text_message)).getText().toString());
        // Before the chat is opened, the row shows the last message text and an unread count of 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.text_unread)).getText().toString());

        row.performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // chat activity from that intent itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IMChatSingleActivity opened = Robolectric.buildActivity(IMChatSingleActivity.class, next).setup().get();
        Await.until(() -> ScreenText.shows(opened.recyclerView, "lunch at noon?"));
        // Showing the message in the opened chat has cleared the session's unread count in the
        // store.
        assertEquals(0, PhotonIMDatabase.getInstance().findSession(1, LINA).unreadCount);

        // back on the list (it loads again on resume): the chat is read, and the notice tabs head the list once
        opened.finish();
        list.onResume();
        // The unread badge turns `GONE` once the reload sees the session as read.
        Await.until(() -> rowOf(list, "Lina").findViewById(R.id.text_unread).getVisibility() == View.GONE);
        list.mRv.scrollToPosition(0);
        java.util.ArrayList<View> tabs = new java.util.ArrayList<>();
        laidOut(list.mRv).findViewsWithText(tabs, "新粉丝", View.FIND_VIEWS_WITH_TEXT);
        // The list is laid out at its top, and exactly one view carries the tab label, so the
        // reload did not add the header a second time.
        assertEquals(1, tabs.size());
    }

    /** Milo has Lina's chat open when his IM login hands him her message: it sits on her side, with her avatar, as it does from history. */
    @Test
    public void messageReceivedInTheOpenChatSitsOnTheSendersSide() {
        linaWritesToMilo();
        // Milo is saved as the app's user without an IM login, so the chat opens before any
        // message has arrived.
        AppGlobals.daoManager.saveUser(MILO, "s" + MILO);
        Intent toLina = new Intent(RuntimeEnvironment.getApplication(), IMChatSingleActivity.class)
                .putExtra("key_user_info", "{\"uid\":\"" + LINA + "\",\"nickName\":\"Lina\"}");
        org.robolectric.android.controller.ActivityController<IMChatSingleActivity> open = Robolectric.buildActivity(IMChatSingleActivity.class, toLina).setup();
        IMChatSingleActivity chat = open.get();
        // The tip text in the list shows that the chat screen finished its first load.
        Await.until(() -> ScreenText.shows(chat.recyclerView, chat.getString(R.string.im_chat_activity_tip_txt)));
        logInAs(AppTestRunner.SERVER.state, MILO);
        // the receive reaches the open chat 300 ms after the login hands the message over
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Await.until(() -> ScreenText.shows(chat.recyclerView, "lunch at noon?"));
        View row = chat.recyclerView.findContainingItemView(ScreenText.find(chat.recyclerView, "lunch at noon?"));
        // The row view is kept before the activity is torn down, so the checks still run on its
        // final state.
        open.pause().stop().destroy();
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_receive_avatar).getVisibility());
        // The sender-side layout shows the partner's avatar and hides the own avatar as
        // `INVISIBLE`, not `GONE`.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.image_self_avatar).getVisibility());
    }

    /** Milo has Nell's chat open when Lina's message comes in: going away from Nell's chat and back leaves Lina's chat unread. */
    @Test
    public void messageForAnotherChatStaysUnreadWhenTheOpenChatResumes() {
        linaWritesToMilo();
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            // Nell exists only so the chat screen has a partner other than Lina.
            state.users.put("771003", new State.User());
            state.users.get("771003").uid = "771003";
            state.users.get("771003").nickName = "Nell";
        }
        AppGlobals.daoManager.saveUser(MILO, "s" + MILO);
        Intent toNell = new Intent(RuntimeEnvironment.getApplication(), IMChatSingleActivity.class)
                .putExtra("key_user_info", "{\"uid\":\"771003\",\"nickName\":\"Nell\"}");
        org.robolectric.android.controller.ActivityController<IMChatSingleActivity> open = Robolectric.buildActivity(IMChatSingleActivity.class, toNell).setup();
        Await.until(() -> ScreenText.shows(open.get().recyclerView, open.get().getString(R.string.im_chat_activity_tip_txt)));
        logInAs(state, MILO);
        // the receive reaches the open chat 300 ms after the login hands the message over
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A pause followed by a resume stands in for leaving Nell's chat and coming back; the idle
        // runs whatever the resume posted.
        open.pause().resume();
        ShadowLooper.idleMainLooper();
        // Only the open chat's session may be marked read, so Lina's session keeps its single
        // unread message.
        assertEquals(1, PhotonIMDatabase.getInstance().findSession(1, LINA).unreadCount);
    }

    /** Lina's first message reaches Milo while his notify page is open: her new row, with no profile cached for her yet, opens her chat. */
    @Test
    public void newChatRowWithoutACachedProfileOpensTheChat() {
        linaWritesToMilo();
        AppGlobals.daoManager.saveUser(MILO, "s" + MILO);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotifyFragment list = new NotifyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The list has loaded its header before the IM login delivers Lina's message into it.
        Await.until(() -> list.presenter.adapterLeft.getItemCount() > 0);
        logInAs(AppTestRunner.SERVER.state, MILO);
        // No profile for Lina is cached on Milo's side, so her new row shows her uid in place of a
        // nickname.
        Await.until(() -> ScreenText.shows(laidOut(list.mRv), LINA));
        // The intents the sign-ins started are drained, so the next one taken is the row click's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-ins started
        }
        rowOf(list, LINA).performClick();
        // A one-element array lets the lambda hand the taken intent back out of the wait.
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(IMChatSingleActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** Milo opens Lina's chat from her profile (J24) rather than the row: having read it, its unread is gone. */
    @Test
    public void chatOpenedFromTheWritersProfileIsRead() {
        openMilosListAfterLinaWrites();
        // The profile screen is opened by uid through the `key_user_id` extra.
        Intent toLina = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("key_user_id", LINA);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, toLina).setup().get();
        Await.until(() -> profile.findViewById(R.id.text_chat_button) != null && profile.findViewById(R.id.text_chat_button).isShown());
        ScreenText.tap(profile.findViewById(R.id.text_chat_button));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<IMChatSingleActivity> chat = Robolectric.buildActivity(IMChatSingleActivity.class, next).setup();
        Await.until(() -> ScreenText.shows(chat.get().recyclerView, "lunch at noon?"));
        chat.get().onBackPressed();
        chat.pause().stop().destroy();
        // After the profile-opened chat is left, Lina's session has no unread messages, just as
        // opening it from the row would leave it.
        assertEquals(0, PhotonIMDatabase.getInstance().findSession(1, LINA).unreadCount);
    }

    /** Lina sends a topic to Milo from the topic's share sheet (J36); Milo sees the card whole on a 480 px screen, taps it and the topic opens. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void topicSharedToAFriendOpensFromTheirChat() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            for (String[] u : new String[][]{{LINA, "Lina"}, {MILO, "Milo"}}) {
                state.users.put(u[0], new State.User());
                state.users.get(u[0]).uid = u[0];
                state.users.get(u[0]).nickName = u[1];
                state.sessions.put("s" + u[0], u[0]);
            }
            // Lina's follow set gets Milo, so the share sheet has him to offer.
            state.follows.computeIfAbsent(LINA, k -> new java.util.LinkedHashSet<>()).add(MILO);
            State.Label label = new State.Label();
            label.id = "lb771";
            label.name = "Lakes";
            label.creatorUid = LINA;
            state.labels.put(label.id, label);
            State.Photo photo = new State.Photo();
            photo.feedid = "f771";
            photo.uid = LINA;
            // The image map is copied into a `HashMap` because `Map.of` returns an immutable map.
            photo.images.add(new java.util.HashMap<>(java.util.Map.of("guid", "img771", "ht", 100, "wt", 100, "assetId", "")));
            photo.labelIds.add(label.id);
            state.photos.put(photo.feedid, photo);
        }
        logInAs(state, LINA);
        app.common.album.Router.openFeedInfo("", "f771", "lb771", "Lakes", "");
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        NewLabelDetailActivity topic = Robolectric.buildActivity(NewLabelDetailActivity.class, next[0]).setup().get();
        // The share card is tapped only after the topic's label and hot data have loaded.
        Await.until(() -> topic.labelEntity != null && topic.hotData != null);
        ScreenText.tap(topic.shareCard);
        // The share sheet is the most recently shown dialog, and its decor view is searched for
        // Milo's entry.
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Await.until(() -> ScreenText.shows(sheet, "Milo"));
        ((View) ScreenText.find(sheet, "Milo").getParent()).performClick();
        // A session with Milo appearing in Lina's store shows the shared card was sent.
        Await.until(() -> PhotonIMDatabase.getInstance().findSession(1, MILO) != null);

        AppGlobals.logoutUser(false);
        Await.until(() -> PhotonIMClient.getInstance().userId == null);
        logInAs(state, MILO);
        Intent toLina = new Intent(RuntimeEnvironment.getApplication(), IMChatSingleActivity.class)
                .putExtra("key_user_info", "{\"uid\":\"" + LINA + "\",\"nickName\":\"Lina\"}");
        IMChatSingleActivity chat = Robolectric.buildActivity(IMChatSingleActivity.class, toLina).setup().get();
        Await.until(() -> ScreenText.shows(chat.recyclerView, "#Lakes"));
        // The card's photo-count text must be drawn whole: its visible rect equals its full bounds
        // in the window and lies within the 480 px width set by `@Config`.
        TextView count = ScreenText.find(chat.recyclerView, "张照片");
        int[] at = new int[2];
        count.getLocationInWindow(at);
        android.graphics.Rect shown = new android.graphics.Rect();
        count.getGlobalVisibleRect(shown);
        assertEquals(new android.graphics.Rect(at[0], at[1], at[0] + count.getWidth(), at[1] + count.getHeight()), shown);
        assertTrue(shown.left >= 0 && shown.right <= 480);
        // The intents from the sign-ins are drained, so the card's click is the next one taken.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-ins started
        }
        chat.recyclerView.findContainingItemView(ScreenText.find(chat.recyclerView, "#Lakes")).performClick();
        Await.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NewLabelDetailActivity.class.getName(), next[0].getComponent().getClassName());
        // The started topic screen receives the shared label's id as its `id` extra.
        assertEquals("lb771", next[0].getStringExtra("id"));
    }

    /** A notice that reaches Milo in the same second as Lina's message shows in his list beside her chat. */
    @Test
    public void noticeOfTheSameSecondAsAChatShows() {
        linaWritesToMilo();
        State state = AppTestRunner.SERVER.state;
        logInAs(state, MILO);
        // Lina's session appearing in Milo's store shows her message was delivered at login.
        Await.until(() -> PhotonIMDatabase.getInstance().findSession(1, LINA) != null);
        State.Notification notice = new State.Notification();
        notice.id = "917701";
        notice.type = 105;
        notice.toUid = MILO;
        notice.fromUid = LINA;
        notice.title = "系统通知";
        notice.content = "同一秒的通知";
        // The notice takes the chat's last-message time, so both carry the same timestamp.
        notice.createdAt = PhotonIMDatabase.getInstance().findSession(1, LINA).lastMsgTime;
        synchronized (state) {
            state.notifications.add(notice);
        }
        // The notice is removed in `finally` because the server state outlives this test.
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            NotifyFragment list = new NotifyFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            Await.until(() -> list.presenter.adapterLeft.getItemCount() > 1);
            list.mRv.scrollToPosition(list.presenter.adapterLeft.getItemCount() - 1);
            Await.until(() -> ScreenText.shows(laidOut(list.mRv), "Lina"));
            // The notice shows in the list together with Lina's chat row.
            assertTrue(ScreenText.shows(list.mRv, "同一秒的通知"));
        } finally {
            synchronized (state) {
                state.notifications.remove(notice);
            }
        }
    }

    @Test
    public void longPressDeletesTheChatFromTheListAndTheStore() {
        NotifyFragment list = openMilosListAfterLinaWrites();
        // A long press on the row opens the presenter's popup, and clicking its content view
        // deletes the chat.
        rowOf(list, "Lina").performLongClick();
        list.presenter.mPopupWindow.getContentView().performClick();
        Await.until(() -> !ScreenText.shows(list.mRv, "Lina"));
        // The chat is gone from both the list and the IM store.
        assertNull(PhotonIMDatabase.getInstance().findSession(1, LINA));
    }
}
