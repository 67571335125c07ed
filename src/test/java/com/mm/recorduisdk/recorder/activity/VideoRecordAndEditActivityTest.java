package com.mm.recorduisdk.recorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.mm.recorduisdk.recorder.model.Video;
import com.mm.recorduisdk.recorder.view.VideoEditFragment;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.activity.UploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.feed.publish.desc.DescParams;
import app.perf.json.JsonUtils;

@RunWith(AppTestRunner.class)
public class VideoRecordAndEditActivityTest {

    static VideoRecordAndEditActivity openRecorder(String descParams) {
        Application app = RuntimeEnvironment.getApplication();
        VideoRecordAndEditActivity.start(app, descParams, new Video(), 233);
        VideoRecordAndEditActivity activity = Robolectric.buildActivity(VideoRecordAndEditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The device hands the preview its surface.
        SurfaceView surface = activity.findViewById(R.id.video_record_surfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
            callback.surfaceChanged(surface.getHolder(), 0, 720, 1280);
        }
        return activity;
    }

    @Test
    public void aRecordingGoesThroughTheEditorToThePublish() {
        String descParams = JsonUtils.toJson(new DescParams());
        VideoRecordAndEditActivity activity = openRecorder(descParams);
        TextView record = activity.findViewById(R.id.video_default_record_btn);
        record.performClick();
        assertEquals(activity.getString(R.string.record_stop), record.getText().toString());
        record.performClick();
        Await.until(() -> activity.currentFragment instanceof VideoEditFragment && activity.currentFragment.isResumed());

        activity.findViewById(R.id.moment_edit_btn_send).performClick();
        Intent upload = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), activity.getPackageManager().resolveActivity(upload, 0).activityInfo.name);
        assertEquals(descParams, upload.getStringExtra("descParamString"));
        // the recording is the camera's frame
        File recorded = new File(upload.<Video>getParcelableExtra("EXTRA_KEY_VIDEO_DATA").path);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(recorded.getPath(), size);
        assertTrue(size.outWidth > 0);
        assertTrue(activity.isFinishing());
    }
}
