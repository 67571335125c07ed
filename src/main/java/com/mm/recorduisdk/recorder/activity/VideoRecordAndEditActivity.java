package com.mm.recorduisdk.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mm.base_business.base.BaseFragment;
import com.mm.base_business.base.BaseFullScreenActivity;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.bean.MMVideoEditParams;
import com.mm.recorduisdk.recorder.model.Photo;
import com.mm.recorduisdk.recorder.model.Video;
import com.mm.recorduisdk.recorder.view.VideoEditFragment;
import com.mm.recorduisdk.recorder.view.VideoRecordFragment;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.thread.AsyncExecutor;
import app.feed.publish.desc.DescParams;
import app.moment.sticker.StickerPaths;
import app.perf.json.JsonUtils;
import app.recorder.editor.livephoto.tabs.LivePhotoTabsController;
import app.recorder.ui.camera.LivePhotoEditor;
import app.util.toast.ToastHelper;
import media.imagemovie.ImageMovieManager;

/**
 * 录制与编辑页：带视频打开时直接编辑该视频（相册视频）；发布参数带图片时把图片做成动图（拼接、特效）；否则先录制
 * （美颜、滤镜、美妆、道具面板）。录好或做好的视频进入编辑，编辑页把结果交给 app 的发布页（"com.pott.upload"）。
 */
public class VideoRecordAndEditActivity extends BaseFullScreenActivity {
    public static final String KEY_VIDEO = "key_video";
    public static final String KEY_DESC_PARAMS = "descParamString";

    public BaseFragment currentFragment;
    public LivePhotoTabsController livePhotoController;

    /** Opens the video for editing; without a video path the pictures among the publish params make a live photo, else the recorder opens. The publish params go along. */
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
        // The live photo's tab fragments get their editor only from showLivePhoto, so that screen
        // is built again below instead of being restored.
        super.onCreate(getLivePhotos().isEmpty() ? savedInstanceState : null);
        setContentView(R.layout.activity_video_record_and_edit);
        if (savedInstanceState != null) {
            currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (currentFragment != null) {
                return;
            }
        }
        Video video = getIntent().getParcelableExtra(KEY_VIDEO);
        List<Photo> photos = getLivePhotos();
        if (video != null && !TextUtils.isEmpty(video.path)) {
            // The app's own file: the editor must not delete it when closed.
            video.fromAlbum = true;
            showVideoEditFragment(video);
        } else if (!photos.isEmpty()) {
            showLivePhoto(photos);
        } else {
            showFragment(new VideoRecordFragment());
        }
    }

    /** The pictures among the publish params' photos (the app's picks), in order. */
    public List<Photo> getLivePhotos() {
        List<Photo> photos = new ArrayList<>();
        DescParams params = JsonUtils.fromJson(getDescParamString(), DescParams.class);
        if (params != null && params.photos != null) {
            for (PhotoInfoBean bean : params.photos) {
                if (!bean.isVideo()) {
                    Photo photo = new Photo(photos.size(), bean.getFilePath());
                    photo.imagePath = photo.path;
                    photos.add(photo);
                }
            }
        }
        return photos;
    }

    /** The live photo: order and effect tabs over the pictures; next makes the movie and opens it in the editor. */
    public void showLivePhoto(List<Photo> photos) {
        ImageMovieManager movieManager = new ImageMovieManager();
        LivePhotoEditor editor = new LivePhotoEditor(photos, new ArrayList<>(), movieManager);
        editor.onPhotosChanged();
        livePhotoController = new LivePhotoTabsController(getSupportFragmentManager(), getWindow().getDecorView(), editor);
        livePhotoController.findView(R.id.live_photo_next).setOnClickListener(v -> {
            String path = new File(StickerPaths.getDir("ProcessVideo"), System.currentTimeMillis() + ".mp4").getPath();
            movieManager.startRecording(path, new ImageMovieManager.MovieListener() {
                @Override
                public void onProgress(float progress) {
                }

                @Override
                public void onComplete() {
                    AsyncExecutor.post(() -> {
                        livePhotoController.rootView.setVisibility(View.GONE);
                        showVideoEditFragment(new Video(path));
                    });
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    AsyncExecutor.post(() -> ToastHelper.show(errorMsg));
                }
            });
        });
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
