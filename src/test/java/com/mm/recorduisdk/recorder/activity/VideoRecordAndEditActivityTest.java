/*
 * Robolectric tests under AppTestRunner that drive VideoRecordAndEditActivity through recording
 * and sending, the sticker panel, and a live photo built from pictures. Every test starts the
 * activity through its static start on the application, reads the started intent back from the
 * shadow application, and builds the activity from that intent. Results often come on later turns
 * of the main looper, so tests either idle the looper or poll with Await.until before asserting.
 */
package com.mm.recorduisdk.recorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.mm.recorduisdk.moment.MomentFacePanelLayout;
import com.mm.recorduisdk.widget.MomentBeautyPanelLayout;
import com.mm.recorduisdk.recorder.editor.image_composition_video.view.OrderFragment;
import com.mm.recorduisdk.recorder.model.Video;
import com.mm.recorduisdk.recorder.view.VideoEditFragment;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.feed.publish.desc.DescParams;
import app.perf.json.JsonUtils;

@RunWith(AppTestRunner.class)
public class VideoRecordAndEditActivityTest {

    /**
     * The descParams string goes through start unchanged; setup() runs the activity through
     * create, start and resume, so the returned activity is already on screen.
     */
    static VideoRecordAndEditActivity openRecorder(String descParams) {
        Application app = RuntimeEnvironment.getApplication();
        VideoRecordAndEditActivity.start(app, descParams, new Video(), 233);
        // start() is called on the application, not an activity, so the intent it fired is only
        // recorded by the shadow; building from that intent keeps the extras start() put in.
        VideoRecordAndEditActivity activity = Robolectric.buildActivity(VideoRecordAndEditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The device hands the preview its surface.
        SurfaceView surface = activity.findViewById(R.id.video_record_surfaceView);
        // Robolectric's fake holder never calls its callbacks itself; each one gets surfaceCreated
        // and then surfaceChanged (format 0, 720 by 1280), the order a device uses.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
            callback.surfaceChanged(surface.getHolder(), 0, 720, 1280);
        }
        return activity;
    }

    @Test
    public void aRecordingGoesThroughTheEditorToThePublish() {
        // The same JSON string is compared with the upload intent's extra at the end, so it has to
        // be kept here.
        String descParams = JsonUtils.toJson(new DescParams());
        VideoRecordAndEditActivity activity = openRecorder(descParams);
        // the makeup panel's last style shows on screen and is picked
        ScreenText.tap(activity.findViewById(R.id.video_beauty));
        shadowOf(Looper.getMainLooper()).idle();
        ScreenText.tap(activity.findViewById(R.id.yuanqi));
        assertEquals("元气", ((MomentBeautyPanelLayout) activity.findViewById(R.id.record_beauty)).currentBeauty);
        ScreenText.tap(activity.findViewById(R.id.video_beauty));
        TextView record = activity.findViewById(R.id.video_default_record_btn);
        record.performClick();
        // The first click starts recording and switches the button text to record_stop; the second
        // click stops it and moves on to the editor.
        assertEquals(activity.getString(R.string.record_stop), record.getText().toString());
        record.performClick();
        // The editor fragment has to be resumed, not only current, before its send button can be
        // used.
        Await.until(() -> activity.currentFragment instanceof VideoEditFragment && activity.currentFragment.isResumed());

        activity.findViewById(R.id.moment_edit_btn_send).performClick();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        // resolveActivity matches the intent against the manifest, so this holds whether the
        // intent names UploadActivity directly or by action.
        assertEquals(UploadActivity.class.getName(), activity.getPackageManager().resolveActivity(upload, 0).activityInfo.name);
        assertEquals(descParams, upload.getStringExtra("descParamString"));
        // the recording is the camera's frame
        File recorded = new File(upload.<Video>getParcelableExtra("EXTRA_KEY_VIDEO_DATA").path);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds only the header is read; a positive outWidth shows the recorded
        // file decodes as an image.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(recorded.getPath(), size);
        assertTrue(size.outWidth > 0);
        // Sending hands off to the upload screen and closes the recorder.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStickerPanelCoversTheRecordBarUntilDone() {
        // An empty descParams string is enough to reach the sticker panel.
        VideoRecordAndEditActivity activity = openRecorder("");
        View recordBar = activity.findViewById(R.id.video_record_btn_layout);
        activity.findViewById(R.id.sticker).performClick();
        MomentFacePanelLayout faces = activity.findViewById(R.id.moment_face_panel);
        // no face catalog on this device: the panel says so
        Await.until(() -> faces.failedView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recordBar.getVisibility());

        // Closing the face panel here brings the record bar back and hides contentRoot.
        activity.findViewById(R.id.video_mini_face_record_btn).performClick();
        assertEquals(View.VISIBLE, recordBar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentRoot).getVisibility());
    }

    @Test
    public void picturesPassedOnBecomeALivePhotoForTheEditor() throws Exception {
        Application app = startWithPictures("a.png", "b.png");
        // The intent was started by startWithPictures on the application, so it is read from the
        // shadow application.
        VideoRecordAndEditActivity activity = Robolectric.buildActivity(VideoRecordAndEditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment of the live photo controller lists the pictures passed in; two names
        // give two items.
        OrderFragment order = (OrderFragment) activity.livePhotoController.fragments[0];
        assertEquals(2, order.recyclerView.getAdapter().getItemCount());

        activity.findViewById(R.id.live_photo_next).performClick();
        Await.until(() -> activity.currentFragment instanceof VideoEditFragment);
        // the movie of the two pictures (the encoder stand-in lists its frames)
        String movie = new String(Files.readAllBytes(new File(((VideoEditFragment) activity.currentFragment).video.path).toPath()));
        // The file content is the failure message, so a mismatch shows what was written; "frames 0
        // " would mean a movie with no frames.
        assertTrue(movie, movie.startsWith("video ") && !movie.contains("frames 0 "));
    }

    @Test
    public void theLivePhotoStillGoesOnToTheEditorAfterTheScreenIsRebuilt() throws Exception {
        Application app = startWithPictures("c.png", "d.png");
        // The controller is kept so the activity can be recreated.
        ActivityController<VideoRecordAndEditActivity> controller = Robolectric.buildActivity(VideoRecordAndEditActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the screen is turned while the pictures show
        VideoRecordAndEditActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((OrderFragment) activity.livePhotoController.fragments[0]).recyclerView.getAdapter().getItemCount());

        activity.findViewById(R.id.live_photo_next).performClick();
        Await.until(() -> activity.currentFragment instanceof VideoEditFragment);
    }

    /** Starts the recorder with pictures of the given names, for a live photo. */
    private static Application startWithPictures(String... names) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<PhotoInfoBean> pictures = new ArrayList<>();
        for (String name : names) {
            // Files go to the application's cache folder under the given names; a second call with
            // the same name overwrites the file.
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A blank 64 by 96 ARGB bitmap is written as PNG; PNG is lossless, so the quality
                // of 100 has no effect.
                Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PhotoInfoBean picture = new PhotoInfoBean();
            picture.filePath = file.getAbsolutePath();
            pictures.add(picture);
        }
        DescParams params = new DescParams();
        params.photos = pictures;
        // The pictures reach the activity only as the photos list inside the DescParams JSON; the
        // caller reads the started intent from the returned application.
        VideoRecordAndEditActivity.start(app, JsonUtils.toJson(params), new Video(), 233);
        return app;
    }
}
