package app.render.model;

import app.gl.EglEnv;

/**
 * One rendered frame as handed to the drawers: its texture and size, its times and the EGL
 * environment it was drawn in; endOfStream marks the last call.
 */
public class FrameInfo {
    public EglEnv env;
    public int textureId;
    public int width;
    public int height;
    /** Presentation time (ms); -1 when the frame's timestamp is used instead. */
    public long presentationMs = -1;
    /** Frame timestamp (ns). */
    public long timestamp;
    public boolean endOfStream;
}
