/*
 * Seeks the activity's video when the user drags the seek bar, treating progress as a percentage
 * of the duration, and then calls the activity's onSeek. Changes made by code are ignored, and
 * touch start and stop do nothing.
 */
package app.player.media;

import android.widget.SeekBar;

import com.pelrotia.pott.core.media.PlayerActivity;

public class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {


    public final PlayerActivity activity;

    public VideoSeekBarListener(PlayerActivity videoActivity) {
        activity = videoActivity;
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Multiplying before dividing keeps precision; for example, a duration of 200000 at
            // progress 25 gives 50000. This assumes the bar's maximum is 100.
            long newPosition = activity.videoView.getDuration() * progress / 100L;
            activity.videoView.seekTo(newPosition);
            activity.onSeek();
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
