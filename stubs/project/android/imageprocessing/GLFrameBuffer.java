// Stand-in for the vendor GPU image-processing library's frame buffer (no GL: only its size).
package project.android.imageprocessing;

public class GLFrameBuffer {
    public int width;
    public int height;
    public int textureId;

    public GLFrameBuffer() {
    }

    public GLFrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Releases the buffer. */
    public void a() {
        textureId = 0;
    }
}
