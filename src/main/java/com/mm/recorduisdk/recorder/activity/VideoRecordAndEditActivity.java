package com.mm.recorduisdk.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.base_business.base.BaseFragment;
import com.mm.base_business.base.BaseFullScreenActivity;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.bean.MMVideoEditParams;
import com.mm.recorduisdk.recorder.model.Video;
import com.mm.recorduisdk.recorder.view.VideoEditFragment;
import com.mm.recorduisdk.recorder.view.VideoRecordFragment;

/**
 * 录制与编辑页：带视频打开时直接编辑该视频（相册视频），否则先录制（美颜、滤镜、美妆、道具面板），录完进入编辑；
 * 编辑页把结果交给 app 的发布页（"com.pott.upload"）。
 */
public class VideoRecordAndEditActivity extends BaseFullScreenActivity {
    public static final String KEY_VIDEO = "key_video";
    public static final String KEY_DESC_PARAMS = "descParamString";

    public BaseFragment currentFragment;

    /** Opens the video for editing (a video without a path: the recorder first); the publish params go along. */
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record_and_edit);
        if (savedInstanceState != null) {
            currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return;
        }
        Video video = getIntent().getParcelableExtra(KEY_VIDEO);
        if (video != null && !TextUtils.isEmpty(video.path)) {
            // The app's own file: the editor must not delete it when closed.
            video.fromAlbum = true;
            showVideoEditFragment(video);
        } else {
            showFragment(new VideoRecordFragment());
        }
    }

    /** The editor on a picked or recorded video, with no fps or duration limit. */
    public void showVideoEditFragment(Video video) {
        VideoEditFragment fragment = new VideoEditFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_video_edit_params", new MMVideoEditParams(video, 0, 0));
        fragment.setArguments(args);
        showFragment(fragment);
    }

    public void showFragment(BaseFragment fragment) {
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    /** The publish parameters (JSON) the screen was opened with. */
    public String getDescParamString() {
        return getIntent().getStringExtra(KEY_DESC_PARAMS);
    }

    @Override
    public void onBackPressed() {
        if (currentFragment == null || !currentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
