package app.render.model;

/**
 * The settings of a surface encoder.
 */
public class EncoderConfig {
    /** The video track's format. */
    public static class VideoParams {
        public String mimeType = "video/avc";
        public int width;
        public int height;
        public int bitrate = 4000000;
        public int frameRate = 30;
        public int iFrameInterval = 1;
    }

    public final VideoParams params = new VideoParams();
}
