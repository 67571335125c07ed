// Stand-in for the vendor video SDK's ClipSegment: a span of a video file, played forward or reversed.
package media.imagemovie.process.clip;

public class ClipSegment {
    public final String path;
    public final long startMs;
    public final long endMs;
    public final boolean reverse;

    public ClipSegment(String path, long startMs, long endMs, boolean reverse) {
        this.path = path;
        this.startMs = startMs;
        this.endMs = endMs;
        this.reverse = reverse;
    }

    public long getDuration() {
        return endMs - startMs;
    }
}
