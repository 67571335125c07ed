/*
 * onCreate reads a PlayerVideoInfo from the intent and finishes at once if it or its URL is
 * missing. Otherwise it sets the cover, operator visibility, mute state and start position, and
 * starts playback. progressTask, posted on the main looper, refreshes the seek bar and time label
 * every 500 ms until onDestroy removes it. Resume and mute reach the player only when
 * videoView.player is a MediaPlayerWrapper; pause goes through VideoView. The seek bar works in
 * percent of the duration.
 */
package com.pelrotia.pott.core.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.player.VideoView;
import com.pelrotia.pott.R;
import com.talvetra.pott.base.BaseActivity;

import app.filter.ui.ImageLoader;
import app.player.media.PlayerVideoInfo;
import app.player.media.VideoSeekBarListener;
import app.util.DateUtils;
import player.cosmos.MediaPlayerWrapper;

/**
 * Plays one video full screen (a feed video, a notification's video): its cover shows until the
 * first frame, a tap pauses or resumes, the bar seeks, the sound button mutes. With hideOperator
 * only the video and the close button show.
 */
public class PlayerActivity extends BaseActivity {
    /**
     * The extra is read back with getSerializableExtra and cast, so the info object must be
     * Serializable.
     */
    public static final String KEY_PLAY_INFO = "key_video_play_info";

    public VideoView videoView;
    public SeekBar seekBar;
    public TextView textTime;
    public ImageView imageSound;
    public View layoutOperator;
    public PlayerVideoInfo playInfo;
    /**
     * This flag mirrors the sound state; the sound button toggles it.
     */
    public boolean muted;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The task re-posts itself every 500 ms, including while the activity is paused; only
     * onDestroy removes it.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, 500L);
        }
    };

    public static void start(Context context, PlayerVideoInfo info) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(KEY_PLAY_INFO, info);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean needsStatusBarPadding() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        playInfo = (PlayerVideoInfo) getIntent().getSerializableExtra(KEY_PLAY_INFO);
        videoView = findViewById(R.id.video_view);
        seekBar = findViewById(R.id.seek_bar);
        textTime = findViewById(R.id.text_time);
        imageSound = findViewById(R.id.image_sound);
        layoutOperator = findViewById(R.id.layout_operator);
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        // The back listener is already set here; nothing after this line runs for a missing info
        // or URL.
        if (playInfo == null || TextUtils.isEmpty(playInfo.getUrl())) {
            finish();
            return;
        }
        // A bundled cover resource takes precedence over a cover URL.
        if (playInfo.getCoverSourceId() > 0) {
            videoView.getCoverView().setImageResource(playInfo.getCoverSourceId());
        } else if (!TextUtils.isEmpty(playInfo.getCover())) {
            ImageLoader.load(videoView.getCoverView(), playInfo.getCover());
        }
        layoutOperator.setVisibility(playInfo.isHideOperator() ? View.GONE : View.VISIBLE);
        // With a maximum of 100, the bar's progress is a percentage of the duration.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
        videoView.setOnClickListener(v -> togglePlay());
        imageSound.setOnClickListener(v -> setMuted(!muted));
        videoView.playVideo(playInfo.getUrl(), playInfo.getCover());
        // This is applied after playVideo. If videoView.player is not a MediaPlayerWrapper at this
        // point, only the flag and icon change.
        setMuted(playInfo.isMute());
        if (playInfo.getPosition() > 0) {
            videoView.seekTo(playInfo.getPosition());
        }
        // The first refresh runs right away; later ones follow every 500 ms.
        handler.post(progressTask);
    }

    public void togglePlay() {
        // Resuming uses setPlayWhenReady(true). With any other player type, a tap while paused
        // does nothing.
        if (videoView.isPlaying()) {
            videoView.pause();
        } else if (videoView.player instanceof MediaPlayerWrapper) {
            ((MediaPlayerWrapper) videoView.player).setPlayWhenReady(true);
        }
    }

    public void setMuted(boolean mute) {
        muted = mute;
        if (videoView.player instanceof MediaPlayerWrapper) {
            ((MediaPlayerWrapper) videoView.player).setMuted(mute);
        }
        // The icon's selected state marks the muted look.
        imageSound.setSelected(mute);
    }

    /** After the user moved the bar: the time follows at once and playback goes on. */
    public void onSeek() {
        updateProgress();
        // If the player is a MediaPlayerWrapper, playback resumes even when it was paused before
        // the seek.
        if (!videoView.isPlaying() && videoView.player instanceof MediaPlayerWrapper) {
            ((MediaPlayerWrapper) videoView.player).setPlayWhenReady(true);
        }
    }

    public final void updateProgress() {
        long duration = videoView.getDuration();
        long position = videoView.getCurrentPosition();
        if (duration > 0) {
            // Multiplying before dividing keeps small ratios from truncating to 0, and the long
            // type prevents overflow. For example, 30000 of 120000 gives 25.
            seekBar.setProgress((int) (position * 100L / duration));
        }
        // formatMinuteSecond gives "" for 0: the start of the video reads 00:00
        textTime.setText((position > 0 ? DateUtils.formatMinuteSecond(position) : "00:00") + " / " + (duration > 0 ? DateUtils.formatMinuteSecond(duration) : "00:00"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground.
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        // The callback is removed before the video stops, so no further refresh is scheduled.
        handler.removeCallbacks(progressTask);
        if (videoView != null) {
            videoView.stop();
        }
        super.onDestroy();
    }
}
