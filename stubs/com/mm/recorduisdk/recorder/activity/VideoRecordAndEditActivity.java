// Stand-in for the recorder UI SDK's record-and-edit screen (no editor here): plays the picked video and hands it on to the app's publish screen.
package com.mm.recorduisdk.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.mm.recorduisdk.recorder.model.Video;

public class VideoRecordAndEditActivity extends FragmentActivity {
    public static final String KEY_VIDEO = "key_video";
    public static final String KEY_DESC_PARAMS = "descParamString";

    /** Opens the video for editing; the result (RESULT_OK) carries the video and descParams back. */
    public static void start(Context context, String descParams, Video video, int requestCode) {
        Intent intent = new Intent(context, VideoRecordAndEditActivity.class);
        intent.putExtra(KEY_DESC_PARAMS, descParams);
        intent.putExtra(KEY_VIDEO, video);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Video video = getIntent().getParcelableExtra(KEY_VIDEO);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        VideoView player = new VideoView(this);
        root.addView(player, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText("Done");
        root.addView(done);
        setContentView(root);
        if (video != null && video.path != null) {
            player.setVideoPath(video.path);
            player.start();
        }
        done.setOnClickListener(v -> sendVideoResult(video));
    }

    /** The publish parameters (JSON) the screen was opened with. */
    public String getDescParamString() {
        return getIntent().getStringExtra(KEY_DESC_PARAMS);
    }

    /** Hands the video on as the SDK's editor does: to the app's "com.pott.upload" screen, with the params; this screen closes. */
    public void sendVideoResult(Video video) {
        Intent result = new Intent("com.pott.upload");
        result.addCategory(Intent.CATEGORY_DEFAULT);
        result.setPackage(getPackageName());
        result.putExtra("EXTRA_KEY_VIDEO_DATA", video);
        result.putExtra(KEY_DESC_PARAMS, getDescParamString());
        result.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(result);
        setResult(RESULT_CANCELED);
        finish();
    }
}
