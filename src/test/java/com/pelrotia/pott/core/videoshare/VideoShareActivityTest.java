/*
 * Robolectric tests of the video share screen, run against the AppTestRunner's in-process server,
 * whose shared State holds users, photos, images and video resources. Each test seeds the server
 * with aUserWithAPhoto and opens the screen through open(). Tests that make a video also store
 * music in videoSource and give ShadowMediaPlayer its length, then idle the main looper until the
 * file at MapVideoShareExporter.getVideoPath("china") exists and the make model's makeEnabled flag
 * is set. Tests that write that file beforehand check that the screen plays it unchanged. signOut
 * runs after every test and undoes the shared state the tests set up.
 */
package com.pelrotia.pott.core.videoshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.DownloadServiceHost;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.common.entity.MapCityPositionBean;
import com.pelrotia.pott.core.videoshare.model.VideoPlayModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import app.map.share.video.MapVideoShareExporter;
import app.perf.json.JsonUtils;
import app.share.ShareVideoHelper;
import server.State;

@RunWith(AppTestRunner.class)
public class VideoShareActivityTest {
    /**
     * Runs after every test and undoes what the seeding helpers and tests set: server music, the
     * global share helper, the signed-in user and the download service binding.
     */
    @After
    public void signOut() {
        // videoSource is emptied under the state's lock, the same lock every write here takes, so
        // music stored by one test cannot reach a later test that means to run without it.
        synchronized (AppTestRunner.SERVER.state) {
            AppTestRunner.SERVER.state.videoSource.clear();
        }
        // Only the first test assigns cacheHolder, to a ShareVideoHelper registered with its own
        // activity; resetting it keeps that helper away from later screens.
        AppGlobals.cacheHolder = null;
        SignedIn.out();
        DownloadServiceHost.unbind();
    }

    /** A signed-in user with photos on the server, and Douyin on the phone. */
    static void aUserWithAPhoto(String mobile, String... guids) {
        // The user is signed in first because each photo below records this user's uid as its
        // owner.
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as(mobile, "走过的路");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 16x12 JPEG is encoded once, and the same bytes are stored for every guid; the "ht" 12
        // and "wt" 16 recorded on each photo match these dimensions.
        Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        synchronized (state) {
            for (String guid : guids) {
                state.images.put(guid, jpeg.toByteArray());
                State.Photo photo = new State.Photo();
                // Each guid gets its own feed, keyed "f" + guid, so guid "i-vs-192" is stored as
                // feed "fi-vs-192" with one image.
                photo.feedid = "f" + guid;
                photo.uid = me.uid;
                photo.images.add(Map.of("guid", guid, "ht", "12", "wt", "16"));
                state.photos.put(photo.feedid, photo);
            }
        }
        // Bound here and unbound in signOut, so each test that seeds a user pairs the two calls.
        DownloadServiceHost.bind();
        // Douyin is installed and takes shared videos
        AppTestRunner.Lifecycle.phoneApp(RuntimeEnvironment.getApplication().getPackageManager(), "com.ss.android.ugc.aweme",
                Intent.ACTION_SEND_MULTIPLE, null, "video/*");
    }

