/*
 * Robolectric tests of DownloadManager against the test server whose State they edit. Each test
 * signs a user in and stores private photos with real JPEG bytes in the server state. It then
 * binds the download service, registers callbacks on the DownloadManager.Holder.INSTANCE
 * singleton, and waits for a report of progress 100 or more. The tests check that files land at
 * the camera path, that the closure tip leads to the messages tab, that old callbacks stop
 * hearing, and that a failed or empty run does not block the next. The singleton is shared across
 * runs and tests.
 */
package app.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.DownloadServiceHost;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.ShadowLocationClient;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.downloadPics.entity.DownloadResult;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import app.common.album.Constants;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(shadows = ShadowLocationClient.class)
public class DownloadManagerTest {
    /**
     * Runs after every test, so the next one starts signed out and with the download service
     * unbound.
     */
    @After
    public void signOut() {
        SignedIn.out();
        DownloadServiceHost.unbind();
    }

    @Test
    public void allMyPhotosAreSavedOnThePhone() throws java.io.IOException {
        State.User me = SignedIn.as("13800000071", "要搬家的人");
        String guid = "i-dl-71";
        addPhoto(me, guid);
        // another photo the user saved on the phone before (from its preview): it counts as done
        addPhoto(me, "i-dl-71b");
        // The path is the one used for this guid at size L, so writing one byte there gives this
        // photo a copy on the phone before the run.
        File saved = new File(CommonUtils.getCameraFilePath(AppGlobals.getImageUrlWithParam(false, "i-dl-71b", Constants.L)));
        saved.getParentFile().mkdirs();
        java.nio.file.Files.write(saved.toPath(), new byte[]{1});
        DownloadServiceHost.bind();
        List<DownloadResult> results = new CopyOnWriteArrayList<>();
        DownloadManager.Holder.INSTANCE.addCallback(results::add);
        awaitDone(results);
        String url = AppGlobals.getImageUrlWithParam(false, guid, Constants.L);
        // Only the photo with no earlier copy is checked, and a non-empty file shows it was
        // written.
        assertTrue(new File(CommonUtils.getCameraFilePath(url)).length() > 0);
    }

    /**
     * The service is closing: the app's config says so, the tip's button leads to the messages tab
     * (where the download row is), and the download can be run again and reports again.
     */
    @Test
    public void serverClosureDownloadRunsTwice() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000072", "要告别的人");
        addPhoto(me, "i-dl-72");
        // The server state is changed only while holding its lock, since the server reads it
        // concurrently.
        synchronized (state) {
            state.config.closeServer = true;
        }
        // The flag is cleared in finally once the app has loaded the config, so later tests see an
        // open server even if the wait fails.
        try {
            AppGlobals.loadAppConfig(null, null);
            Await.until(() -> AppGlobals.getAppConfigEntity().isCloseServer());
        } finally {
            synchronized (state) {
                state.config.closeServer = false;
            }
        }
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadManager.Holder.INSTANCE.showTipDialog();
        // the tip's panel (the dialog's ground) holds its message and both buttons
        Dialog tip = ShadowDialog.getLatestDialog();
        // Idling the main looper lets the dialog lay out before its rects are read.
        shadowOf(Looper.getMainLooper()).idle();
        Rect panel = new Rect();
        Rect button = new Rect();
        tip.findViewById(R.id.dialog_content_container).getGlobalVisibleRect(panel);
        tip.findViewById(R.id.positive_button).getGlobalVisibleRect(button);
        // The positive button's visible rect must lie inside the content container's rect.
        assertTrue(panel.contains(button));
        ScreenText.tap(tip.findViewById(R.id.positive_button));
        // The tap must start HomeActivity with tabIndex 3, the same extras that GotoRouter builds
        // for goto_notify_list.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("tabIndex", -1));

        DownloadServiceHost.bind();
        // Two runs in a row, each with a fresh list, must both reach progress 100, so a finished
        // run leaves the manager able to start again.
        for (int run = 0; run < 2; run++) {
            List<DownloadResult> results = new CopyOnWriteArrayList<>();
            DownloadManager.Holder.INSTANCE.addCallback(results::add);
            awaitDone(results);
        }
    }

    /** A screen that followed a finished download is not called again by the next run. */
    @Test
    public void aFinishedRunNoLongerReportsToItsScreen() {
        State.User me = SignedIn.as("13800000073", "再下一次的人");
        addPhoto(me, "i-dl-73");
        DownloadServiceHost.bind();
        List<DownloadResult> first = new CopyOnWriteArrayList<>();
        DownloadManager.Holder.INSTANCE.addCallback(first::add);
        awaitDone(first);
        // The number of reports to the first callback is fixed here, and the second run must not
        // add to it.
        int reported = first.size();
        List<DownloadResult> second = new CopyOnWriteArrayList<>();
        DownloadManager.Holder.INSTANCE.addCallback(second::add);
        awaitDone(second);
        assertEquals(reported, first.size());
    }

    /** A list request that fails, or finds no photo, ends the run: the next run downloads. */
    @Test
    public void aRunThatFailsOrFindsNothingDoesNotBlockTheNext() {
        DownloadServiceHost.bind();
        // not signed in: the list request fails
        DownloadManager.Holder.INSTANCE.addCallback(result -> { });
        // This callback ignores its results, so the end of the run is seen through the manager's
        // downloading flag.
        Await.until(() -> !DownloadManager.Holder.INSTANCE.downloading);
        State.User me = SignedIn.as("13800000074", "还没发过的人");
        List<DownloadResult> none = new CopyOnWriteArrayList<>();
        DownloadManager.Holder.INSTANCE.addCallback(none::add);
        // Signed in with no photo, the run must still report progress 100 for this wait to end.
        awaitDone(none);
        addPhoto(me, "i-dl-74");
        List<DownloadResult> next = new CopyOnWriteArrayList<>();
        DownloadManager.Holder.INSTANCE.addCallback(next::add);
        awaitDone(next);
        String url = AppGlobals.getImageUrlWithParam(false, "i-dl-74", Constants.L);
        assertTrue(new File(CommonUtils.getCameraFilePath(url)).length() > 0);
    }

    /**
     * Returns once the last report in the list has progress 100 or more. An empty list keeps it
     * waiting, and each poll moves the main looper clock by 50 ms.
     */
    private static void awaitDone(List<DownloadResult> results) {
        // the downloader reports through delayed main-thread messages: the clock moves on while waiting
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !results.isEmpty() && results.get(results.size() - 1).getProgress() >= 100;
        });
    }

    private static void addPhoto(State.User me, String guid) {
        State state = AppTestRunner.SERVER.state;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8 by 8 JPEG, matching the ht and wt of "8" in the photo's image map.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        synchronized (state) {
            state.images.put(guid, jpeg.toByteArray());
            State.Photo photo = new State.Photo();
            photo.feedid = "f" + guid;
            photo.uid = me.uid;
            photo.isPrivate = true;
            photo.images.add(Map.of("guid", guid, "ht", "8", "wt", "8"));
            state.photos.put(photo.feedid, photo);
        }
    }
}
