// Stand-in for the GL engine's offscreen framebuffer (no GL context here): the framebuffer and texture ids and their size.
package app.gl;

public class FboPair {
    public final int[] framebuffers = new int[1];
    public final int[] textures = new int[1];
    public int width;
    public int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
