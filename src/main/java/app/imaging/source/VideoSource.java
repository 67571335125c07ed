package app.imaging.source;

/**
 * A video file handed to the editor as its input.
 */
public class VideoSource {
    public final String path;

    public VideoSource(String path) {
        this.path = path;
    }
}
