/*
 * Robolectric tests that read what the app sent to the test server's State: clientLogs for a
 * reported error, and usageLogs for feed photos seen while scrolling. The first test signs in by
 * saving a User to the app's daoManager with a session the server maps to its uid. The second
 * signs in through SignedIn, adds a followed poster with eight photos, and scrolls the follow feed
 * in a hosted NewAttentionFragment. The After method clears both kinds of sign-in.
 */
package app.log.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.core.mine.data.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.presenter.AttentionPresenterImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.view.NewAttentionFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

@RunWith(AppTestRunner.class)
public class LogReporterTest {

    /** An error the app reports reaches the log server as one record with its tag, text, level and the user. */
    @After
    public void signOut() {
        // the signed-in user lives in preferences the app keeps across tests
        AppGlobals.daoManager.deleteUser();
        SignedIn.out();
    }

    @Test
    public void errorIsUploadedWithTheUser() {
        State state = AppTestRunner.SERVER.state;
        // nanoTime makes the uid and the message unique, so records left by other tests are not
        // matched.
        String uid = "log-" + System.nanoTime();
        String session = "s" + uid;
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            state.users.put(uid, user);
            state.sessions.put(session, uid);
        }
        // The session string stored on the server above is the last constructor argument.
        AppGlobals.daoManager.saveUser(new User(uid, "1", "Logger", "", "", session));

        LogReporter.error("HomeActivity", "agree failed " + uid);

        List<Map<String, Object>> mine = new ArrayList<>();
        // Polls under the state lock, rebuilding the list each time, until a record containing
        // this message appears.
        Await.until(() -> {
            synchronized (state) {
                mine.clear();
                for (Map<String, Object> log : state.clientLogs) {
                    if (String.valueOf(log.get("msg")).contains("agree failed " + uid)) {
                        mine.add(log);
                    }
                }
            }
            return !mine.isEmpty();
        });
        // Exactly one matching record means the error was sent once.
        assertEquals(1, mine.size());
        Map<String, Object> log = mine.get(0);
        assertEquals("pott_android_log", log.get("category"));
        String msg = (String) log.get("msg");
        // msg is JSON text, and these substring checks depend on the exact key and quote layout.
        assertTrue(msg, msg.contains("\"tag\":\"HomeActivity\"") && msg.contains("\"level\":\"e\"") && msg.contains("\"uid\":\"" + uid + "\""));
    }

    /** Scrolling down the follow feed logs each photo that comes into view once. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void scrolledFeedPhotosAreLoggedOnce() {
        // First pass: a tall window, six scrolls of 600.
        scrollFollowFeed(600, 6);
        // a phone-sized window, in shorter steps: a step that shows no new photo over half does not send the last one again (J48)
        RuntimeEnvironment.setQualifiers("w480dp-h800dp");
        scrollFollowFeed(350, 12);
    }

    /**
     * Sets up a follow feed of eight photos and scrolls it steps times by step. It then waits
     * until the photo with index 6 is logged and checks that no feedid was logged twice.
     */
    private void scrollFollowFeed(int step, int steps) {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000481", "Scroller");
        synchronized (state) {
            State.User friend = state.addUser("13800000482", "Poster");
            state.follows.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(friend.uid);
            for (int i = 0; i < 8; i++) {
                State.Photo photo = new State.Photo();
                photo.feedid = "fexp" + me.uid + "-" + i;
                photo.uid = friend.uid;
                photo.images.add(new HashMap<>(Map.of("guid", "img-fexp", "ht", 100, "wt", 100, "assetId", "")));
                // createdAt falls by one second per index, so photo 0 is the newest.
                photo.createdAt = System.currentTimeMillis() - i * 1000L;
                state.photos.put(photo.feedid, photo);
            }
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        NewAttentionFragment fragment = new NewAttentionFragment();
        fragment.setPageListener(() -> { });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AttentionPresenterImpl presenter = (AttentionPresenterImpl) fragment.presenter;
        // Waits until the adapter holds more than 7 items, that is, at least all eight photos.
        Await.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return presenter.getAdapter().getItemCount() > 7;
        });
        for (int i = 0; i < steps; i++) {
            presenter.recyclerView.smoothScrollBy(0, step);
            // Three seconds of looper time per step lets each smooth scroll finish before the next
            // one starts.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        List<String> logged = new ArrayList<>();
        Await.until(() -> {
            synchronized (state) {
                logged.clear();
                state.usageLogs.stream().filter(l -> me.uid.equals(l.get("uid")))
                        .forEach(l -> logged.addAll(List.of(String.valueOf(l.get("ids")).split("\\},\\{"))));
            }
            // Stops once a piece names a feedid ending in -6, the seventh photo.
            return logged.stream().anyMatch(l -> l.contains("-6\""));
        });
        // The number of pieces must equal the number of distinct feedids taken from them, so any
        // feedid logged twice fails, with the pieces shown in the message.
        assertEquals(logged.toString(), logged.size(), logged.stream().map(l -> l.replaceAll(".*\"feedid\":\"([^\"]+)\".*", "$1")).distinct().count());
    }
}
