package app.audio;

import android.media.MediaPlayer;

import com.galravan.mdlog.MDLog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one voice message at a time; starting another stops the current one. Every callback is
 * run when a playback ends, finished or stopped.
 */
public final class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public final List<Runnable> callbacks = new CopyOnWriteArrayList<>();
    public MediaPlayer player;
    public String playingPath;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(String path) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(mp -> stop());
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
            playingPath = path;
        } catch (IOException | RuntimeException e) {
            MDLog.printErrStackTrace(TAG, e);
            mediaPlayer.release();
            notifyEnded();
        }
    }

    public synchronized boolean isPlaying() {
        return player != null;
    }

    public synchronized void stop() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException e) {
            // Already stopped.
        }
        player.release();
        player = null;
        playingPath = null;
        notifyEnded();
    }

    private void notifyEnded() {
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }
}
