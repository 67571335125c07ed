// Stand-in for the vendor media utils' speed-controlled audio player: plays through android.media.MediaPlayer.
package com.talvetra.moment.mediautils;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import media.imagemovie.callback.ErrorCallback;

public class AudioSpeedControlPlayer {
    public final boolean softEncode;
    private MediaPlayer player;
    private String dataSource;
    private float speed = 1f;
    private long rangeFrom;
    private long rangeTo;
    private boolean softAudioDecoder;
    private ErrorCallback errorListener;
    private OnPreparedListener preparedListener;
    private OnPlayPositionListener positionListener;

    public AudioSpeedControlPlayer(boolean softEncode) {
        this.softEncode = softEncode;
    }

    public void setOnErrorDotDataListener(ErrorCallback listener) {
        errorListener = listener;
    }

    public void setSoftAudioDecoder(boolean soft) {
        softAudioDecoder = soft;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnPlayPositionListener(OnPlayPositionListener listener) {
        positionListener = listener;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            try {
                player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (RuntimeException ignored) {
            }
        }
    }

    public void setPlayTimeRange(long from, long to) {
        rangeFrom = from;
        rangeTo = to;
    }

    /** Opens the data source, then tells the prepared listener. */
    public void prepare() {
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(dataSource);
            player.prepare();
        } catch (Exception e) {
            release();
            if (errorListener != null) {
                errorListener.onError(-1, String.valueOf(e.getMessage()));
            }
            return;
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    public void start() {
        if (player != null) {
            player.start();
            if (positionListener != null) {
                positionListener.onPlayPositionListener(this, player.getCurrentPosition());
            }
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekPlayTime(long timeMs) {
        if (player != null) {
            player.seekTo((int) timeMs);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public interface OnPreparedListener {
        void onPrepared(AudioSpeedControlPlayer player);
    }

    public interface OnPlayPositionListener {
        void onPlayPositionListener(AudioSpeedControlPlayer player, int playTime);
    }
}
