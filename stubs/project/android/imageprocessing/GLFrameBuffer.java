// Stand-in for the vendor GPU image-processing library's frame buffer (no GL: holds its size and id slots).
package project.android.imageprocessing;

public class GLFrameBuffer {
    public int width;
    public int height;
    /** Frame buffer ids; null until made. */
    public int[] frameBufferIds;
    /** Texture ids the frame buffer draws into; null until made. */
    public int[] textureIds;

    public GLFrameBuffer() {
    }

    /** Makes the buffer for the size. */
    public void create(int width, int height) {
        this.width = width;
        this.height = height;
        frameBufferIds = new int[1];
        textureIds = new int[1];
    }

    /** Releases the buffer. */
    public void release() {
        frameBufferIds = null;
        textureIds = null;
    }
}
