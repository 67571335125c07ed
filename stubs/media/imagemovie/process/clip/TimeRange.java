// Stand-in for the vendor video SDK's TimeRange: a span of a clip and its playback speed.
package media.imagemovie.process.clip;

public class TimeRange {
    public final long startMs;
    public final long endMs;
    public final float speed;

    public TimeRange(long startMs, long endMs, float speed) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.speed = speed;
    }

    public boolean contains(long timeMs) {
        return timeMs >= startMs && timeMs < endMs;
    }
}
