/*
 * Robolectric tests for the in-city photo picker, each opened through Router.openPhotoSelectInCity
 * and built from the intent that call records on the application. The first test backs three
 * photos with cache files, taps their check areas in a set order and reads the number badges on
 * the rows. The second test follows one video from the picker through the video editor and the
 * upload screen, back to an already running home screen. It then polls the fake server's shared
 * State until a post from the signed-in user appears. Every test signs out afterwards.
 */
package com.pelrotia.pott.core.photoselect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.recorduisdk.recorder.activity.VideoRecordAndEditActivity;
import com.mm.recorduisdk.recorder.model.Video;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivity;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.album.Router;
import server.State;

@RunWith(AppTestRunner.class)
public class PhotoSelectInCityActivityTest {
    /**
     * Runs after each test, so the account that SignedIn.as signed in does not carry into the next
     * test.
     */
    @After
    public void signOut() {
        SignedIn.out();
    }

    /** Three photos picked in turn, then the second unpicked: the third's badge moves down to 2. */
    @Test
    public void unpickingAPhotoRenumbersTheLaterPicks() throws Exception {
        SignedIn.as("13800000212", "拍照片的人");
        Application app = RuntimeEnvironment.getApplication();
        List<PhotoInfoBean> photos = new ArrayList<>();
        // Each name becomes a real file of a few bytes in the app cache, so every filePath handed
        // to the picker names an existing file.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            File file = new File(app.getCacheDir(), name);
            Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
            PhotoInfoBean photo = new PhotoInfoBean();
            photo.filePath = file.getAbsolutePath();
            photo.city = "杭州";
            photos.add(photo);
        }
        Router.openPhotoSelectInCity(app, photos, "杭州", null, false);
        // getNextStartedActivity takes the intent Router recorded on the application, and setup
        // drives the activity through create, start and resume.
        PhotoSelectInCityActivity city = Robolectric.buildActivity(PhotoSelectInCityActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // The taps pick rows 0, 1 and 2, which get badges 1, 2 and 3, then tap row 1 again to
        // unpick it. Idling before each tap lets queued main-thread work finish, so getChildAt
        // returns the current rows.
        for (int tap : new int[]{0, 1, 2, 1}) {
            shadowOf(Looper.getMainLooper()).idle();
            ScreenText.tap(city.mRv.getChildAt(tap).findViewById(R.id.rl_check));
        }
        // Lets the rebind from the last tap land before the badges are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) city.mRv.getChildAt(0).findViewById(R.id.text_num)).getText().toString());
        assertEquals(View.GONE, city.mRv.getChildAt(1).findViewById(R.id.text_num).getVisibility());
        assertEquals("2", ((TextView) city.mRv.getChildAt(2).findViewById(R.id.text_num)).getText().toString());
    }

    @Test
    public void aVideoPickedInTheCityGoesThroughTheEditorToThePublish() throws Exception {
        State.User me = SignedIn.as("13800000211", "拍视频的人");
        // Home is built and kept first so that the publish result can later be delivered to it
        // through newIntent.
        ActivityController<HomeActivity> home = UploadActivityTest.homeWithAgreementAccepted();
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "lake.mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        PhotoInfoBean video = new PhotoInfoBean();
        video.filePath = file.getAbsolutePath();
        video.isVideo = true;
        video.width = "720";
        video.length = "1280";
        video.duration = 5000;
        video.city = "杭州";
        Router.openPhotoSelectInCity(app, Collections.singletonList(video), "杭州", null, false);
        PhotoSelectInCityActivity city = Robolectric.buildActivity(PhotoSelectInCityActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        View root = city.getWindow().getDecorView();
        // Measuring and laying out the window at 1080 by 1920 gives the list real rows, so
        // getChildAt(0) returns the video's row to click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        city.mRv.getChildAt(0).performClick();
        // Clicking the video row starts the video editor, not a publish screen.
        Intent edit = shadowOf(city).getNextStartedActivity();
        assertEquals(VideoRecordAndEditActivity.class.getName(), edit.getComponent().getClassName());

        // the editor sends the video unchanged; the picked file stays
        VideoRecordAndEditActivity editor = Robolectric.buildActivity(VideoRecordAndEditActivity.class, edit).setup().get();
        editor.findViewById(R.id.moment_edit_btn_send).performClick();
        Intent upload = shadowOf(editor).getNextStartedActivity();
        // The target is resolved through the package manager rather than read from getComponent,
        // so the check holds however the intent names UploadActivity.
        assertEquals(UploadActivity.class.getName(), app.getPackageManager().resolveActivity(upload, 0).activityInfo.name);
        assertEquals(file.getAbsolutePath(), upload.<Video>getParcelableExtra("EXTRA_KEY_VIDEO_DATA").path);
        // The editor must be finishing and the picked file must still exist.
        assertTrue(editor.isFinishing() && file.isFile());

        UploadActivity publish = Robolectric.buildActivity(UploadActivity.class, upload).setup().get();
        ((EditText) publish.findViewById(R.id.et_desc)).setText("湖边");
        publish.textRight.performClick();
        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // home's follow page takes the post on to the server
        home.newIntent(next);
        State state = AppTestRunner.SERVER.state;
        // The server mutates State on its own threads, so each poll and the final read take its
        // lock.
        Await.until(() -> {
            synchronized (state) {
                return state.photos.values().stream().anyMatch(p -> me.uid.equals(p.uid));
            }
        });
        synchronized (state) {
            State.Photo posted = state.photos.values().stream().filter(p -> me.uid.equals(p.uid)).findFirst().orElse(null);
            assertNotNull(posted);
            assertTrue(posted.isVideo);
            assertEquals("湖边", posted.description);
        }
    }
}