    static VideoShareActivity open() {
        // One city, 杭州 at x 600 and y 500, is the only city in the param; the first test's frame
        // count counts it as one second of video.
        MapCityPositionBean city = new MapCityPositionBean();
        city.name = "杭州";
        city.x = "600";
        city.y = "500";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoShareActivity.class)
                .putExtra("param", JsonUtils.toJson(new Router.VideoShareParam(3, 5, Collections.singletonList(city), "china")));
        // setup() takes the activity through create, start and resume, so the screen has begun its
        // work when this returns.
        return Robolectric.buildActivity(VideoShareActivity.class, intent).setup().get();
    }

    @Test
    public void theFootprintVideoIsMadeFromMyPhotosAndOffered() throws Exception {
        // eleven photos: the first ten are picked for the video
        String[] photos = new String[11];
        // Makes guids i-vs-191-0 through i-vs-191-10.
        for (int i = 0; i < photos.length; i++) {
            photos[i] = "i-vs-191-" + i;
        }
        aUserWithAPhoto("13800000191", photos);
        synchronized (AppTestRunner.SERVER.state) {
            // Only the file's presence matters: its four bytes are never decoded, because the
            // player's view of it comes from ShadowMediaPlayer below, with a duration of 4000 ms
            // and no preparation delay.
            AppTestRunner.SERVER.state.videoSource.put("music.m4a", new byte[]{0, 0, 0, 24});
        }
        // the phone's player knows the bundle's music once it is there
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppGlobals.locationHelper.getShareDir() + "/video_resource.bundle/music.m4a"),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        // the home screen asks for the video resources when it opens
        AppGlobals.locationHelper.requestConfig();

        // Unlike the next test, the resources were requested before the screen opens.
        VideoShareActivity activity = open();
        // and registers the Douyin share for the app
        AppGlobals.cacheHolder = new ShareVideoHelper();
        AppGlobals.cacheHolder.register(activity);
        File video = new File(MapVideoShareExporter.getVideoPath("china"));
        // Each poll advances the main looper by 50 ms so posted and delayed work runs; the wait
        // ends only when the file exists and makeEnabled is also true.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return video.isFile() && activity.videoMakeModel.makeEnabled;
        });
        assertTrue(video.length() > 0);
        // the line under the video no longer says it is on its way
        assertEquals(activity.getString(R.string.video_share_info_idle), activity.shareInfo.getText().toString());
        // it shows the ten picked photos, 3 s each, and the one city, 1 s, at 25 fps
        assertTrue(new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8).startsWith("video 540x960 25fps frames " + 25 * (10 * 3 + 1) + " "));
        // the preview plays the made video, and Douyin gets it
        assertEquals(video.getPath(), ((VideoPlayModel.ViewHolder) activity.videoPlayModel.holder).playerVideoView.url);
        // The Douyin item is the last child of the share row.
        View douyinItem = activity.shareView.getChildAt(activity.shareView.getChildCount() - 1);
        assertEquals("抖音", ((TextView) douyinItem.findViewById(R.id.txt_type)).getText().toString());
        douyinItem.performClick();
        // The click starts the share intent, so it is the next activity the shadow recorded.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.aweme", share.getPackage());
        // The first entry of EXTRA_STREAM must be the file URI of the exported video.
        assertEquals(Uri.fromFile(video), share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
    }

    /** First use, the video resources not fetched yet (no config stored): the share screen fetches them and makes the video. */
    @Test
    public void theVideoIsMadeWhenTheResourcesWereNotFetchedBefore() throws Exception {
        aUserWithAPhoto("13800000193", "i-vs-193");
        synchronized (AppTestRunner.SERVER.state) {
            AppTestRunner.SERVER.state.videoSource.put("music.m4a", new byte[]{0, 0, 0, 24});
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppGlobals.locationHelper.getShareDir() + "/video_resource.bundle/music.m4a"),
                new ShadowMediaPlayer.MediaInfo(4000, 0));

        // No requestConfig call before opening, so the screen itself must fetch the resources
        // before it can make the video.
        VideoShareActivity activity = open();
        File video = new File(MapVideoShareExporter.getVideoPath("china"));
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return video.isFile() && activity.videoMakeModel.makeEnabled;
        });
        assertTrue(video.length() > 0);
    }

    @Test
    public void aVideoMadeBeforeIsOfferedWithoutMakingItAgain() throws Exception {
        aUserWithAPhoto("13800000192", "i-vs-192");
        File video = new File(MapVideoShareExporter.getVideoPath("china"));
        // Writes 11 bytes of text; the check below that the file still holds them shows the screen
        // did not make the video again.
        Files.write(video.toPath(), "made before".getBytes(StandardCharsets.UTF_8));

        VideoShareActivity activity = open();
        VideoPlayModel.ViewHolder player = (VideoPlayModel.ViewHolder) activity.videoPlayModel.holder;
        // This wait does not idle the looper; it depends on the screen setting the player's url on
        // its own.
        Await.until(() -> video.getPath().equals(player.playerVideoView.url));
        assertTrue(activity.videoMakeModel.makeEnabled);
        // An alpha of exactly 1 means the Douyin item is fully opaque.
        assertEquals(1f, activity.shareView.getChildAt(activity.shareView.getChildCount() - 1).getAlpha(), 0f);
        assertEquals("made before", new String(Files.readAllBytes(video.toPath()), StandardCharsets.UTF_8));
        // the photo picker's button shows whole, clear of the share row, and opens the picker
        View pick = activity.findViewById(R.id.iv_image_select);
        Rect pickRect = new Rect();
        Rect shareRect = new Rect();
        // getGlobalVisibleRect returns false for a view with no visible part, so both views must
        // be at least partly on screen.
        assertTrue(pick.getGlobalVisibleRect(pickRect) && activity.shareView.getGlobalVisibleRect(shareRect));
        // A visible height equal to the full height means the button is not clipped, and its
        // bottom at or above the share row's top means the row does not cover it.
        assertTrue(pickRect.height() == pick.getHeight() && pickRect.bottom <= shareRect.top);
        ScreenText.tap(pick);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dragViewLayout).getVisibility());
        // the grid's photo is still fetched for a new video
        File photo = new File(AppGlobals.locationHelper.getShareDir(), "i-vs-192.jpg");
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return photo.length() > 0;
        });
    }

    @Test
    public void theFullScreenButtonLetsTheMadeVideoFillItsBox() throws Exception {
        // No guids are given, so this user has no photos; the pre-written file alone drives the
        // preview.
        aUserWithAPhoto("13800000194");
        File video = new File(MapVideoShareExporter.getVideoPath("china"));
        Files.write(video.toPath(), "made before".getBytes(StandardCharsets.UTF_8));

        VideoShareActivity activity = open();
        VideoPlayModel.ViewHolder player = (VideoPlayModel.ViewHolder) activity.videoPlayModel.holder;
        Await.until(() -> video.getPath().equals(player.playerVideoView.url));
        ScreenText.tap(player.imageToFullScreen);
        // the page lays the preview out again, full size, and the button shows it is on
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.imageToFullScreen.isSelected());
        // Filling the box means the preview's item view is as wide as its parent.
        assertEquals(((View) player.itemView.getParent()).getWidth(), player.itemView.getWidth());
    }
}
