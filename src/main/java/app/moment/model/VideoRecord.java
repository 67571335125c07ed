/*
 * Wraps a recorder Video and keeps reencode and hasMusic flags, which their setters assign.
 */
package app.moment.model;

import com.mm.recorduisdk.recorder.model.Video;

public class VideoRecord {
    public Video video;

    public VideoRecord(Video video) {
        this.video = video;
    }

    /**
     * Returns true for any non-null video. Reading video.muted throws NullPointerException when
     * the wrapped video is null.
     */
    public boolean isValid() {
        boolean result = true;
        boolean muted = video.muted;
        return result;
    }

    public void setEnabled(boolean selected) {

    }

    public void setMuted(boolean muted) {

    }

    public boolean reencode;
    public boolean hasMusic;

    public void setReencode(boolean reencode) {
        this.reencode = reencode;
    }

    public void setHasMusic(boolean hasMusic) {
        this.hasMusic = hasMusic;
    }
}
