/*
 * Wraps a speed-controllable audio player and drives it through preparing, seeking, starting and
 * pausing. The constructor builds the player, turns off its soft audio decoder and attaches this
 * wrapper's prepared and position listeners. A seek stored in seekTarget before preparing is
 * applied when preparation finishes, and then playback starts. Each reported position is saved in
 * currentPosition and passed on to the entries in listeners.
 */
package app.media.core;

import app.util.CommonUtils;

import android.text.TextUtils;

import com.talvetra.moment.mediautils.AudioSpeedControlPlayer;

import app.media.wrap.error.SecondaryErrorHandler;

import java.util.List;

public class AudioPlayerWrapper {

    public AudioSpeedControlPlayer player;

    public List<AudioSpeedControlPlayer.OnPlayPositionListener> listeners;

    /**
     * -1 means no pending seek; onPrepared applies any value of 0 or more once and then puts -1
     * back.
     */
    public int seekTarget = -1;

    public int currentPosition;

    public AudioPlayerWrapper(boolean softEncode) {
        player = new AudioSpeedControlPlayer(softEncode);
        player.setOnErrorDotDataListener(new SecondaryErrorHandler());
        player.setSoftAudioDecoder(false);
        player.setOnErrorDotDataListener(new SecondaryErrorHandler());
        // Field initializers run before the constructor body, so both listener fields are already
        // set here.
        player.setOnPreparedListener(preparedListener);
        player.setOnPlayPositionListener(positionListener);
    }

    public AudioSpeedControlPlayer.OnPreparedListener preparedListener = new AudioSpeedControlPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(AudioSpeedControlPlayer mp) {
            if (seekTarget >= 0) {
                player.seekPlayTime(seekTarget);
                seekTarget = -1;
            }
            player.start();
        }
    };

    /**
     * Null entries in listeners are skipped, and a null or empty list only updates
     * currentPosition.
     */
    public AudioSpeedControlPlayer.OnPlayPositionListener positionListener = new AudioSpeedControlPlayer.OnPlayPositionListener() {
        @Override
        public void onPlayPositionListener(AudioSpeedControlPlayer vp, int playTime) {
            currentPosition = playTime;
            if (listeners != null && !listeners.isEmpty()) {
                for (AudioSpeedControlPlayer.OnPlayPositionListener l : listeners) {
                    if (l != null)
                        l.onPlayPositionListener(vp, playTime);
                }
            }
        }
    };

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pausePlayback() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
            player.release();
        }
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    public void reset() {
        // Unlike release, this has no null check, so player must still be set.
        player.pause();
        player.reset();
    }

    public void stopAndRelease() {
        if (player != null && player.isPlaying()) {
            pausePlayback();
            player.release();
        }
    }

    /**
     * Pauses any current playback and, unless forceNoRelease is set, also releases the player;
     * then applies speed and range. With forceNoRelease it starts at once; otherwise prepare runs
     * and onPrepared starts it. Example: play(1000, 5000, false, 1.5f) sets speed 1.5 and range
     * 1000 to 5000, then prepares.
     */
    public void play(int from, int to, boolean forceNoRelease, float speed) {
        if (isPlaying()) {
            pausePlayback();
            if (!forceNoRelease && player != null && player.isPlaying()) {
                pausePlayback();
                player.release();
            }
        }

        player.setPlaySpeed(speed);
        player.setPlayTimeRange(from, to);
        if (forceNoRelease) {
            player.start();
        } else {
            player.prepare();
        }
    }

    /**
     * The speed is applied only when nothing is playing, and the call then starts playback; during
     * playback it does nothing.
     */
    public void setSpeed(float speed) {
        if (!isPlaying()) {
            player.setPlaySpeed(speed);
            player.start();
        }
    }

    /**
     * Returns false only for a null or empty path; a path that fails isValidInput still returns
     * true with no source set.
     */
    public boolean setSource(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (CommonUtils.isValidInput(path)) {
                player.setDataSource(path);
            }
        } else {
            return false;
        }
        return true;
    }

}
