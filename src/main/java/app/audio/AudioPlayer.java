package app.audio;

import android.media.MediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one voice message at a time. Starting a file stops the one playing. When a file plays to
 * its end (or fails), every registered callback runs: the chat rows stop their animation. An
 * explicit stop comes from a row that stops its own animation, so it tells no one.
 */
public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public final List<Runnable> callbacks = new CopyOnWriteArrayList<>();

    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(String path) {
        release();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnCompletionListener(mp -> finished());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            finished();
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            finished();
        }
    }

    public synchronized void stop() {
        release();
    }

    private synchronized void finished() {
        release();
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    public synchronized boolean isPlaying() {
        return player != null;
    }

    private void release() {
        if (player == null) {
            return;
        }
        MediaPlayer mediaPlayer = player;
        player = null;
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        mediaPlayer.release();
    }
}
